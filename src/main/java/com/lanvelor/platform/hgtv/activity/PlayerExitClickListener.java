/*
 * Click listener that dismisses PlayerActivity.dialog and then finishes the activity, so the
 * dialog is closed before the screen goes away.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class PlayerExitClickListener implements View.OnClickListener {
    final PlayerActivity activity;

    PlayerExitClickListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
