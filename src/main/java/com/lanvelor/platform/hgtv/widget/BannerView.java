/*
 * setBannerData builds one DraweeImageView per banner up front and hands them to a fresh
 * PageAdapter. start posts turnPage, which turns the page and posts itself again every TURN_DELAY
 * ms. The loop stops only when the view is detached and does not restart on reattach, so start
 * must be called again. bannerList is shared with turnPage, which reads its size at each tick.
 */
package com.lanvelor.platform.hgtv.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanvelor.platform.hgtv.model.bean.BannerInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page banner: one picture page per BannerInfoBean, turning to the next page every few
 * seconds once started. A tap opens the banner's web page or live room (BannerClickListener).
 */
public class BannerView extends ViewPager {

    /**
     * Milliseconds between page turns.
     */
    private static final long TURN_DELAY = 3000;

    Context context;
    List<BannerInfoBean> bannerList = new ArrayList<>();
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With 0 or 1 banner nothing turns, but the runnable still posts itself again. With 3
            // banners on page 2, (2 + 1) % 3 gives 0, back to the first page.
            if (bannerList.size() > 1) {
                setCurrentItem((getCurrentItem() + 1) % bannerList.size(), true);
            }
            postDelayed(this, TURN_DELAY);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setBannerData(List<BannerInfoBean> banners) {
        // The caller's list is kept, not copied.
        bannerList = banners;
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++) {
            DraweeImageView image = new DraweeImageView(context);
            image.setImageURI(Uri.parse(banners.get(i).getActivity_image_url()));
            // The index is the banner's position in banners.
            image.setOnClickListener(new BannerClickListener(this, i));
            pages.add(image);
        }
        setAdapter(new PageAdapter(pages));
    }

    /** Starts (or restarts) turning the pages. */
    public void start() {
        // Removing first means calling start twice keeps one loop, not two.
        removeCallbacks(turnPage);
        postDelayed(turnPage, TURN_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private static class PageAdapter extends PagerAdapter {
        private final List<View> pages;

        PageAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are made once and reused; destroyItem only takes a view out of the container,
            // so it can be added again.
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
