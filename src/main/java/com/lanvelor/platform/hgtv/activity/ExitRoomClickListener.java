/*
 * Click listener that LiveStopCallback puts on the exit text; a tap finishes the PlayerActivity it
 * reaches through that callback's activity field.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;

class ExitRoomClickListener implements View.OnClickListener {
    final LiveStopCallback callback;

    ExitRoomClickListener(LiveStopCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.finish();
    }
}
