/*
 * Marks the woman radio button as checked and sends sex code "1". lastValue holds the label that
 * SexUpdateCallback writes to sexText on success.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class FemaleClickListener implements View.OnClickListener {
    final UserCenterActivity activity;

    FemaleClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.womanRadio.setChecked(true);
        this.activity.lastValue = "女";
        this.activity.updateSex("1");
    }
}
