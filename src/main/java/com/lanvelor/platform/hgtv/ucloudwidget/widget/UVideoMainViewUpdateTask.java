/*
 * Runnable whose run only calls postRefreshMessage on the owning UVideoMainView.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

class UVideoMainViewUpdateTask implements Runnable {
    final UVideoMainView view;

    UVideoMainViewUpdateTask(UVideoMainView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.postRefreshMessage();
    }
}
