// Stand-in for master.flame.danmaku.danmaku.model.BaseDanmaku of DanmakuFlameMaster (not served): one
// danmaku (bullet comment) as a DanmakuView keeps it. time is on the view's clock, in milliseconds.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    /** Scrolls from right to left. */
    public static final int TYPE_SCROLL_RL = 1;

    private final int type;
    public CharSequence text;
    public int textColor = 0xFFFFFFFF;
    /** Pixels. */
    public float textSize;
    public int padding;
    /** 0 draws no border. */
    public int borderColor;
    public long time;
    public boolean isLive;
    /** Whatever the sender attaches; handed back with clicks. */
    public Object tag;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
