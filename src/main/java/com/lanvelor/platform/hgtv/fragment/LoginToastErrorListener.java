/*
 * SDK result listener that shows the whole result, as rendered by its toString, in a long toast,
 * whatever the result code.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.widget.Toast;

import tutu.SdkManager;
import tutu.LoginResult;

class LoginToastErrorListener implements SdkManager.ResultListener {
    final LoginFragment fragment;

    LoginToastErrorListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(LoginResult result) {
        // The application context is used, so the toast does not depend on the fragment's
        // activity.
        Toast.makeText(fragment.getContext().getApplicationContext(),
                result.toString(), Toast.LENGTH_LONG).show();

    }
}
