/*
 * Keeps the rank screen's two title views in step with the pager when the user swipes between page
 * 0, tied to weekTitle, and page 1, tied to allTitle.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.support.v4.view.ViewPager;

class RankPageChangeListener implements ViewPager.OnPageChangeListener {
    private final RankFragment fragment;

    RankPageChangeListener(RankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are handled. Calling setCurrentItem with the page already
        // selected keeps that page, and the selected flags match what the two tab click listeners
        // set.
        if (position == 1) {
            fragment.viewPager.setCurrentItem(1);
            fragment.weekTitle.setSelected(false);
            fragment.allTitle.setSelected(true);
        } else if (position == 0) {
            fragment.viewPager.setCurrentItem(0);
            fragment.weekTitle.setSelected(true);
            fragment.allTitle.setSelected(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) { }
}
