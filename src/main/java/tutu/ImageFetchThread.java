/*
 * Background thread that downloads one fixed remote image and decodes it into the drawable field
 * of the DanmakuImageCallback that started it, which shares that field across all its fetches.
 */
package tutu;

import android.graphics.drawable.BitmapDrawable;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

class ImageFetchThread extends Thread {
    final DanmakuImageCallback owner;

    ImageFetchThread(DanmakuImageCallback danmakuImageCallback) {
        this.owner = danmakuImageCallback;
    }

    @Override
    public void run() {
        InputStream inputStream = null;
        // Skips the download once a drawable is stored; a failed download or decode leaves it
        // null, so the next thread tries again.
        if (this.owner.drawable == null) {
            try {
                inputStream = new URL("http://www.bilibili.com/favicon.ico").openConnection().getInputStream();
                this.owner.drawable = BitmapDrawable.createFromStream(inputStream, "bitmap");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            } finally {
                // Runs on success and failure alike; closeQuietly accepts the null stream left
                // when opening the connection throws.
                IOUtils.closeQuietly(inputStream);
            }
        }
    }
}
