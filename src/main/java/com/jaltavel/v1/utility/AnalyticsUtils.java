/*
 * Forwards named analytics events, with or without a parameter bundle, to Firebase Analytics
 * through the application-wide instance. logEvent and logSimpleEvent both end in
 * logEventWithParams, and trackScreen does nothing.
 */
package com.jaltavel.v1.utility;

import android.content.Context;
import android.os.Bundle;

import com.jaltavel.v1.MyApplication;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsUtils {


    public static void logEvent(String eventName) {

        // A null bundle logs the event with no parameters.
        logEventWithParams(eventName, null);
    }

    public static void logEventWithParams(String event, Bundle bundle) {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(MyApplication.getInstance());
        analytics.logEvent(event, bundle);
    }

    public static void trackScreen(Context context, String name) {
    }

    public static void logSimpleEvent(String event) {

        logEvent(event);
    }

}
