// Stand-in for master.flame.danmaku.danmaku.model.android.DanmakuContext of DanmakuFlameMaster (not
// served): the display settings handed to DanmakuView.prepare; the stand-in keeps none.
package master.flame.danmaku.danmaku.model.android;

public class DanmakuContext {
    public static DanmakuContext create() {
        return new DanmakuContext();
    }
}
