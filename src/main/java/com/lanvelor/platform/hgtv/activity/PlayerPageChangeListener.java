/*
 * ViewPager listener for PlayerActivity that maps the selected page index to a tab: 0 selects
 * chat, 1 selects anchor and 2 selects rank.
 */
package com.lanvelor.platform.hgtv.activity;

import android.support.v4.view.ViewPager;

class PlayerPageChangeListener implements ViewPager.OnPageChangeListener {
    final PlayerActivity activity;

    PlayerPageChangeListener(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress and scroll state changes are ignored.
     */
    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int state) {
        // The argument is the selected page index despite its name; an index above 2 selects no
        // tab.
        if (state == 0) {
            activity.selectChatTab();
        } else if (state == 1) {
            activity.selectAnchorTab();
        } else if (state == 2) {
            activity.selectRankTab();
        }
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }
}
