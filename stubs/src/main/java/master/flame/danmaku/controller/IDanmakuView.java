// Stand-in for master.flame.danmaku.controller.IDanmakuView of DanmakuFlameMaster (not served): the
// danmaku view as a player drives it, and its click listener.
package master.flame.danmaku.controller;

import android.view.View;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public interface IDanmakuView {

    interface OnDanmakuClickListener {
        /** Danmakus under the touch, in the order they were added; true when handled. */
        boolean onDanmakuClick(IDanmakus danmakus);

        boolean onDanmakuLongClick(IDanmakus danmakus);

        boolean onViewClick(IDanmakuView view);
    }

    /** Starts the clock at 0. */
    void start();

    void pause();

    void resume();

    void release();

    /** Milliseconds the clock has run. */
    long getCurrentTime();

    void addDanmaku(BaseDanmaku item);

    void removeAllDanmakus(boolean isClearDanmakusOnScreen);

    /** The danmakus on screen now. */
    IDanmakus getCurrentVisibleDanmakus();

    void show();

    void hide();

    void setOnDanmakuClickListener(OnDanmakuClickListener listener);

    View getView();
}
