// Stand-in for SmartSwipe (com.billy.android.swipe, not served): the frame around a swiped view;
// it hands touches to its consumers.
package com.billy.android.swipe;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SmartSwipeWrapper extends FrameLayout {
    private final List<SwipeConsumer> consumers = new ArrayList<>();

    public SmartSwipeWrapper(Context context) {
        super(context);
    }

    public <T extends SwipeConsumer> T addConsumer(T consumer) {
        consumer.attach(this);
        consumers.add(consumer);
        return consumer;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        for (SwipeConsumer consumer : consumers) {
            intercept |= consumer.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        for (SwipeConsumer consumer : consumers) {
            handled |= consumer.onTouchEvent(event);
        }
        return handled;
    }
}
