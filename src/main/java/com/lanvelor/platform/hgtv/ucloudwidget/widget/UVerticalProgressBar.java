/*
 * A ProgressBar that trims its progress drawable to a fixed thickness centered in the view just
 * before each draw. The two thickness values are read by dimension resource name at construction.
 * The orientation flag decides which axis is trimmed.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import tutu.ResourceFinder;

public class UVerticalProgressBar extends ProgressBar {

    /**
     * Read on every draw. Changing it does not trigger a redraw, so a new value takes effect on
     * the next onDraw.
     */
    private boolean vertical = false;

    private int barWidth;
    private int barHeight;

    public UVerticalProgressBar(Context context) {
        this(context, null);
    }

    public UVerticalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UVerticalProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadDimensions();
    }

    /**
     * Every constructor chains into the three-argument one, so both sizes are loaded once per
     * instance. The lookup is by resource name at runtime.
     */
    private void loadDimensions() {
        barWidth = getResources().getDimensionPixelSize(ResourceFinder.getDimenId(getContext(), "volume_vertical_progress_width"));
        barHeight = getResources().getDimensionPixelSize(ResourceFinder.getDimenId(getContext(), "vs_progressbar_height"));
    }

    public void setOrientation(boolean vertical) {
        this.vertical = vertical;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        try {
            Rect bounds = getProgressDrawable().getBounds();
            if(!vertical) {
                // When not vertical, the width is trimmed. For example, a width of 100 with
                // barWidth 20 gives left 40 and right 60. If the view is no wider than barWidth,
                // the bounds stay as they are.
                if(getWidth() > barWidth) {
                    bounds.left = (getWidth() - barWidth) / 2;
                    getProgressDrawable().setBounds(bounds.left, bounds.top, bounds.left + barWidth, bounds.bottom);
                }
            } else {
                // When vertical, the height is trimmed. For example, a height of 60 with barHeight
                // 10 gives top 25 and bottom 35.
                if(getHeight() > barHeight) {
                    bounds.top = (getHeight() - barHeight) / 2;
                    getProgressDrawable().setBounds(bounds.left, bounds.top, bounds.right, bounds.top + barHeight);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDraw(canvas);
    }
}
