/*
 * Mutable wrapper around one long time value, set at construction and changeable through setTime.
 */
package com.uu.common.bean;

public class BreakPointInfo {

    private long mTime;

    public BreakPointInfo(long time) {
        mTime = time;
    }

    public long getTime() {
        return mTime;
    }

    public void setTime(long time) {
        mTime = time;
    }
}
