/*
 * Click listener that only dismisses the CommonDialog it was built with. The UVideoMainView it
 * keeps is not used on click.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

import com.lanvelor.platform.hgtv.widget.CommonDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final CommonDialog dialog;
    final UVideoMainView view;

    DialogDismissClickListener(UVideoMainView view, CommonDialog commonDialog) {
        this.view = view;
        this.dialog = commonDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
