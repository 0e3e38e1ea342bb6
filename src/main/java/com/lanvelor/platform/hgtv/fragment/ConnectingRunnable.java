/*
 * Posts the status codes 0, 1 and 2 to the fragment's handler one second apart. The thread that
 * runs it is blocked for about two seconds.
 */
package com.lanvelor.platform.hgtv.fragment;

class ConnectingRunnable implements Runnable {
    private final PlayerChatFragment fragment;

    ConnectingRunnable(PlayerChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.handler.sendEmptyMessage(0);
            Thread.sleep(1000);
            fragment.handler.sendEmptyMessage(1);
            Thread.sleep(1000);
            fragment.handler.sendEmptyMessage(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
