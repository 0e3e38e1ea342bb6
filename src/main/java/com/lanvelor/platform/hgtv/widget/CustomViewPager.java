/*
 * A ViewPager that ignores scrollTo while setScanScroll(false) is in effect. Scrolling is on by
 * default, and touch handling is unchanged.
 */
package com.lanvelor.platform.hgtv.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomViewPager extends ViewPager {
	private boolean scanScroll = true;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setScanScroll(boolean isCanScroll) {

		this.scanScroll = isCanScroll;
	}

	@Override
	public void scrollTo(int x, int y) {
		if (scanScroll) {
			super.scrollTo(x, y);
		}

	}
}
