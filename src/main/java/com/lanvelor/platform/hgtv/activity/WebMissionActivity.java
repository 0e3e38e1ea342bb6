/*
 * Shows the mission task web page in a WebView by appending the logged-in user's token to a fixed
 * base address.
 */
package com.lanvelor.platform.hgtv.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanvelor.appbiz.ui.widget.BaseActivity;
import com.lanvelor.hahalive.R;

import tutu.Priority;

@Priority(priority = R.layout.activity_web_mission)
public class WebMissionActivity extends BaseActivity {
    /**
     * Ends with the access_token query key, so the token is appended directly after it.
     */
    private static final String TASK_URL = "https://site-test.example/page/h5/task?access_token=";
    private WebView webView;
    String token;
    String taskUrl;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (WebView)findViewById(R.id.layout_web_mission);

        // JavaScript is enabled so the page's scripts run; zoom is off, layout is single column,
        // and the default font size is 18.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDefaultFontSize(18);
        // Needs a login result with a non-null token, because String.concat throws
        // NullPointerException on null.
        token = HGApplicaiton.getLoginTcpResult().token;
        taskUrl = TASK_URL.concat(token);
        webView.loadUrl(taskUrl);
    }
}
