/*
 * Extends TabLayout so that the selected tab grows to 1.3x scale and gets a gold title, and the
 * unselected tab goes back to 1.0 and a light title. It listens to its own selection events. That
 * listener is added at construction unless the styleable animate attribute is false, and
 * setAutoAnimate can add or remove it later. Tab custom views need title_tv and red_point_f views.
 * The red point's visibility is copied into SPUtil's focus red point flag. Selecting a tab whose
 * point is showing hides it and calls the IClickFocusRed callback.
 */
package com.uu.main.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.uu.common.extension.AppUtilsKt;
import com.uu.common.utils.SPUtil;
import com.uu.main.R;

public class AnimTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {

    public AnimTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public AnimTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The animate attribute defaults to true, so animation is on unless the layout XML turns
        // it off.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.myTabAnimate);
        boolean animate = typedArray.getBoolean(R.styleable.myTabAnimate_animate, true);
        typedArray.recycle();

        if (animate) {
            addOnTabSelectedListener(this);
        }
    }

    /**
     * Turning this off leaves each tab at the scale and color it last had.
     */
    public void setAutoAnimate(boolean auto) {
        if (auto) {
            this.addOnTabSelectedListener(this);
        } else {
            this.removeOnTabSelectedListener(this);
        }
    }

    public interface IClickFocusRed {
        void click();
    }

    private IClickFocusRed mListener;
    public void setFocusRedClickCallback(IClickFocusRed listener){
        this.mListener = listener;
    }

    /**
     * Passing true shows the first tab's red point and false hides it. The preference is written
     * only when visibility actually changes. Nothing happens with fewer than two tabs or when the
     * first tab has no custom view.
     */
    public void setRedGone(boolean isGone) {
        if (getTabCount() < 2)
            return;

        View view = getTabAt(0).getCustomView();
        if (view != null) {
            View red = view.findViewById(R.id.red_point_f);

            if (isGone) {
                if (red.getVisibility() != VISIBLE) {
                    red.setVisibility(VISIBLE);
                    SPUtil.Companion.getINSTANCE().setFocusRedPoint(true);
                }
            } else {
                if (red.getVisibility() == VISIBLE) {
                    red.setVisibility(GONE);
                    SPUtil.Companion.getINSTANCE().setFocusRedPoint(false);
                }
            }
        }
    }

    @Override
    public void onTabSelected(Tab tab) {
        if (tab == null)
            return;
        // Scaling tab.view resizes the whole tab cell, not only the custom view.
        tab.view.animate().scaleX(1.3f).scaleY(1.3f).start();

        View view = tab.getCustomView();
        if (view != null) {
            TextView textView = view.findViewById(R.id.title_tv);
            View red = view.findViewById(R.id.red_point_f);

            textView.setTextColor(AppUtilsKt.fetchColor(R.color.cE7CC84));
            // The callback runs only when the point was visible, so each shown point triggers it
            // once.
            if (red.getVisibility() == VISIBLE) {
                red.setVisibility(GONE);
                SPUtil.Companion.getINSTANCE().setFocusRedPoint(false);

                if (mListener != null)
                    mListener.click();
            }
        }
    }

    @Override
    public void onTabUnselected(Tab tab) {
        if (tab == null)
            return;
        tab.view.animate().scaleX(1.0f).scaleY(1.0f).start();
        View view = tab.getCustomView();

        if (view != null) {
            TextView textView = view.findViewById(R.id.title_tv);
            textView.setTextColor(AppUtilsKt.fetchColor(R.color.color_f1f1f1));
        }
    }

    /**
     * Reselecting keeps the current scale and color.
     */
    @Override
    public void onTabReselected(Tab tab) {

    }
}
