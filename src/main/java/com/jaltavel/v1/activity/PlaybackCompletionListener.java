/*
 * Cleans up after an audio attachment finishes playing. It stops and releases the activity's
 * shared MediaPlayer, resets the visualizer and puts back the play icon.
 */
package com.jaltavel.v1.activity;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.jaltavel.v1.view.custom.FixedViualizeView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final NoteDetailActivity activity;
    final FixedViualizeView playerView;
    final ImageView playButton;

    PlaybackCompletionListener(NoteDetailActivity activity, FixedViualizeView playerView, ImageView playButton) {
        this.activity = activity;
        this.playerView = playerView;
        this.playButton = playButton;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.audioPlayer.stop();
        activity.audioPlayer.release();
        // Clearing the field marks that no player is active. VisualizerUpdateTask checks this
        // field for null and stops updating, and a released player must not be used again.
        activity.audioPlayer = null;
        playerView.reset();
        playButton.setImageResource(R.mipmap.ic_play);
    }
}
