/*
 * Watches page titles. When a title contains "Error 405", it shows a toast, marks the fragment's
 * errorCode as "405" and rebuilds the fragment's views through setupViews.
 */
package cn.m4399.common.controller.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import tutu.ResourceFinder;

class ErrorChromeClient extends WebChromeClient {
    final WebViewFragment fragment;

    ErrorChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (title != null && title.contains("Error 405")) {
            String msg = ResourceFinder.findText("m4399loginsdk_405_error");
            Toast.makeText(fragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
            // WebClient.onPageFinished reads this marker, clears the history and resets the marker
            // to empty.
            fragment.errorCode = "405";
            fragment.setupViews();
        }
    }
}
