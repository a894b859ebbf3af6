/*
 * Spins a view at one turn every 400 ms, with no end, until its animation is cleared.
 */
package com.fentarel.james.neverhaveieverkids.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimationRotate {

    /**
     * Turns the view about its centre until stopAnimation is called.
     */
    public static void rotateAnimation(View v) {
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(400);
        // The linear interpolator keeps the speed even, so the joins between repeated turns do not
        // show as a slow-down and speed-up.
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        v.startAnimation(animation);
    }

    public static void stopAnimation(View v) {
        v.clearAnimation();
    }
}
