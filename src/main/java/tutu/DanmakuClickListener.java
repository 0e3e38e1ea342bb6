/*
 * Receives taps on the danmaku view and only logs them under DanmakuManager.TAG: the text of a
 * single tapped danmaku, or the size of a tapped group. DanmakuManager registers it on its view
 * during init.
 */
package tutu;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.ui.widget.DanmakuView;

class DanmakuClickListener implements DanmakuView.OnDanmakuClickListener {
    final DanmakuManager manager;

    DanmakuClickListener(DanmakuManager danmakuManager) {
        this.manager = danmakuManager;
    }

    @Override
    public void onDanmakuClick(BaseDanmaku baseDanmaku) {
        Logger.log(DanmakuManager.TAG, "onDanmakuClick text:" + baseDanmaku.text);
    }

    @Override
    public void onDanmakuClick(Danmakus danmakus) {
        Logger.log(DanmakuManager.TAG, "onDanmakuClick danmakus size:" + danmakus.size());
    }
}
