/*
 * Wraps one MediaPlayer, created with the object, and passes isPlaying, stop and release straight
 * to it.
 */
package com.jaltavel.v1.view.custom;

import android.media.MediaPlayer;

public class AudioPlayer {
    private final MediaPlayer player = new MediaPlayer();

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void stop() {
        player.stop();
    }

    public void release() {
        player.release();
    }
}
