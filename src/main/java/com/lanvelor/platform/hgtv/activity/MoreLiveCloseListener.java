/*
 * Click listener that finishes the MoreLiveActivity it was built with whenever the attached view
 * is tapped.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class MoreLiveCloseListener implements View.OnClickListener {
    final MoreLiveActivity activity;

    MoreLiveCloseListener(MoreLiveActivity moreLiveActivity) {
        activity = moreLiveActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
