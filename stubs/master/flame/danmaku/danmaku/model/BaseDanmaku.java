/*
 * Stand-in for DanmakuFlameMaster (bilibili danmaku engine; not served by the registry). Own code
 * with only the members the app calls: a plain View that scrolls text lines from right to left.
 */
package master.flame.danmaku.danmaku.model;

/**
 * One danmaku line. time is when it enters the screen, in DanmakuView time (ms).
 */
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    public final int type;
    public CharSequence text;
    public long time;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    public int borderColor;
    public int padding;
    public byte priority;
    public boolean isLive;
    /** Measured size, set when the line is laid out. */
    public float paintWidth;
    public float paintHeight;

    public BaseDanmaku(int type) {
        this.type = type;
    }
}
