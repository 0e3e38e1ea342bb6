/*
 * Checks the man radio button, stores the label "男" in lastValue and sends sex code "0" to the
 * server.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class MaleClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    MaleClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.manRadio.setChecked(true);
        this.activity.lastValue = "男";
        this.activity.updateSex("0");
    }
}
