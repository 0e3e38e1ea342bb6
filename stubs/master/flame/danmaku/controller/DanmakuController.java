/*
 * Stand-in for DanmakuFlameMaster (bilibili danmaku engine; not served by the registry). Own code
 * with only the members the app calls: a plain View that scrolls text lines from right to left.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuEvent;

public interface DanmakuController {
    /** What a DanmakuView tells about its drawing. */
    interface DanmakuEventListener {
        void onPrepared();

        void onEvent(DanmakuEvent event);

        void onDanmakuShown(BaseDanmaku danmaku);

        void onFinished();
    }
}
