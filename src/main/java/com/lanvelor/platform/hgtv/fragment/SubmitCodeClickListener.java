/*
 * Posts the phone number and the code as a StringPairMsgQ once both fields are filled. Otherwise
 * it shows a toast about the missing field.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.message.StringPairMsgQ;

import org.greenrobot.eventbus.EventBus;

class SubmitCodeClickListener implements View.OnClickListener {
    private final PswForgetFragment fragment;

    SubmitCodeClickListener(PswForgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(fragment.phoneInput.getText().toString()) || TextUtils.isEmpty(fragment.codeInput.getText().toString())) {
            // When both fields are empty, only the code toast appears because the code check comes
            // first. The phone toast shows only when the code is filled and the phone is empty.
            if (TextUtils.isEmpty(fragment.codeInput.getText().toString())) {
                Toast.makeText(fragment.getContext(), R.string.please_input_phone_code, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(fragment.phoneInput.getText().toString())) {
                Toast.makeText(fragment.getContext(), R.string.please_input_mobile_phone, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Both values are read again from the inputs at post time and passed as typed, with no
            // format or network check in this listener.
            EventBus.getDefault().post(new StringPairMsgQ(fragment.phoneInput.getText().toString(), fragment.codeInput.getText().toString()));
        }
    }
}
