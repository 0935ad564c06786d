/*
 * A player controller view that inflates its own layout and implements IController, so the player
 * pushes state into it while it reports user actions back through an IControllerCallback.
 * updatePlayType and updatePlayState store the type and state that later choose how clicks and
 * seeks behave. updateVideoProgress keeps the duration and the largest progress seen, and
 * onStopTrackingTouch reads them to turn a seek bar position into a seek time. For that reason,
 * progress updates must arrive before a seek for the seek time to be right. A hide runnable is
 * queued for 7000 ms after the controls are shown or a seek ends, and it is removed while the user
 * drags the seek bar.
 */
package com.tencent.liteav.demo.play.controller.controler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.liteav.demo.play.R;
import com.tencent.liteav.demo.play.bean.TCPlayImageSpriteInfo;
import com.tencent.liteav.demo.play.bean.TCPlayKeyFrameDescInfo;
import com.tencent.liteav.demo.play.bean.TCVideoQuality;
import com.tencent.liteav.demo.play.controller.HideViewControllerViewRunnable;
import com.tencent.liteav.demo.play.controller.IController;
import com.tencent.liteav.demo.play.controller.IControllerCallback;
import com.tencent.liteav.demo.play.utils.TCTimeUtil;

import java.util.List;

public class TCControllerWindowH extends RelativeLayout implements IController, SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private static final String TAG = "TCControllerWindowH";
    /**
     * Created in init with this view, and posted or removed through getHandler(), which needs the
     * view to be attached to a window.
     */
    private HideViewControllerViewRunnable mHideViewRunnable;
    private boolean mIsChangingSeekBarProgress;
    private boolean isShowing;
    private IControllerCallback mControllerCallback;
    private Bitmap mWaterMarkBmp;
    private float mWaterMarkBmpX;
    private float mWaterMarkBmpY;
    private long mLastClickTime;
    /**
     * Starts at -1 so that, until the first updatePlayState call, togglePlayState falls to its
     * default branch and only marks the controls as shown.
     */
    private int mCurrentPlayState = -1;
    private ProgressBar mPbLiveLoading;
    private LinearLayout mLayoutReplay;
    private TextView time_left_tv;
    private Bitmap mBackgroundBmp;
    /**
     * Type 1 takes the proportional seek path; types 2 and 3 take the windowed path in both
     * updateVideoProgress and onStopTrackingTouch.
     */
    private int mPlayType;
    private long mProgress;
    private long mDuration;
    /**
     * For play types 2 and 3, this holds the largest progress reported since progress was last 0,
     * and it is the base for seek times.
     */
    private long mLivePushDuration;
    private long mMaxLiveProgressTime;

    public TCControllerWindowH(Context context) {
        super(context);
        init(context);
    }

    public TCControllerWindowH(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TCControllerWindowH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        initView(context);

        mHideViewRunnable = new HideViewControllerViewRunnable(this);
    }

    private void initView(Context context) {
        // The two-argument inflate with this as root attaches the inflated layout as children of
        // this view, so the findViewById calls below can find its widgets.
        LayoutInflater.from(context).inflate(R.layout.vod_controller_window_yu_h, this);
        mLayoutReplay = (LinearLayout) findViewById(R.id.layout_replay);
        mPbLiveLoading = (ProgressBar) findViewById(R.id.pb_live);
        time_left_tv = (TextView) findViewById(R.id.time_left_tv);
        // Only the replay layout is registered with this listener here, so onClick routes its
        // clicks to onResume.
        mLayoutReplay.setOnClickListener(this);

        setBackground(mBackgroundBmp);
    }

    /**
     * A null view or a null bitmap leaves the background untouched; otherwise the bitmap is
     * wrapped in a BitmapDrawable, and setBackground or setBackgroundDrawable is chosen by API
     * level 16.
     */
    private void setBitmap(ImageView imageView, Bitmap bitmap) {
        if (imageView != null && bitmap != null) {
            if (Build.VERSION.SDK_INT >= 16) {
                imageView.setBackground(new BitmapDrawable(getContext().getResources(), bitmap));
            } else {
                imageView.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
            }
        }
    }

    private void toggle() {
        if (isShowing) {
            hide();
        } else {
            show();
            if (mHideViewRunnable != null) {
                // Any pending hide is removed before a new one is posted, so only one timer is
                // queued and it counts 7000 ms from the latest show.
                getHandler().removeCallbacks(mHideViewRunnable);
                getHandler().postDelayed(mHideViewRunnable, 7 * 1000);
            }
        }
    }

    private void toggleView(View view, boolean isShowing) {
    }

    /**
     * States 1 and 3 call onPause, hide the replay layout and clear loading; states 2 and 4 call
     * onResume and show loading. Every branch marks the controls as shown.
     */
    private void togglePlayState() {
        switch (mCurrentPlayState) {
            case 1:
            case 3:
                if (mControllerCallback != null) {
                    mControllerCallback.onPause();
                }
                mLayoutReplay.setVisibility(View.GONE);
                showLoading(false);
                show();
                break;
            case 2:
            case 4:
                if (mControllerCallback != null) {
                    mControllerCallback.onResume();
                }
                showLoading(true);
                show();
                break;
            default:
                show();
                break;
        }
    }


    @Override
    public void show() {
        isShowing = true;
    }

    @Override
    public void hide() {
        isShowing = false;
    }

    @Override
    public void updatePlayType(int playType) {
        mPlayType = playType;
    }

    @Override
    public void updateTitle(String title) {
    }

    @Override
    public void setCallback(IControllerCallback callback) {
        this.mControllerCallback = callback;
    }

    @Override
    public void updatePlayState(final int playState) {
        // State 4 also asks the callback to resume. Every value, including ones not listed here,
        // is then stored for togglePlayState.
        switch (playState) {
            case 1:
            case 2:
                toggleView(mPbLiveLoading, false);
                toggleView(mLayoutReplay, false);
                break;
            case 3:
                toggleView(mPbLiveLoading, true);
                toggleView(mLayoutReplay, false);
                break;
            case 4:
                toggleView(mPbLiveLoading, false);
                toggleView(mLayoutReplay, false);
                if (mControllerCallback != null) {
                    mControllerCallback.onResume();
                }
                break;
            default:
                break;
        }

        mCurrentPlayState = playState;
    }

    @Override
    public void updateVideoProgress(long progress, long maxProgress) {
        Log.d(TAG, "updateVideoProgress() called with: current = [" + progress + "], duration = [" + maxProgress + "]");

        // Negative inputs are clamped to 0 in the fields only; the remaining-time text below still
        // uses the raw arguments.
        mProgress = progress < 0 ? 0 : progress;
        mDuration = maxProgress < 0 ? 0 : maxProgress;

        // The proportion defaults to 1 when the duration is 0, so a zero duration alone does not
        // stop the text from updating.
        float proportion = 1f;
        if (mDuration > 0) {
            proportion = ((float) mProgress) / mDuration;
        }
        // Zero progress forces the proportion to 0 and restarts the running maximum kept in
        // mLivePushDuration.
        if (mProgress == 0) {
            mLivePushDuration = 0;
            proportion = 0;
        }

        if (mPlayType == 2 || mPlayType == 3) {
            mLivePushDuration = mLivePushDuration > mProgress ? mLivePushDuration : mProgress;
            // Live time-shift window is capped at 7200
            proportion = 1 - (((float) (mDuration - mProgress)) / (mDuration > 7200 ? 7200 : mDuration));
            mDuration = mDuration > 7200 ? 7200 : mDuration;
        }

        // Example: maxProgress 600 and progress 150 show the remaining 450 formatted by
        // TCTimeUtil; a negative difference leaves the text unchanged.
        if (proportion >= 0 && proportion <= 1f) {
            long leftTime = maxProgress - progress;
            if (leftTime >= 0)
                time_left_tv.setText(TCTimeUtil.formattedTime(leftTime));
        }
    }

    @Override
    public void updateImageSpriteInfo(TCPlayImageSpriteInfo info) {
    }

    @Override
    public void updateKeyFrameDescInfo(List<TCPlayKeyFrameDescInfo> list) {
    }


    @Override
    public void setVideoQualityList(List<TCVideoQuality> list) {
    }

    @Override
    public void updateVideoQuality(TCVideoQuality quality) {
    }

    @Override
    public void setWatermark(final Bitmap bmp, final float x, final float y) {
        mWaterMarkBmp = bmp;
        mWaterMarkBmpX = x;
        mWaterMarkBmpY = y;

        // The position is computed in a posted runnable, so it runs after the view is laid out and
        // getWidth and getHeight reflect real sizes. x and y are fractions of the view size, and
        // the bitmap is centred on that point; for example, width 1000, x 0.9 and a 100-pixel-wide
        // bitmap give 850.
        if (mWaterMarkBmp != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    final float point_x = getWidth() * mWaterMarkBmpX - bmp.getWidth() / 2;
                    final float point_y = getHeight() * mWaterMarkBmpY - bmp.getHeight() / 2;
                }
            });
        }
    }

    @Override
    public void setBackground(final Bitmap bmp) {
        post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void showBackground() {
        // A 500 ms animator from 0 to 1 is started on the UI thread, and the animated value is
        // read on each frame; hideBackground runs the same animation from 1 to 0.
        post(new Runnable() {
            @Override
            public void run() {
                ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
                anim.setDuration(500);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float cVal = (Float) animation.getAnimatedValue();
                    }
                });
                anim.start();
            }
        });
    }

    @Override
    public void hideBackground() {
        post(new Runnable() {
            @Override
            public void run() {
                ValueAnimator anim = ValueAnimator.ofFloat(1f, 0f);
                anim.setDuration(500);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float cVal = (Float) animation.getAnimatedValue();
                    }
                });
                anim.start();
            }
        });
    }

    public void setFullScreenVisible(boolean visible) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets touch events reach child views instead of being taken here.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed, so it goes back up to the parent.
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The pending hide is removed so the controls stay up while dragging; onStopTrackingTouch
        // posts it again.
        getHandler().removeCallbacks(mHideViewRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int current = seekBar.getProgress();
        int total = seekBar.getMax();

        if (mPlayType == 1) {
            if (current >= 0 && current <= total) {
                toggleView(mLayoutReplay, false);
                // The seek is scaled to mDuration; for example, duration 600, position 50 and max
                // 100 seek to 300, and playback then resumes.
                int seekTime = (int) (mDuration * ((float) current / total));
                if (mControllerCallback != null) {
                    mControllerCallback.onSeekTo(seekTime);
                    mControllerCallback.onResume();
                }
            }

        } else if (mPlayType == 2 || mPlayType == 3) {
            toggleView(mPbLiveLoading, true);
            // The seek is scaled to the largest progress seen. Above 7200 it counts back from that
            // maximum instead; for example, 10000 with position 80 of 100 gives 10000 -
            // 20*7200/100 = 8560.
            int seekTime = (int) (current * mLivePushDuration * 1.0f / total);
            if (mLivePushDuration > 7200) {
                seekTime = (int) (mLivePushDuration - (total - current) * 7200 * 1.0f / total);
            }

            if (mControllerCallback != null) {
                mControllerCallback.onSeekTo(seekTime);
            }
        }

        // The hide runnable is reposted 7000 ms after every seek release, whatever the play type.
        getHandler().postDelayed(mHideViewRunnable, 7 * 1000);
    }

    @Override
    public void showLoading(boolean isLoading) {

    }

    @Override
    public void release() {

    }

    @Override
    public void onClick(View v) {
        // A click within 300 ms of the last accepted click is ignored, and only accepted clicks
        // move the timestamp, so rapid taps cannot fire twice.
        if (System.currentTimeMillis() - mLastClickTime < 300)
            return;
        mLastClickTime = System.currentTimeMillis();
        final int id = v.getId();
        if (id == R.id.layout_top) {
            if (mControllerCallback != null)
                mControllerCallback.onBackPressed(1);
        } else if (id == R.id.iv_pause) {
            togglePlayState();
        } else if (id == R.id.iv_fullscreen_fl) {
            if (mControllerCallback != null)
                mControllerCallback.onSwitchPlayMode(2);
        } else if (id == R.id.layout_replay) {
            if (mControllerCallback != null)
                mControllerCallback.onResume();
        } else if (id == R.id.tv_backToLive) {
            if (mControllerCallback != null)
                mControllerCallback.onResumeLive();
        }
    }
}
