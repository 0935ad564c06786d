/*
 * Keeps vertical drags inside this RecyclerView until the list is already at its top and the
 * finger moves down, and then lets the parent take the gesture. dispatchTouchEvent sees each event
 * before normal RecyclerView dispatch. On down it records the touch point and blocks parent
 * interception. On move it asks isIntercept whether to release the parent. On up or cancel it
 * releases the parent. Moves that are more horizontal than vertical keep the parent blocked.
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

/**
 * Description:  垂直滑动
 * <p>
 * 1、解决与父布局滑动冲突问题
 * <p>
 */
public class VerticalRecyclerView extends RecyclerView {
    public VerticalRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Touch point of the latest ACTION_DOWN. Only the down case writes these, so each move is
     * measured against where the gesture started.
     */
    private float mLastY = 0;
    private float mLastX = 0;

    // 是否需要拦截
    private boolean isTopToBottom = false;
    private int lastVisibleItemPosition;
    private int firstVisibleItemPosition;

    /**
     * Clears isTopToBottom, then sets it only when a child is attached, the first visible position
     * is 0, the list cannot scroll further up, and y is below the down point.
     */
    private void isIntercept(float y) {
        isTopToBottom = false;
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
        Log.d("nestScrolling", "onScrollStateChanged");
        // 有可见的item，且第一个可见的item是列表的第一项
        if (visibleItemCount > 0 && firstVisibleItemPosition == 0) {
            Log.d("nestScrolling", "触顶了");

            // These two results only feed the log line below; the decision queries
            // canScrollVertically(-1) again.
            boolean canScrollUp = canScrollVertically(-1);
            boolean canScrollDown = canScrollVertically(1);

            Log.d("nestScrolling", "触顶了 canScrollVertically nowY=" + y + ",mLastY=" + mLastY);

            Log.d("nestScrolling", "触顶了 canScroll_1=" + canScrollUp + ", canScroll1=" + canScrollDown);
            // Example: down at y 200 and a move to y 240 with the list at its top gives 240 > 200,
            // so the parent may intercept; a move to y 160 keeps it blocked.
            if (!canScrollVertically(-1) && y > mLastY) {
                Log.d("nestScrolling", "不能向下滑动");
                isTopToBottom = true;
            } else {
                Log.d("nestScrolling", "向上滑动");
            }
        }
    }

    /**
     * 重要：
     * 分两步走：
     * 1、只有当用户子布局没有内容可以滑动时，才允许父view去接收用户的滑动事件
     * 2、只处理垂直方向的滑动，水平情况不做处理
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        Log.d("nestScrolling", "dispatchTouchEvent y=" + ev.getY() + ",action=" + action);

        switch (action) {
            case MotionEvent.ACTION_DOWN: // 每次down都会走
                mLastY = ev.getY();
                mLastX = ev.getX();

                // 告诉父布局，不要拦截事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:

                // Both deltas are taken from the down point, so the direction test covers the
                // whole gesture so far, not just the last step.
                float nowX = ev.getX();
                float nowY = ev.getY();

                // 1、只处理垂直方向的滑动，水平情况不做处理
                if (Math.abs(nowX - mLastX) > Math.abs(nowY - mLastY)) {
                    // 告诉父布局，不要拦截事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // Mostly horizontal moves return here without calling isIntercept; the parent
                    // stays blocked and RecyclerView still gets the event.
                    return super.dispatchTouchEvent(ev);
                }
                isIntercept(nowY);

                // 2、只有当用户子布局没有内容可以滑动时，才允许父view去接收用户的滑动事件
                if (isTopToBottom) {
                    Log.d("nestScrolling", "dispatchTouchEvent ACTION_MOVE 拦截");
                    // This only lets the parent's onInterceptTouchEvent run again; whether it
                    // takes the gesture is up to the parent.
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    Log.d("nestScrolling", "dispatchTouchEvent ACTION_MOVE 不拦截");
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        // Every path, including ACTION_OUTSIDE and actions with no case, ends in normal
        // RecyclerView dispatch.
        return super.dispatchTouchEvent(ev);
    }


}
