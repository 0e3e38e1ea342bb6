/*
 * Runnable posted by MoreLiveRefreshHandler that calls refreshComplete on the activity's refresh
 * layout, hiding the pull-to-refresh indicator.
 */
package com.lanvelor.platform.hgtv.activity;

class MoreLiveRefreshRunnable implements Runnable {
    final MoreLiveRefreshHandler handler;

    MoreLiveRefreshRunnable(MoreLiveRefreshHandler moreLiveRefreshHandler) {
        handler = moreLiveRefreshHandler;
    }

    @Override
    public void run() {
        handler.activity.refreshLayout.refreshComplete();
    }
}
