// Stand-in for SmartSwipe (com.billy.android.swipe, not served): puts a view into a
// SmartSwipeWrapper, in its place in its parent, so swipe consumers can move it.
package com.billy.android.swipe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SmartSwipe {
    public static SmartSwipeWrapper wrap(View view) {
        if (view.getParent() instanceof SmartSwipeWrapper) return (SmartSwipeWrapper) view.getParent();
        SmartSwipeWrapper wrapper = new SmartSwipeWrapper(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int index = parent == null ? -1 : parent.indexOfChild(view);
        if (parent != null) parent.removeViewAt(index);
        wrapper.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (parent != null) parent.addView(wrapper, index, params);
        return wrapper;
    }
}
