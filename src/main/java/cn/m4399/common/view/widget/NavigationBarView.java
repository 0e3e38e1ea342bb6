/*
 * Composite bar that inflates its own layout into itself and shows a title and a button labelled
 * with the close text. Clicks on the button go through NavBarClickListener, which reads
 * backListener when the click happens, so setBackListener works before or after inflation.
 */
package cn.m4399.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import tutu.ResourceFinder;

public class NavigationBarView extends LinearLayout {

    /**
     * Package-visible so NavBarClickListener can read it; while it is null, button clicks are
     * ignored.
     */
    BackListener backListener = null;
    private TextView titleView = null;

    public interface BackListener {
        /**
         * if onBack event happens, listener will be called.
         */
        void onBack();
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    /**
     * Runs from the constructor, so titleView is set before setTitle can be called. Inflating with
     * this as the root attaches the layout's views directly under the bar.
     */
    private void init(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(
                ResourceFinder.layout("m4399loginsdk_view_navigation_bar"), this);
        titleView = (TextView) view.findViewById(ResourceFinder.id("navigation_title"));
        Button backBtn = (Button) view.findViewById(ResourceFinder.id("navigation_btn"));
        backBtn.setText(ResourceFinder.text("m4399loginsdk_close"));
        backBtn.setOnClickListener(new NavBarClickListener(this));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setBackListener(BackListener listener) {
        this.backListener = listener;
    }
}
