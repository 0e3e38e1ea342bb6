/*
 * Click listener that calls UPresentView.sendPresent directly, with no listener check.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class PresentBackClickListener implements View.OnClickListener {
    final UPresentView view;

    PresentBackClickListener(UPresentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        this.view.sendPresent();
    }
}
