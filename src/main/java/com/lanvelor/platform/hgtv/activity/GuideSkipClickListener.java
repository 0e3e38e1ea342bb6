/*
 * Skip-button handler that leaves the guide through the same enterHome call that the guide's other
 * button uses.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class GuideSkipClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideSkipClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.enterHome();
    }
}
