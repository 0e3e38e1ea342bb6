/*
 * Click handler that finishes HistoryActivity without any other cleanup.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class HistoryCloseClickListener implements View.OnClickListener {
    final HistoryActivity activity;

    HistoryCloseClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
