/*
 * Validates the phone number on a send-code tap. When the network is available, it posts a
 * NameCountMsg with the number and 2 for an EventBus subscriber to act on.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.message.NameCountMsg;
import com.lanvelor.platform.hgtv.utils.InputUtils;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

class SendCodeClickListener implements View.OnClickListener {
    private final PswForgetFragment fragment;

    SendCodeClickListener(PswForgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order: empty, then format, then network. So an empty field never
        // triggers the format toast, and the network is only checked for a well-formed number.
        if (TextUtils.isEmpty(fragment.phoneInput.getText().toString())) {
            Toast.makeText(fragment.getContext(), R.string.please_input_phone, Toast.LENGTH_SHORT).show();
        } else if (!InputUtils.matches(fragment.phoneInput.getText().toString(), "[1][3-8]\\d{9}")) {
            Toast.makeText(fragment.getContext(), R.string.please_input_correct_phonenumber, Toast.LENGTH_SHORT).show();
        } else if (NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            EventBus.getDefault().post(new NameCountMsg(fragment.phoneInput.getText().toString(), 2));
        } else {
            Toast.makeText(fragment.getContext(), R.string.please_check_network, Toast.LENGTH_SHORT).show();
        }
    }
}
