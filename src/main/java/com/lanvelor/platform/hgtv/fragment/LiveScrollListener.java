/*
 * Scroll listener for the live list. It pauses Fresco image loading while the list is dragged or
 * settling and resumes it when scrolling stops. On stop, if the first visible item is position 0,
 * it resets the banner in that row to its first page, but only when the adapter reports banners
 * and the row contains a bannerView.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.widget.BannerView;

class LiveScrollListener extends RecyclerView.OnScrollListener {
    final LiveFragment fragment;
    final LinearLayoutManager layoutManager;

    LiveScrollListener(LiveFragment fragment, LinearLayoutManager manager) {
        this.fragment = fragment;
        this.layoutManager = manager;
    }

    /**
     * state == RecyclerView.SCROLL_STATE_IDLE 停止
     * state == RecyclerView.SCROLL_STATE_DRAGGING 正在被外部拖拽
     * state == RecyclerView.SCROLL_STATE_SETTLING 自动滚动
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                Fresco.getImagePipeline().resume();
                int pos = layoutManager.findFirstVisibleItemPosition();//获取第一条可见的Item的位置
                if (pos == 0) {
                    // getChildAt takes an index among attached children, not an adapter position.
                    // When the first visible position is 0, child 0 is that row.
                    BannerView bannerView = (BannerView) recyclerView.getChildAt(pos).findViewById(R.id.bannerView);
                    // The null check covers a first row whose layout has no bannerView.
                    if (fragment.liveAdapter.getBannerCount() > 0 && bannerView != null) {
                        bannerView.setCurrentItem(0);
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                Fresco.getImagePipeline().pause();
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                Fresco.getImagePipeline().pause();
                break;
        }
    }
}
