/*
 * execute starts one daemon worker that runs downloadAll and then posts a single result to the
 * main looper. downloadAll fetches the URLs one after another into dir; a failed file marks the
 * whole run as failed but does not stop the rest. Each file is first written as "<name>.part" and
 * renamed only when complete, so the final name never holds a partial file.
 */
package com.lanvelor.platform.hgtv.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads files into a folder on a background thread. Each file is named after its URL's last
 * path segment up to the first '.' or '_', so the gift files ".../7.bin" and ".../7_small.png"
 * become "7" in their folders, the name the gift views read. The listener hears on the main thread
 * whether every file arrived.
 */
public class FileDownloader {
    public interface DownloadListener {
        void onComplete();

        void onFailed();
    }

    private final String dir;
    private final List<String> urls;
    private final DownloadListener listener;

    public FileDownloader(String dir, List<String> urls, DownloadListener listener) {
        this.dir = dir;
        // Copied, so later changes to the caller's list do not change what is fetched.
        this.urls = new ArrayList<>(urls);
        this.listener = listener;
    }

    public void execute() {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = downloadAll();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            // listener is called without a null check, so it must be given.
                            listener.onComplete();
                        } else {
                            listener.onFailed();
                        }
                    }
                });
            }
        }, "FileDownloader");
        worker.setDaemon(true);
        worker.start();
    }

    private boolean downloadAll() {
        File folder = new File(dir);
        // If the folder is missing and cannot be made, the run fails before any download.
        // Otherwise an empty url list reports onComplete.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        boolean ok = true;
        for (String url : urls) {
            try {
                download(url, new File(folder, fileName(url)));
            } catch (IOException e) {
                ok = false;
            }
        }
        return ok;
    }

    static String fileName(String url) {
        // No '/' gives index 0, the whole string. ".../g/7_small.png?v=2" becomes
        // "7_small.png?v=2", then "7_small.png", then "7".
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '.' || c == '_') {
                return name.substring(0, i);
            }
        }
        return name;
    }

    private static void download(String url, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Any status outside 200..299 fails; for example 404 / 100 is 4.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            File part = new File(target.getPath() + ".part");
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot write " + target);
            }
        } finally {
            // Runs on success and on every throw above, releasing the connection.
            connection.disconnect();
        }
    }
}
