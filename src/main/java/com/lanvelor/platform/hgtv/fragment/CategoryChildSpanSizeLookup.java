/*
 * Gives the grid a span size per position: the position just past the last room takes 2 spans and
 * every room takes 1.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.support.v7.widget.GridLayoutManager;

class CategoryChildSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final CategoryChildFragment fragment;

    CategoryChildSpanSizeLookup(CategoryChildFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // the footer item spans both columns
    @Override
    public int getSpanSize(int position) {
        // With 6 rooms, positions 0 to 5 return 1 and position 6 returns 2.
        return (position == fragment.roomAdapter.getRoomCount()) ? 2 : 1;
    }
}
