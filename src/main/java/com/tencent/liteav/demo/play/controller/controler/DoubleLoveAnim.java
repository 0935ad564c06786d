/*
 * Builds ObjectAnimator instances that animate a View's rotation, alpha, scale or translation,
 * each set up with a duration and a start delay and returned without being started. The caller
 * starts, chains or groups the returned animators, so timing between several of them is set only
 * through their start delays.
 */
package com.tencent.liteav.demo.play.controller.controler;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class DoubleLoveAnim {
    /**
     * The values are keyframes passed straight to ofFloat, so one value animates from the current
     * rotation to it, and several values pass through each in order.
     */
    public static ObjectAnimator rotation(View target, long duration, long delayTime, float... values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", values);
        animator.setDuration(duration);
        animator.setStartDelay(delayTime);
        // The anonymous interpolator returns its input unchanged, so rotation advances at a
        // constant rate, the same effect as the LinearInterpolator used by the other factories.
        animator.setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float input) {
                return input;
            }
        });

        return animator;
    }

    public static ObjectAnimator alpha(View target, float start, float end, long duration, long startTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startTime);
        animator.setDuration(duration);

        return animator;
    }

    /**
     * scaleType is used as the animated property name as given, so the caller chooses which scale
     * property to drive, for example "scaleX" or "scaleY".
     */
    public static ObjectAnimator scale(View target, String scaleType, float start, float end, long duration, long startTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, scaleType, start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startTime);
        animator.setDuration(duration);

        return animator;
    }

    public static ObjectAnimator translationY(View target, float start, float end, long duration, long startTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationY", start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startTime);
        animator.setDuration(duration);

        return animator;
    }

    public static ObjectAnimator translationX(View target, float start, float end, long duration, long startTime) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "translationX", start, end);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(startTime);
        animator.setDuration(duration);

        return animator;
    }
}
