/*
 * Closes the host by calling the controller's onExit when the navigation bar button on the network
 * error page is pressed.
 */
package cn.m4399.operate.controller.fragment;

import cn.m4399.common.view.widget.NavigationBarView;

class NetworkErrorBackListener implements NavigationBarView.BackListener {
    final NetworkErrorFragment fragment;

    NetworkErrorBackListener(NetworkErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack() {
        fragment.controller.onExit();
    }
}
