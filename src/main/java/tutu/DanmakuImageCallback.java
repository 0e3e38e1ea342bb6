/*
 * Hooks the danmaku cache stuffer so that preparing a danmaku whose text is Spanned starts a
 * background fetch of one image into the drawable field; DanmakuManager installs it through
 * setCacheStuffer.
 */
package tutu;

import android.graphics.drawable.Drawable;
import android.text.Spanned;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;

class DanmakuImageCallback extends BaseCacheStuffer.Proxy {
    /**
     * Written by ImageFetchThread from a background thread; it stays null until a fetch yields a
     * drawable.
     */
    Drawable drawable;
    final DanmakuManager owner;

    DanmakuImageCallback(DanmakuManager danmakuManager) {
        this.owner = danmakuManager;
    }

    @Override
    public void releaseResource(BaseDanmaku baseDanmaku) {
    }

    @Override
    public void prepareDrawing(BaseDanmaku baseDanmaku, boolean fromWorkerThread) {
        if (baseDanmaku.text instanceof Spanned) {
            // A thread starts for every Spanned danmaku prepared; ImageFetchThread itself skips
            // the download once drawable is set.
            new ImageFetchThread(this).start();
        }
    }
}
