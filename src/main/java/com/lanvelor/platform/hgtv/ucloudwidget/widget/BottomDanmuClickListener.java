/*
 * Forwards a click on the bottom bar's danmu control to the owning UBottomView's listener, and
 * does nothing while no listener is set.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class BottomDanmuClickListener implements View.OnClickListener {
    final UBottomView view;

    BottomDanmuClickListener(UBottomView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.listener != null) {
            this.view.listener.onDanmuToggled(v);
        }
    }
}
