/*
 * Click listener for one choice in PlayerActivity's dialog; it stores the chosen value as the
 * video path, signals the video handler and closes the dialog.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class ItemSelectClickListener implements View.OnClickListener {
    final PlayerActivity activity;
    final String selectedValue;

    ItemSelectClickListener(PlayerActivity activity, String selectedValue) {
        this.activity = activity;
        this.selectedValue = selectedValue;
    }

    @Override
    public void onClick(View view) {
        activity.videoPath = selectedValue;
        // Message 0 goes to videoHandler only when a video view exists; otherwise only videoPath
        // changes.
        if (activity.videoView != null) {
            activity.videoHandler.sendEmptyMessage(0);
        }
        activity.dialog.dismiss();
    }
}
