/*
 * Serves the guide page views from a list supplied by GuideActivity. Each page view is itself the
 * key object the pager tracks. An empty list gives zero pages.
 */
package com.lanvelor.platform.hgtv.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

class GuidePagerAdapter extends PagerAdapter {
    final GuideActivity activity;
    final ArrayList pageViews;

    GuidePagerAdapter(GuideActivity activity, ArrayList pageViews) {
        this.activity = activity;
        this.pageViews = pageViews;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public int getCount() {
        return this.pageViews.size();
    }

    /**
     * Removes by position from the same list that instantiateItem added from, so the list must not
     * be reordered while the pager holds pages.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView((View)this.pageViews.get(position));
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager)container).addView((View)this.pageViews.get(position));
        return this.pageViews.get(position);
    }
}
