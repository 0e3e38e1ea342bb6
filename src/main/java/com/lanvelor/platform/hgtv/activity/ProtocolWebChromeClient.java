/*
 * Chrome client for ProtocolWebViewActivity that drives activity.progressBar from the page load
 * progress.
 */
package com.lanvelor.platform.hgtv.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProtocolWebChromeClient extends WebChromeClient {
    final ProtocolWebViewActivity activity;

    ProtocolWebChromeClient(ProtocolWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        // At 100 the bar is hidden; below 100 it is made visible again if hidden and set to the
        // value, so 40 shows the bar at 40.
        if (progress == 100) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        } else {
            if (View.INVISIBLE == activity.progressBar.getVisibility()) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(progress);
        }
        // The superclass call runs after the bar update in both cases.
        super.onProgressChanged(webView, progress);
    }
}
