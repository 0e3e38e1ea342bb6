/*
 * Click listener that finishes ProtocolWebViewActivity, closing the web page screen when its view
 * is tapped.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class ProtocolBackListener implements View.OnClickListener {
    final ProtocolWebViewActivity activity;

    ProtocolBackListener(ProtocolWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
