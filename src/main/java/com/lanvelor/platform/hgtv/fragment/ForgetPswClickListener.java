/*
 * Posts a FragmentTab event with 0 and null on the default EventBus. Whichever subscriber is
 * registered for that event performs the switch.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;

import com.lanvelor.platform.hgtv.message.FragmentTab;

import org.greenrobot.eventbus.EventBus;

class ForgetPswClickListener implements View.OnClickListener {
    private final PswForgetFragment fragment;

    ForgetPswClickListener(PswForgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new FragmentTab(0, null));
    }
}
