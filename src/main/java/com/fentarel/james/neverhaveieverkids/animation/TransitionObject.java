/*
 * Gives a tapped view a brief dim-and-return flash, and clears it again on request.
 */
package com.fentarel.james.neverhaveieverkids.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class TransitionObject {

    /**
     * A short press feedback: the view fades to half and back.
     */
    public static void transitionAnimation(View v) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.5f);
        // The view takes 100 ms down to half alpha and 100 ms back, 200 ms in all, through the
        // single reverse repeat.
        animation.setDuration(100);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        v.startAnimation(animation);
    }

    public static void stopTransition(View v) {
        v.clearAnimation();
    }
}
