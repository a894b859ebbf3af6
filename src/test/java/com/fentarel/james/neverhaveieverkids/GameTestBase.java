package com.fentarel.james.neverhaveieverkids;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.fentarel.james.neverhaveieverkids.admob.AdMobInfo;
import com.fentarel.james.neverhaveieverkids.game.Game;
import com.fentarel.james.neverhaveieverkids.questions.GameQuestions;
import com.fentarel.james.neverhaveieverkids.util.Util;
import com.fentarel.james.neverhaveieverkids.views.AvailableViews;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.FutureTask;

import appserver.AppServer;

/**
 * Starts the stand-in app server, points the app's server name at it, and runs MainActivity as the
 * app's start does. The game keeps its state in static fields, which live on from one test to the
 * next in one JVM: a new process would start them afresh, so each test does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    protected AppServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        Game.isMultiplayer = false;
        Game.isResultShowing = false;
        AdMobInfo.count_question_ads_questions = 0;
        AdMobInfo.count_question_ads_multiplayer = 0;
        GameQuestions.isCurrentQuestionAlreadyAnswered = false;
        Util.showAds = true;
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(250, 0));
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        server = startServer("true");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static AppServer startServer(String adsFlag) throws Exception {
        AppServer appServer = new AppServer(0, adsFlag);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(appServer.getPort()));
        return appServer;
    }

    protected MainActivity startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        finishTasks();
        return activity;
    }

    protected void restartApp() {
        controller.pause().stop().destroy();
        startApp();
    }

    protected static void goOffline() {
        ConnectivityManager connectivityManager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
    }

    /**
     * Waits for the AsyncTasks started so far (they run one after another on real threads), then
     * runs what they handed to the main thread.
     */
    protected static void finishTasks() {
        FutureTask<Void> last = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        try {
            last.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A click, then the app's own delays (at most 200 ms) run out.
     */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        finishTasks();
    }

    /**
     * A quick drag of dx, dy pixels that starts near the view's top left corner, past any padding
     * the view keeps free of children.
     */
    protected static void fling(View v, float dx, float dy) {
        long start = SystemClock.uptimeMillis();
        float x = 2, y = 2;
        v.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(start, start + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(start, start + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
        finishTasks();
    }

    protected static String lastToast() {
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.textview_toast);
        return text.getText().toString();
    }

    protected static String question() {
        return AvailableViews.textQuestionMessage.getText().toString();
    }

    /**
     * Votes on a question as another player of the game would, straight to the server.
     */
    protected static String voteElsewhere(int questionNumber, String answer) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://appserver.example/never_have_i_ever/new_stats_kids.php").openConnection();
        conn.setDoOutput(true);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(("id=" + questionNumber + "&never_have=" + answer).getBytes("UTF-8"));
        }
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
            return reader.readLine();
        }
    }

    /**
     * Opens the Add Player screen from the home screen and saves each name there.
     */
    protected void openAddPlayer(String... names) throws InterruptedException {
        startApp();
        click(AvailableViews.buttonMultiplayer);
        for (String name : names) {
            addPlayer(name);
        }
    }

    /**
     * Types a name and presses save on the add player screen. Players made in one second share an
     * id, so this waits for the next second first, as a person would.
     */
    protected static void addPlayer(String name) throws InterruptedException {
        long second = System.currentTimeMillis() / 1000;
        while (System.currentTimeMillis() / 1000 == second) {
            Thread.sleep(20);
        }
        AvailableViews.inputName.setText(name);
        click(AvailableViews.buttonSaveName);
    }
}
