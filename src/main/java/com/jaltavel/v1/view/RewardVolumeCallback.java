/*
 * Handles the ad-load result for TemplateDialog. On "ok" it closes the progress dialog and sets
 * adReady, which makes RetryTask stand down. Unless the template is already unlocked, it then
 * plays a reward ad with the music stream turned down, and unlocks only when the ad reports
 * "earned".
 */
package com.jaltavel.v1.view;

import android.app.Activity;
import android.media.AudioManager;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.jaltavel.v1.utility.GoogleAdsUtils;
import com.jaltavel.v1.vo.TemplateItem;

class RewardVolumeCallback implements IOnClickCallback {
    final TemplateDialog owner;
    final TemplateItem item;

    RewardVolumeCallback(TemplateDialog o, TemplateItem i) { this.owner = o; this.item = i; }

    public void onClick(Object result) {
        if ("ok".equals(result)) {
            owner.progressDialog.closeProgressDlg();
            owner.adReady = true;

            //无需播放广告
            if (owner.unlocked) {
                return;
            }

            AudioManager am =
                    owner.context.getSystemService(AudioManager.class);
            int savedVolume =
                    am.getStreamVolume(AudioManager.STREAM_MUSIC);
            // One fifth of the maximum, by integer division. For example, a maximum of 15 gives 3,
            // so a current volume of 10 is lowered to 3 and restored to 10 after "earned".
            int lowVolume =
                    am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 5;

            // The volume is lowered only when it is louder than the target; the same test gates
            // the restore.
            if (savedVolume > lowVolume) {
                try {
                    am.setStreamVolume(AudioManager.STREAM_MUSIC, lowVolume, AudioManager.FLAG_SHOW_UI);
                } catch (Exception e) {

                }
            }

            //展示广告
            GoogleAdsUtils.getInstance().showRewardAds((Activity) owner.context, new IOnClickCallback() {
                @Override
                public void onClick(Object result) {
                    owner.progressDialog.closeProgressDlg();
                    if ("earned".equals(result)) {
                        if (savedVolume > lowVolume) {
                            try {
                                am.setStreamVolume(
                                        AudioManager.STREAM_MUSIC,
                                        savedVolume,
                                        AudioManager.FLAG_SHOW_UI);
                            } catch (Exception e) {

                            }
                        }
                        owner.unlockTemplate(item);
                    }
                }
            });
        } else if ("fail".equals(result)) {
        }
    }
}
