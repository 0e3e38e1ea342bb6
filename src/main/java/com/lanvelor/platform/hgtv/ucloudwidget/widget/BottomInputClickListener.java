/*
 * Forwards a click on the bottom input control to the UBottomView's listener, passing both the
 * clicked view and the input field's view.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class BottomInputClickListener implements View.OnClickListener {
    final UBottomView view;

    BottomInputClickListener(UBottomView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.listener != null) {
            this.view.listener.onFocusChanged(v, this.view.inputField.getView());
        }
    }
}
