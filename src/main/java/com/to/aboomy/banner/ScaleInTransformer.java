/*
 * Shrinks ViewPager pages toward mMinScale as they move away from the center, where position 0 is
 * centered and -1 and 1 are the neighbours. The pivot slides toward the inner edge, so side pages
 * shrink toward the current page.
 */
package com.to.aboomy.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleInTransformer implements ViewPager.PageTransformer {
    private static final float DEFAULT_CENTER = 0.5f;
    private float mMinScale = 0.85f;

    public ScaleInTransformer() {
    }

    public ScaleInTransformer(float minScale) {
        mMinScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        final int pageWidth = page.getWidth();
        page.setPivotY(page.getHeight() >> 1);
        page.setPivotX(pageWidth >> 1);

        if (position < -1) { // (-Infinity,-1)
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            // The right-edge pivot matches the left-side formula's value at position -1, which is
            // width times 1.0.
            page.setPivotX(pageWidth);
        } else if (position <= 1) { // [-1,1]
            if (position < 0) { // [0,-1]
                // With 0.85, position -0.5 gives scale 1 + 0.15 * -0.5 = 0.925 and pivot X at 0.75
                // of the width.
                float scaleFactor = 1 + (1 - mMinScale) * position;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setPivotX(pageWidth * (DEFAULT_CENTER + DEFAULT_CENTER * (-position)));
            } else { // [1,0]
                float scaleFactor = 1 - position;
                // Scale falls linearly from 1 at position 0 to mMinScale at 1; position 0.5 gives
                // 0.5 + 0.425 = 0.925, with pivot X at 0.25 of the width.
                page.setScaleX(scaleFactor + mMinScale * position);
                page.setScaleY(scaleFactor + mMinScale * position);
                page.setPivotX(pageWidth * (DEFAULT_CENTER * (1 - position)));
            }
        } else {
            // Pivot 0 matches the right-side formula's value at position 1.
            page.setPivotX(0);
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
        }
    }
}
