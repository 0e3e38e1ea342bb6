/*
 * Click handler that leaves the guide by calling GuideActivity.enterHome.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
    final GuideActivity activity;

    GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.enterHome();
    }
}
