/*
 * Web client for WebViewFragment. It blocks tel: and sms: links, and it opens the network error
 * screen when the device is offline or a load fails. After each load it updates the back button,
 * hides the progress bar and picks the layout algorithm. Load errors go to the SDK error reporter
 * only while connected. It also hands the fragment's jsHandlers map to PageLoadClient so that
 * registered page listeners fire.
 */
package cn.m4399.common.controller.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import cn.m4399.common.view.webview.PageListener;
import cn.m4399.common.view.webview.PageLoadClient;

import com.lanvelor.platform.hgtv.utils.NetworkUtils;
import tutu.SdkManager;
import tutu.Logger;

class WebClient extends PageLoadClient {
    final WebViewFragment fragment;

    WebClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    // tel: and sms: links are not loaded in the web view.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            return true;
        }
        if (url.startsWith("sms:")) {
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // When offline, super is skipped, so no PageListener gets onPageStart for this load.
        if (!NetworkUtils.isConnected()) {
            fragment.showNetworkError();
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        logError(errorCode, description, failingUrl);
        fragment.showNetworkError();
        // super runs after the error screen is opened; it sends onPageEnd to the active
        // PageListener, if there is one.
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    private void logError(int errorCode, String description, String failingUrl) {
        Logger.log("SdkLogger", "weblog basewebview:" + failingUrl);
        // Only connected failures are reported, so offline failures reach the log alone.
        if (NetworkUtils.isConnected()) {
            Map<String, String> errorInfo = new HashMap<String, String>();
            errorInfo.put("SDK_POSITION", "BaseWebView.SdkWebClient.onReceivedError");
            String sdk_error_info = "[Description : " + description + "],";
            sdk_error_info += "[FailUrl : " + failingUrl + "],";
            sdk_error_info += "[ErrorCode : " + errorCode + "]";
            errorInfo.put("SDK_ERROR_INFO", sdk_error_info);
            SdkManager.getInstance().getErrorReporter()
                    .report(errorInfo);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A 405 title seen by ErrorChromeClient leaves errorCode at "405". Clearing the history
        // then removes the earlier pages from the back stack, and resetting the marker keeps later
        // loads from clearing history again.
        if (fragment.errorCode.equals("405")) {
            view.clearHistory();
            fragment.errorCode = "";
        }
        super.onPageFinished(view, url);
        // This runs after any clearHistory above, so the back button reflects the history as it
        // now stands.
        fragment.webView.updateBackButton();
        fragment.progressBar.setVisibility(View.GONE);
        // One QR-connect page gets SINGLE_COLUMN layout; any other URL, including null, is reset
        // to NORMAL.
        if (url != null && url.contains("open.weixin.qq.com/connect/qrconnect")) {
            fragment.innerWebView.getSettings().setLayoutAlgorithm(
                    WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            fragment.innerWebView.getSettings().setLayoutAlgorithm(
                    WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    @Override
    public HashMap<String, PageListener> getListeners() {
        // PageLoadClient caches this map on the first onPageStarted. The map object must therefore
        // not be replaced, but entries added to it later are still seen.
        return fragment.jsHandlers;
    }
}
