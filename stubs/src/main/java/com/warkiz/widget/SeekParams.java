// Stand-in for IndicatorSeekBar (com.warkiz.widget, not served): where the seek bar is.
package com.warkiz.widget;

public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final float progressFloat;
    public final boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.progressFloat = progressFloat;
        this.fromUser = fromUser;
    }
}
