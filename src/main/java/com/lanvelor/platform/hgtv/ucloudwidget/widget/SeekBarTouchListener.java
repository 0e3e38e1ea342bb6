/*
 * Touch handler for the video area of UVideoMainViewWithSeekBar. Every event goes through the
 * gesture detector first, and on finger release a pending fast-seek position is committed to the
 * player.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class SeekBarTouchListener implements View.OnTouchListener {
    final UVideoMainViewWithSeekBar view;

    SeekBarTouchListener(UVideoMainViewWithSeekBar view) {
        this.view = view;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Whatever the detector returns is what onTouch returns, in every branch.
        boolean handled = this.view.gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            // 1 is MotionEvent.ACTION_UP, the finger leaving the screen.
            case 1:
                // The seek is committed only when the video view and bottom view exist and a seek
                // gesture is in progress.
                if (!(this.view.videoView == null || !this.view.seeking || this.view.bottomView == null)) {
                    // -1 means no fast-seek position is pending.
                    if (this.view.bottomView.getView().getLastFastSeekPosition() != -1) {
                        // The controls are hidden at once, the player seeks, and then the bottom
                        // view schedules its own hide after 1000 and reports the new position.
                        this.view.hideControlsDelayed(0);
                        this.view.videoView.getView().seekTo(this.view.bottomView.getView().getLastFastSeekPosition());
                        this.view.seeking = false;
                        this.view.bottomView.getView().hideControlsDelayed(1000);
                        this.view.bottomView.getView().sendCurrentPositionMessage(this.view.bottomView.getView().getLastFastSeekPosition());
                        // Setting this back to -1 stops a later release from seeking to the same
                        // position again.
                        this.view.bottomView.getView().setLastFastSeekPosition(-1);
                    }
                }
                // The gesture listener is reset on every release, whether or not a seek was
                // committed.
                if (this.view.gestureListener != null) {
                    this.view.gestureListener.reset();
                }
                return handled;
            default:
                return handled;
        }
    }
}
