/*
 * Validates a submit tap on the anchor authentication step and hands the typed phone number and
 * code to the hosting activity's verifyCode.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.widget.Toast;

import com.lanvelor.platform.hgtv.activity.AnchorAuthActivity;
import com.lanvelor.platform.hgtv.utils.NetworkUtils;

class AuthSubmitClickListener implements View.OnClickListener {
    private final AuthStep1Fragment fragment;

    AuthSubmitClickListener(AuthStep1Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The checks run in a fixed order, network first and then the agreement box, and only the
        // first failing check shows a toast. The context is cast to AnchorAuthActivity, so the
        // fragment has to be hosted there or the cast throws. The phone and code inputs are passed
        // on without an emptiness check.
        if (!NetworkUtils.isNetworkAvailable(fragment.getContext())) {
            Toast.makeText(fragment.getContext(), "请检查网络", Toast.LENGTH_SHORT).show();
        } else if (!fragment.agreeCheckBox.isChecked()) {
            Toast.makeText(fragment.getContext(), "请阅读并同意《哈直播个人直播协议》", Toast.LENGTH_SHORT).show();
        } else {
            ((AnchorAuthActivity) fragment.getContext()).verifyCode(
                    fragment.phoneInput.getText().toString(),
                    fragment.codeInput.getText().toString()
            );
        }
    }
}
