/*
 * Loading page that requests the remote config as soon as its view is created. Once ConfigCallback
 * reports success, it opens the next page by schema type: type 1 goes to authorization and type 3
 * to web registration. Authorization uses GboxOauthFragment only when GameBox is available and the
 * remote config enables it, and WebOauthFragment otherwise. Each next page gets this page's
 * arguments, and the back button exits through the controller.
 */
package cn.m4399.operate.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.common.view.widget.NavigationBarView;
import cn.m4399.operate.controller.OpeSchema;

import tutu.GameBox;
import tutu.LoginSession;
import tutu.RemoteConfig;
import tutu.ResourceFinder;

public class RequestConfigFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        view = inflater.inflate(ResourceFinder.layout("m4399_com_dialog_progress"), container, false);

        NavigationBarView navigationBarView = (NavigationBarView) view.findViewById(ResourceFinder.id("webview_navigation_bar"));
        navigationBarView.setBackListener(new RequestConfigBackListener(this));

        // Request the remote config
        RemoteConfig config = LoginSession.getInstance().getRemoteConfig();
        // The request starts on every view creation, before the title is set; goNext and the
        // failure path both run from its callback.
        config.request(new ConfigCallback(this));

        // Types other than 1 and 3 keep the layout's default title.
        if (pageType == 1) {
            navigationBarView.setTitle(ResourceFinder.text("m4399loginsdk_login_account_login"));
        } else if (pageType == 3) {
            navigationBarView.setTitle(ResourceFinder.text("m4399loginsdk_login_account_register"));
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Request remote config finished
     */
    final void goNext() {
        // Without a controller the config result is dropped and nothing opens.
        if (controller != null) {
            switch (pageType) {
                case 1:
                    openOauth();
                    break;
                case 3:
                    WebRegisterFragment registerFragment = new WebRegisterFragment();
                    registerFragment.setArguments(arguments);
                    controller.openFragment(registerFragment, 0);
                    break;
                // Other types open nothing and leave this loading page shown.
                default:
                    break;
            }
        }
    }

    private void openOauth() {
        boolean GBoxOauth = GameBox.isAvailable();
        boolean config = LoginSession.getInstance().getRemoteConfig().isGboxOauthEnabled();

        // Both conditions are needed; an available external app alone is not enough when the
        // remote config disables it.
        if (GBoxOauth && config) {
            // use gbox oauth
            GboxOauthFragment gboxFragment = new GboxOauthFragment();
            gboxFragment.setArguments(arguments);
            controller.openFragment(gboxFragment, 0);
        } else {
            // start web oauth
            WebOauthFragment webFragment = new WebOauthFragment();
            webFragment.setArguments(arguments);
            controller.openFragment(webFragment, 0);
        }
    }

    @Override
    protected void parseArguments() {
        // Stored so goNext can hand the same bundle, schema included, to the next page; null
        // arguments leave pageType unchanged.
        arguments = getArguments();
        if (arguments != null) {
            OpeSchema schema = (OpeSchema) arguments.getSerializable("schema");
            pageType = schema.getType();
        }
    }
}
