/*
 * Starts view animations: two scale effects centred on the view, one built from an animation
 * resource, and a stop that clears whatever the view is running.
 */
package com.fentarel.james.neverhaveieverkids.animation;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

public class AnimationObject {

    /**
     * Grows the view to scale about its centre and back again, within duration milliseconds.
     */
    public static void grow(View v, int duration, float scale) {
        ScaleAnimation animation = new ScaleAnimation(1f, scale, 1f, scale,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The animation runs forward and then reversed once, so each half gets half the time. With
        // duration 400 the view reaches scale at 200 ms and is back at 1 at 400 ms; an odd
        // duration loses a millisecond to integer division.
        animation.setDuration(duration / 2);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(1);
        v.startAnimation(animation);
    }

    /**
     * Grows the view in from nothing to its full size.
     */
    public static void grow(View v, int duration) {
        ScaleAnimation animation = new ScaleAnimation(0f, 1f, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        v.startAnimation(animation);
    }

    public static void animate(View v, int animRes, Activity activity) {
        // animRes must be an animation resource; the activity is the context it is loaded with.
        v.startAnimation(AnimationUtils.loadAnimation(activity, animRes));
    }

    public static void stopAnimation(View v) {
        v.clearAnimation();
    }
}
