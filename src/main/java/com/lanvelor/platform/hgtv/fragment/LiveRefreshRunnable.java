/*
 * Ends the live list's pull-to-refresh by calling refreshComplete on the fragment's layout, once
 * the handler's one-second delay has passed.
 */
package com.lanvelor.platform.hgtv.fragment;

class LiveRefreshRunnable implements Runnable {
    final LiveRefreshHandler refreshHandler;

    LiveRefreshRunnable(LiveRefreshHandler refreshHandler) {
        this.refreshHandler = refreshHandler;
    }

    @Override
    public void run() {
        refreshHandler.fragment.refreshLayout.refreshComplete();
    }
}
