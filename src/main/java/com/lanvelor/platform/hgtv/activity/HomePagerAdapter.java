/*
 * Supplies the four home tabs as fragments: live, category, followed and user. Each fragment is
 * created on first request and stored in a field on HomeActivity. Later requests return that same
 * instance, so the activity and the pager share one object per tab. The string passed with each
 * name is the tab's position.
 */
package com.lanvelor.platform.hgtv.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanvelor.appbiz.ui.widget.BaseFragment;
import com.lanvelor.platform.hgtv.fragment.CategoryFragment;
import com.lanvelor.platform.hgtv.fragment.LiveFragment;
import com.lanvelor.platform.hgtv.fragment.MyCareFragment;
import com.lanvelor.platform.hgtv.fragment.UserFragment;

class HomePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    final HomeActivity activity;

    HomePagerAdapter(HomeActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0–3 falls through and returns null.
        BaseFragment fragment = null;
        if(position == 0) {
            // The null check makes creation lazy and one-time. Clearing the field would make the
            // next request build a new fragment.
            if(this.activity.liveFragment == null) {
                this.activity.liveFragment = LiveFragment.newInstance("LiveFragment", "0");
            }

            fragment = this.activity.liveFragment;
        } else if(position == 1) {
            if(this.activity.categoryFragment == null) {
                this.activity.categoryFragment = CategoryFragment.newInstance("CategoryFragment", "1");
            }

            fragment = this.activity.categoryFragment;
        } else if(position == 2) {
            if(this.activity.myCareFragment == null) {
                this.activity.myCareFragment = MyCareFragment.newInstance("MyCareFragment", "2");
            }

            fragment = this.activity.myCareFragment;
        } else if(position == 3) {
            if(this.activity.userFragment == null) {
                this.activity.userFragment = UserFragment.newInstance("UserFragment", "3");
            }

            fragment = this.activity.userFragment;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at four; changing it requires a matching branch in getItem, or the new position
        // gets null.
        return 4;
    }
}
