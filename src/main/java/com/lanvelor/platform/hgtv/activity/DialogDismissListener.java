/*
 * Click listener that closes a CommonDialog shown over PlayerActivity.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

import com.lanvelor.platform.hgtv.widget.CommonDialog;

class DialogDismissListener implements View.OnClickListener {
    final PlayerActivity activity;
    final CommonDialog dialog;

    DialogDismissListener(PlayerActivity activity, CommonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The null and isShowing checks turn a missing dialog or a repeated click into a no-op.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
