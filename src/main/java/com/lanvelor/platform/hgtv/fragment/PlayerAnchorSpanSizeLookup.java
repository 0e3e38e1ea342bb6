/*
 * Gives span sizes for the anchor video grid. Position 0 and position list.size() + 1 return 2,
 * and all others return 1.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.support.v7.widget.GridLayoutManager;

import java.util.List;

class PlayerAnchorSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final PlayerAnchorFragment fragment;
    final List list;

    PlayerAnchorSpanSizeLookup(PlayerAnchorFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public int getSpanSize(int position) {
        // With 4 videos, positions 0 and 5 get 2 and positions 1 to 4 get 1, so data items sit
        // between two 2-span rows.
        return position == list.size() + 1 || position == 0 ? 2 : 1;
    }
}
