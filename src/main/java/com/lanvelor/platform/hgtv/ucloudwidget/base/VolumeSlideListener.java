/*
 * Drives the music stream volume through AudioManager, with the device's own stream maximum as the
 * top of the range and the default step of 1.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.base;

import android.content.Context;
import android.media.AudioManager;

/**
 * The music stream volume.
 */
public class VolumeSlideListener extends VolumeController {
    private final AudioManager audioManager;

    public VolumeSlideListener(Context context) {
        // Only the AudioManager is kept, not the passed Context.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public int getMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected int readVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    protected void writeVolume(int volume) {
        // Flags 0: no system volume panel and no feedback sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
