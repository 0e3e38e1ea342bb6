package com.lanvelor.platform.hgtv.fragment;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GameWebViewClient extends WebViewClient {
    final GameActivityFragment fragment;

    GameWebViewClient(GameActivityFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This callback also fires for failed subresources. A main-frame error hides the page and shows
     * the tips, and nothing here reverses that.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (!request.isForMainFrame()) {
            return;
        }
        fragment.tipsText.setVisibility(View.VISIBLE);
        fragment.webView.setVisibility(View.INVISIBLE);
    }
}
