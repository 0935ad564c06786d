// Stand-in for SmartSwipe (com.billy.android.swipe, not served): drags the wrapped view along a
// swipe from the enabled side (here only the top: a downward swipe), reporting its progress (the
// distance over the view's height) to the listeners. Released at FACTOR_PROGRESS or beyond, the
// view moves on to fully open and onSwipeOpened is told; below, it moves back.
package com.billy.android.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.billy.android.swipe.listener.SwipeListener;

import java.util.ArrayList;
import java.util.List;

public class SwipeConsumer {
    public static final int DIRECTION_TOP = 4;
    /** The progress at or beyond which a released swipe opens; shared by all consumers. */
    public static float FACTOR_PROGRESS = 0.5f;

    private final List<SwipeListener> listeners = new ArrayList<>();
    private SmartSwipeWrapper wrapper;
    private boolean topEnabled;
    private int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    private float progress;
    private VelocityTracker velocityTracker;

    void attach(SmartSwipeWrapper wrapper) {
        this.wrapper = wrapper;
        touchSlop = ViewConfiguration.get(wrapper.getContext()).getScaledTouchSlop();
    }

    /**
     * Only the top side can be enabled in this stub, while the SmartSwipe library's consumer can
     * also be enabled for the left, right and bottom sides.
     */
    public SwipeConsumer enableTop() {
        topEnabled = true;
        return this;
    }

    public SwipeConsumer addListener(SwipeListener listener) {
        listeners.add(listener);
        return this;
    }

    boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsDrag(ev);
    }

    boolean onTouchEvent(MotionEvent ev) {
        if (!topEnabled) return false;
        if (velocityTracker != null) velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || startsDrag(ev)) {
                    int height = Math.max(1, wrapper.getHeight());
                    move(Math.max(0f, Math.min(1f, (ev.getY() - downY) / height)), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) release();
                return true;
            default:
                return true;
        }
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        dragging = false;
        if (velocityTracker != null) velocityTracker.recycle();
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(ev);
    }

    private boolean startsDrag(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (!topEnabled || dragging || dy <= touchSlop || dy <= Math.abs(dx) || canScrollUp(wrapper, downX, downY)) return dragging;
        dragging = true;
        downY += touchSlop;
        for (SwipeListener listener : listeners) listener.onSwipeStart(wrapper, this, DIRECTION_TOP);
        return true;
    }

    /** Whether a view under the point can still scroll its content down to the top. */
    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) return true;
        if (!(view instanceof ViewGroup)) return false;
        ViewGroup group = (ViewGroup) view;
        Rect bounds = new Rect();
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            child.getHitRect(bounds);
            if (child.getVisibility() == View.VISIBLE && bounds.contains((int) x, (int) y)
                    && canScrollUp(child, x - child.getLeft(), y - child.getTop())) {
                return true;
            }
        }
        return false;
    }

    private void move(float progress, boolean settling) {
        this.progress = progress;
        View content = wrapper.getChildAt(0);
        if (content != null) content.setTranslationY(progress * wrapper.getHeight());
        for (SwipeListener listener : listeners) listener.onSwipeProcess(wrapper, this, DIRECTION_TOP, settling, progress);
    }

    private void release() {
        dragging = false;
        velocityTracker.computeCurrentVelocity(1000);
        float xVelocity = velocityTracker.getXVelocity();
        float yVelocity = velocityTracker.getYVelocity();
        for (SwipeListener listener : listeners) listener.onSwipeRelease(wrapper, this, DIRECTION_TOP, progress, xVelocity, yVelocity);
        boolean open = progress >= FACTOR_PROGRESS;
        ValueAnimator animator = ValueAnimator.ofFloat(progress, open ? 1f : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> move((Float) animation.getAnimatedValue(), true));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!open) return;
                for (SwipeListener listener : listeners) listener.onSwipeOpened(wrapper, SwipeConsumer.this, DIRECTION_TOP);
            }
        });
        animator.start();
    }
}
