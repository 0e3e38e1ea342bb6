/*
 * Click listener that finishes the PlayerActivity it holds, closing the player screen when its
 * view is tapped.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class PlayerBackListener implements View.OnClickListener {
    final PlayerActivity activity;

    PlayerBackListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
