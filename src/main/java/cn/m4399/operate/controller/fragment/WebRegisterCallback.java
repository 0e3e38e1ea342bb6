/*
 * Page listener for web registration. A page load whose URL contains code= is parsed into a
 * LoginResult and sent to the session's result listener if there is one, and then the activity is
 * finished. The result uses code 1 on success and 258 when parseUrl fails.
 */
package cn.m4399.operate.controller.fragment;

import android.app.Activity;
import android.webkit.WebView;

import cn.m4399.common.view.webview.PageListener;

import tutu.LoginResult;
import tutu.LoginSession;
import tutu.ResourceFinder;
import tutu.SdkManager;

class WebRegisterCallback implements PageListener {
    final WebRegisterFragment fragment;

    WebRegisterCallback(WebRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStart(WebView view, String url) {
        // Checked at page start, so the result is taken before the page renders; URLs without
        // code= are ignored.
        if (url.contains("code=")) {

            LoginResult doneMessage;

            doneMessage = new LoginResult(1,
                    ResourceFinder.string("m4399loginsdk_login_success_web_register"));
            if (!doneMessage.parseUrl(url)) {
                doneMessage = new LoginResult(258,
                        ResourceFinder.string("m4399loginsdk_register_failure_web_network_error"));
            }
            SdkManager.ResultListener callback = LoginSession.getInstance().getResultListener();
            if (callback != null) {
                callback.onResult(doneMessage);
            }
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onPageEnd(WebView view, String url) {

    }
}
