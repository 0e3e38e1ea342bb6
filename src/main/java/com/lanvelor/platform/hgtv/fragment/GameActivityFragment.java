/*
 * Shows a web page in a WebView with JavaScript on and zoom off; the page URL arrives as the first
 * argument. onCreate reads the URL and onCreateView inflates the layout. onViewCreated then sets
 * up and loads the WebView, and swaps it for a tips text if the URL is empty. A GameJsBridge
 * instance is exposed to the page's script under the name gameZone.
 */
package com.lanvelor.platform.hgtv.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanvelor.hahalive.R;

public class GameActivityFragment extends Fragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Set only from the arguments; it must be non-null by onViewCreated, where equals is called on
     * it.
     */
    private String gameUrl;
    private String secondParam;

    TextView tipsText;

    public GameActivityFragment() {
    }

    /**
     * param1 is the page URL, and an empty string makes the fragment show the tips text instead of
     * the page.
     */
    public static GameActivityFragment newInstance(String param1, String param2) {
        GameActivityFragment fragment = new GameActivityFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            gameUrl = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_game_activity, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = (WebView) view.findViewById(R.id.webview_activity);
        tipsText = (TextView) view.findViewById(R.id.tvTips);
        initWebView();

        // Checked after initWebView, so loadUrl still runs with the empty string and only the view
        // visibility changes.
        if (gameUrl.equals("")) {
            tipsText.setVisibility(View.VISIBLE);
            webView.setVisibility(View.INVISIBLE);
        }
    }

    WebView webView;
    /**
     * Settings and the bridge are applied before loadUrl, so the first page load already runs with
     * JavaScript on and can see the gameZone object.
     */
    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);  // 是否可以缩放，默认true

        webView.addJavascriptInterface(new GameJsBridge(), "gameZone");
        webView.setWebViewClient(new GameWebViewClient(this));
        webView.setWebChromeClient(new GameWebChromeClient(this));
        webView.loadUrl(gameUrl);
    }

    public class GameJsBridge {
        @JavascriptInterface
        public void onEvent(int id, int extra) {

        }

        @JavascriptInterface
        public void onEvent(String id) {
        }
    }
}
