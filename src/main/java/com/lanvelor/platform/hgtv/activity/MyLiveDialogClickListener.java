/*
 * Dialog button listener for MyLiveActivity whose onClick ignores both the dialog and the button
 * index, so a button press runs no code here.
 */
package com.lanvelor.platform.hgtv.activity;

import android.content.DialogInterface;

class MyLiveDialogClickListener implements DialogInterface.OnClickListener {
    final MyLiveActivity activity;

    MyLiveDialogClickListener(MyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
