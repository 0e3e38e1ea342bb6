/*
 * Wraps an IjkVideoView that fills this frame, and passes the playback calls straight through to
 * it. openVideo picks the decoder from the caller's flag and the saved hardware-decoder status in
 * VideoPlayerBase, then opens the url. As the view's callback, this class keeps playbackComplete
 * in step with start and completion events, reports an error under hardware decoding to
 * onMediaCodecFailed, and passes every event on to the playerListener. A listener set with
 * setPlayerListener therefore sees events only after this class has updated its own state.
 */
package com.lanvelor.biz.videoplayer;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lanvelor.mediasdk.videoplayer.IjkVideoView;

/**
 * The player view the widgets add to their layout: an IjkVideoView plus the decoder choice and the
 * playback-complete state. Player events go on to the listener given with setPlayerListener.
 */
public class VideoPlayer extends VideoPlayerBase implements IjkVideoView.Callback {
    private final IjkVideoView videoView;
    private IjkVideoView.Callback playerListener;
    /**
     * When this is set before openVideo, a PlayerEventForwarder is installed as the view's info
     * listener.
     */
    IjkVideoView.InfoListener eventListener;
    private boolean playbackComplete;

    public VideoPlayer(Context context) {
        super(context);
        videoView = new IjkVideoView(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(videoView, params);
        // Registers this class as the view's callback, so events pass through onPlayerEvent before
        // they reach playerListener.
        videoView.setPlayerListener(this);
    }

    /**
     * powerLimited asks for software decoding; otherwise hardware decoding is used unless it has
     * failed on this device before.
     */
    public void openVideo(String url, boolean powerLimited) {
        playbackComplete = false;
        // Hardware decoding is used only when the caller allows it and it has not failed on this
        // device. For example, powerLimited false with a failed status still gives software
        // decoding.
        videoView.setUsingMediaCodec(!powerLimited && isMediaCodecUsable());
        if (eventListener != null) {
            videoView.setInfoListener(new PlayerEventForwarder(this));
        }
        videoView.setVideoPath(url);
    }

    public void setVideoPath(String path) {
        // Keeps the current decoder choice: the flag is true only when the view is already
        // decoding in software.
        openVideo(path, !videoView.isUsingMediaCodec());
    }

    public boolean isHardwareDecoder() {
        return videoView.isUsingMediaCodec();
    }

    public boolean isPlaybackComplete() {
        return playbackComplete;
    }

    public void setPlayerListener(IjkVideoView.Callback listener) {
        playerListener = listener;
    }

    public void setMuted(boolean mute) {
        videoView.setMuted(mute);
    }

    public void start() {
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void stop() {
        videoView.stopPlayback();
    }

    public void release() {
        videoView.release();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void seekTo(int ms) {
        videoView.seekTo(ms);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public int getBufferPercentage() {
        return videoView.getBufferPercentage();
    }

    public void setRatio(int ratio) {
        videoView.setAspectRatio(ratio);
    }

    public int getRatio() {
        return videoView.getAspectRatio();
    }

    @Override
    public void onPlayerEvent(int event, String value) {
        if (event == IjkVideoView.EVENT_START) {
            playbackComplete = false;
        } else if (event == IjkVideoView.EVENT_COMPLETION) {
            playbackComplete = true;
        } else if (event == IjkVideoView.EVENT_ERROR && videoView.isUsingMediaCodec()) {
            onMediaCodecFailed();
        }
        if (playerListener != null) {
            playerListener.onPlayerEvent(event, value);
        }
    }
}
