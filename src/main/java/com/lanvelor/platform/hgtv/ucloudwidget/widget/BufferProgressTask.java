/*
 * Runnable that sets the bottom seek bar's secondary progress from a percentage given at
 * construction.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

class BufferProgressTask implements Runnable {
    final UBottomVideoView view;
    final int progress;

    BufferProgressTask(UBottomVideoView view, int progress) {
        this.view = view;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Scales the percentage to the bar's range: with max 1000 and progress 40 the result is
        // 400. Multiplying before dividing keeps integer precision.
        this.view.seekBar.getView().setSecondaryProgress((this.view.seekBar.getView().getMax() * this.progress) / 100);
    }
}
