/*
 * Keeps GameZoneActivity's tab highlight in step with the pager. Pages 0, 1 and 2 map to the live,
 * video and activity tabs. Other positions and the scroll callbacks do nothing.
 */
package com.lanvelor.platform.hgtv.activity;

import android.support.v4.view.ViewPager;

class GameZonePageChangeListener implements ViewPager.OnPageChangeListener {
    final GameZoneActivity activity;

    GameZonePageChangeListener(GameZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if(position == 0) {
            this.activity.selectLiveTab();
        } else if(position == 1) {
            this.activity.selectVideoTab();
        } else if(position == 2) {
            this.activity.selectActivityTab();
        }

    }
}
