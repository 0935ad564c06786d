// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served): a seek bar from 0 to 100 that
// takes its progress as a float and reports each change (by the user or by setProgress) as
// SeekParams.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Unlike the library's class, which extends View and draws its own track, thumb and indicator,
 * this stub is a platform SeekBar with max 100 and whole-number steps.
 */
public class IndicatorSeekBar extends SeekBar {
    private OnSeekChangeListener listener;
    private float progressFloat;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (Math.round(progressFloat) != progress) progressFloat = progress;
                if (listener != null) listener.onSeeking(new SeekParams(IndicatorSeekBar.this, progress, progressFloat, fromUser));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        progressFloat = Math.max(0, Math.min(getMax(), progress));
        setProgress(Math.round(progressFloat));
    }
}
