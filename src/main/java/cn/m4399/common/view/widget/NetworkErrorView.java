/*
 * Error panel that inflates an image, a message and a retry button into itself and switches
 * between two states: no network, with the retry button shown, and server error, with it hidden.
 * Each show method also makes the panel visible, and the caller supplies the retry click handler.
 */
package cn.m4399.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tutu.ResourceFinder;

public class NetworkErrorView extends LinearLayout {

    /**
     * The show methods swap this image's background, not its source.
     */
    private ImageView backgroundImage;
    private TextView infoText;
    private Button retryButton;

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    /**
     * Fills the three fields that every other method uses, so it runs in the constructor before
     * any of them can be called.
     */
    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(ResourceFinder.layout("m4399loginsdk_view_network_error"), this);
        backgroundImage = (ImageView) view.findViewById(ResourceFinder.id("check_network_bkimg"));
        infoText = (TextView) view.findViewById(ResourceFinder.id("check_network_info"));
        retryButton = (Button) view.findViewById(ResourceFinder.id("check_network_btn"));
    }

    /**
     * Set the reload btn's click listener
     */
    public void setRetryListener(View.OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    /**
     * Show no network view
     */
    public void showNoNetwork() {
        this.setVisibility(View.VISIBLE);
        backgroundImage.setBackgroundResource(ResourceFinder.drawable("m4399loginsdk_png_no_network"));
        retryButton.setVisibility(View.VISIBLE);
        infoText.setText(ResourceFinder.text("m4399loginsdk_login_no_network"));
    }

    /**
     * Show server error view
     */
    public void showServerError() {
        this.setVisibility(View.VISIBLE);
        backgroundImage.setBackgroundResource(ResourceFinder.drawable("m4399loginsdk_png_request_server_error"));
        // Retry is hidden for server errors and shown again for no network, so switching states in
        // either order leaves the button correct.
        retryButton.setVisibility(View.GONE);
        infoText.setText(ResourceFinder.text("m4399loginsdk_network_view_timeout"));
    }
}
