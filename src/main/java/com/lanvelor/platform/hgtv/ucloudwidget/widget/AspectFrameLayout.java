/*
 * A FrameLayout that, once given a positive target aspect ratio, turns the measure specs it
 * receives into exact sizes before its children are measured. onMeasure compares the target with
 * the space it was offered, minus padding. If they differ by 1% or more, it picks a new size by
 * the current Mode: ORIGIN fits inside the offered space, FULL widens to at least the screen
 * width, and SCALE pins the height to the screen height. The screen size is read once at
 * construction and reused on every pass. setAspectRatio requests a relayout, while setMode takes
 * effect on the next one.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import tutu.Logger;

public class AspectFrameLayout extends FrameLayout {
	private static final String TAG = "AspectFrameLayout";

	public enum Mode {
		SCALE, FULL, ORIGIN
	}

	/**
	 * Starts at -1. Any value not above zero leaves the incoming specs unchanged.
	 */
	private double aspectRatio;
	private Mode mode;
	/**
	 * Captured once at construction; the FULL and SCALE modes measure against this value.
	 */
	private Point screenSize;
	public AspectFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.aspectRatio = -1;
		this.mode = Mode.SCALE;
		this.screenSize = getScreenSize(context);
	}

	public AspectFrameLayout(Context context) {
		super(context);
		this.aspectRatio = -1;
		this.mode = Mode.SCALE;
		this.screenSize = getScreenSize(context);
	}

	/**
	 * Default display size in pixels, read through WindowManager. Display.getSize needs API 13,
	 * hence the target annotation.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public static Point getScreenSize(Context context) {
		Point size = new Point();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getSize(size);
		return size;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	/**
	 * Negative values throw. Zero is accepted and turns the resizing off, since onMeasure requires
	 * a positive ratio. A layout is requested only when the value actually changes.
	 */
	public void setAspectRatio(double ratio) {
		if (ratio < 0.0) {
			throw new IllegalArgumentException();
		}
		Logger.debug(TAG, "Setting aspect ratio to " + ratio + " (was " + this.aspectRatio + ")");
		if (aspectRatio != ratio) {
			aspectRatio = ratio;
			requestLayout();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		Logger.debug(TAG, "onMeasure target=" + aspectRatio + " width=[" + View.MeasureSpec.toString(widthMeasureSpec)
				+ "] height=[" + View.MeasureSpec.toString(heightMeasureSpec) + "]");

		if (aspectRatio > 0) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = MeasureSpec.getSize(heightMeasureSpec);
			int horizPadding = getPaddingLeft() + getPaddingRight();
			int vertPadding = getPaddingTop() + getPaddingBottom();

			int viewWidth = width - horizPadding;
			int viewHeight = height - vertPadding;
			// Example: a 16:9 target (about 1.778) in a 1000x1000 area gives a view ratio of 1.0
			// and a difference of about 0.778. A positive difference means the area is narrower
			// than the target.
			double viewAspectRatio = (double) viewWidth / viewHeight;
			double aspectDifference = aspectRatio / viewAspectRatio - 1;

			if (Math.abs(aspectDifference) < 0.01) {
				// Close enough to the target; keep the measured size.
				Logger.debug(TAG, "aspect ratio is good (target=" + aspectRatio + ", view=" + viewWidth + "x" + viewHeight
						+ ")");
			} else {

				// ORIGIN shrinks one side to fit inside the offered area, and it is the only mode
				// that adds the padding back. In the example above, the height becomes 1000 /
				// 1.778 = 562.
				if (mode == Mode.ORIGIN) {
					if (aspectDifference > 0) {
						// limited by narrow width; reduce height
						viewHeight = (int) (viewWidth / aspectRatio);
					} else {
						// limited by short height; restrict width
						viewWidth = (int) (viewHeight * aspectRatio);
					}
					Logger.debug(TAG, "new size=" + viewWidth + "x" + viewHeight + " + padding " + horizPadding + "x"
							+ vertPadding);
					viewWidth += horizPadding;
					viewHeight += vertPadding;
				} else if (mode == Mode.FULL) {
					// 全宽
					if (viewWidth < screenSize.x) {
						viewWidth = screenSize.x;
					}
					// The width is first raised to at least the screen width, then the height
					// follows the ratio. For example, a width of 1920 at 16:9 gives a height of
					// 1080.
					viewHeight = (int) (viewWidth / aspectRatio);
				} else if(mode == Mode.SCALE){
					// The width comes from the offered height before the height is replaced by the
					// screen height; the width is then raised to at least the screen width. With a
					// height of 540 at 16:9 the width is 960, or the screen width if that is
					// larger.
					viewWidth = (int) (viewHeight * aspectRatio);
					viewHeight = screenSize.y;
					if(viewWidth < screenSize.x) {
						viewWidth = screenSize.x;
					}
					Logger.debug(TAG, "new size=" + viewWidth + "x" + viewHeight);
				}
				// EXACTLY specs make the children measure against the chosen size instead of the
				// parent's limits.
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(viewWidth, MeasureSpec.EXACTLY);
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
			}
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
