/*
 * Subclasses supply the maximum and the read and write of the system level. This class caches the
 * level, clamps every change to 0..max and notifies the listener. The cache is filled on the first
 * getVolume and refreshed only by setVolume or syncVolume, so a change made elsewhere stays unseen
 * until syncVolume runs.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.base;

/**
 * A level the player's vertical sliders show and change: the sound volume or the screen
 * brightness. The listener hears about each change made through this controller.
 */
public abstract class VolumeController {
    public interface Listener {
        void onVolumeChanged();
    }

    private Listener listener;
    /**
     * -1 means not read yet.
     */
    private int volume = -1;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public abstract int getMaxVolume();

    /** The level as the system has it now. */
    protected abstract int readVolume();

    /** Hands the level to the system. */
    protected abstract void writeVolume(int volume);

    public int getVolume() {
        if (volume < 0) {
            volume = readVolume();
        }
        return volume;
    }

    public void setVolume(int volume) {
        // With max 15 and level 14, volumeUp asks for 15, and a second press again gives 15.
        // volumeDown from 0 asks for -1 and stays at 0. The listener fires even when the level did
        // not change.
        this.volume = Math.max(0, Math.min(getMaxVolume(), volume));
        writeVolume(this.volume);
        if (listener != null) {
            listener.onVolumeChanged();
        }
    }

    public boolean isMuted() {
        return getVolume() == 0;
    }

    /**
     * Reads the level again from the system, in case something else changed it.
     */
    public void syncVolume() {
        // Does not notify the listener.
        volume = readVolume();
    }

    public void volumeUp() {
        setVolume(getVolume() + step());
    }

    public void volumeDown() {
        setVolume(getVolume() - step());
    }

    protected int step() {
        return 1;
    }
}
