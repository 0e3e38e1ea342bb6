/*
 * Hides the back button, steps the web view back one page and clears its animation. WebClient
 * shows the button again through updateBackButton once the page finishes, if more history remains.
 */
package cn.m4399.common.view.webview;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseWebView webView;
    BackClickListener(BaseWebView webView) {
        this.webView = webView;
    }
    @Override
    public void onClick(View v) {
        webView.backButton.setVisibility(View.GONE);
        webView.webView.goBack();
        webView.webView.clearAnimation();
    }
}
