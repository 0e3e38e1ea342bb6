/*
 * Touch listener for a UVideoMainView that hands every event to the owner's gesture detector and
 * returns the detector's result. When the finger lifts, it ends the gesture: it schedules hiding,
 * commits any pending fast seek and resets the gesture listener.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener
{
    final UVideoMainView owner;

    VideoTouchListener(UVideoMainView owner)
    {
        this.owner=owner;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event)
    {
        boolean ret = owner.gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                owner.scheduleHideAll(0);
                // A fast seek is pending only while seeking is set and the bottom view holds a
                // position other than the -1 sentinel. The position is applied, then set back to
                // -1, so the next lift does not seek again.
                if (owner.videoView != null && owner.seeking && owner.bottomView != null && owner
                        .bottomView.getView().getLastFastSeekPosition() != -1) {
                    owner.scheduleDefinitionMenu(0);
                    owner.videoView.getView().seekTo(owner.bottomView.getView().getLastFastSeekPosition());
                    owner.seeking = false;
                    owner.bottomView.getView().hideAutoDelayed(1000);
                    owner.bottomView.getView().sendPositionMessage(owner.bottomView.getView()
                            .getLastFastSeekPosition());
                    owner.bottomView.getView().setLastFastSeekPosition(-1);

                }
                if (owner.gestureListener != null) {
                    owner.gestureListener.reset();
                }
                break;
        }
        return ret;

    }
}
