/*
 * Plays short sound files from the app's assets through one shared MediaPlayer, swapping in a
 * fresh player for each sound. setPlayer must run before the first playSound, because playSound
 * stops and releases whatever player the field holds.
 */
package com.fentarel.james.neverhaveieverkids.util;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.fentarel.james.neverhaveieverkids.MainActivity;

public class SoundPlayer {

    /**
     * Read once when the class is first initialised, so it keeps whatever
     * MainActivity.activity_main held at that moment.
     */
    private static Activity context = MainActivity.activity_main;
    public static MediaPlayer mediaPlayer;

    public static final String SOUND_ANSWER_CHOICE_SOUND = "answerChoiceSound.mp3";
    public static final String SOUND_BUTTON_ICON_SOUND = "buttonIconSound.mp3";

    public static void setPlayer() {
        mediaPlayer = new MediaPlayer();
    }

    public static void playSound(String soundFile) {
        try {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = new MediaPlayer();

            // openFd only opens assets stored uncompressed, and any failure here, such as a
            // missing file, lands in the catch below.
            AssetFileDescriptor descriptor = context.getAssets().openFd(soundFile);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();
            mediaPlayer.prepare();
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.start();
        } catch (Exception e) {
            stopPlaying();
        }

        // Registered after the try, so it also attaches to a player whose setup failed.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                stopPlaying();
            }
        });
    }

    /**
     * Exceptions are swallowed because isPlaying and stop throw on a player in an invalid state.
     */
    private static void stopPlaying() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
        }
    }

}
