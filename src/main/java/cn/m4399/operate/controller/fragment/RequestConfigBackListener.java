/*
 * Exits the host through the fragment controller when the navigation bar button is pressed while
 * the remote config is being requested.
 */
package cn.m4399.operate.controller.fragment;

import cn.m4399.common.view.widget.NavigationBarView;

class RequestConfigBackListener implements NavigationBarView.BackListener {
    final RequestConfigFragment fragment;

    RequestConfigBackListener(RequestConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
        fragment.controller.onExit();
    }
}
