/*
 * Click handler that finishes ForbidActivity without sending any request.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class ForbidCloseClickListener implements View.OnClickListener {
    final ForbidActivity activity;

    ForbidCloseClickListener(ForbidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
