/*
 * A FrameLayout that inflates the native ad template layout into itself, applies an optional
 * background style, and shows or hides itself depending on whether an ad is given.
 */
package com.jaltavel.v1.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gnt_template_view, this, true);
    }

    public void setStyles(NativeAdStyle styles) {
        // A null style or a missing color leaves the current background unchanged.
        if (styles != null && styles.getMainBackgroundColor() != null) {
            setBackground(styles.getMainBackgroundColor());
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        // Only visibility depends on the ad; a null ad hides the view and releases its space.
        setVisibility(nativeAd == null ? GONE : VISIBLE);
    }
}
