/*
 * Click listener for MyLiveActivity that dismisses the CommonDialog passed at construction; it has
 * no null check, so the dialog must be non-null.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

import com.lanvelor.platform.hgtv.widget.CommonDialog;

class DismissClickListener implements View.OnClickListener {
    final MyLiveActivity activity;
    final CommonDialog dialog;

    DismissClickListener(MyLiveActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
