/*
 * Starts playback on click when the video view exists and is not already playing. A click during
 * playback does nothing.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class SeekBarClickListener implements View.OnClickListener {
    final UVideoMainViewWithSeekBar view;

    SeekBarClickListener(UVideoMainViewWithSeekBar view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (this.view.videoView != null && !this.view.videoView.getView().isPlaying()) {
            this.view.startPlayback();
        }
    }
}
