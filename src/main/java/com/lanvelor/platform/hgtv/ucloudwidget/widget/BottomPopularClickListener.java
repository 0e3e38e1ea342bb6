/*
 * Forwards a click on the bottom bar's popular control to the UBottomView's listener, and does
 * nothing while no listener is set.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class BottomPopularClickListener implements View.OnClickListener {
    final UBottomView view;

    BottomPopularClickListener(UBottomView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.listener != null) {
            this.view.listener.onPopularClicked(v);
        }
    }
}
