package tutu;

import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.DanmakuParser;

class DefaultDanmakuParser extends DanmakuParser {
    final DanmakuManager manager;

    DefaultDanmakuParser(DanmakuManager danmakuManager) {
        this.manager = danmakuManager;
    }

    /**
     * Returns a new Danmakus from createDanmaku() on each call. Override createDanmaku to change what
     * parse() yields.
     */
    @Override
    protected Danmakus parse() {
        return createDanmaku();
    }

    protected Danmakus createDanmaku() {
        return new Danmakus();
    }
}
