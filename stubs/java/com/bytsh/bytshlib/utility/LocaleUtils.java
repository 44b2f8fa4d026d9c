// Stand-in for the maker's library com.bytsh.bytshlib (not served): keeps the app language chosen by the user and applies it to a context.
package com.bytsh.bytshlib.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class LocaleUtils {
    private static final String KEY_CODE = "bytshlib_locale_code";
    private static final String KEY_NAME = "bytshlib_locale_name";

    private LocaleUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static String getCurrentLangCode(Context context) {
        return prefs(context).getString(KEY_CODE, "");
    }

    public static void setCurrentLangCode(Context context, String code) {
        prefs(context).edit().putString(KEY_CODE, code == null ? "" : code).apply();
    }

    public static String getCurrentLangName(Context context) {
        return prefs(context).getString(KEY_NAME, "");
    }

    public static void setCurrentLangName(Context context, String name) {
        prefs(context).edit().putString(KEY_NAME, name == null ? "" : name).apply();
    }

    public static boolean isZh(Context context) {
        String code = getCurrentLangCode(context);
        if (code.isEmpty()) {
            code = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        }
        return code.toLowerCase(Locale.ROOT).startsWith("zh");
    }

    public static void setCurrentLocale(Context context) {
        String code = getCurrentLangCode(context).trim();
        if (code.isEmpty()) {
            return;
        }
        String[] parts = code.split("[-_]");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        Locale.setDefault(locale);
        apply(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null && app.getResources() != context.getResources()) {
            apply(app.getResources(), locale);
        }
    }

    private static void apply(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
