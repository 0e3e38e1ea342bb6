/*
 * Posts a FragmentTab event with 0 and null on the default EventBus from the registration info
 * screen. The registered subscriber performs the switch.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.message.FragmentTab;

import org.greenrobot.eventbus.EventBus;

class RegInfoEventClickListener implements View.OnClickListener {
    private final RegInfoFragment fragment;

    RegInfoEventClickListener(RegInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new FragmentTab(0, null));
    }
}
