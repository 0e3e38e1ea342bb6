/*
 * download only starts a named thread; fetch does all the network and file work on it. Every
 * listener call is posted to the main looper, so the listener runs on the main thread in the order
 * posted: start, any progress updates, then success. An IOException, at any point, ends with
 * failure instead.
 */
package tutu;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file on its own thread and tells the listener, on the main thread, the
 * size, each new percent of progress, and the end. A failure gives the HTTP status, or -1 when
 * the connection or the file fails.
 */
public final class FileDownloader {

    public interface Listener {
        void onDownloadStart(int totalSize);

        void onProgressUpdate(int progress, int totalSize);

        void onDownloadSuccess(File file);

        void onDownloadFailed(int errorcode, File file);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private FileDownloader() {
    }

    public static void download(final String url, final File file, final Listener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(url, file, listener);
            }
        }, "FileDownloader").start();
    }

    private static void fetch(String url, final File file, final Listener listener) {
        HttpURLConnection connection = null;
        // Stays -1 unless the server answered with a status other than 200, so connection, read
        // and file errors all report -1.
        int code = -1;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // The first getResponseCode performs the request, and this second call returns the
                // same code.
                code = connection.getResponseCode();
                throw new IOException("HTTP " + code);
            }
            // -1 when the server sends no Content-Length; the progress branch below handles that
            // case.
            final int total = connection.getContentLength();
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadStart(total);
                }
            });
            InputStream in = connection.getInputStream();
            // The file is opened after onDownloadStart has been posted, so a file error shows up
            // as start followed by failure.
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int done = 0, percent = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // With a known size, an update is posted only when the whole percent rises.
                    // Example: total 1,000,000 with 8192-byte reads: the first read gives 0, so no
                    // update; the second gives 1, which posts and sets percent to 1. The long
                    // arithmetic keeps done*100 from overflowing on files over about 21 MB. With
                    // an unknown size, every read posts and percent stays 0.
                    if (total <= 0 || done * 100L / total > percent) {
                        percent = total <= 0 ? 0 : (int) (done * 100L / total);
                        final int progress = done;
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgressUpdate(progress, total);
                            }
                        });
                    }
                }
            } finally {
                // Closed in finally, so a failed read or write still releases both streams before
                // the IOException reaches the catch below.
                out.close();
                in.close();
            }
            // Posted only after both streams are closed, so the listener gets a complete file.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadSuccess(file);
                }
            });
        } catch (IOException e) {
            Logger.error("FileDownloader", "%s failed: %s", url, e.toString());
            // Copied into a final local so the posted Runnable can capture it.
            final int errorcode = code;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDownloadFailed(errorcode, file);
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
