/*
 * Callbacks a page handler gets when a matching URL starts and ends loading.
 */
package cn.m4399.common.view.webview;

import android.webkit.WebView;

public interface PageListener {
    public void onPageStart(WebView view, String url);

    public void onPageEnd(WebView view, String url);
}
