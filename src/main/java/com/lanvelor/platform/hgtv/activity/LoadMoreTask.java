package com.lanvelor.platform.hgtv.activity;

/**
 * Deferred load-more request posted by MyLiveScrollListener.
 */
class LoadMoreTask implements Runnable {
    final MyLiveScrollListener scrollListener;

    LoadMoreTask(MyLiveScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void run() {
        // Asks for 10 more items for the logged-in uid, starting at videoListAdapter.getItemCount() - 1.
        scrollListener.activity.liveApi.loadVideoDetail(HGApplicaiton.getLoginTcpResult().uid, 3, scrollListener.activity.videoListAdapter.getItemCount() - 1, 10);
    }
}
