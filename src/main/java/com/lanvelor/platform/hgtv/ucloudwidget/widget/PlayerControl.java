/*
 * Contract that a player widget offers to the rest of the app. It covers position and duration
 * queries, seeking, and decoder, ratio, route and speed settings. It also covers full-screen
 * switching, playback steps (start, pause, stop, reset, release), activity lifecycle hooks, and
 * text and image setters for the overlay.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.app.Activity;

import com.lanvelor.mediasdk.videoplayer.IjkVideoView;

public interface PlayerControl {
    /**
     * These are codes for the decoder, route, ratio and state settings. Values repeat across
     * groups (ROUTE_ALTERNATE, RATIO_ORIGINAL and STATE_PLAYING are all 1), so compare a code only
     * against its own group.
     */
    public static final int DECODER_SOFTWARE = 0;
    public static final int ROUTE_ALTERNATE = 1;
    public static final int ROUTE_DEFAULT = 0;
    public static final int RATIO_ORIGINAL = 1;
    public static final int STATE_BUFFERING = 4;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 1;

    int getCurrentPosition();

    int getDecoder();

    int getDuration();

    int getRatio();

    boolean isFullScreen();

    boolean isPlaying();

    boolean isReady();

    void seekTo(int position);

    void setAudienceCount(int count);

    void setCoverUrl(String url);

    void setDecoder(int decoder);

    void setHint(String hint);

    void setImageUrl(String url);

    void setLabel(String label);

    void setLocked(boolean locked);

    void setPreviewPosition(int position);

    void setRatio(int ratio);

    void setRoute(int route);

    void setScreenOriention(int orientation);

    void setTitle2(String title);

    void setVideoListener(IjkVideoView.Callback listener);

    void setActivity(Activity activity);

    void setSpeed(int speed);

    void setSettingMenuListener(USettingMenuView.SettingMenuListener settingMenuListener);

    void hide();

    void toggleControls();

    void show2();

    void refresh();

    void pause();

    void exitFullScreen();

    void enterFullScreen();

    void stop();

    void start();

    void reset();

    void release();

    void onResume();

    void onPause();

    void onDestroy();

    void showToast(String message);

    void showMessage(String message);
}
