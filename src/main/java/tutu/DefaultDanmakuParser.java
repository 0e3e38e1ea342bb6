package tutu;

class DefaultDanmakuParser extends DanmakuParser {
    final DanmakuManager manager;

    DefaultDanmakuParser(DanmakuManager danmakuManager) {
        this.manager = danmakuManager;
    }

    /**
     * Returns a new d from createDanmaku() on each call. Override createDanmaku to change what
     * parse() yields.
     */
    @Override
    protected Danmakus parse() {
        return createDanmaku();
    }

    protected master.flame.danmaku.danmaku.model.android.d createDanmaku() {
        return new master.flame.danmaku.danmaku.model.android.d();
    }
}
