// Stand-in for master.flame.danmaku.danmaku.model.IDanmakus of DanmakuFlameMaster (not served): an
// ordered set of danmakus, as handed to click listeners.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    /** null when empty. */
    BaseDanmaku first();

    /** null when empty. */
    BaseDanmaku last();

    int size();

    boolean isEmpty();

    void clear();
}
