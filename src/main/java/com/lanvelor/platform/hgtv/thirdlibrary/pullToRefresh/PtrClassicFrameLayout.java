/*
 * Extends the ultra-ptr layout with load-more: attachListContent, run once on first need, hangs a
 * footer text under the content and installs a scroll listener. That listener pauses image loading
 * while the list moves and asks LoadMoreListener for the next page once the last item shows.
 * loadingMore and noMoreData then block further requests until loadMoreComplete or
 * setLoadMoreEnable(true) clears them.
 */
package com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.loadmore.ImageLoadScrollListener;
import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.loadmore.LoadMoreListener;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

/**
 * The ultra-ptr pull-to-refresh layout (in.srain.cube:ultra-ptr) with the app's load-more part:
 * when its list content is scrolled to the last item the LoadMoreListener is asked for the next
 * page, and a footer line under a GridViewWithHeaderAndFooter tells whether more can be loaded.
 */
public class PtrClassicFrameLayout extends in.srain.cube.views.ptr.PtrClassicFrameLayout {

    private boolean loadMoreEnable;
    /**
     * Set on a request and cleared by loadMoreComplete, so the many onScroll calls at the bottom
     * give one loadMore per page.
     */
    private boolean loadingMore;
    private boolean noMoreData;
    private LoadMoreListener loadMoreListener;
    private ImageLoadScrollListener imageLoadScrollListener;
    private TextView footerView;

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        // Called before the footer text is set, since footerView is null until attachListContent
        // creates it.
        attachListContent();
        if (enable) {
            noMoreData = false;
            footerView.setText("上拉加载更多");
        }
    }

    public void setOnLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setImageLoadScrollListener(ImageLoadScrollListener listener) {
        imageLoadScrollListener = listener;
        attachListContent();
    }

    /** Ends a load-more; with hasMore false the footer says nothing more is left. */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        noMoreData = !hasMore;
        attachListContent();
        footerView.setText(hasMore ? "上拉加载更多" : "没有更多了");
    }

    /** Shows that the list has been loaded to its end. */
    public void setNoMoreData() {
        loadMoreComplete(false);
    }

    private void attachListContent() {
        if (footerView != null) {
            return;
        }
        // Call only after the content view exists: footerView is set before the content check, so
        // a first call without a list content makes every later call return early without
        // attaching.
        footerView = new TextView(getContext());
        footerView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(0, padding, 0, padding);
        View content = getContentView();
        // Only GridViewWithHeaderAndFooter gets the footer; false keeps the footer row from being
        // selectable.
        if (content instanceof GridViewWithHeaderAndFooter) {
            ((GridViewWithHeaderAndFooter) content).addFooterView(footerView, null, false);
        }
        // This replaces any scroll listener the list already had.
        if (content instanceof AbsListView) {
            ((AbsListView) content).setOnScrollListener(new ListScrollListener());
        }
    }

    private class ListScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (imageLoadScrollListener != null) {
                // Image loading runs only while the list is idle; touch scrolling and flinging
                // pause it.
                if (scrollState == SCROLL_STATE_IDLE) {
                    imageLoadScrollListener.resumeImageLoad();
                } else {
                    imageLoadScrollListener.pauseImageLoad();
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Fires when the last item shows, e.g. first 8 plus visible 4 reaches total 12;
            // totalItemCount > 0 stops an empty list, where 0 + 0 >= 0, from loading.
            if (loadMoreEnable && !loadingMore && !noMoreData && loadMoreListener != null && totalItemCount > 0
                    && firstVisibleItem + visibleItemCount >= totalItemCount) {
                loadingMore = true;
                footerView.setText("正在加载...");
                loadMoreListener.loadMore();
            }
        }
    }
}
