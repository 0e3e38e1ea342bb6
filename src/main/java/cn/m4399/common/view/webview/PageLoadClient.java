/*
 * WebViewClient that sends load start and end to PageListener handlers, chosen by URL substring
 * from the map that the overridable getListeners returns. onPageStarted records the matched key in
 * activeKey. The next onPageFinished or onReceivedError sends onPageEnd to that handler and clears
 * the key, so at most one handler is active at a time.
 */
package cn.m4399.common.view.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PageLoadClient extends WebViewClient {

    /**
     * Fetched on the first onPageStarted and kept after that. The base getListeners returns this
     * same field, so unless a subclass overrides it, no handler fires.
     */
    private HashMap<String, PageListener> listeners = null;
    private String activeKey = null;

    // Notifies the first listener whose key is contained in the url.
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (listeners == null) {
            listeners = getListeners();
        }
        if (listeners != null) {
            // HashMap order is not defined, so when several keys match one URL, which handler
            // fires is not fixed.
            for (Iterator<Map.Entry<String, PageListener>> it =
                    listeners.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, PageListener> entry =
                        it.next();
                if (url.contains(entry.getKey())) {
                    PageListener listener =
                            entry.getValue();
                    // A null value still ends the search but sets no activeKey.
                    if (listener != null) {
                        listener.onPageStart(view, url);
                        activeKey = entry.getKey();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Turns on the image loading that BaseWebView leaves off before KitKat.
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }

        view.requestFocus(View.FOCUS_DOWN);

        if (activeKey != null) {
            listeners.get(activeKey).onPageEnd(view, url);
            activeKey = null;
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (activeKey != null) {
            listeners.get(activeKey).onPageEnd(view, failingUrl);
            activeKey = null;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the load.
        handler.cancel();
    }

    public HashMap<String, PageListener> getListeners() {
        return listeners;
    }
}
