/*
 * Starts a history page load when the list asks for more.
 */
package com.lanvelor.platform.hgtv.activity;

import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.loadmore.LoadMoreListener;

class HistoryLoadMoreListener implements LoadMoreListener {
    final HistoryActivity activity;

    HistoryLoadMoreListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadMore() {
        // Nothing is loaded while the adapter is missing or reports no further pages; otherwise
        // the load runs 100 ms later on the refresh layout's queue.
        if(this.activity.historyAdapter != null && this.activity.historyAdapter.hasMore) {
            this.activity.refreshLayout.postDelayed(new HistoryLoadMoreRunnable(this), 100L);
        }

    }
}
