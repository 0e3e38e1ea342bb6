package tutu;

/**
 * Both click callbacks only log under the manager's TAG. Nothing else reacts to clicks here.
 */
class DanmakuClickListener implements DanmakuView.a {
    final DanmakuManager manager;

    DanmakuClickListener(DanmakuManager danmakuManager) {
        this.manager = danmakuManager;
    }

    @Override
    public void a(BaseDanmaku baseDanmaku) {
        Logger.log(DanmakuManager.TAG, "onDanmakuClick text:" + baseDanmaku.m);
    }

    @Override
    public void a(Danmakus danmakus) {
        Logger.log(DanmakuManager.TAG, "onDanmakuClick danmakus size:" + danmakus.a());
    }
}
