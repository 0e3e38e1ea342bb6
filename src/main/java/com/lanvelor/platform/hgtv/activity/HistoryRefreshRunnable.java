/*
 * Runnable that ends the pull-to-refresh animation on HistoryActivity's refresh layout.
 */
package com.lanvelor.platform.hgtv.activity;

class HistoryRefreshRunnable implements Runnable {
    final HistoryRefreshListener listener;

    HistoryRefreshRunnable(HistoryRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.refreshLayout.refreshComplete();
    }
}
