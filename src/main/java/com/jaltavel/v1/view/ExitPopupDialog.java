/*
 * Exit confirmation popup built on BasePopupView. show opens the popup at the anchor with a
 * translucent black scrim. When the shared GoogleAdsUtils instance has a cached native ad, show
 * puts it into the template and asks for the next one. A tap on the scrim dismisses the popup. The
 * exit button dismisses it, sends the user to the home screen, and a second later runs a
 * ResetPreviewFlagTask that gets this dialog as its ResetFlagHost.
 */
package com.jaltavel.v1.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jaltavel.v1.nativetemplates.NativeAdStyle;
import com.jaltavel.v1.nativetemplates.TemplateView;
import com.jaltavel.v1.utility.GoogleAdsUtils;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class ExitPopupDialog extends BasePopupView implements ResetFlagHost {

    public ExitPopupDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        // Inflated with no parent, so root layout params from the XML are not applied until it is
        // attached.
        View popupContent = LayoutInflater.from(context).inflate(R.layout.popup_view_exit, null);
        return popupContent;
    }

    @Override
    public void show(View anchorView) {
        showPopup(anchorView, "#cc000000", true);

        // No content view means showPopup produced nothing to wire.
        if (contentView == null) {
            return;
        }

        // 广告
        if (GoogleAdsUtils.getInstance().hasUnifiedNativeAds()) {
            // The ad template gets a white background, and its media view crops the image to fill
            // its bounds.
            NativeAd nativeAd = GoogleAdsUtils.getInstance().getUnifiedNativeAd(false);
            NativeAdStyle.NativeAdStyleBuilder builder = new NativeAdStyle.NativeAdStyleBuilder();
            ColorDrawable color = new ColorDrawable(Color.WHITE);
            builder.setBackground(color);
            NativeAdStyle styles = builder.build();

            TemplateView template = contentView.findViewById(R.id.my_template);
            MediaView mediaView = template.findViewById(R.id.media_view);
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            template.setStyles(styles);
            template.setNativeAd(nativeAd);

            // Requested after one ad is used, so a later popup can find another cached ad.
            GoogleAdsUtils.getInstance().loadNextNativeAds(context);
        }

        contentView.findViewById(R.id.view_alpha).setOnClickListener(v -> {
            dismiss();
        });
        contentView.findViewById(R.id.tv_exit).setOnClickListener(v -> {
            dismiss();

            goToHome();
            // The Handler is created in a click listener, so it uses the main thread's looper; the
            // reset task runs one second after the home intent is sent.
            new Handler().postDelayed(new ResetPreviewFlagTask(this), 1000);
        });
    }

    /**
     * Sends the app to the background by starting the home screen; if starting it throws, the
     * context is finished as an Activity instead.
     */
    private void goToHome() {

        try {
            // 这是一个跳转安卓桌面的方法
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
            // Activity.
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(home);
        } catch (Exception e) {
            ((Activity) context).finish();
        }
    }
}
