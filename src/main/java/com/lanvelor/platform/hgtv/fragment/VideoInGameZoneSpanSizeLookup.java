/*
 * Sets the grid span rule for the game-zone list: the position equal to items.size(), the slot
 * after the last item, takes 2 spans and every item takes 1. With 10 items, position 10 takes 2.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.support.v7.widget.GridLayoutManager;

import java.util.List;

class VideoInGameZoneSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

	final VideoInGameZoneFragment fragment;
	final List items;

	VideoInGameZoneSpanSizeLookup(
			VideoInGameZoneFragment videoInGameZoneFragment, List items) {
		fragment = videoInGameZoneFragment;
		this.items = items;
	}

	@Override
	public int getSpanSize(int position) {
		return position == items.size() ? 2 : 1;
	}
}
