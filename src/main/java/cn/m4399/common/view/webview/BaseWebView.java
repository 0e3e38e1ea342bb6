/*
 * Compound view that inflates a layout holding a WebView and a back button. It turns on
 * JavaScript, zoom and DOM storage, blocks mixed content on API 21 and later, turns off password
 * saving and sets shift-held mode. The back button shows with a fade whenever the web view has
 * history, and a click on it goes back through BackClickListener. Owners call updateBackButton
 * after each load and removeAllViews on teardown. removeAllViews also destroys the WebView, so
 * loadUrl must not be used afterwards.
 */
package cn.m4399.common.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.reflect.Method;

import tutu.ResourceFinder;

public class BaseWebView extends RelativeLayout {

  WebView webView;
  ImageView backButton;

  public WebView getWebView() {
    return webView;
  }

  @SuppressWarnings("deprecation")
  public BaseWebView(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView(context, attrs);
  }

  private void initView(Context context, AttributeSet attrs) {
    int layoutWebview =
        ResourceFinder.findLayout("m4399loginsdk_view_base_webview");
    LayoutInflater lf = LayoutInflater.from(context);

    // Inflating with this view as root attaches the layout to it and returns it, so the lookups
    // that follow search the inflated children.
    RelativeLayout v = (RelativeLayout) lf.inflate(layoutWebview, this);
    webView = (WebView) v.findViewById(ResourceFinder.findId("webview_base_page"));
    backButton = (ImageView) v.findViewById(ResourceFinder.findId("webview_back_btn"));

    configureWebSettings();
    bindBackButton();

    setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
    emulateShiftKey();
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void configureWebSettings() {
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);
    settings.setDomStorageEnabled(true);

    // SDK_INT > 20 means API 21 or later, where setMixedContentMode exists.
    if (Build.VERSION.SDK_INT > 20) {
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    // Wrapped so that a failure here does not stop the rest of the setup.
    try {
      settings.setSavePassword(false);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Before KitKat, images start off, and PageLoadClient.onPageFinished turns them on once the
    // page has finished loading.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      settings.setLoadsImagesAutomatically(true);
    } else {
      settings.setLoadsImagesAutomatically(false);
    }
  }

  private void bindBackButton() {
    backButton.setOnClickListener(new BackClickListener(this));
  }

  // Puts the web view into shift-held (text selection) mode; falls back to a shift key event.
  private void emulateShiftKey() {
    try {
      // Up to Eclair the method takes a boolean; on later versions it takes none. Either way it is
      // looked up by reflection.
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR) {
        Method method = WebView.class.getMethod("emulateShiftHeld", boolean.class);
        method.invoke(webView, false);
      } else {
        Method method = WebView.class.getMethod("emulateShiftHeld");
        method.invoke(webView);
      }
    } catch (Exception e) {
      e.printStackTrace();

      new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0).dispatch(webView,
          getKeyDispatcherState(), webView);
    }
  }

  public void updateBackButton() {
    if (webView.canGoBack()) {
      backButton.setVisibility(View.VISIBLE);
      // The fade from full to half opacity starts only once, and fillAfter keeps the button at
      // half opacity until hideBackButton clears the animation.
      if (backButton.getAnimation() == null) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.5f);
        alphaAnimation.setDuration(1500);
        alphaAnimation.setFillAfter(true);
        backButton.startAnimation(alphaAnimation);
      }
    } else {
      hideBackButton();
    }
  }

  private void hideBackButton() {
    // Clearing the animation lets the next updateBackButton start the fade again.
    backButton.clearAnimation();
    backButton.setVisibility(View.GONE);
  }

  public void loadUrl(String url) {
    if (webView != null) {
      webView.loadUrl(url);
      webView.requestFocus(View.FOCUS_DOWN);
    }
  }

  @Override
  public void removeAllViews() {
    super.removeAllViews();
    if (webView != null) {
      webView.destroy();
    }
  }
}
