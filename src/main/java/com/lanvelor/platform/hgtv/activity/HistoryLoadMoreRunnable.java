/*
 * Runnable posted by HistoryLoadMoreListener that calls HistoryActivity.loadMoreHistory when it
 * runs.
 */
package com.lanvelor.platform.hgtv.activity;

class HistoryLoadMoreRunnable implements Runnable {
    final HistoryLoadMoreListener listener;

    HistoryLoadMoreRunnable(HistoryLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.loadMoreHistory();
    }
}
