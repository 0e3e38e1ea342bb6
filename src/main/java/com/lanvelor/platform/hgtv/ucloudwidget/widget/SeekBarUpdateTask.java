/*
 * Runnable whose run only calls requestUpdate on the owning UVideoMainViewWithSeekBar.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

class SeekBarUpdateTask implements Runnable {
    final UVideoMainViewWithSeekBar view;

    SeekBarUpdateTask(UVideoMainViewWithSeekBar view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.requestUpdate();
    }
}
