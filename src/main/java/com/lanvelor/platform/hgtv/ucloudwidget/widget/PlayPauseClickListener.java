/*
 * Click handler that calls the owner's resumeFromBottom only when a video view exists and is not
 * playing; a click during playback does nothing.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener
{
    final UVideoMainView owner;

    PlayPauseClickListener(UVideoMainView owner)
    {
        this.owner=owner;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.videoView != null && !owner.videoView.getView().isPlaying()) {
            owner.resumeFromBottom();
        }
    }
}
