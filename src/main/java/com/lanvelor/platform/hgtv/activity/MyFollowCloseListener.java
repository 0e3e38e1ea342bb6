/*
 * Click listener that finishes the MyFollowActivity it was built with whenever the attached view
 * is tapped.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class MyFollowCloseListener implements View.OnClickListener {
    final MyFollowActivity activity;

    MyFollowCloseListener(MyFollowActivity myFollowActivity) {
        activity = myFollowActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
