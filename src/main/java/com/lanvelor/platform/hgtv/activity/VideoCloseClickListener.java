/*
 * Closes the video network dialog and then finishes VideoActivity.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class VideoCloseClickListener implements View.OnClickListener {
    final VideoActivity activity;

    VideoCloseClickListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.networkDialog.dismiss();
        this.activity.finish();
    }
}
