/*
 * Forwards a click on a common word item to the UCommonWordsView's listener, and does nothing
 * while no listener is set.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.view.View;

class CommonWordsClickListener implements View.OnClickListener {
    final UCommonWordsView view;

    CommonWordsClickListener(UCommonWordsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (this.view.listener != null) {
            this.view.listener.onCommonWordClicked(v);
        }
    }
}
