/*
 * Forwards a gift send click to UPresentView's presentListener, and does nothing while no listener
 * is set.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class PresentGiftClickListener implements View.OnClickListener {
    final UPresentView view;

    PresentGiftClickListener(UPresentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.presentListener != null) {
            this.view.presentListener.onSendClick(v);
        }
    }
}
