/*
 * On tap, moves the rank pager to page 1 and marks allTitle selected and weekTitle unselected, the
 * same state a swipe to page 1 produces.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

class RankTabSecondClickListener implements View.OnClickListener {
    private final RankFragment fragment;

    RankTabSecondClickListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.viewPager.setCurrentItem(1);
        fragment.weekTitle.setSelected(false);
        fragment.allTitle.setSelected(true);
    }
}
