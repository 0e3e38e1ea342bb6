/*
 * Runnable that finishes FeedBackActivity whenever it is posted or scheduled to run.
 */
package com.lanvelor.platform.hgtv.activity;

class FeedBackFinishRunnable implements Runnable {
    final FeedBackActivity activity;

    FeedBackFinishRunnable(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
