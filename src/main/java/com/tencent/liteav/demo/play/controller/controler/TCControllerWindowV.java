/*
 * Player control overlay that shows a pause button, seek bar, time text, loading indicators and
 * replay and back-to-live views, updates them from the play state and progress pushed in through
 * the IController methods, and passes user actions to the IControllerCallback given to
 * setCallback. Touches go from onTouchEvent to a GestureDetector. A single tap schedules message 0
 * on a UUHandler 300 ms later, and that message pauses or resumes playback. A second tap within
 * 500 ms cancels the pending message, plays a heart animation and may fire a like callback. The
 * isShowing flag only records whether the overlay counts as shown; show and hide change no views.
 */
package com.tencent.liteav.demo.play.controller.controler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.liteav.demo.play.R;
import com.tencent.liteav.demo.play.bean.TCPlayImageSpriteInfo;
import com.tencent.liteav.demo.play.bean.TCPlayKeyFrameDescInfo;
import com.tencent.liteav.demo.play.bean.TCVideoQuality;
import com.tencent.liteav.demo.play.controller.IController;
import com.tencent.liteav.demo.play.controller.IControllerCallback;
import com.tencent.liteav.demo.play.utils.TCTimeUtil;
import com.tencent.liteav.demo.play.view.TCPointSeekBar;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class TCControllerWindowV extends RelativeLayout implements IController, View.OnClickListener,
        TCPointSeekBar.OnSeekBarChangeListener {
    private static final String TAG = "TCControllerWindowV";
    /**
     * Window for a double tap: a tap less than 500 ms after the last recorded single tap counts as
     * a second tap, and taps less than 500 ms after a heart animation starts are ignored.
     */
    private static final int    TIME1 = 500;//计时器1 判断双击
    /**
     * Delay before a single tap pauses or resumes, which leaves room for a second tap to cancel
     * it.
     */
    private static final int    TIME2 = 300;//计时器2 判断单击

    private FrameLayout mIvFullScreenFl;
    /**
     * Gates every gesture: while false, single and double taps return false and do nothing.
     */
    public boolean prepared = false;//视频是否准备好
    private long mDuration;    //视频总长度
    /**
     * While true, updateVideoProgress leaves the seek bar position alone.
     */
    private boolean mIsChangingSeekBarProgress;
    private View mPlayIv;
    private GestureDetector mGestureDetector;/*触摸事件*/
    private ProgressBar mLoadingProgress;
    private ImageView mIvPause;             /*暂停按钮*/
    private FrameLayout mPauseFl;
    private IControllerCallback mControllerCallback;
    private TextView mTvBackToLive;         /*返回直播*/
    private ProgressBar mPbLiveLoading;     /*返回直播缓冲loading*/
    private ImageView mIvWatermark;         /*水印*/
    private TextView mTvCurrent;            /*时间*/
    private ImageView mBackground;          /*背景*/
    private TextView mTvTitle;              /*标题*/
    private LinearLayout mLayoutReplay;     /*重听*/
    private LinearLayout mLayoutBottom;     /*底部的布局*/
    private long mLastClickTime;
    /**
     * 1 is on-demand, 2 is live and 3 is live time-shift, as set by updatePlayType.
     */
    private int mPlayType;
    /**
     * Highest progress seen so far; reset to 0 whenever progress 0 arrives. The live branches of
     * onStopTrackingTouch seek relative to it.
     */
    private long mLivePushDuration;         /*直播时长*/
    private long mMaxLiveProgressTime;      /*直播进度条最大值*/
    private long mProgress;                 /*当前进度*/
    /**
     * -1 until the first updatePlayState, so togglePlayState only calls show() before then.
     */
    private int mCurrentPlayState = -1;

    /**
     * Time of the last like callback, used to send at most one like per 500 ms.
     */
    private long lastClickTime = 0L;         //记录上一次点击事件

    /**
     * Delivers the delayed single-tap message to togglePlayState.
     */
    private UUHandler handler;
    private TCPointSeekBar mSeekBarProgress;     /*进度条*/

    private boolean     isShowing;      //悬浮窗是否显示的标志

    private Bitmap mBackgroundBmp;
    private Bitmap mWaterMarkBmp;

    private float mWaterMarkBmpX;
    private float mWaterMarkBmpY;

    public TCControllerWindowV(Context context) {
        super(context);
        init(context);
    }

    public TCControllerWindowV(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TCControllerWindowV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The views and the handler are built before the detector, because the detector callbacks use
     * both.
     */
    private void init(Context context) {
        initView(context);
        initHandler();
        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {//手势监听

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.d(TAG, "onDoubleTap() called with: e = [" + e + "]");
                Log.d(TAG, "video-->>GestureDetector onDoubleTap");

                if (!prepared) return false;

                // A single tap recorded less than 500 ms ago still has its toggle pending, so that
                // toggle is cancelled and the double tap does not also pause or resume.
                if (System.currentTimeMillis() - singleIntervalClick < TIME1) {
                    Log.d(TAG, "video-->>GestureDetector onSingleTapUp removeMessages");
                    handler.removeMessages(0);
                }

                onDoubleClicks(e);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Log.d(TAG, "onSingleTapConfirmed() called with: e = [" + e + "]");
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                Log.d(TAG, "onDown() called with: e = [" + e + "]");
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }

            // Tap timeline example: a tap at t=0 schedules a toggle for t=300. A tap at t=200
            // cancels it and shows a heart. Any tap within 500 ms after that heart started returns
            // early.
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.d(TAG, "video-->>GestureDetector onSingleTapUp");
                long time = System.currentTimeMillis();

                if (!prepared) {
                    return false;
                }

                // This is a second tap within 500 ms of the previous one: the like is handled here
                // instead of a toggle.
                if (time - singleIntervalClick < TIME1) {
                    Log.d(TAG, "video-->>GestureDetector onSingleTapUp removeMessages");
                    handler.removeMessages(0);

                    onDoubleClicks(e);

                } else if (time - intervalClick < TIME1) {
                    Log.d(TAG, "video-->>GestureDetector onSingleTapUp sendEmptyMessageDelayed 返回");
                    return true;
                } else {
                    // This is a plain single tap: the toggle runs after TIME2 unless a second tap
                    // removes message 0 first.
                    Log.d(TAG, "video-->>GestureDetector onSingleTapUp sendEmptyMessageDelayed");
                    handler.sendEmptyMessageDelayed(0, TIME2);
                }

                // Recorded on every path except the early return after a heart, so the heart
                // window does not extend the double-tap chain.
                singleIntervalClick = System.currentTimeMillis();
                return true;
            }
        });
        // With long-press off, a held finger still ends as a tap.
        mGestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * Every message triggers togglePlayState, whatever its what value.
     */
    private void initHandler(){
        handler = new UUHandler(getContext(), new IHandleMessage() {
            @Override
            public void handleMessage(Message msg) {
                togglePlayState();
            }
        });
    }

    /**
     * Clicks on the registered child views go to onClick. A click on the overlay itself calls
     * toggle().
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.vod_controller_window_yu_v, this);
        mLoadingProgress = (ProgressBar) findViewById(R.id.loading);

        mLayoutBottom = (LinearLayout) findViewById(R.id.layout_bottom);
        mLayoutBottom.setOnClickListener(this);

        mLayoutReplay = (LinearLayout) findViewById(R.id.layout_replay);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mIvPause = (ImageView) findViewById(R.id.iv_pause);
        mPlayIv = findViewById(R.id.play_iv);
        mPauseFl = (FrameLayout) findViewById(R.id.iv_pause_fl);
        mTvCurrent = (TextView) findViewById(R.id.tv_current);
        mSeekBarProgress = (TCPointSeekBar) findViewById(R.id.seekbar_progress);
        // The seek bar works on a 0 to 100 scale, and the progress and seek maths below assume it.
        mSeekBarProgress.setProgress(0);
        mSeekBarProgress.setMax(100);
        mIvFullScreenFl = (FrameLayout) findViewById(R.id.iv_fullscreen_fl);
        mTvBackToLive = (TextView) findViewById(R.id.tv_backToLive);
        mPbLiveLoading = (ProgressBar) findViewById(R.id.pb_live);
        mTvBackToLive.setOnClickListener(this);
        mPauseFl.setOnClickListener(this);
        mIvFullScreenFl.setOnClickListener(this);
        mLayoutReplay.setOnClickListener(this);
        mSeekBarProgress.setOnSeekBarChangeListener(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        mBackground = (ImageView) findViewById(R.id.small_iv_background);
        mIvWatermark = (ImageView) findViewById(R.id.small_iv_water_mark);
    }

    /**
     * Adds a temporary heart image near the touch point, with an angle picked at random from
     * rotations. The image is removed from the layout when the animation set ends, so repeated
     * double taps do not pile up views.
     */
    private void doubleClick(MotionEvent e) {//点赞图标出现的东西只有出现和消失的动画
        ImageView imageView = new ImageView(getContext());
        // Example at density 2: 78x65 dp is 156x130 px. A touch at (300, 600) gives a left margin
        // of 200 and a top margin of 400.
        LayoutParams layoutParams = new LayoutParams(dp2px(78), dp2px(65));
        layoutParams.leftMargin = (int) e.getX() - dp2px(50);
        layoutParams.topMargin = (int) e.getY() - dp2px(100);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.home_like_yes));
        imageView.setLayoutParams(layoutParams);
        addView(imageView);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(DoubleLoveAnim.scale(imageView, "scaleX", 2F, 0.9F, 100, 0))
                .with(DoubleLoveAnim.scale(imageView, "scaleY", 2F, 0.9F, 100, 0))
                .with(DoubleLoveAnim.rotation(imageView, 0, 0, rotations[new Random().nextInt(rotations.length)]))
                .with(DoubleLoveAnim.alpha(imageView, 0F, 1F, 100, 0))
                .with(DoubleLoveAnim.scale(imageView, "scaleX", 0.9F, 1F, 50, 150))
                .with(DoubleLoveAnim.scale(imageView, "scaleY", 0.9F, 1F, 50, 150))
                .with(DoubleLoveAnim.translationY(imageView, 0F, -600F, 600, 200))
                .with(DoubleLoveAnim.alpha(imageView, 1F, 0F, 300, 400))
                .with(DoubleLoveAnim.scale(imageView, "scaleX", 1F, 2F, 500, 200))
                .with(DoubleLoveAnim.scale(imageView, "scaleY", 1F, 2F, 500, 200));
        animatorSet.start();
        // The listener is added after start(), but the set ends on a later frame, so
        // onAnimationEnd still runs.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeViewInLayout(imageView);
            }
        });
        Log.d(TAG, "video-->>GestureDetector ImageView");
        // Opens the 500 ms window in which onSingleTapUp ignores further taps.
        intervalClick = System.currentTimeMillis();
    }

    private void toggleView(View view, boolean isVisible) {
        view.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * States 1 and 3 show the pause icon and hide the centre play icon, and 3 also shows live
     * loading. States 2 and 4 show the play icon, and 4 also asks the callback to resume. Any
     * other value changes no views but is still stored.
     */
    @Override
    public void updatePlayState(int state) {
        switch (state) {
            case 1:
                mIvPause.setImageResource(R.drawable.ic_vod_pause_normal);
                mPlayIv.setVisibility(View.GONE);
                toggleView(mPbLiveLoading, false);
                toggleView(mLayoutReplay, false);

                break;
            case 2:

                mIvPause.setImageResource(R.drawable.ic_vod_play_normal);
                mPlayIv.setVisibility(View.VISIBLE);
                toggleView(mPbLiveLoading, false);
                toggleView(mLayoutReplay, false);

                break;

            case 3:

                mIvPause.setImageResource(R.drawable.ic_vod_pause_normal);
                mPlayIv.setVisibility(View.GONE);
                toggleView(mPbLiveLoading, true);
                toggleView(mLayoutReplay, false);

                break;

            case 4:

                mIvPause.setImageResource(R.drawable.ic_vod_play_normal);
                mPlayIv.setVisibility(View.VISIBLE);
                toggleView(mPbLiveLoading, false);
                toggleView(mLayoutReplay, false);

                if (mControllerCallback != null)
                    mControllerCallback.onResume();
                break;

            default:
                break;
        }
        // togglePlayState reads this stored state to choose between pause and resume.
        mCurrentPlayState = state;
    }

    /**
     * @param playType 1 点播, 2 直播, 3 直播时移
     */
    @Override
    public void updatePlayType(int playType) {
        // Type 3 has no break and falls into the empty default. For type 3, back-to-live appears
        // only while the bottom bar is visible and is not hidden otherwise. Type 2 pins the bar at
        // 100.
        mPlayType = playType;
        switch (playType) {
            case 1:

                mTvBackToLive.setVisibility(GONE);
                mTvCurrent.setVisibility(View.VISIBLE);
                break;
            case 2:

                mTvBackToLive.setVisibility(GONE);
                mTvCurrent.setVisibility(View.GONE);
                mSeekBarProgress.setProgress(100);
                break;
            case 3:
                if (mLayoutBottom.getVisibility() == View.VISIBLE)
                    mTvBackToLive.setVisibility(View.VISIBLE);

                mTvCurrent.setVisibility(GONE);
            default:
                break;
        }
    }

    @Override
    public void updateTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Negative inputs are clamped to 0. For on-demand, the fraction is current/duration: 30000 of
     * 120000 gives 0.25, which puts the bar at 25. A fraction outside 0..1 leaves the bar
     * untouched.
     */
    @Override
    public void updateVideoProgress(long current, long duration) {
        /*当前播放进度*/
        mProgress = current < 0 ? 0 : current;
        /*总进度*/
        mDuration = duration < 0 ? 0 : duration;
        /*显示当前进度和总进度*/
        String curr = TCTimeUtil.formattedTime(mProgress) + "/" + TCTimeUtil.formattedTime(mDuration);
        mTvCurrent.setText(curr);
        // A zero duration yields a full bar unless progress is also 0.
        float progress = mDuration > 0 ? (float) mProgress / mDuration : 1;
        // Progress 0 empties the bar and restarts the live high-water mark.
        if (mProgress == 0) {
            mLivePushDuration = 0;
            progress = 0;
        }
        if (mPlayType == 2 || mPlayType == 3) {
            if (mLivePushDuration <= mProgress) {/*如果上次记录的进度小于或等于当前进度*/
                mLivePushDuration = mProgress;
            }
            // Live and time-shift measure distance from the end over a window of at most 7200.
            // Duration 10000 and progress 9000 give 1 - 1000/7200 ≈ 0.861, so the bar is at 86. A
            // gap above 7200 goes negative and skips the update. mDuration keeps the capped value
            // afterwards.
            long progresSlpit = mDuration - mProgress;/*时长 - 进度*/
            /*时长上限为 7200*/
            mDuration = mDuration > 7200L ? 7200L : mDuration;
            /*进度 = 1 - （（时长 - 直播播放进度） / 时长）*/
            progress = 1 - ((float) progresSlpit / mDuration);
        }

        if (progress >= 0 && progress <= 1) {
            /*设置进度*/
            int pos = Math.round(progress * mSeekBarProgress.getMax());
            // Live type 2 always shows a full bar; only the other types use the computed position.
            if (!mIsChangingSeekBarProgress) {
                if (mPlayType == 2) {
                    mSeekBarProgress.setProgress(mSeekBarProgress.getMax());
                } else {
                    mSeekBarProgress.setProgress(pos);
                }
            }
        }
    }

    @Override
    public void updateImageSpriteInfo(TCPlayImageSpriteInfo imageSpriteInfo) {
    }

    @Override
    public void updateKeyFrameDescInfo(List<TCPlayKeyFrameDescInfo> keyFrameDescInfoList) {
    }

    @Override
    public void setVideoQualityList(List<TCVideoQuality> qualityList) {

    }

    @Override
    public void updateVideoQuality(TCVideoQuality videoQuality) {

    }

    /**
     * x and y are fractions of the overlay size that give the bitmap centre. Example: width 1080,
     * x 0.5 and a bitmap 200 wide give offsetX 440.
     */
    @Override
    public void setWatermark(final Bitmap bmp, final float x, final float y) {
        mWaterMarkBmp = bmp;
        mWaterMarkBmpX = x;
        mWaterMarkBmpY = y;
        if (bmp != null) {
            // Posted so that getWidth and getHeight return the laid-out size rather than 0.
            post(new Runnable() {
                @Override
                public void run() {
                    int width = TCControllerWindowV.this.getWidth();
                    int height = TCControllerWindowV.this.getHeight();

                    int offsetX = (int) (width * mWaterMarkBmpX) - bmp.getWidth() / 2;
                    int offsetY = (int) (height * mWaterMarkBmpY) - bmp.getHeight() / 2;

                    mIvWatermark.setX(offsetX);
                    mIvWatermark.setY(offsetY);
                    mIvWatermark.setVisibility(View.VISIBLE);
                    setBitmap(mIvWatermark, bmp);
                }
            });
        } else {
            // A null bitmap hides the watermark but keeps the stored coordinates.
            mIvWatermark.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBackground(Bitmap bmp) {

    }

    @Override
    public void showBackground() {

    }

    @Override
    public void hideBackground() {

    }

    /**
     * Does nothing if either argument is null.
     */
    private void setBitmap(ImageView imageView, Bitmap bitmap){
        if(imageView != null && bitmap != null){
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showLoading(boolean show) {
        if (mLoadingProgress != null) {
            if (show) {
                mLoadingProgress.setVisibility(View.VISIBLE);
            } else {
                mLoadingProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The callback gets the new visibility before the flag flips.
     */
    private void toggle() {
        if (mControllerCallback != null)
            mControllerCallback.onToggle(!isShowing);
        if (isShowing) {
            hide();
        } else {
            show();
        }
    }

    /**
     * Paused states 2 and 4 resume. Playing or loading states 1 and 3 pause and hide replay. Every
     * path ends in show().
     */
    private void togglePlayState() {

        switch (mCurrentPlayState) {
            case 2:
            case 4:
                if (mControllerCallback != null)
                    mControllerCallback.onResume();
                break;
            case 1:
            case 3:
                if (mControllerCallback != null)
                    mControllerCallback.onPause();
                mLayoutReplay.setVisibility(GONE);
                break;
            default:
                break;
        }
        show();
    }

    @Override
    public void hide() {
        isShowing = false;
    }

    @Override
    public void show() {
        isShowing = true;
    }

    public boolean getShowing(){
        return isShowing;
    }

    @Override
    public void onStartTrackingTouch(TCPointSeekBar seekBar) {
    }


    @Override
    public void onProgressChanged(TCPointSeekBar seekBar, int progress, boolean fromUser) {

    }

    /**
     * On-demand seeks to the same fraction of mDuration and resumes: 40 of 100 over 120000 gives
     * 48000. Live types show loading and seek within mLivePushDuration. Other play types do
     * nothing.
     */
    @Override
    public void onStopTrackingTouch(TCPointSeekBar seekBar) {
        int progress = seekBar.getProgress();
        int max = seekBar.getMax();
        switch (mPlayType) {
            case 1:
                if (progress >= 0 && progress <= max) {
                    toggleView(mLayoutReplay, false);
                    float present = (float) progress / (float) max;
                    int seekToTime = (int) (mDuration * present);
                    if (mControllerCallback != null) {
                        mControllerCallback.onSeekTo(seekToTime);
                        mControllerCallback.onResume();
                    }
                }
                break;
            case 2:
            case 3:
                toggleView(mPbLiveLoading, true);
                float present = (float) progress / (float) max;
                int seekToTime = (int) (mLivePushDuration * present);
                // For a stream longer than 7200, the bar covers only the last 7200 back from the
                // high-water mark. Progress 90 of 100 gives 7200*10/100 = 720 behind it.
                if (mLivePushDuration > 7200L) {
                    int sub = max - progress;
                    present = (float) 7200 * sub / (float) max;
                    seekToTime = (int) (mLivePushDuration - present);
                }

                if (mControllerCallback != null)
                    mControllerCallback.onSeekTo(seekToTime);
                break;
        }
    }

    /**
     * Same seek as the on-demand branch of onStopTrackingTouch, but with max fixed at 100 and
     * regardless of play type. Values outside 0..100 are ignored.
     */
    public void onProgressChangeByUser(int progress) {
        int max = 100;
        if (progress < 0 || progress > max) {
            return;
        }
        toggleView(mLayoutReplay, false);
        float present = (float) progress / (float) max;
        int seekToTime = (int) (mDuration * present);
        if (mControllerCallback != null) {
            mControllerCallback.onSeekTo(seekToTime);
            mControllerCallback.onResume();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks within 300 ms of the last accepted one are dropped without updating the
        // timestamp.
        if (System.currentTimeMillis() - mLastClickTime < 300) {
            return;
        }
        mLastClickTime = System.currentTimeMillis();

        int id = v.getId();
        if (id == R.id.layout_top) {
            if (mControllerCallback != null) {
                mControllerCallback.onBackPressed(1);
            }
        } else if (id == R.id.iv_pause_fl) {
            togglePlayState();
        } else if (id == R.id.iv_fullscreen_fl) {
            if (mControllerCallback != null)
                mControllerCallback.onSwitchPlayMode(2);
        } else if (id == R.id.layout_replay) {
            if (mControllerCallback != null)
                mControllerCallback.onResume();
        } else if (id == R.id.tv_backToLive) {
            if (mControllerCallback != null) {
                mControllerCallback.onResumeLive();
            }
        }
    }

    /**
     * Only hiding is handled: true leaves the views as they are. When the fullscreen button goes,
     * the time text gets a 9 dp end margin.
     */
    public void setFullScreenVisible(boolean show) {
        if (!show) {
            mIvFullScreenFl.setVisibility(View.GONE);
            /*时间*/
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvCurrent.getLayoutParams();
            layoutParams.setMarginEnd(dp2px(9.0f));
            mTvCurrent.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void release() {
    }

    @Override
    public void setCallback(IControllerCallback callback) {
        mControllerCallback = callback;
    }

    /**
     * Read by onSingleTapUp to skip taps that follow a heart too closely.
     */
    private long intervalClick = 0L;         //记录上一次点赞动画开始的时间
    private long singleIntervalClick = 0L;   //记录上一次单击时间
    /**
     * The heart always plays, but the like callback fires at most once per 500 ms. Double taps at
     * 0 and 300 give two hearts and one like.
     */
    private void onDoubleClicks(MotionEvent e) {
        doubleClick(e);//点赞图标出现的东西只有出现和消失的动画

        long current = Calendar.getInstance().getTimeInMillis();
        if (current - lastClickTime < 500L) {//如果两次点击的间隔小于 500 毫秒则return
            return;
        }
        lastClickTime = current;

        if (mControllerCallback != null) {//调用 点赞接口
            mControllerCallback.onLikeClick();
        }
    }

    /**
     * Adds 0.5 before the cast to round to the nearest pixel: 9 dp at density 2.75 gives 24.75 +
     * 0.5, which is 25.
     */
    private int dp2px(float value) {//dp 转 px
        float v = getContext().getResources().getDisplayMetrics().density;
        return (int) (value * v + 0.5f);
    }

    /**
     * Candidate tilt angles for the heart image, in degrees.
     */
    float[] rotations = {-30, -20, 0, 20, 30};//点赞图标的图片角度

    /**
     * Feeds the detector and still calls super, so the overlay's own click listener, toggle, keeps
     * firing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {//重写点击事件就会调用到mGestureDetector
        if (mGestureDetector != null)//双击
            mGestureDetector.onTouchEvent(event);

        return super.onTouchEvent(event);
    }
}
