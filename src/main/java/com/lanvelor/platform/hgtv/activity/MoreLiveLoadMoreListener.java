/*
 * Load-more hook for MoreLiveActivity that computes the next offset and posts
 * MoreLiveLoadMoreRunnable.
 */
package com.lanvelor.platform.hgtv.activity;

import com.lanvelor.platform.hgtv.thirdlibrary.pullToRefresh.loadmore.LoadMoreListener;

class MoreLiveLoadMoreListener implements LoadMoreListener {
    final MoreLiveActivity activity;

    MoreLiveLoadMoreListener(MoreLiveActivity moreLiveActivity) {
        activity = moreLiveActivity;
    }

    @Override
    public void loadMore() {
        // && binds tighter than ||, so this proceeds when either adapter exists and reports more;
        // with neither, nothing is loaded.
        if (activity.roomAdapter != null && activity.roomAdapter.hasMore || activity.videoRoomAdapter != null && activity.videoRoomAdapter.hasMore) {
            // When both adapters have more, the room adapter wins.
            if (activity.roomAdapter != null && activity.roomAdapter.hasMore) {
                // The offset is the count already loaded, so 20 rooms shown gives pageIndex 20.
                activity.pageIndex = activity.roomAdapter.getRooms().size();
            } else {
                activity.pageIndex = activity.videoRoomAdapter.getVideos().size();
            }
            // The load runs 100 ms later through the refresh layout's handler, not inside this
            // call.
            activity.refreshLayout.postDelayed(new MoreLiveLoadMoreRunnable(this), 100L);
        }
    }
}
