/*
 * Receives the danmaku view's lifecycle callbacks for DanmakuManager. The manager registers it
 * with setCallback before calling prepare, so playback starts when the view reports it is ready
 * rather than when the manager asks.
 */
package tutu;

import master.flame.danmaku.controller.DanmakuController;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuEvent;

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
     * Only onPrepared acts, calling danmakuView.start() on the manager's view. The other callbacks
     * ignore their events.
     */
    @Override
    public void onPrepared() {
        // The view is non-null here because init registers this callback only inside its
        // danmakuView null check.
        this.manager.danmakuView.start();
    }
}
