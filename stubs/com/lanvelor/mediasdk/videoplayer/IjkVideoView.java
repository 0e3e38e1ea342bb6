/*
 * Stand-in for the in-house player view com.lanvelor.mediasdk.videoplayer.IjkVideoView (an
 * ijkplayer wrapper with native decoders, not available here). It draws nothing: it opens the play
 * address over HTTP, reads the stream on a background thread, and reports the player events the
 * app listens to (1 start, 2 pause, 3 stop, 4 completion, 5 error, 6 destroy, 7 resume, 8 seek
 * completed, 9/10 buffering start/end) plus the info callbacks. Own code, called members only.
 */
package com.lanvelor.mediasdk.videoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class IjkVideoView extends FrameLayout {

    /** Player events: onPlayerEvent(event, value). */
    public interface Callback {
        void onPlayerEvent(int event, String value);
    }

    /** Loading statistics of the current path, and the end of the stream. */
    public interface InfoListener {
        void onVideoInfo(String path, float cacheSize, float bufferSize, long downSpeed, long upSpeed,
                         long loadedDuration, long loadDuration, long seekDuration, long duration);

        void onVideoEnd();
    }

    public static final int EVENT_START = 1;
    public static final int EVENT_PAUSE = 2;
    public static final int EVENT_STOP = 3;
    public static final int EVENT_COMPLETION = 4;
    public static final int EVENT_ERROR = 5;
    public static final int EVENT_DESTROY = 6;
    public static final int EVENT_RESUME = 7;
    public static final int EVENT_SEEK_COMPLETION = 8;
    public static final int EVENT_BUFFERING_START = 9;
    public static final int EVENT_BUFFERING_END = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private InfoListener infoListener;
    private String path;
    private boolean usingMediaCodec;
    private boolean muted;
    private int aspectRatio;

    private volatile Reader reader;
    private boolean prepared;
    private boolean startRequested;
    private boolean playing;
    private long playedMs;
    private long playStartedAt;
    private volatile long bytesRead;
    private volatile long contentLength = -1;

    public IjkVideoView(Context context) {
        super(context);
    }

    public void setPlayerListener(Callback callback) {
        this.callback = callback;
    }

    public void setInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    /**
     * Only stored: nothing is decoded here, so the flag changes nothing. In ijkplayer the
     * MediaCodec option selects hardware decoding.
     */
    public void setUsingMediaCodec(boolean usingMediaCodec) {
        this.usingMediaCodec = usingMediaCodec;
    }

    public boolean isUsingMediaCodec() {
        return usingMediaCodec;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public String getVideoPath() {
        return path;
    }

    /** Drops the current stream and opens the new path; playback begins once start() is called. */
    public void setVideoPath(String path) {
        closeReader();
        this.path = path;
        prepared = false;
        playing = false;
        playedMs = 0;
        bytesRead = 0;
        contentLength = -1;
        if (path == null || path.isEmpty()) {
            return;
        }
        Reader r = new Reader(path);
        reader = r;
        r.start();
    }

    public void start() {
        startRequested = true;
        if (reader == null && path != null && !path.isEmpty()) {
            setVideoPath(path);
            startRequested = true;
            return;
        }
        if (prepared && !playing) {
            boolean resumed = playedMs > 0;
            playing = true;
            playStartedAt = System.currentTimeMillis();
            dispatch(resumed ? EVENT_RESUME : EVENT_START, path);
        }
    }

    public void pause() {
        startRequested = false;
        if (playing) {
            playedMs += System.currentTimeMillis() - playStartedAt;
            playing = false;
            dispatch(EVENT_PAUSE, path);
        }
    }

    public void stopPlayback() {
        boolean wasOpen = reader != null;
        closeReader();
        playing = false;
        prepared = false;
        startRequested = false;
        if (wasOpen) {
            dispatch(EVENT_STOP, path);
        }
    }

    public void release() {
        closeReader();
        playing = false;
        prepared = false;
        startRequested = false;
        dispatch(EVENT_DESTROY, path);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Counts wall-clock time spent playing since start, not timestamps of decoded media as
     * ijkplayer reports them.
     */
    public int getCurrentPosition() {
        long ms = playedMs + (playing ? System.currentTimeMillis() - playStartedAt : 0);
        return (int) ms;
    }

    /** A live stream has no length: 0. */
    public int getDuration() {
        return 0;
    }

    /**
     * Only resets the position clock and reports EVENT_SEEK_COMPLETION at once. The HTTP stream
     * keeps being read from where it was, whereas ijkplayer seeks within the media.
     */
    public void seekTo(int ms) {
        playedMs = Math.max(0, ms);
        playStartedAt = System.currentTimeMillis();
        dispatch(EVENT_SEEK_COMPLETION, path);
    }

    public int getBufferPercentage() {
        long len = contentLength;
        if (len <= 0) {
            return bytesRead > 0 ? 100 : 0;
        }
        return (int) Math.min(100, bytesRead * 100 / len);
    }

    private void closeReader() {
        Reader r = reader;
        reader = null;
        if (r != null) {
            r.close();
        }
    }

    private void dispatch(int event, String value) {
        if (callback != null) {
            callback.onPlayerEvent(event, value);
        }
    }

    private void onFirstData(Reader r) {
        if (r != reader) {
            return;
        }
        prepared = true;
        dispatch(EVENT_BUFFERING_END, path);
        if (startRequested) {
            start();
        }
    }

    private void onEnd(Reader r, IOException error) {
        if (r != reader) {
            return;
        }
        reader = null;
        if (playing) {
            playedMs += System.currentTimeMillis() - playStartedAt;
        }
        playing = false;
        prepared = false;
        if (infoListener != null) {
            infoListener.onVideoInfo(path, 0f, bytesRead, 0L, 0L, playedMs, 0L, 0L, getDuration());
            infoListener.onVideoEnd();
        }
        dispatch(error == null ? EVENT_COMPLETION : EVENT_ERROR, error == null ? path : String.valueOf(error.getMessage()));
    }

    /** Reads the stream until its end, an error or close(). */
    private final class Reader extends Thread {
        private final String url;
        private volatile boolean closed;
        private volatile HttpURLConnection connection;

        Reader(String url) {
            super("IjkVideoView-reader");
            this.url = url;
            setDaemon(true);
        }

        void close() {
            closed = true;
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
            interrupt();
        }

        @Override
        public void run() {
            final Reader self = this;
            IOException failure = null;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (self == reader) {
                        dispatch(EVENT_BUFFERING_START, path);
                    }
                }
            });
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                connection = c;
                c.setConnectTimeout(5000);
                c.setReadTimeout(10000);
                int code = c.getResponseCode();
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code);
                }
                contentLength = c.getContentLengthLong();
                InputStream in = c.getInputStream();
                byte[] buf = new byte[4096];
                boolean first = true;
                int n;
                while (!closed && (n = in.read(buf)) != -1) {
                    bytesRead += n;
                    if (first) {
                        first = false;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onFirstData(self);
                            }
                        });
                    }
                }
                in.close();
            } catch (IOException | ClassCastException e) {
                failure = e instanceof IOException ? (IOException) e : new IOException(e.toString());
            }
            if (closed) {
                return;
            }
            final IOException error = failure;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onEnd(self, error);
                }
            });
        }
    }
}
