/*
 * Web login page. setupViews loads a URL built from the remote config's format string. bindEvents
 * registers a WebOauthCallback under the app's JS interface name, which watches page loads for the
 * result.
 */
package cn.m4399.operate.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.m4399.common.controller.fragment.WebViewFragment;

import tutu.SdkManager.AppConfig;
import tutu.Logger;
import tutu.LoginSession;
import tutu.RemoteConfig;
import tutu.ResourceFinder;
import tutu.SdkManager;
import tutu.UserHistory;

public class WebOauthFragment extends WebViewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(ResourceFinder.text("m4399loginsdk_login_account_login"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        webView.loadUrl(buildUrl());
    }

    @Override
    public void bindEvents() {
        SdkManager.ResultListener callback = LoginSession.getInstance()
                .getResultListener();

        // bind the js interface objects
        String interfaceName = SdkManager.getInstance().getAppConfig().getJsInterfaceName();
        registerJsHandler(interfaceName, new WebOauthCallback(this, callback));
    }

    private String buildUrl() {

        RemoteConfig config = LoginSession.getInstance().getRemoteConfig();
        AppConfig appInfo = SdkManager.getInstance().getAppConfig();
        String uKey = appInfo.getJsInterfaceName();
        // The format gets four arguments in order: client ID, JS interface name, CODE and LOGIN;
        // the register page passes REGISTER instead.
        String reqUrl = String.format(config.getUrlFormat(),
                appInfo.getClientId(), uKey, "CODE",
                "LOGIN");
        StringBuilder urlBuilder = new StringBuilder(reqUrl);

        // try to concat the user name history
        UserHistory userHistory = LoginSession.getInstance().getUserHistory();
        if (userHistory != null) {
            // Saved user names are appended as username_history, with commas turned into pipes; a
            // null or empty string adds nothing.
            if (userHistory.getUserNames() != null
                    && !userHistory.getUserNames().equals("")) {
                urlBuilder.append("&")
                        .append("username_history").append("=")
                        .append(userHistory.getUserNames().replace(",", "|"));

                Logger.debug("LogUtil", "web reqUrl : " + urlBuilder);
            }
        }

        // Every pipe in the whole URL, including any from the format, is then encoded as %7C; for
        // example, names a,b give username_history=a%7Cb.
        reqUrl = urlBuilder.toString().replace("|", "%7C");
        return reqUrl;
    }
}
