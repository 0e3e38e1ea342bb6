/*
 * setProgress folds a day count into 0..7 filled nodes and asks for a redraw. onDraw splits the
 * width into seven equal cells and draws a node at each centre, joined to the previous one by a
 * line.
 */
package com.lanvelor.platform.hgtv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The week's sign-in progress of the sign dialog: seven nodes on a line, the days of this week up
 * to the signed day filled (the same week cycle as ProgresDaysView and ProgresSturnipView).
 */
public class MutiProgress extends View {

    private static final int NODES = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public MutiProgress(Context context) {
        super(context);
    }

    public MutiProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MutiProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * day is the running count of signed days: day 1 fills one node, day 7 all seven, day 8 one again.
     */
    public void setProgress(int day) {
        // Day 14 gives 13 % 7 + 1 = 7; a day of 0 or less gives no filled nodes.
        progress = day > 0 ? (day - 1) % NODES + 1 : 0;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = getWidth() / (float) NODES;
        float y = getHeight() / 2f;
        // Width 700 and height 40 give cells of 100, centres at 50..650, radius 10 and a stroke of
        // 5.
        float radius = Math.min(step, getHeight()) / 4f;
        paint.setStrokeWidth(radius / 2f);
        for (int i = 0; i < NODES; i++) {
            // The first colour is for filled nodes, the second for the rest; the line into node i
            // takes node i's colour.
            paint.setColor(i < progress ? 0xFFFFD200 : 0xFF919191);
            float x = step * i + step / 2f;
            if (i > 0) {
                canvas.drawLine(x - step, y, x, y, paint);
            }
            canvas.drawCircle(x, y, radius, paint);
        }
    }
}
