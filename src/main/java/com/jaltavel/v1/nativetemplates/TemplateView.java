package com.jaltavel.v1.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MediaView mediaView = new MediaView(context);
        mediaView.setId(R.id.media_view);
        addView(mediaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setStyles(NativeAdStyle styles) {
        if (styles != null && styles.getMainBackgroundColor() != null) {
            setBackground(styles.getMainBackgroundColor());
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        setVisibility(nativeAd == null ? GONE : VISIBLE);
    }
}
