/*
 * On click, opens the share dialog through the fragment manager of the owner's context, passing 0.
 * It then sets the shared LiveRoomState instance to unmuted.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.platform.hgtv.fragment.ShareFragment;

import tutu.LiveRoomState;

class ShareClickListener implements View.OnClickListener
{
    final UTopView owner;

    ShareClickListener(UTopView owner)
    {
        this.owner=owner;
    }

    @Override
    public void onClick(View v)
    {
        // Requires the owner's context to be a BaseActivity; any other context makes this cast
        // throw ClassCastException.
        BaseActivity activity=(BaseActivity) owner.getContext();
        if(activity != null) {

            ShareFragment.showShareDialog(activity.getSupportFragmentManager(), 0);
            LiveRoomState.getInstance().setMuted(false);
        }
    }
}
