// Stand-in for SmartSwipe (com.billy.android.swipe, not served): slides the wrapped view away to
// show what lies behind it (a translucent activity's window shows the screen below). Nothing
// behind the view is moved here, so the relative move factor has no effect.
package com.billy.android.swipe.consumer;

import com.billy.android.swipe.SwipeConsumer;

public class TranslucentSlidingConsumer extends SwipeConsumer {
    public TranslucentSlidingConsumer setRelativeMoveFactor(float factor) {
        return this;
    }
}
