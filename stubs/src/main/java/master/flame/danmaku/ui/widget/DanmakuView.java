// Stand-in for master.flame.danmaku.ui.widget.DanmakuView of DanmakuFlameMaster (not served): a plain
// view that, once prepared, keeps the danmakus sent to it and scrolls each one from right to left across one of its
// rows for DURATION_MS of its own clock (which runs between start/resume and pause). A touch that
// lands on danmakus is reported to the OnDanmakuClickListener with those danmakus; other touches are
// left to the views below.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    /** How long a danmaku takes to cross the view. */
    public static final long DURATION_MS = 3800;

    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float defaultTextSize;
    private OnDanmakuClickListener listener;
    private IDanmakus touched;
    private boolean prepared;
    private boolean started;
    private boolean running;
    private boolean danmakusShown = true;
    private long clockBase;
    private long runningSince;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultTextSize = 16 * context.getResources().getDisplayMetrics().scaledDensity;
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** Takes the parser's danmakus; until then, added danmakus are dropped. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        // Runs at once on the calling thread and ignores config; the library prepares on its own
        // drawing thread and reports readiness through its Callback.
        prepared = true;
        IDanmakus parsed = parser.getDanmakus();
        while (parsed != null && !parsed.isEmpty()) {
            addDanmaku(parsed.first());
            parsed.removeItem(parsed.first());
        }
    }

    @Override
    public void start() {
        started = true;
        clockBase = 0;
        running = true;
        runningSince = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    public void pause() {
        if (running) {
            clockBase = getCurrentTime();
            running = false;
        }
    }

    @Override
    public void resume() {
        if (!started) {
            start();
        } else if (!running) {
            running = true;
            runningSince = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    @Override
    public void release() {
        pause();
        // prepared stays true, so danmakus added after release are still kept; the library's view
        // drops them until it is prepared again.
        started = false;
        danmakus.clear();
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        return running ? clockBase + SystemClock.uptimeMillis() - runningSince : clockBase;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item == null || !prepared) return;
        danmakus.add(item);
        invalidate();
    }

    @Override
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        // The argument is ignored and every danmaku is dropped, those on screen included; the
        // library keeps the ones already on screen when it is false.
        danmakus.clear();
        invalidate();
    }

    @Override
    public IDanmakus getCurrentVisibleDanmakus() {
        Danmakus result = new Danmakus();
        if (!danmakusShown) return result;
        long now = getCurrentTime();
        for (BaseDanmaku d : danmakus) {
            if (isOnScreen(d, now)) result.addItem(d);
        }
        return result;
    }

    @Override
    public void show() {
        danmakusShown = true;
        invalidate();
    }

    @Override
    public void hide() {
        danmakusShown = false;
        invalidate();
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView() {
        return this;
    }

    private boolean isOnScreen(BaseDanmaku d, long now) {
        return d.time <= now && now < d.time + DURATION_MS;
    }

    private float textSizeOf(BaseDanmaku d) {
        return d.textSize > 0 ? d.textSize : defaultTextSize;
    }

    private float rowHeight() {
        return defaultTextSize * 1.5f;
    }

    /** Left, top, right, bottom of d at time now: rows are taken in turn in the order of adding. */
    private float[] boundsOf(BaseDanmaku d, long now) {
        paint.setTextSize(textSizeOf(d));
        float textWidth = paint.measureText(d.text == null ? "" : d.text.toString()) + 2 * d.padding;
        float rowHeight = rowHeight();
        int rows = Math.max(1, (int) (getHeight() / rowHeight));
        int row = danmakus.indexOf(d) % rows;
        float travelled = (now - d.time) / (float) DURATION_MS * (getWidth() + textWidth);
        float left = getWidth() - travelled;
        float top = row * rowHeight;
        return new float[]{left, top, left + textWidth, top + rowHeight};
    }

    private IDanmakus danmakusAt(float x, float y) {
        Danmakus result = new Danmakus();
        if (!danmakusShown) return result;
        long now = getCurrentTime();
        for (BaseDanmaku d : danmakus) {
            if (!isOnScreen(d, now)) continue;
            float[] b = boundsOf(d, now);
            if (x >= b[0] && x <= b[2] && y >= b[1] && y <= b[3]) result.addItem(d);
        }
        return result;
    }

    /**
     * Only onDanmakuClick is ever called here; this stub never reports long presses or taps that
     * miss danmakus, which the library passes to onDanmakuLongClick and onViewClick.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                IDanmakus hit = danmakusAt(event.getX(), event.getY());
                touched = listener != null && !hit.isEmpty() ? hit : null;
                return touched != null;
            case MotionEvent.ACTION_UP:
                IDanmakus clicked = touched;
                touched = null;
                return clicked != null && listener != null && listener.onDanmakuClick(clicked);
            case MotionEvent.ACTION_CANCEL:
                touched = null;
                return false;
            default:
                return touched != null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!danmakusShown) return;
        long now = getCurrentTime();
        boolean any = false;
        for (BaseDanmaku d : danmakus) {
            if (!isOnScreen(d, now)) continue;
            any = true;
            float[] b = boundsOf(d, now);
            paint.setTextSize(textSizeOf(d));
            paint.setColor(d.textColor);
            float baseline = b[1] + (b[3] - b[1] - paint.descent() - paint.ascent()) / 2;
            canvas.drawText(d.text == null ? "" : d.text.toString(), b[0] + d.padding, baseline, paint);
            if (d.borderColor != 0) {
                borderPaint.setColor(d.borderColor);
                canvas.drawRect(b[0], b[1], b[2], b[3], borderPaint);
            }
        }
        if (any && running) postInvalidateOnAnimation();
    }
}
