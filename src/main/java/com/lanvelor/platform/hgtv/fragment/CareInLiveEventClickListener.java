package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.message.MarkerMsgAz;

class CareInLiveEventClickListener implements View.OnClickListener {
    final CareInLiveFragment fragment;

    CareInLiveEventClickListener(CareInLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Each click creates a new MarkerMsgAz. The fragment itself is not touched here.
        org.greenrobot.eventbus.EventBus.getDefault().post(new MarkerMsgAz());
    }
}
