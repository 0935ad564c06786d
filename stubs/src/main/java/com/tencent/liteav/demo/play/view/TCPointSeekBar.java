// Stand-in for com.tencent.liteav.demo.play.view.TCPointSeekBar of the LiteAV player demo module (not
// served): a horizontal seek bar view. It draws a track, the played part and a thumb, follows touch
// drags and reports changes to its OnSeekBarChangeListener like android.widget.SeekBar (fromUser is
// true only for touch). Progress runs from 0 to max (100 by default).
package com.tencent.liteav.demo.play.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Only the track, the played part and the thumb are drawn in this stub; the player demo's seek bar
 * can also show a list of marked points along the track, and no point list can be set here.
 */
public class TCPointSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChanged(TCPointSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(TCPointSeekBar seekBar);

        void onStopTrackingTouch(TCPointSeekBar seekBar);
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private int max = 100;
    private int progress;
    private OnSeekBarChangeListener listener;

    public TCPointSeekBar(Context context) {
        this(context, null);
    }

    public TCPointSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCPointSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 6 * density;
        trackPaint.setColor(0x66FFFFFF);
        trackPaint.setStrokeWidth(2 * density);
        progressPaint.setColor(0xFFFFFFFF);
        progressPaint.setStrokeWidth(2 * density);
        thumbPaint.setColor(0xFFFFFFFF);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public int getMax() {
        return max;
    }

    /** A max below 0 counts as 0; the progress is cut down to it. */
    public void setMax(int max) {
        this.max = Math.max(0, max);
        if (progress > this.max) {
            setProgress(this.max, false);
        }
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Clamped to 0..max. */
    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    private void setProgress(int value, boolean fromUser) {
        int p = Math.max(0, Math.min(max, value));
        if (p == progress) return;
        progress = p;
        invalidate();
        if (listener != null) listener.onProgressChanged(this, p, fromUser);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                trackTo(event.getX());
                // fall through
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** x is mapped onto the track between the thumb's outermost centres. */
    private void trackTo(float x) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        if (width <= 0) return;
        float fraction = Math.max(0f, Math.min(1f, (x - left) / width));
        setProgress(Math.round(fraction * max), true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(wanted, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = max > 0 ? left + (right - left) * progress / max : left;
        canvas.drawLine(left, cy, right, cy, trackPaint);
        canvas.drawLine(left, cy, x, cy, progressPaint);
        canvas.drawCircle(x, cy, thumbRadius, thumbPaint);
    }
}
