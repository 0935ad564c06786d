/*
 * Draws a strip of center-cropped video frames with a draggable white square over it and a filled
 * dot under the square, and reports the square's position as seek progress. The constructor fixes
 * every size from dimension resources, and onMeasure returns a fixed size built from those values.
 * onTouchEvent moves rectFrame, updateOvalRect keeps the dot under it, and invalidate triggers
 * onDraw. setFrameList supplies the strip, setFrameBitmap supplies the image inside the square,
 * and the listener hears only from drag moves.
 */
package com.uu.main.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.uu.main.R;
import com.uu.main.callback.OnSeekChangedListener;

import java.util.ArrayList;

/**
 * Description:  视频帧自定义view
 * <p>
 * 绘制一排视频帧，上面有一个可左右拖动的白框指示器，白框下方绘制一个圆点；
 * 拖动时回调0到1之间的进度
 */
public class VideoFrameView extends View {

    private Bitmap seekBarBmp;

    private Rect rect;
    private Rect rectTop;

    /**
     * 底部显示的帧bitmap集合
     */
    private ArrayList<Bitmap> frameBitmaps;

    private int instructionsWidth;

    private int maxLength;
    /**
     * 白框内显示的帧bitmap
     */
    private Bitmap bmpFrame;

    private int imageSize;

    private int initInstructionsLeft;

    private Paint paint;

    private int frameSize;
    private int halfFrameSize;

    /**
     * Starts at -1, below any progress a clamped drag can produce, so the first move always
     * reports; after that, a move reports only when progress changes.
     */
    private float oldProgress = -1;

    /**
     * 指示器白框区域
     */
    private Rect rectFrame;
    private int stroke;
    private int halfStroke;
    private Paint paintFrame;

    private int ovalSize;
    private RectF rectOval;
    private Paint paintOval;
    private int top;
    private int parentWidth;

    private OnSeekChangedListener listener;
    private Rect srcRect;
    private Rect dstRect;

    public VideoFrameView(Context context) {
        this(context, null);
    }

