/*
 * Handles a click on a bottom-bar control: it notifies the owner's controlListener, if one is set,
 * and then calls setSpeed(0) on the owner's mediaPlayer.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class BottomViewClickListener implements View.OnClickListener
{
    final UBottomVideoView owner;

    BottomViewClickListener(UBottomVideoView owner)
    {
        this.owner=owner;
    }

    @Override
    public void onClick(View v)
    {
        if (owner.controlListener != null) {
            owner.controlListener.onPlayPauseClicked(v);
        }
        owner.mediaPlayer.setSpeed(0);
    }
}
