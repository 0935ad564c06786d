// Stand-in for com.to.aboomy.banner (not served): a row of dots, one per banner page, the current
// one in the selector colour (style 1: drawn twice as wide, as a rounded bar).
package com.to.aboomy.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private int color = 0x88FFFFFF;
    private int selectorColor = 0xFFFFFFFF;
    private float radius;
    private float spacing;
    private int style;
    private int count;
    private int current;
    private RelativeLayout.LayoutParams params;

    public IndicatorView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 5 * density;
    }

    public IndicatorView setIndicatorColor(int color) {
        this.color = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int selectorColor) {
        this.selectorColor = selectorColor;
        invalidate();
        return this;
    }

    /** In dp. */
    public IndicatorView setIndicatorRadius(float radius) {
        this.radius = radius * density;
        requestLayout();
        return this;
    }

    /** In dp. */
    public IndicatorView setIndicatorSpacing(float spacing) {
        this.spacing = spacing * density;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        this.style = style;
        requestLayout();
        return this;
    }

    public RelativeLayout.LayoutParams getParams() {
        return params;
    }

    /** How the banner places this indicator. */
    public void setParams(RelativeLayout.LayoutParams params) {
        this.params = params;
    }

    void setPageCount(int count) {
        this.count = count;
        current = Math.min(current, Math.max(0, count - 1));
        setVisibility(count > 1 ? VISIBLE : GONE);
        requestLayout();
    }

    void setCurrent(int position) {
        current = position;
        invalidate();
    }

    private float selectedWidth() {
        // Only style 1 widens the current dot here; every other style value, which picks a
        // different drawing in the library, gives plain round dots.
        return style == 1 ? 4 * radius : 2 * radius;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count == 0 ? 0 : (int) Math.ceil((count - 1) * (2 * radius + spacing) + selectedWidth());
        setMeasuredDimension(width, (int) Math.ceil(2 * radius));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0;
        for (int i = 0; i < count; i++) {
            float width = i == current ? selectedWidth() : 2 * radius;
            paint.setColor(i == current ? selectorColor : color);
            rect.set(left, 0, left + width, 2 * radius);
            canvas.drawRoundRect(rect, radius, radius, paint);
            left += width + spacing;
        }
    }
}
