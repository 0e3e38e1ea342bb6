/*
 * Drives the video player from the bottom seek bar. While the user drags, each progress change
 * calls setSpeed(0), and releasing the thumb seeks the player, but only while it is playing.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.widget.SeekBar;

class BottomSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final UBottomVideoView view;

    BottomSeekBarChangeListener(UBottomVideoView view) {
        this.view = view;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Integer division runs before the multiply. For example, a duration of 90500 and a
        // progress of 40 give 90 * 40 = 3600.
        int progress = this.view.mediaPlayer.getDuration() / 1000 * seekBar.getProgress();
        if (this.view.mediaPlayer.isPlaying()) {
            this.view.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            this.view.mediaPlayer.setSpeed(0);
        }
    }
}
