/*
 * Shows one of four web pages in a WebView and sets the title bar to match the chosen page.
 * onCreate inflates the layout and then calls setupWebView. setupWebView builds and configures the
 * WebView, wires the back button, and picks pageUrl and the title from the "type" intent extra.
 * startLoading then attaches the chrome client and loads pageUrl. onDestroy detaches the WebView
 * it created and destroys it.
 */
package com.lanvelor.platform.hgtv.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvelor.hahalive.R;

import tutu.AppConfig;

/**
 * 用户服务协议页面
 */
public class ProtocolWebViewActivity extends AppCompatActivity {
    private RelativeLayout titleBar;
    private FrameLayout webContainer;
    private WebView webView;
    ProgressBar progressBar;
    /**
     * Type codes matched against the "type" extra, which defaults to 1, so a missing extra opens
     * the user protocol. Any value outside 1 to 4 matches no branch, so pageUrl stays unset and
     * the title keeps the text set just before the branches.
     */
    public static final int TYPE_USER_PROTOCOL = 1;        // 用户服务协议
    public static final int TYPE_HOST_AUTH = 2;            // 主播认证
    public static final int TYPE_ANCHOR_RULE = 3;           // 个人直播规则 ("个人直播协议")
    public static final int TYPE_LIVE_GUIDE = 4;            // 直播助手教程

    // 网页Url
    private final String authTestUrl = "https://test.live.example/h5/auth?access_token=";
    /**
     * Both auth URLs end in "access_token=", so setupWebView appends the login token straight onto
     * them with no further encoding.
     */
    private final String authUrl = "https://live.example/page/h5/auth?access_token=";
    private final String protocolUrl = "http://live.example/page/h5/protocol_user";
    private final String ruleAnchorTestUrl = "http://test.live.example/page/h5/rule_anchor";
    private final String ruleAnchorUrl = "http://live.example/page/h5/rule_anchor";
    private final String liveGuideUrl = "http://live.example/h5/live_guide";


    private String pageUrl;
    private WebSettings webSettings = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_webview);
        setupWebView();
        startLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is taken out of its container before destroy(), so it is no longer attached
        // to the window when it is torn down.
        webContainer.removeAllViews();
        webView.destroy();
    }

    private void setupWebView() {
        webContainer = (FrameLayout) findViewById(R.id.webview_container);
        // The WebView is built with this activity and added to the container in code instead of
        // being inflated. onDestroy undoes both steps.
        webView = new WebView(this);
        webContainer.addView(webView);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置支持javascript
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存, 只从网络获取数据
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setSupportMultipleWindows(true);//设置支持多窗口

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.clearFormData();//清空表单数据
        webView.clearHistory();// 清空历史记录
        //设置顶部导航条
        titleBar = (RelativeLayout) findViewById(R.id.protocol_webview_bar);
        //设置加载进度条
        progressBar = (ProgressBar) findViewById(R.id.webview_progressBar);
        //设置页面title
        ((TextView) titleBar.findViewById(com.evvalio.main.R.id.common_title)).setText("用户服务协议");
        ((TextView) titleBar.findViewById(R.id.common_right)).setVisibility(View.INVISIBLE);
        // The title text set above is a default; each type branch below overwrites it.
        titleBar.findViewById(R.id.common_back).setOnClickListener(new ProtocolBackListener(this));
        // The extra is read again in each branch, each time with the same default of 1.
        if (getIntent().getIntExtra("type", 1) == TYPE_USER_PROTOCOL) {
            pageUrl = protocolUrl;
            ((TextView) titleBar.findViewById(com.evvalio.main.R.id.common_title)).setText("用户服务协议");
        } else if (getIntent().getIntExtra("type", 1) == TYPE_HOST_AUTH) {
            // 测试环境使用测试地址
            if (AppConfig.debugMode) {
                // debugMode selects the test host. In either case the token from the current login
                // result is appended. For example, a token "abc" yields
                // "...auth?access_token=abc".
                pageUrl = authTestUrl + HGApplicaiton.getLoginTcpResult().token;
            } else {
                pageUrl = authUrl + HGApplicaiton.getLoginTcpResult().token;
            }
            ((TextView) titleBar.findViewById(com.evvalio.main.R.id.common_title)).setText("我要当主播");
        } else if (getIntent().getIntExtra("type", 1) == TYPE_ANCHOR_RULE) {
            // 测试环境使用测试地址
            pageUrl = AppConfig.debugMode ? ruleAnchorTestUrl : ruleAnchorUrl;
            ((TextView) titleBar.findViewById(com.evvalio.main.R.id.common_title)).setText("星光个人直播协议");
        } else if (getIntent().getIntExtra("type", 1) == TYPE_LIVE_GUIDE) {
            pageUrl = liveGuideUrl;
            ((TextView) titleBar.findViewById(com.evvalio.main.R.id.common_title)).setText("星光助手教程");
        }

    }

    /**
     * 开始加载URL
     */
    private void startLoading() {

        webView.setWebChromeClient(new ProtocolWebChromeClient(this));
        // pageUrl is assigned in setupWebView, so setupWebView must run before this method;
        // onCreate calls them in that order.
        webView.loadUrl(pageUrl);
    }

}
