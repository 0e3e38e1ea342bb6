/*
 * Validates the new password pair on submit. It then posts a ResetPasswordMsg carrying param1, the
 * password passed through CryptoUtils.md5, and param2.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.hahalive.R;
import com.lanvelor.platform.hgtv.message.ResetPasswordMsg;
import com.lanvelor.platform.hgtv.utils.CryptoUtils;
import com.lanvelor.platform.hgtv.utils.InputUtils;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

class SubmitNewPswClickListener implements View.OnClickListener {
    private final PswResetFragment fragment;

    SubmitNewPswClickListener(PswResetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The order decides which toast shows: empty field, then network, then a mismatch with the
        // repeat field, then length. Only the first failure is reported.
        if (TextUtils.isEmpty(fragment.newPswInput.getText().toString())) {
            Toast.makeText(fragment.getContext(), R.string.please_input_new_password, Toast.LENGTH_SHORT).show();
        } else if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            Toast.makeText(fragment.getContext(), R.string.please_check_network, Toast.LENGTH_SHORT).show();
        } else if (!fragment.newPswInput.getText().toString().equals(fragment.newPswAgainInput.getText().toString())) {
            Toast.makeText(fragment.getContext(), R.string.input_psw_different, Toast.LENGTH_SHORT).show();
        } else if (!InputUtils.matches(fragment.newPswInput.getText().toString(), "^.{6,20}$")) {
            Toast.makeText(fragment.getContext(), R.string.password_regx, Toast.LENGTH_SHORT).show();
        } else {
            EventBus.getDefault().post(new ResetPasswordMsg(fragment.param1, CryptoUtils.md5(fragment.newPswInput.getText().toString()), fragment.param2));
        }
    }
}
