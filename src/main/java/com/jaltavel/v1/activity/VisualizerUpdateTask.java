package com.jaltavel.v1.activity;

import java.util.TimerTask;

/**
 * Timer task that moves the audio visualizer's progress while playback runs.
 */
class VisualizerUpdateTask extends TimerTask {
    final NoteDetailActivity activity;

    VisualizerUpdateTask(NoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Runs on the timer thread; the player can be released and nulled at any moment, hence
            // the null check.
            if (activity.attachmentPicker != null
                    && activity.attachmentPicker.isPlaying()
            ) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the UI thread because completion may have nulled the
                        // player meanwhile.
                        if (activity.attachmentPicker != null
                                && activity.visualizer != null) {
                            activity.visualizer.updateProgress(activity.attachmentPicker.getCurrentPosition(),
                                    activity.attachmentPicker.getDuration());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
