/*
 * A pause overlay with a play/pause button and a route button. Each button's clicks go to a
 * listener object that is created with this view and attached in onFinishInflate after the holders
 * are injected. The setters store a PauseListener and a PlayerControl in package-visible fields.
 * setPlayState swaps the play button's background.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.ui.widget.PackageConstants;
import com.lanvelor.ioc.ui.widget.ViewHolder;
import com.lanvelor.ioc.ui.widget.ViewInjector;

import tutu.FieldPriority;

public class UPauseView extends RelativeLayout implements PackageConstants {

    public interface PauseListener {
        public boolean onPlayClick(View anchor);
        public boolean onRouteClick(View anchor);
    }

    @FieldPriority(priority=R.id.new_img_bt_pause_play)
    ViewHolder<ImageButton> pauseButton;

    @FieldPriority(priority=R.id.new_img_bt_change_route)
    ViewHolder<ImageButton> routeButton;

    PauseListener pauseListener;

    PlayerControl routeCallback;

    /**
     * Created with this view during construction and attached to the buttons only after inflation.
     */
    OnClickListener playClickListener = new PausePlayClickListener(this);
    OnClickListener routeClickListener = new PauseRouteClickListener(this);

    public void setRouteCallback(PlayerControl callback) {
        this.routeCallback = callback;
    }

    public UPauseView(Context context) {
        this(context, null);
    }
    public UPauseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPauseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Forwards a background resource id to the play/pause button. If onFinishInflate has not run
     * yet, the holder is null and the call is skipped.
     */
    public void setPlayState(int chose_state){
        if(pauseButton !=null){
            pauseButton.setBackgroundResource2(chose_state);
        }
    }


    public void setPauseListener(PauseListener listener) {
        pauseListener = listener;
    }

	@Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The holders are used right after this call without a null check, so injection has to
        // come first.
        ViewInjector.injectViewProperties(this);
        pauseButton.setOnClickListener2(playClickListener);
        routeButton.setOnClickListener2(routeClickListener);
    }

}
