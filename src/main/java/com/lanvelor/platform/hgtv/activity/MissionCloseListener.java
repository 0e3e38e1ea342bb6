/*
 * Click listener that finishes the MissionActivity it was built with whenever the attached view is
 * tapped.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class MissionCloseListener implements View.OnClickListener {
    final MissionActivity activity;

    MissionCloseListener(MissionActivity missionActivity) {
        activity = missionActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
