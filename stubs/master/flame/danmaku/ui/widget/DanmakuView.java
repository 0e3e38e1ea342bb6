/*
 * Stand-in for DanmakuFlameMaster (bilibili danmaku engine; not served by the registry). Own code
 * with only the members the app calls: a plain View that scrolls text lines from right to left.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import master.flame.danmaku.controller.DanmakuController;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuEvent;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.DanmakuParser;

/**
 * Shows danmaku lines: each line enters at the right edge at its time and crosses the view in
 * 3.8 s (divided by the context's scroll speed factor). The clock runs from start() and stops
 * while paused.
 */
public class DanmakuView extends View {
    public interface OnDanmakuClickListener {
        void onDanmakuClick(BaseDanmaku latest);

        void onDanmakuClick(Danmakus danmakus);
    }

    private static final long LINE_DURATION = 3800;

    private final List<BaseDanmaku> items = new ArrayList<>();
    private final Set<BaseDanmaku> shown = new HashSet<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private DanmakuController.DanmakuEventListener callback;
    private OnDanmakuClickListener clickListener;
    private DanmakuContext danmakuContext = DanmakuContext.create();
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long elapsed;
    private long runningSince;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCallback(DanmakuController.DanmakuEventListener callback) {
        this.callback = callback;
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
    }

    /**
     * Does nothing in this stub; the library's view draws its frame rate on screen when this is
     * on.
     */
    public void showFPS(boolean show) {
    }

    /**
     * Ignored here, since onDraw measures and draws every line anew each frame; the library caches
     * drawn lines in bitmaps when this is on.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /**
     * Takes the parsed lines of the parser, then tells the callback the view is prepared.
     */
    public void prepare(DanmakuParser parser, DanmakuContext context) {
        danmakuContext = context;
        parser.setDisplayer(new DanmakuParser.Displayer(getResources().getDisplayMetrics().density));
        // The parser runs at once on the calling thread; the library prepares on its own worker
        // thread and tells the callback later.
        Danmakus parsed = parser.getDanmakus();
        synchronized (items) {
            items.clear();
            shown.clear();
            if (parsed != null) {
                items.addAll(parsed.getItems());
            }
        }
        prepared = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPrepared();
                }
            }
        });
    }

    public void start() {
        if (!started) {
            started = true;
            paused = false;
            elapsed = 0;
            runningSince = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        synchronized (items) {
            items.add(danmaku);
        }
        postInvalidate();
    }

    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        return paused ? elapsed : elapsed + SystemClock.uptimeMillis() - runningSince;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        if (started && !paused) {
            elapsed = getCurrentTime();
            paused = true;
        }
    }

    public void resume() {
        if (started && paused) {
            runningSince = SystemClock.uptimeMillis();
            paused = false;
            invalidate();
        }
    }

    public void release() {
        synchronized (items) {
            items.clear();
            shown.clear();
        }
        prepared = false;
        started = false;
        paused = false;
        if (callback != null) {
            callback.onFinished();
        }
    }

    public View getView() {
        return this;
    }

    /** The lines on screen now, oldest first. */
    public Danmakus getCurrentVisibleDanmakus() {
        long now = getCurrentTime();
        Danmakus result = new Danmakus();
        synchronized (items) {
            for (BaseDanmaku d : items) {
                if (isOnScreen(d, now)) {
                    result.addItem(d);
                }
            }
        }
        return result;
    }

    private long lineDuration() {
        float f = danmakuContext.scrollSpeedFactor > 0 ? danmakuContext.scrollSpeedFactor : 1f;
        return (long) (LINE_DURATION / f);
    }

    private boolean isOnScreen(BaseDanmaku d, long now) {
        return started && d.time <= now && now < d.time + lineDuration();
    }

    private int maxLines() {
        Integer max = danmakuContext.maximumLines.get(BaseDanmaku.TYPE_SCROLL_RL);
        return max == null || max <= 0 ? Integer.MAX_VALUE : max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started) {
            return;
        }
        long now = getCurrentTime();
        DanmakuEvent event = new DanmakuEvent();
        event.currMillisecond = now;
        if (callback != null) {
            callback.onEvent(event);
        }
        boolean pending = false;
        int row = 0;
        float top = 0;
        List<BaseDanmaku> justShown = new ArrayList<>();
        synchronized (items) {
            for (BaseDanmaku d : items) {
                if (d.time > now) {
                    pending = true;
                    continue;
                }
                if (!isOnScreen(d, now) || row >= maxLines()) {
                    continue;
                }
                pending = true;
                paint.setTextSize(d.textSize * danmakuContext.scaleTextSize);
                danmakuContext.cacheStuffer.measure(d, paint, false);
                float progress = (now - d.time) / (float) lineDuration();
                float left = getWidth() - progress * (getWidth() + d.paintWidth);
                danmakuContext.cacheStuffer.drawBackground(d, canvas, left, top);
                danmakuContext.cacheStuffer.drawText(d, canvas, left, top, paint);
                // Each drawn line simply takes the next row down, and preventOverlapping is never
                // read here, while the library's layout uses it to keep lines from overlapping.
                top += d.paintHeight;
                row++;
                if (shown.add(d)) {
                    justShown.add(d);
                }
            }
        }
        if (callback != null) {
            for (BaseDanmaku d : justShown) {
                callback.onDanmakuShown(d);
            }
        }
        if (pending && !paused) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
            Danmakus visible = getCurrentVisibleDanmakus();
            if (visible.size() > 0) {
                clickListener.onDanmakuClick(visible.getItems().get(visible.size() - 1));
                clickListener.onDanmakuClick(visible);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
