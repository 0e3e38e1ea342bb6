/*
 * Runnable that sends an empty message with what 291 to PlayerActivity.uiHandler; any exception
 * from sending is printed rather than thrown.
 */
package com.lanvelor.platform.hgtv.activity;

class DelayedMessageRunnable implements Runnable {
    final PlayerActivity activity;

    DelayedMessageRunnable(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.uiHandler.sendEmptyMessage(291);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
