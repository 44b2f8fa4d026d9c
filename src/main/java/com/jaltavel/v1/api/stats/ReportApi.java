/*
 * Sends ad-click, feedback and failure reports and fetches app settings through BaseRequest. Each
 * call clears its own parameter group; most then fill it with device details such as brand, model,
 * OS version and language before posting. A call returns true only for a reply whose code
 * BaseRequest counts as success. getInstance hands out one shared object, so message and the last
 * response are shared by everyone who uses it.
 */
package com.jaltavel.v1.api.stats;

import android.os.Build;

import com.bytsh.bytshlib.utility.JsonToEntity;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.vo.AppSettings;

import java.util.Locale;

public class ReportApi extends BaseRequest {

    private boolean reportAdsClick(int adsType) {
        clearParams("reportAdsClick");
        addParam("reportAdsClick", "phoneBrand", Build.BRAND);
        addParam("reportAdsClick", "phoneModel", Build.MODEL);
        addParam("reportAdsClick", "deviceName", Build.DEVICE);
        addParam("reportAdsClick", "osPlatform", "android");
        addParam("reportAdsClick", "systemVersion", android.os.Build.VERSION.RELEASE);
        addParam("reportAdsClick", "appVersion", Utility.getAppVersion(MyApplication.getInstance()));
        addParam("reportAdsClick", "systemLanguageCode", Locale.getDefault().getLanguage());
        addParam("reportAdsClick", "packageName", MyApplication.getInstance().getPackageName());
        // adsType is an Integer and mobileTime a Long, so both are written as unquoted JSON
        // numbers.
        addParam("reportAdsClick", "adsType", adsType);
        addParam("reportAdsClick", "mobileTime", System.currentTimeMillis());
        boolean result = requestGet("reportAdsClick", "tidynotes/reportAdsClick");
        return result;
    }

    /**
     * Runs the report on a new thread, discards its result and ignores any Exception, so the
     * caller gets no outcome.
     */
    public void reportAdsClickAsync(final int adsType) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    reportAdsClick(adsType);
                } catch (Exception e) {
                }
            }
        });
        thread.start();
    }

    public AppSettings getBaseAwsInfo() {

        clearParams("baseAwsInfo");
        boolean succ = requestGet("baseAwsInfo", "tidynotes/baseAwsInfo");

        if (succ) {
            // Maps the data object of the parsed reply onto AppSettings; a failed request returns
            // null instead.
            AppSettings appSettings = JsonToEntity.jsonToEntity(getData(), AppSettings.class);
            return appSettings;
        }

        return null;
    }

    public boolean sendFeedback(String content, String appVersion) {
        clearParams("feedback");
        addParam("feedback", "content", content);
        addParam("feedback", "phoneBrand", Build.BRAND);
        addParam("feedback", "phoneModel", Build.MODEL);
        addParam("feedback", "deviceName", Build.DEVICE);
        addParam("feedback", "osPlatform", "android");
        addParam("feedback", "systemVersion", android.os.Build.VERSION.RELEASE);
        // Unlike the other reports, the app version here comes from the caller rather than from
        // the installed app.
        addParam("feedback", "appVersion", appVersion);
        addParam("feedback", "systemLanguageCode", Locale.getDefault().getLanguage());
        addParam("feedback", "packageName", MyApplication.getInstance().getPackageName());
        addParam("feedback", "feedSource", 1);

        boolean result = requestGet("feedback", "feedback/feedback");
        return result;
    }

    public boolean reportResolveFail(int errType, String recentVersion, String error) {
        clearParams("resolveFailUrl");
        addParam("resolveFailUrl", "phoneBrand", Build.BRAND);
        addParam("resolveFailUrl", "phoneModel", Build.MODEL);
        addParam("resolveFailUrl", "deviceName", Build.DEVICE);
        addParam("resolveFailUrl", "osPlatform", "android");
        addParam("resolveFailUrl", "systemVersion", android.os.Build.VERSION.RELEASE);
        addParam("resolveFailUrl", "appVersion", recentVersion);
        addParam("resolveFailUrl", "systemLanguageCode", Locale.getDefault().getLanguage());
        addParam("resolveFailUrl", "errType", errType);
        addParam("resolveFailUrl", "packageName", MyApplication.getInstance().getPackageName());

        // error is used as a file path: the file it names is attached to the upload, and an empty
        // value sends the report with no file.
        boolean succ = requestUpload("resolveFailUrl", error, "feedback/resolveFailUrl1");
        if (succ) {
            return true;
        }

        return false;
    }

    static ReportApi instance;

    public static ReportApi getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new ReportApi();
        }
        return instance;
    }
}
