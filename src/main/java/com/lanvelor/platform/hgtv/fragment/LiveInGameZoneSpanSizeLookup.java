/*
 * Gives span sizes for the game-zone live grid. Position list.size(), one past the last room, gets
 * 2 spans and every other position gets 1.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.support.v7.widget.GridLayoutManager;

import java.util.List;

class LiveInGameZoneSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final LiveInGameZoneFragment fragment;
    final List list;

    LiveInGameZoneSpanSizeLookup(LiveInGameZoneFragment fragment, List list) {
        this.fragment = fragment;
        this.list = list;
    }

    @Override
    public int getSpanSize(int position) {
        // With 6 rooms, positions 0 to 5 get 1 and position 6 gets 2.
        return position == list.size() ? 2 : 1;
    }
}
