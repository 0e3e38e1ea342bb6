/*
 * A rotatable layout that hosts one VideoPlayer child and forwards playback calls to it. The
 * player is created and added in every constructor. Most wrappers still check it for null and
 * return 0 or false as defaults, while setVideoUri, isPlaybackComplete and getDecoder call it
 * directly. getDecoder turns the player's hardware-decoding flag into one of two class constants.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lanvelor.biz.videoplayer.VideoPlayer;
import com.lanvelor.biz.videoplayer.VideoPlayerBase;
import com.lanvelor.mediasdk.videoplayer.IjkVideoView;

public class URotateVideoView extends URotateLayout {

    public static final String TAG = "URotateVideoView";

    /**
     * The values returned by getDecoder: 1 for software decoding and 2 for hardware decoding.
     */
    private static final int DECODER_SOFTWARE = 1;
    private static final int DECODER_HARDWARE = 2;

    private VideoPlayerBase playerListener;

    /**
     * Assigned once in initPlayer from each constructor. It is the only child this class adds.
     */
    private VideoPlayer player;


    public URotateVideoView(Context context) {
        super(context);
        initPlayer(context);
    }

    public URotateVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlayer(context);
    }

    public URotateVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPlayer(context);
    }

    /**
     * Runs after the parent constructor, so the player is added after whatever the parent layout
     * sets up.
     */
    private void initPlayer(Context context) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        player = new VideoPlayer(context);
        addView(player);
    }

    public void setVideoPath(String path) {
        if (player != null) {
            player.setVideoPath(path);
        }
    }

    public void setMuted(boolean mute) {
    	if (player != null) {
    		player.setMuted(mute);
    	}
    }
    
    public void start() {
        if (player != null) {
            player.start();
        }
    }

    public void pause() {
        if(player != null) {
            player.pause();
        }
    }


    public void stop() {
        if(player != null) {
            player.stop();
        }
    }

    public void release() {
        if(player != null) {
            player.release();
        }
    }

    /**
     * These getters report 0 (or false for isPlaying) when there is no player, so callers cannot
     * tell "no player" apart from "position 0".
     */
    public int getDuration() {
        if (player != null) {
            return player.getDuration();
        }

        return 0;
    }

    public int getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }

        return 0;
    }

    public void seekTo(int posi) {
        if (player != null) {
            player.seekTo(posi);
        }
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }

        return false;
    }

    public int getBufferPercentage() {
        if (player != null) {
            return player.getBufferPercentage();
        }

        return 0;
    }
    
    public void setRatio(int ratio) {
    	if(player != null) {
    		player.setRatio(ratio);
    	}
    }

    public void setPlayerListener(IjkVideoView.Callback listener) {
        if(player != null) {
            player.setPlayerListener(listener);
        }
    }
    
    public int getRatio() {
        if(player != null) {
            return player.getRatio();
        }
        
        return 0;
    }

    /**
     * The Uri is converted to its string form and opened together with the full-screen flag.
     */
    public void setVideoUri(Uri uri, boolean isFull) {
        player.openVideo(String.valueOf(uri), isFull);
    }


    public boolean isPlaybackComplete() {
        return player.isPlaybackComplete();

    }

    /**
     * 返回解码方式：硬件解码为 DECODER_HARDWARE，软件解码为 DECODER_SOFTWARE
     */
    public int getDecoder(){
        // A player using hardware decoding yields DECODER_HARDWARE (2); otherwise the result is
        // DECODER_SOFTWARE (1).
        boolean decoder = this.player.isHardwareDecoder();
        return decoder?DECODER_HARDWARE:DECODER_SOFTWARE;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
