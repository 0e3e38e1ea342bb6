/*
 * On tap, moves the rank pager to page 0 and marks weekTitle selected and allTitle unselected, the
 * same state a swipe to page 0 produces.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

class RankTabFirstClickListener implements View.OnClickListener {
    private final RankFragment fragment;

    RankTabFirstClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(0);
        fragment.weekTitle.setSelected(true);
        fragment.allTitle.setSelected(false);
    }
}
