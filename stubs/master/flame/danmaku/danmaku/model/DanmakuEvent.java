/*
 * Stand-in for DanmakuFlameMaster (bilibili danmaku engine; not served by the registry). Own code
 * with only the members the app calls: a plain View that scrolls text lines from right to left.
 */
package master.flame.danmaku.danmaku.model;

/**
 * The view's clock, passed to DanmakuController.DanmakuEventListener.onEvent.
 */
public class DanmakuEvent {
    public long currMillisecond;
}
