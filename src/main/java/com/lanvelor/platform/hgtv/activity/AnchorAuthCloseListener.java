/*
 * Click listener that finishes the AnchorAuthActivity it was built with, closing that screen
 * whenever the attached view is tapped.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class AnchorAuthCloseListener implements View.OnClickListener {
    final AnchorAuthActivity activity;

    AnchorAuthCloseListener(AnchorAuthActivity anchorAuthActivity) {
        activity = anchorAuthActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
