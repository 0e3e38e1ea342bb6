/*
 * Stand-in for DanmakuFlameMaster (bilibili danmaku engine; not served by the registry). Own code
 * with only the members the app calls: a plain View that scrolls text lines from right to left.
 */
package master.flame.danmaku.danmaku.loader;

import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

public interface ILoader {
    void load(InputStream in) throws IllegalDataException;

    IDataSource getDataSource();
}
