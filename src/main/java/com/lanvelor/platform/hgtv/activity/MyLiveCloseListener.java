/*
 * Click listener that finishes the MyLiveActivity it was built with whenever the attached view is
 * tapped.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class MyLiveCloseListener implements View.OnClickListener {
    final MyLiveActivity activity;

    MyLiveCloseListener(MyLiveActivity myLiveActivity) {
        activity = myLiveActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
