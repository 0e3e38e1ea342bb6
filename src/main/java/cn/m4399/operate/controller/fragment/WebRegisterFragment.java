/*
 * Web registration page that loads a URL formatted from the remote config with REGISTER as the
 * last argument. It registers a WebRegisterCallback under the JS interface name to catch the
 * result.
 */
package cn.m4399.operate.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.m4399.common.controller.fragment.WebViewFragment;
import cn.m4399.operate.controller.OpeSchema;

import tutu.SdkManager.AppConfig;
import tutu.LoginSession;
import tutu.RemoteConfig;
import tutu.ResourceFinder;
import tutu.SdkManager;

public class WebRegisterFragment extends WebViewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setTitle(ResourceFinder.text("m4399loginsdk_login_account_register"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setupViews() {
        webView.loadUrl(buildUrl());
        // pageType is read from the schema after the load starts; the arguments must hold a schema
        // or this line throws.
        pageType = ((OpeSchema) getArguments().getSerializable("schema")).getType();
    }

    @Override
    public void bindEvents() {
        String jsName = SdkManager.getInstance().getAppConfig().getJsInterfaceName();
        registerJsHandler(jsName, new WebRegisterCallback(this));
    }

    private String buildUrl() {
        RemoteConfig config = LoginSession.getInstance().getRemoteConfig();
        AppConfig appInfo = SdkManager.getInstance().getAppConfig();
        String uKey = appInfo.getJsInterfaceName();
        String regUrl = String.format(config.getUrlFormat(),
                appInfo.getClientId(), uKey,
                "CODE", "REGISTER");
        // Pipes are encoded as %7C; unlike the login URL, no user name history is appended.
        regUrl = regUrl.replace("|", "%7C");
        return regUrl;
    }
}
