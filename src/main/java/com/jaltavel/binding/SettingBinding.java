/*
 * Binds the activity_setting screen, collecting the setting rows, the day_night image and three
 * text views into one immutable holder. inflate creates the view tree and passes it to bind, which
 * checks thirteen ids in a fixed order and either builds the holder or throws naming the first
 * absent one. Callers then reach each row and label through these fields without searching the
 * tree again.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class SettingBinding {
/**
 * rootView is set once from the view bind searched, so getRootView returns that same LinearLayout.
 */
private final LinearLayout rootView;
    @NonNull
    public final ImageView imgDayNight;
    @NonNull
    public final LinearLayout llDateFormat;
    @NonNull
    public final LinearLayout llExportAllNote;
    @NonNull
    public final LinearLayout llFeedback;
    @NonNull
    public final LinearLayout llLanguage;
    @NonNull
    public final LinearLayout llLock;
    @NonNull
    public final LinearLayout llRateUs;
    @NonNull
    public final LinearLayout llShareApp;
    @NonNull
    public final LinearLayout llVersion;
    /**
     * tvDateFormat, tvLanguage and tvVersion share their suffixes with llDateFormat, llLanguage
     * and llVersion.
     */
    @NonNull
    public final TextView tvDateFormat;
    @NonNull
    public final TextView tvLanguage;
    @NonNull
    public final TextView tvVersion;

    /**
     * llDayNight is accepted and must be found by bind, but no field keeps it. Of the two
     * day_night ids, only imgDayNight is exposed.
     */
    private SettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDayNight, @NonNull LinearLayout llDateFormat, @NonNull LinearLayout llDayNight, @NonNull LinearLayout llExportAllNote, @NonNull LinearLayout llFeedback, @NonNull LinearLayout llLanguage, @NonNull LinearLayout llLock, @NonNull LinearLayout llRateUs, @NonNull LinearLayout llShareApp, @NonNull LinearLayout llVersion, @NonNull TextView tvDateFormat, @NonNull TextView tvLanguage, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.imgDayNight = imgDayNight;
        this.llDateFormat = llDateFormat;
        this.llExportAllNote = llExportAllNote;
        this.llFeedback = llFeedback;
        this.llLanguage = llLanguage;
        this.llLock = llLock;
        this.llRateUs = llRateUs;
        this.llShareApp = llShareApp;
        this.llVersion = llVersion;
        this.tvDateFormat = tvDateFormat;
        this.tvLanguage = tvLanguage;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters during inflation. When attachToParent is
        // true, the root is added afterward with addView, so the returned binding always wraps the
        // inflated root.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the constructor call and falls through to the
        // throw below, with id still holding the lookup that failed. For instance, a missing
        // ll_feedback leaves id equal to R.id.ll_feedback, and later ids such as ll_language are
        // never tried.
        missingId:
        {
            // The image is checked first, then the LinearLayout rows, then the three TextViews, so
            // a missing row is reported before any missing text view.
            id = R.id.img_day_night;
            ImageView imgDayNight = rootView.findViewById(id);
            if (imgDayNight == null) {
                break missingId;
            }

            id = R.id.ll_date_format;
            LinearLayout llDateFormat = rootView.findViewById(id);
            if (llDateFormat == null) {
                break missingId;
            }

            id = R.id.ll_day_night;
            LinearLayout llDayNight = rootView.findViewById(id);
            if (llDayNight == null) {
                break missingId;
            }

            id = R.id.ll_export_all_note;
            LinearLayout llExportAllNote = rootView.findViewById(id);
            if (llExportAllNote == null) {
                break missingId;
            }

            id = R.id.ll_feedback;
            LinearLayout llFeedback = rootView.findViewById(id);
            if (llFeedback == null) {
                break missingId;
            }

            id = R.id.ll_language;
            LinearLayout llLanguage = rootView.findViewById(id);
            if (llLanguage == null) {
                break missingId;
            }

            id = R.id.ll_lock;
            LinearLayout llLock = rootView.findViewById(id);
            if (llLock == null) {
                break missingId;
            }

            id = R.id.ll_rate_us;
            LinearLayout llRateUs = rootView.findViewById(id);
            if (llRateUs == null) {
                break missingId;
            }

            id = R.id.ll_share_app;
            LinearLayout llShareApp = rootView.findViewById(id);
            if (llShareApp == null) {
                break missingId;
            }

            id = R.id.ll_version;
            LinearLayout llVersion = rootView.findViewById(id);
            if (llVersion == null) {
                break missingId;
            }

            id = R.id.tv_date_format;
            TextView tvDateFormat = rootView.findViewById(id);
            if (tvDateFormat == null) {
                break missingId;
            }

            id = R.id.tv_language;
            TextView tvLanguage = rootView.findViewById(id);
            if (tvLanguage == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, including llDayNight. The cast
            // requires a LinearLayout root or throws ClassCastException.
            return new SettingBinding((LinearLayout) rootView, imgDayNight, llDateFormat, llDayNight, llExportAllNote, llFeedback, llLanguage, llLock, llRateUs, llShareApp, llVersion, tvDateFormat, tvLanguage, tvVersion);
        }
        // getResourceName converts the int id into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
