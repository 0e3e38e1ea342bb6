/*
 * Page shown when there is no connection or a server error. It builds a navigation bar that exits
 * and a NetworkErrorView, and calls reload on every resume. Once NetworkUtils reports a
 * connection, reload leaves for a working page; otherwise it shows the error state. In that state,
 * retry opens system settings and a tap on the panel reloads. Returning from settings resumes the
 * fragment, which runs the check again.
 */
package cn.m4399.operate.controller.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.m4399.common.controller.fragment.BaseFragment;
import cn.m4399.common.view.widget.NavigationBarView;
import cn.m4399.common.view.widget.NetworkErrorView;

import com.lanvelor.platform.hgtv.utils.NetworkUtils;
import tutu.ResourceFinder;

public class NetworkErrorFragment extends BaseFragment {
    private Bundle args;
    private NetworkErrorView errorView;
    /**
     * Defaults to 1. parseArguments overwrites it with the error_type argument, which getInt
     * returns as 0 when absent, and only 2 selects the server error view.
     */
    private int errorType = 1;
    /**
     * Created with the view so onPause can cancel the same toast that reload shows.
     */
    private Toast networkToast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        view = inflater.inflate(ResourceFinder.layout("m4399loginsdk_fragment_network_error"), container, false);

        // close button
        final NavigationBarView navigationBarView = (NavigationBarView) view.findViewById(ResourceFinder.id("webview_navigation_bar"));
        navigationBarView.setTitle(ResourceFinder.text("m4399loginsdk_login_network_error"));
        navigationBarView.setBackListener(new NetworkErrorBackListener(this));

        // network status view
        errorView = (NetworkErrorView) view.findViewById(ResourceFinder.id("webview_network_error"));
        errorView.setRetryListener(new RetryClickListener(this));
        errorView.setOnClickListener(new ReloadClickListener(this));
        networkToast = Toast.makeText(getActivity(),
                    ResourceFinder.text("m4399loginsdk_please_check_network"), Toast.LENGTH_SHORT);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, including the first, so the connection is checked when the page
        // appears and again after returning from settings.
        reload();
    }

    /**
     * Refresh the UI
     */
    final void reload() {

        if (NetworkUtils.isConnected()) {
            // A web page that was visible when this page opened is reopened as it is, with this
            // page's arguments; otherwise the config request flow starts over.
            if (parentFragment instanceof WebRegisterFragment
                    || parentFragment instanceof WebOauthFragment) {
                parentFragment.setArguments(args);
                controller.openFragment(parentFragment, 0);
            } else {
                RequestConfigFragment configFragment = new RequestConfigFragment();
                // The arguments carry the schema extra from the intent, which
                // RequestConfigFragment reads for its page type.
                configFragment.setArguments(args);
                controller.openFragment(configFragment, 0);
            }
        } else {

            // judge which type of network error
            if (errorType == 2) {
                errorView.showServerError();
                errorType = 1;
            } else {
                // show network view
                errorView.showNoNetwork();
                // show network toast
                networkToast.show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (networkToast != null) {
            // Cancels the toast so it does not linger over the next screen or the settings screen.
            networkToast.cancel();
        }
    }

    /**
     * Start the system setting action with the network setting's tag.
     */
    final void openNetworkSettings(Fragment fragment) {
        // 打开手机网络设置界面
        Intent intent;
        // API levels above 10 open the general settings screen; older levels open wireless
        // settings.
        if (Build.VERSION.SDK_INT > 10) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        } else {
            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        }
        fragment.startActivity(intent);
    }

    @Override
    protected void parseArguments() {
        // Kept so reload can pass the same arguments to the next page.
        args = getArguments();
        if (args != null) {
            errorType = args.getInt("error_type");
        }
    }
}
