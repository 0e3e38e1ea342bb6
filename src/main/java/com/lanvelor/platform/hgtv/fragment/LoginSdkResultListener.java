/*
 * Handles the SDK login result. Result codes 0, 1 and 2 pass the refresh token and the auth code
 * to the fragment's loginWithCode, and any other code shows the result message in a long toast.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.widget.Toast;

import tutu.Logger;
import tutu.SdkManager;
import tutu.LoginResult;

class LoginSdkResultListener implements SdkManager.ResultListener {
    final LoginFragment fragment;

    LoginSdkResultListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(LoginResult result) {
        int code = result.getResultCode();

        // Tokens appear in the log only as null or ***.
        Logger.debug("SDKResult", " getAuthCode " + (result.getAuthCode() == null ? null : "***"));
        Logger.debug("SDKResult", " getRefreshToken " + (result.getRefreshToken() == null ? null : "***"));
        Logger.debug("SDKResult", " getResultMsg " + result.getResultMsg());
        Logger.debug("SDKResult", " getResultCode " + result.getResultCode());

        if (code == 0 ||
                code == 1 ||
                code == 2) {
            fragment.loginWithCode(result.getRefreshToken(), result.getAuthCode());
        } else {
            // The toast is built on the application context, not on the fragment's activity.
            Toast.makeText(fragment.getContext().getApplicationContext(),
                    result.getResultMsg(), Toast.LENGTH_LONG).show();
        }
    }
}
