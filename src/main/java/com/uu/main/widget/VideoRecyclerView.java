/*
 * Uses the same top-of-list handoff as a vertical list: the parent is kept from intercepting until
 * the list is at its top and the finger moves down. There is no horizontal-direction test. mLastY
 * is advanced on every move, so each move is compared with the previous event rather than with the
 * down point.
 */
package com.uu.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VideoRecyclerView extends RecyclerView {
    public VideoRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public VideoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Y of the previous down or move event, so isIntercept judges only the latest step.
     */
    private float mLastY = 0;

    // 从下往上滑时是否交给父布局处理，目前始终为false
    private boolean isBottomToTop = false;
    // 是否需要拦截
    private boolean isTopToBottom = false;
    private int lastVisibleItemPosition;
    private int firstVisibleItemPosition;

    /**
     * Clears both flags, then sets isTopToBottom only when a child is attached, the first visible
     * position is 0, the list cannot scroll further up, and y is greater than the last recorded y.
     */
    private void isIntercept(float y) {
        isTopToBottom = false;
        isBottomToTop = false;
        LayoutManager manager = getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // 获取第一个和最后一个可见的item position
            lastVisibleItemPosition = ((GridLayoutManager) manager).findLastVisibleItemPosition();
            firstVisibleItemPosition = ((GridLayoutManager) manager).findFirstVisibleItemPosition();
        } else if (manager instanceof LinearLayoutManager) {
            // 获取第一个和最后一个可见的item position
            lastVisibleItemPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
            firstVisibleItemPosition = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        }
        // 屏幕中显示的item数量
        int visibleItemCount = manager.getChildCount();
        // adapter中item的总数量
        int totalItemCount = manager.getItemCount();
        Log.d("nestScrolling", "onScrollStateChanged");
        // 有可见的item，且第一个可见的item是列表的第一项
        if (visibleItemCount > 0 && firstVisibleItemPosition == 0) {
            Log.d("nestScrolling", "触顶了");

            boolean canScrollUp = canScrollVertically(-1);
            boolean canScrollDown = canScrollVertically(1);

            Log.d("nestScrolling", "触顶了 canScrollVertically nowY=" + y + ",mLastY=" + mLastY);

            Log.d("nestScrolling", "触顶了 canScroll_1=" + canScrollUp + ", canScroll1=" + canScrollDown);
            // Example: the previous move at y 300 and the current one at y 305 at the top give 305
            // > 300, so the parent may intercept; reversing to y 302 gives 302 < 305 and blocks
            // the parent again.
            if (!canScrollVertically(-1) && y > mLastY) {
                Log.d("nestScrolling", "不能向下滑动");
                isTopToBottom = true;
            } else {
                Log.d("nestScrolling", "向上滑动");
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        Log.d("nestScrolling", "dispatchTouchEvent y=" + ev.getY() + ",action=" + action);

        switch (action) {
            case MotionEvent.ACTION_DOWN: // 每次down都会走
                mLastY = ev.getY();
                // 告诉父布局，不要拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                float nowY = ev.getY();
                // Must run before mLastY is updated, because it compares nowY with the old value.
                isIntercept(nowY);
                // 决定是否要告诉父布局，是否要拦截事件
                if (isBottomToTop || isTopToBottom) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    mLastY = nowY;
                } else {
                    // 告诉父布局，不要拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mLastY = nowY;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        // Every action still reaches normal RecyclerView dispatch after the parent request.
        return super.dispatchTouchEvent(ev);
    }


}
