// Stand-in for master.flame.danmaku.danmaku.parser.BaseDanmakuParser of DanmakuFlameMaster (not
// served): the source of the danmakus a DanmakuView starts with, parsed once.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;

public abstract class BaseDanmakuParser {
    private IDanmakus danmakus;

    protected abstract IDanmakus parse();

    public IDanmakus getDanmakus() {
        if (danmakus == null) danmakus = parse();
        return danmakus;
    }
}
