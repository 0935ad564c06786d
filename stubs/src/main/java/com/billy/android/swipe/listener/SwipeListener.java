// Stand-in for SmartSwipe (com.billy.android.swipe, not served): told how a swipe goes.
package com.billy.android.swipe.listener;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

public interface SwipeListener {
    void onSwipeStart(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction);

    /** progress: 0 (closed) to 1 (open); settling while it moves on by itself after release. */
    void onSwipeProcess(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, boolean settling, float progress);

    void onSwipeRelease(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction, float progress, float xVelocity, float yVelocity);

    void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer consumer, int direction);
}
