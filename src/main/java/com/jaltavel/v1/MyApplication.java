/*
 * Sets up process-wide services and shared state once, when the process starts, and keeps track of
 * the activity currently in front. onCreate first stores the singleton. It then initialises
 * libraries, the note database and the downloader, applies the saved night mode, computes the
 * premium flag, and starts ads and billing. Finally it registers lifecycle callbacks that point
 * AppState.currentActivity at the most recently created or resumed activity and clear it when that
 * activity is destroyed.
 */
package com.jaltavel.v1;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.LocaleUtils;
import com.bytsh.bytshlib.xutils.x;
import com.jaltavel.v1.billing.BillingManager;
import com.jaltavel.v1.billing.VipStatusStore;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.GoogleAdsUtils;
import com.jaltavel.v1.vo.PrefKeys;
import com.liulishuo.filedownloader.FileDownloader;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the Application has
     * been created.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initialisation calls below, so anything they trigger can already reach
        // getInstance.
        instance = this;
        x.Ext.init(this);
        LocaleUtils.setCurrentLocale(this);
        NoteDatabase.getInstance().initDatabase();
        FileDownloader.setup(this);
        // A stored 0, which is also the default when nothing is saved, selects light mode; any
        // other value, such as 1, selects dark mode.
        AppCompatDelegate.setDefaultNightMode(SPUtils.getInstance().getInt(PrefKeys.DARK_MODE, 0) == 0
                ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES);
        // Computed only once per process here; code that grants or revokes premium later has to
        // update AppState.isPremium itself.
        AppState.isPremium = VipStatusStore.isVip(this) || AppSettings.isTestVipEnabled();
        GoogleAdsUtils.getInstance().initAds(this);
        BillingManager.getInstance(this).initBillingClient(false);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Also updated on resume, so the field follows whichever activity the user
                // returned to.
                AppState.currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppState.currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears the field only when it still points at the destroyed activity, so a late
                // destroy of an older activity does not wipe the reference to a newer one.
                if (AppState.currentActivity == activity) {
                    AppState.currentActivity = null;
                }
            }
        });
    }
}
