/*
 * Forwards a present click on the mission panel to UMissionView's missionListener, and does
 * nothing while no listener is set.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class MissionPresentClickListener implements View.OnClickListener {
    final UMissionView view;

    MissionPresentClickListener(UMissionView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.missionListener != null) {
            this.view.missionListener.onPresentClick();
        }
    }
}
