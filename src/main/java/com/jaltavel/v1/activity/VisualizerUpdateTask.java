/*
 * Runs on a Timer to move the audio visualizer's progress while the activity's MediaPlayer is
 * playing. The player is checked on the timer thread, and the visualizer update is posted to the
 * UI thread.
 */
package com.jaltavel.v1.activity;

import java.util.TimerTask;

class VisualizerUpdateTask extends TimerTask {
    final NoteDetailActivity activity;

    VisualizerUpdateTask(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (activity.audioPlayer != null
                    && activity.audioPlayer.isPlaying()
            ) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This repeats the null check on the UI thread, because
                        // PlaybackCompletionListener may have released and cleared the player
                        // since the timer thread checked it.
                        if (activity.audioPlayer != null
                                && activity.visualizer != null) {
                            activity.visualizer.updateProgress(activity.audioPlayer.getCurrentPosition(),
                                    activity.audioPlayer.getDuration());
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Exceptions are caught so that a single failed tick does not end the timer task. An
            // example is isPlaying on a player that has just been released.
            e.printStackTrace();
        }
    }
}
