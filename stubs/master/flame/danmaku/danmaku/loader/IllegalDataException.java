/*
 * Stand-in for DanmakuFlameMaster (bilibili danmaku engine; not served by the registry). Own code
 * with only the members the app calls: a plain View that scrolls text lines from right to left.
 */
package master.flame.danmaku.danmaku.loader;

public class IllegalDataException extends Exception {
    public IllegalDataException(Throwable cause) {
        super(cause);
    }
}
