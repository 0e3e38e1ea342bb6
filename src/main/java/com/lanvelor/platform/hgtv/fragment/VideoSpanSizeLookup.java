/*
 * Sets the grid span rule for the video list: the position equal to items.size() takes 2 spans and
 * all others take 1. The list is kept by reference, so items added later move that position.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.support.v7.widget.GridLayoutManager;

import java.util.List;

class VideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
	
	final VideoFragment fragment;
	final List items;
	
	VideoSpanSizeLookup(VideoFragment videoFragment, List list) {
		fragment = videoFragment;
		items = list;
	}

	@Override
	public int getSpanSize(int position) {
		return position == items.size() ? 2 : 1;
	}
}
