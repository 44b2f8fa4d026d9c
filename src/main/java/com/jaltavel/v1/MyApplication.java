package com.jaltavel.v1;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytsh.bytshlib.xutils.x;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppState;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        NoteDatabase.getInstance().initDatabase();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
                if (AppState.currentActivity == activity) {
                    AppState.currentActivity = null;
                }
            }
        });
    }
}