    public VideoFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);

        frameSize = context.getResources().getDimensionPixelSize(R.dimen.d_55);
        halfFrameSize = frameSize / 2;

        //白框宽度
        stroke = context.getResources().getDimensionPixelSize(R.dimen.d_2);
        halfStroke = stroke / 2;
        // rectFrame is the stroke's center line. Because the stroke is drawn centered on it, for
        // an even stroke its outer edge starts at 0 and its inner area is exactly frameSize
        // square.
        rectFrame = new Rect(halfStroke, halfStroke, halfStroke + frameSize + stroke, halfStroke + frameSize + stroke);
        paintFrame = new Paint();
        paintFrame.setColor(Color.WHITE);
        paintFrame.setStyle(Paint.Style.STROKE);
        paintFrame.setAntiAlias(true);
        paintFrame.setStrokeWidth(stroke);

        //圆形的高度
        ovalSize = context.getResources().getDimensionPixelSize(R.dimen.d_7);
        top = context.getResources().getDimensionPixelSize(R.dimen.d_9);
        rectOval = new RectF();
        updateOvalRect();
        paintOval = new Paint();
        paintOval.setColor(Color.parseColor("#E7CC84"));
        paintOval.setStyle(Paint.Style.FILL);
        paintOval.setAntiAlias(true);

        //控件宽度：6帧加两侧各半个白框宽度
        parentWidth = halfStroke + frameSize * 6 + halfStroke;
        srcRect = new Rect();
        dstRect = new Rect();
    }

    /**
     * Must run after every change to rectFrame, or the dot lags behind the square. Example:
     * frameSize 55, stroke 2, ovalSize 7, top 9 and left 1 put the dot at x 24.5 to 31.5 and y 67
     * to 74.
     */
    private void updateOvalRect() {
        rectOval.left = rectFrame.left + halfFrameSize - ovalSize / 2f;
        rectOval.top = rectFrame.bottom + top;
        rectOval.right = rectOval.left + ovalSize;
        rectOval.bottom = rectOval.top + ovalSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Strip frames are laid left to right from x = stroke, one frameSize apart, each at y =
        // stroke.
        if (frameBitmaps != null) {
            int dx = stroke;
            canvas.save();
            for (Bitmap bitmap : frameBitmaps) {
                int bitmapW = bitmap.getWidth();
                int bitmapH = bitmap.getHeight();
                // Takes the centered frameSize square of the bitmap and draws it unscaled, since
                // source and destination are the same size. Example: a 100x80 bitmap with
                // frameSize 55 gives a source of 22,12 to 77,67.
                int srcL = (bitmapW - frameSize) / 2;
                int srcT = (bitmapH - frameSize) / 2;
                int srcR = (bitmapW + frameSize) / 2;
                int srcB = (bitmapH + frameSize) / 2;
                srcRect.left = srcL;
                srcRect.right = srcR;
                srcRect.top = srcT;
                srcRect.bottom = srcB;

                dstRect.left = dx;
                dstRect.top = stroke;
                dstRect.right = dx + frameSize;
                dstRect.bottom = dstRect.top + frameSize;
                canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
                dx += frameSize;
            }
            canvas.restore();
        }

        // Drawn after the strip, so it covers the strip inside the square, and placed just inside
        // the stroke at rectFrame.left + halfStroke.
        if (bmpFrame != null) {
            canvas.save();
            int bitmapW = bmpFrame.getWidth();
            int bitmapH = bmpFrame.getHeight();
            int srcL = (bitmapW - frameSize) / 2;
            int srcT = (bitmapH - frameSize) / 2;
            int srcR = (bitmapW + frameSize) / 2;
            int srcB = (bitmapH + frameSize) / 2;
            srcRect.left = srcL;
            srcRect.right = srcR;
            srcRect.top = srcT;
            srcRect.bottom = srcB;

            dstRect.left = rectFrame.left + halfStroke;
            dstRect.top = rectFrame.top + halfStroke;
            dstRect.right = dstRect.left + frameSize;
            dstRect.bottom = dstRect.top + frameSize;
            canvas.drawBitmap(bmpFrame, srcRect, dstRect, paint);
            canvas.restore();
        }

        // The border is drawn after both bitmaps so neither covers it.
        canvas.drawRect(rectFrame, paintFrame);

        canvas.save();
        canvas.drawOval(rectOval, paintOval);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super.onMeasure runs, but its result is replaced and the parent's specs are ignored. The
        // height stacks the stroked square, the gap and the dot: with frameSize 55, stroke 2,
        // ovalSize 7 and top 9 it is 74, which is the dot's bottom edge.
        int w = parentWidth;
        int h = frameSize + halfStroke + stroke + ovalSize + top;
        setMeasuredDimension(w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float touchX = event.getX();
            // Blocks parent interception for the whole drag; any action other than down or move
            // releases it.
            getParent().requestDisallowInterceptTouchEvent(true);
            // A press jumps the square so its left edge sits halfFrameSize left of the touch,
            // clamped to the view, but reports no progress. Example with width 332: a touch at 10
            // gives left -17, clamped to 1; a touch at 320 gives right 350, clamped to 331 with
            // left 274.
            rectFrame.left = (int) (touchX - halfFrameSize);
            if (rectFrame.left < halfStroke) {
                rectFrame.left = halfStroke;
                rectFrame.right = rectFrame.left + frameSize + stroke;
                updateOvalRect();
                invalidate();
                return true;
            }
            rectFrame.right = rectFrame.left + frameSize + stroke;
            if (rectFrame.right > parentWidth - halfStroke) {
                rectFrame.right = parentWidth - halfStroke;
                rectFrame.left = rectFrame.right - frameSize - stroke;
                updateOvalRect();
                invalidate();
                return true;
            }
            updateOvalRect();
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float touchX = event.getX();
            // Moves use the same clamping as a press, without the early returns, and then report
            // progress.
            rectFrame.left = (int) (touchX - halfFrameSize);
            if (rectFrame.left < halfStroke) {
                rectFrame.left = halfStroke;
            }
            rectFrame.right = rectFrame.left + frameSize + stroke;
            if (rectFrame.right > parentWidth - halfStroke) {
                rectFrame.right = parentWidth - halfStroke;
                rectFrame.left = rectFrame.right - frameSize - stroke;
            }
            updateOvalRect();
            invalidate();
            if (listener != null) {
                // The left edge runs from halfStroke to parentWidth - halfStroke - frameSize - stroke,
                // so the divisor is 5 * frameSize - stroke and progress runs 0 to 1. For example, with
                // frameSize 55 and stroke 2: parentWidth is 332 and the divisor is 273, so left
                // 138 gives 137/273, about 0.502.
                float progress = (rectFrame.left - halfStroke) * 1f / (parentWidth - stroke - stroke - frameSize);
                if (oldProgress != progress) {
                    oldProgress = progress;
                    listener.onSeekChanged(progress);
                }

            }
        } else {
            // Up, cancel and every other action that is not down or move release the parent.
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning true for every event keeps this view the target for the rest of the gesture.
        return true;
    }

    public void setFrameBitmap(Bitmap bitmap) {
        // Null hides the inner frame, leaving only the strip, border and dot.
        bmpFrame = bitmap;
        invalidate();
    }

    public void setFrameList(ArrayList<Bitmap> bitmapList) {
        // The list is kept by reference and read again on each redraw; null removes the strip.
        frameBitmaps = bitmapList;
        invalidate();
    }

    public void setOnSeekChangedListener(OnSeekChangedListener listener) {
        // Called only from move events in onTouchEvent.
        this.listener = listener;
    }
}
