/*
 * Base for SDK web pages shown in a fragment. onCreateView inflates the layout, finds the
 * navigation bar, BaseWebView and progress bar, and attaches BackNavListener, WebClient and
 * ErrorChromeClient. It then calls the subclass hooks bindEvents and setupViews. The
 * package-private fields are shared state that those helper classes read and write. Back reports a
 * login-cancelled result to the session listener, and load failures open NetworkErrorFragment with
 * this page's arguments.
 */
package cn.m4399.common.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import cn.m4399.common.view.webview.BaseWebView;
import cn.m4399.common.view.webview.PageListener;
import cn.m4399.common.view.webview.PageLoadClient;
import cn.m4399.common.view.widget.NavigationBarView;
import cn.m4399.operate.controller.OpeSchema;
import cn.m4399.operate.controller.fragment.NetworkErrorFragment;
import cn.m4399.operate.controller.fragment.WebRegisterFragment;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.util.HashMap;

import tutu.LoginResult;
import tutu.ResourceFinder;
import tutu.LoginSession;
import tutu.SdkManager;

public abstract class WebViewFragment extends BaseFragment {

    private String title;
    protected BaseWebView webView;
    /**
     * Keyed by a URL substring. WebClient passes this map to PageLoadClient, which fires the first
     * handler whose key the URL contains.
     */
    HashMap<String, PageListener> jsHandlers = new HashMap<String, PageListener>();
    SmoothProgressBar progressBar;
    WebView innerWebView;
    /**
     * Holds either empty or "405". It is set by ErrorChromeClient and cleared in
     * WebClient.onPageFinished, and must never be null because onPageFinished calls equals on it.
     */
    String errorCode = "";

    private final NavigationBarView.BackListener navListener = new BackNavListener(this);
    private final PageLoadClient webClient = new WebClient(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(
                ResourceFinder.findLayout("m4399loginsdk_fragment_webview"), container, false);

        NavigationBarView navigationBar =
                (NavigationBarView) view.findViewById(ResourceFinder.findId("webview_navigation_bar"));
        webView = (BaseWebView) view.findViewById(ResourceFinder.findId("webview_page"));
        innerWebView = webView.getWebView();
        progressBar = (SmoothProgressBar) webView.findViewById(ResourceFinder.findId("network_progress_bar"));
        navigationBar.setBackListener(navListener);
        // The title must be set through setTitle before the view is created; a later setTitle does
        // not update the bar.
        navigationBar.setTitle(title);
        innerWebView.setWebViewClient(webClient);
        innerWebView.setWebChromeClient(new ErrorChromeClient(this));
        innerWebView.requestFocus();
        // bindEvents runs before setupViews, so subclasses can register handlers before setupViews
        // runs.
        bindEvents();
        setupViews();

        return view;
    }

    protected void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void notifyLoginCancelled() {
        SdkManager.ResultListener listener = LoginSession.getInstance().getResultListener();
        // Both cases use code 260; only the message differs for the register page.
        LoginResult response = new LoginResult(260,
                ResourceFinder.findString("m4399loginsdk_login_cancled"));
        if (this instanceof WebRegisterFragment) {
            response = new LoginResult(260,
                    ResourceFinder.findString("m4399loginsdk_login_cancled_register"));
        }
        // When there is no listener, the cancellation is not reported.
        if (listener != null) {
            listener.onResult(response);
        }
    }

    @Override
    public void onBack() {
        notifyLoginCancelled();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // BaseWebView.removeAllViews also destroys the inner WebView.
        webView.removeAllViews();
    }

    final void showNetworkError() {
        BaseFragment f = new NetworkErrorFragment();
        // Passes on this page's own arguments, so the error page receives the same schema.
        f.setArguments(arguments);
        // controller must be non-null here, meaning the fragment has not yet been destroyed.
        controller.openFragment(f, 0);
    }

    public void registerJsHandler(String url, PageListener handler) {
        jsHandlers.put(url, handler);
    }

    @Override
    protected void parseArguments() {
        arguments = getArguments();
        if (arguments != null) {
            // "schema" must hold an OpeSchema; without arguments pageType stays 0.
            pageType = ((OpeSchema) arguments.getSerializable("schema"))
                    .getType();
        }
    }

    /**
     * Called from onCreateView before setupViews.
     */
    protected abstract void bindEvents();

    /**
     * Also called again by ErrorChromeClient after a 405 title.
     */
    protected abstract void setupViews();
}
