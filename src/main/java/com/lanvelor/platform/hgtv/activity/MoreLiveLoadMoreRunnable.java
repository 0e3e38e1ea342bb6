/*
 * Runnable posted by MoreLiveLoadMoreListener that calls the activity's loadRoomList, which uses
 * the pageIndex the listener already set.
 */
package com.lanvelor.platform.hgtv.activity;

class MoreLiveLoadMoreRunnable implements Runnable {
    final MoreLiveLoadMoreListener loader;

    MoreLiveLoadMoreRunnable(MoreLiveLoadMoreListener moreLiveLoadMoreListener) {
        loader = moreLiveLoadMoreListener;
    }

    @Override
    public void run() {
        loader.activity.loadRoomList();
    }
}
