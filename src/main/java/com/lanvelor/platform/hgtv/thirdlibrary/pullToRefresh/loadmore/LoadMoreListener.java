/*
 * A single callback; the implementer starts fetching the next page each time loadMore is called.
 */
package com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.loadmore;

/**
 * Asked for the next page when a load-more list (PtrClassicFrameLayout with load-more enabled) is
 * scrolled to its last item.
 */
public interface LoadMoreListener {
    void loadMore();
}
