/*
 * Page listener for the web login. When a page starts loading with code= in its URL, it builds a
 * LoginResult from that URL, reports it to the session's result listener and finishes the
 * activity. The constructor stores resultCallback, but the listener that is called is fetched from
 * LoginSession at that moment.
 */
package cn.m4399.operate.controller.fragment;

import android.app.Activity;
import android.webkit.WebView;

import cn.m4399.common.view.webview.PageListener;

import tutu.LoginResult;
import tutu.LoginSession;
import tutu.ResourceFinder;
import tutu.SdkManager;

class WebOauthCallback implements PageListener {
    final WebOauthFragment fragment;
    final SdkManager.ResultListener resultCallback;

    WebOauthCallback(WebOauthFragment fragment, SdkManager.ResultListener resultCallback) {
        this.fragment = fragment;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onPageStart(WebView view, String url) {
        if (url.contains("code=")) {

            LoginResult doneMessage;

            doneMessage = new LoginResult(0,
                    ResourceFinder.string("m4399loginsdk_login_success_web_login"));
            // If parseUrl fails, the success result with code 0 is replaced by a failure with code
            // 257.
            if (!doneMessage.parseUrl(url)) {
                doneMessage = new LoginResult(257,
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
