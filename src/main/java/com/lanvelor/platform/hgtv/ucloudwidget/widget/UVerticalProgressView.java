/*
 * A volume overlay with an icon and a UVerticalProgressBar, kept in sync with a VolumeController.
 * After inflation, bindController registers this view as the controller's listener, sets the bar's
 * maximum and pulls the current volume. Touches map a y position to a progress value: the value is
 * only committed to the controller on ACTION_UP. Every touch or adjustment shows the overlay and
 * restarts a five-second timer, and a Handler message hides the overlay when the timer expires.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvelor.hahalive.R;
import com.lanvelor.ioc.ui.widget.PackageConstants;
import com.lanvelor.ioc.ui.widget.ViewHolder;
import com.lanvelor.ioc.ui.widget.ViewInjector;
import com.lanvelor.platform.hgtv.ucloudwidget.base.VolumeController;

import tutu.FieldPriority;

public class UVerticalProgressView extends RelativeLayout implements PackageConstants, VolumeController.Listener {

    private static final int MSG_HIDE = 1;
    /**
     * The overlay hides this many milliseconds after the last showVolume call.
     */
    private static final int HIDE_DELAY_MS = 5 * 1000;

    @FieldPriority(priority = R.id.volume_icon)
    ViewHolder<ImageView> volumeIcon;

    @FieldPriority(priority = R.id.volume_progress)
    ViewHolder<UVerticalProgressBar> progressBar;

    private VolumeController volumeCallback;

    /**
     * Set once onFinishInflate has injected the holders. isReady exposes it so callers can wait
     * before calling bindController.
     */
    private boolean ready;
    private HideHandler hideHandler = new HideHandler();

    private int iconResId;

    public UVerticalProgressView(Context context) {
        this(context, null, 0);
    }

    public UVerticalProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UVerticalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconNormalResId(int resId){
        iconResId = resId;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ViewInjector.injectViewProperties(this);
        progressBar.getView().setOrientation(false);
        ready = true;
    }

    /**
     * This must follow inflation, because progressBar is dereferenced here. The controller's
     * maximum becomes the bar's maximum, so progressForY values stay in the range 0 to
     * getMaxVolume.
     */
    public void bindController(VolumeController command) {
        volumeCallback = command;
        volumeCallback.setListener(this);

        progressBar.getView().setMax(volumeCallback.getMaxVolume());
        refreshVolume();

    }

    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouchEvent(MotionEvent event) {
        // A handled touch also restarts the hide timer. Actions that are not handled, such as
        // ACTION_CANCEL, fall through to the layout's default handling.
        if(handleTouch(event)) {
            showVolume();
            return true;
        }

        return super.onTouchEvent(event);
    }

    private boolean handleTouch(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            // Dragging only moves the bar, so the controller is not called for every move event.
            case MotionEvent.ACTION_MOVE:
                progressBar.getView().setProgress(progressForY(event.getY()));
                return true;
            case MotionEvent.ACTION_UP:
                int progress = progressForY(event.getY());
                progressBar.getView().setProgress(progress);
                // Only the release position is sent to the controller as the new volume.
                volumeCallback.setVolume(progress);
                return true;
        }

        return false;
    }

    /**
     * Above the bar's top the result is max, and below its bottom it is 0. In between, the
     * distance from y to the bottom is scaled by max/height and rounded up. For example, with top
     * 0, height 200, max 15 and y 50: (200-50+0)*15/200 = 11.25, which rounds up to 12.
     */
    private int progressForY(float y) {
        if(y <= progressBar.getView().getTop()) {
            return progressBar.getView().getMax();
        } else if(y >= progressBar.getView().getBottom()) {
            return 0;
        }

        return (int) Math.ceil(((progressBar.getView().getHeight() - y) + progressBar.getView().getTop()) * progressBar.getView().getMax() / progressBar.getView().getHeight());
    }

    @Override
    public void onVolumeChanged() {
        refreshVolume();
    }

    /**
     * syncVolume runs first so that getVolume reflects the controller's current level before it is
     * copied into the bar. The icon is set to the id from setIconNormalResId in both branches.
     */
    public void refreshVolume() {
        if (volumeCallback != null) {
            volumeCallback.syncVolume();
        }

        if(progressBar != null) {
            // A volume equal to 0.01 is shown as 0. This path returns early and skips the icon
            // update below.
            if(volumeCallback.getVolume()==0.01){
                progressBar.getView().setProgress(0);
                return;
            }
            progressBar.getView().setProgress(volumeCallback.getVolume());

        }

		if(volumeCallback.isMuted()){
            volumeIcon.getView().setImageResource(iconResId);
		}else{
            volumeIcon.getView().setImageResource(iconResId);
	    }

    }


    public void adjustVolume(boolean up, boolean key) {
        // With key set, the controller is only queried and the volume is left unchanged. Otherwise
        // the volume steps up or down. Either way the overlay is shown.
        if(key) {
            volumeCallback.isMuted();
        } else {
            if(up) {
                volumeCallback.volumeUp();
            } else {
                volumeCallback.volumeDown();
            }
        }

        showVolume();
    }

    public boolean isReady() {
        return ready;
    }

    public void showVolume() {
        // Removing the pending message first means repeated calls push the hide back to five
        // seconds after the latest call, instead of hiding at the earliest one.
        hideHandler.removeMessages(MSG_HIDE);
        setVisibility(View.VISIBLE);
        hideHandler.sendEmptyMessageDelayed(MSG_HIDE, HIDE_DELAY_MS);
    }

    public void hideVolume() {
        // Cancels any pending hide so that a later timer cannot act on a view that is already
        // hidden.
        hideHandler.removeMessages(MSG_HIDE);
        setVisibility(View.GONE);
    }

    /**
     * This is an inner class, so it can call hideVolume on the owning view when MSG_HIDE arrives.
     * Other message codes are ignored.
     */
    private class HideHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case MSG_HIDE:
                    hideVolume();
                    break;

                default:
                    break;
            }
        }
    }
}
