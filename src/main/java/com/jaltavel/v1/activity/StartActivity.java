/*
 * Splash screen that applies the saved locale and theme, waits three seconds on a background task,
 * then routes the user. The first launch, with a launch count of 0, goes to ThemeActivity. Later
 * launches go to MainActivity, followed by the password screen when the lock is enabled.
 * AppState.isSyncing marks that the splash has already run in this process, so a second entry goes
 * straight to MainActivity.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.LocaleUtils;
import com.bytsh.bytshlib.utility.StatusBarUtil;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class StartActivity extends AppCompatActivity {
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LocaleUtils.setCurrentLocale(this);
        super.onCreate(savedInstanceState);
        context = this;
        if(AppState.isSyncing){
            MainActivity.start2(this) ;
            finish();
            return;
        }
        AppState.isSyncing =true;

        String theme = SPUtils.getInstance().getString(PrefKeys.THEME_NAME, "Default");
        int nightThemeId = this.getResources().getIdentifier("Theme_"+theme, "style", this.getPackageName());
        // getIdentifier returns 0 for an unknown name, so a saved theme "Ocean" with no
        // Theme_Ocean style falls back to Theme_Default.
        if(nightThemeId==0){
            nightThemeId = this.getResources().getIdentifier("Theme_Default", "style", this.getPackageName());
        }
        this.setTheme(nightThemeId);

        StatusBarUtil.setColor(this, BaseFragmentActivity.getMainGrayColor(context), 1);
        setContentView(R.layout.activity_start);

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                int launchCount = SPUtils.getInstance().getInt(PrefKeys.LAUNCH_COUNT, 0);
                if (launchCount == 0) {
                    ThemeActivity.startFirst(context, true);

                } else {
                    MainActivity.start2(context);

                    if (SPUtils.getInstance().getBoolean(PrefKeys.PASSWORD_LOCK_ENABLED, false)) {
                        DiarySetPasswordActivity.start(context, 3, null);
                    }
                }

                // The count is increased after routing, so the first launch sees 0 and stores 1,
                // and later launches skip the theme picker.
                launchCount = SPUtils.getInstance().getInt(PrefKeys.LAUNCH_COUNT, 0) + 1;
                SPUtils.getInstance().put(PrefKeys.LAUNCH_COUNT,launchCount);

                finish();
            }
        }.execute();
    }

}
