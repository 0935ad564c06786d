// Stand-in for com.to.aboomy.banner (not served): a RelativeLayout holding a ViewPager of the
// pages that the HolderCreator makes for each item, an IndicatorView that follows the current page,
// a click listener on each page and, when auto play is on, a turn to the next page (wrapping to
// the first) every auto-turning time while the banner is attached.
package com.to.aboomy.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class Banner extends RelativeLayout {
    private final ViewPager viewPager;
    private final List<Object> items = new ArrayList<>();
    private HolderCreator holderCreator;
    private OnPageClickListener onPageClickListener;
    private IndicatorView indicator;
    private boolean autoPlay = true;
    private long autoTurningTime = 3000;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!turning || items.size() < 2) return;
            // From the last page this animates straight back to page 0 across every page in
            // between, where the library's banner loops on forward without end.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size(), true);
            postDelayed(this, autoTurningTime);
        }
    };

    public interface OnPageClickListener {
        void onPageClick(View view, int position);
    }

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new Pages());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) indicator.setCurrent(position);
            }
        });
    }

    public Banner setIndicator(IndicatorView indicator) {
        if (this.indicator != null) removeView(this.indicator);
        this.indicator = indicator;
        LayoutParams params = indicator.getParams() != null ? indicator.getParams()
                : new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(indicator, params);
        indicator.setPageCount(items.size());
        indicator.setCurrent(getCurrentPager());
        return this;
    }

    public Banner setHolderCreator(HolderCreator holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public Banner setOnPageClickListener(OnPageClickListener listener) {
        onPageClickListener = listener;
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (autoPlay) startTurning();
        else stopTurning();
        return this;
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        return this;
    }

    public void setPages(List<?> items) {
        setPages(items, 0);
    }

    public void setPages(List<?> items, int startPosition) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
        viewPager.getAdapter().notifyDataSetChanged();
        int start = Math.max(0, Math.min(startPosition, this.items.size() - 1));
        viewPager.setCurrentItem(start, false);
        if (indicator != null) {
            indicator.setPageCount(this.items.size());
            indicator.setCurrent(start);
        }
        if (autoPlay) startTurning();
    }

    public int getCurrentPager() {
        return viewPager.getCurrentItem();
    }

    public void startTurning() {
        stopTurning();
        if (!autoPlay || !isAttachedToWindow()) return;
        turning = true;
        postDelayed(turn, autoTurningTime);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) startTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTurning();
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = holderCreator != null ? holderCreator.createView(getContext(), position, items.get(position)) : null;
            if (view == null) view = new View(getContext());
            view.setOnClickListener(v -> {
                if (onPageClickListener != null) onPageClickListener.onPageClick(v, position);
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
