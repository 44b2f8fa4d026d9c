/*
 * Handles the reward ad load result for FaceUnlockFragment. On ok it closes the progress dialog
 * and marks the ad ready. If the face is still locked, it lowers the music volume and shows the
 * ad, and it unlocks the face when the reward is earned.
 */
package com.jaltavel.v1.background;

import android.app.Activity;
import android.media.AudioManager;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.utility.GoogleAdsUtils;

class FaceUnlockRewardCallback implements IOnClickCallback {
    final FaceUnlockFragment fragment;

    FaceUnlockRewardCallback(FaceUnlockFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(Object description) {
        if ("ok".equals(description)) {
            fragment.progressDialog.closeProgressDlg();
            fragment.adReady = true;
            if (fragment.unlocked) {
                return;
            }

            AudioManager audioManager = fragment.mCtx.getSystemService(AudioManager.class);
            int originalValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxValue = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Caps music at a fifth of the maximum. With max 15 and current 10, the volume drops
            // to 3 while the ad plays and returns to 10 after an earned reward; a current volume
            // of 3 or less is left alone.
            int updatedValue = maxValue / 5;
            if (originalValue > updatedValue) {
                try {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, updatedValue, AudioManager.FLAG_SHOW_UI);
                } catch (Exception ex) {
                }
            }

            GoogleAdsUtils.getInstance().showRewardAds((Activity) fragment.mCtx, new IOnClickCallback() {
                @Override
                public void onClick(Object result) {
                    if ("earned".equals(result)) {
                        if (originalValue > updatedValue) {
                            try {
                                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalValue, AudioManager.FLAG_SHOW_UI);
                            } catch (Exception ex) {
                            }
                        }
                        fragment.unlockFace();
                    }
                }

            });
        }
        else if ("fail".equals(description)) {

        }
    }
}
