package tutu;

class DanmakuEventAdapter implements DanmakuController.DanmakuEventListener {
    final DanmakuManager manager;

    DanmakuEventAdapter(DanmakuManager danmakuManager) {
        this.manager = danmakuManager;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onEvent(DanmakuEvent danmakuEvent) {
    }

    @Override
    public void onDanmakuShown(BaseDanmaku baseDanmaku) {
    }

    /**
     * Only onPrepared acts, calling danmakuView.h() on the manager's view. The other callbacks
     * ignore their events.
     */
    @Override
    public void onPrepared() {
        this.manager.danmakuView.h();
    }
}
