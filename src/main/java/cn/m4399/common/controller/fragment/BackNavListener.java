/*
 * Forwards the navigation bar's back action to the owning web-view fragment's controller, which
 * must still be set when back is pressed.
 */
package cn.m4399.common.controller.fragment;

import cn.m4399.common.view.widget.NavigationBarView;

class BackNavListener implements NavigationBarView.BackListener {
    final WebViewFragment fragment;
    BackNavListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onBack() {
        fragment.controller.onBackPressed();
    }
}
