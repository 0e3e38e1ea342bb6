/*
 * Stand-in for DanmakuFlameMaster (bilibili danmaku engine; not served by the registry). Own code
 * with only the members the app calls: a plain View that scrolls text lines from right to left.
 */
package master.flame.danmaku.danmaku.model.android;

/**
 * The cache stuffer for lines whose text may be Spanned (the stand-in draws their plain text).
 */
public class SpannedCacheStuffer extends BaseCacheStuffer {
}
