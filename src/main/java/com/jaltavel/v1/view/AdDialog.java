/*
 * Shows a dialog while a note background or font downloads, with a preview of the item and an ad
 * slot below it. showWithTemplate sets up the base dialog and loads three bundled promotion
 * entries. It then fills the preview according to the item's type and calls showAd. While the
 * download runs, callers feed progress through updateProgress and then call onDownloadComplete.
 * The downloadFinished flag links onDownloadComplete to the dismiss listener, so the callback
 * hears "ok" only when the dialog closes after the download has finished.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogDownloadWithAdsBinding;
import com.jaltavel.v1.activity.BaseFragmentActivity;
import com.jaltavel.v1.nativetemplates.NativeAdStyle;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.GoogleAdsUtils;
import com.jaltavel.v1.vo.AdTemplate;
import com.jaltavel.v1.vo.TemplateItem;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.makeramen.roundedimageview.RoundedImageView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;
import java.util.Random;

public class AdDialog extends BaseDialogView {

    DialogDownloadWithAdsBinding binding;
    /**
     * Set by onDownloadComplete, reset at the start of each showWithTemplate, and read by the
     * dismiss listener to decide whether to report success.
     */
    boolean downloadFinished = false;

    /**
     * Fallback promotions that showAd picks from when no native ad is cached; entries are appended
     * in showWithTemplate.
     */
    ArrayList<AdTemplate> templates = new ArrayList<>();

    public AdDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        binding = DialogDownloadWithAdsBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * Marks the download as done. The label and the full bar are updated only once the view is
     * inflated, but the dialog still becomes cancellable by an outside tap and the flag is still
     * set, so a later dismiss delivers "ok".
     */
    public void onDownloadComplete() {
        if (null != binding) {
            binding.tvDownload.setText(R.string.download_complete);
            binding.progress.setProgress(100, true);
        }
        // showWithTemplate blocks outside taps while the download runs; turning them back on lets
        // the user close the finished dialog either way.
        getDialog().setCanceledOnTouchOutside(true);
        downloadFinished = true;
    }

    /**
     * Turns value/max into a percentage, e.g. value 30 with max 120 gives 0.25 * 100 = 25. Calls
     * made before the view exists or while the dialog is hidden are ignored.
     */
    public void updateProgress(int value, int max) {
        if (null == binding) {
            return;
        }

        if (!isShowing()) {
            return;
        }

        // Float arithmetic avoids integer division, which would give 0 for any value below max;
        // the int cast truncates, so 99.9 shows as 99.
        binding.progress.setProgress((int)(1.0f * value / max * 1.0f * 100f), true);
    }

    public <T> void showWithTemplate(TemplateItem item, IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        // A null contentView means the base show produced no view, so there are no binding widgets
        // to wire.
        if (contentView == null) {
            return;
        }

        // Clearing the flag stops a reused dialog from reporting "ok" when it is closed before the
        // new download completes.
        downloadFinished = false;

        AdTemplate tofocus = new AdTemplate();
        tofocus.bigImageRes = R.mipmap.ic_self_ads_tofocus_big;
        tofocus.smallImageRes = R.mipmap.ic_self_ads_tofocus_small;
        tofocus.title = context.getString(R.string.tofocus_title);
        tofocus.subtitle = context.getString(R.string.tofocus_subtitle);
        tofocus.packageName = "todolist.scheduleplanner.todo.reminders.pomodoro";
        templates.add(tofocus);

        AdTemplate tidyNotes = new AdTemplate();
        tidyNotes.bigImageRes = R.mipmap.ic_self_ads_tidynotes_big;
        tidyNotes.smallImageRes = R.mipmap.ic_self_ads_tidynotes_small;
        tidyNotes.title = context.getString(R.string.tidynotes_title);
        tidyNotes.subtitle = context.getString(R.string.tidynotes_subtitle);
        tidyNotes.packageName = "tidynotes.notepad.notes.notebook.note.checklist.todolist";
        templates.add(tidyNotes);

        AdTemplate guru = new AdTemplate();
        guru.bigImageRes = R.mipmap.ic_self_ads_guru_big;
        guru.smallImageRes = R.mipmap.ic_self_ads_guru_small;
        guru.title = context.getString(R.string.guru_title);
        guru.subtitle = context.getString(R.string.guru_subtitle);
        guru.packageName = "olanotes.notepad.notes.notebook.note.checklist.stickynotes";
        templates.add(guru);

        setWidthRatio90();

        // Outside taps are blocked during the download; onDownloadComplete turns them back on.
        getDialog().setCanceledOnTouchOutside(false);
        // Closing early through either close button leaves the callback silent; only a dismissal
        // after completion with a non-null callback reports "ok".
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                if (downloadFinished && null != callback) {
                    ((IOnClickCallback) callback).onClick("ok");
                }
            }
        });

        binding.imgClose.setOnClickListener((v) -> {
            dismiss();
        });

        // Only these two types produce a preview; any other type leaves both preview views as
        // inflated.
        TemplateItem.TemplateItemType type = item.templateItemType;
        if (type == TemplateItem.TemplateItemType.TYPE_NOTE_BACKGROUND) {
            binding.rlFontContainer.setVisibility(View.GONE);
            binding.imgTemplate.setVisibility(View.VISIBLE);
            String path = Utility.getSafeString(item.filePath);
            // bundled backgrounds live in the assets folder
            if (path.startsWith("background")) {
                path = "file:///android_asset/" + path;
            }
            Glide.with(context).load(path).into(binding.imgTemplate);
        } else if (type == TemplateItem.TemplateItemType.TYPE_FONT) {
            binding.rlFontContainer.setVisibility(View.VISIBLE);
            binding.imgTemplate.setVisibility(View.GONE);

            if (BaseFragmentActivity.isDarkTheme()) {
                // In dark theme the font preview takes the shared unselected tint from
                // DialogHelper.
                binding.imgFont.setImageTintList(DialogHelper.unselectedTint());
            }
            // Unlike backgrounds, font paths are always resolved under the assets folder, with no
            // prefix check.
            Glide.with(context).load("file:///android_asset/" + item.filePath).into(binding.imgFont);
        }

        binding.tvClose.setOnClickListener((v) -> {
            dismiss();
        });
        showAd();
    }

    /**
     * Fills the ad slot below the preview. Premium users see nothing, a cached native ad is used
     * when available, and otherwise a random bundled promotion fills the same template views.
     */
    private void showAd() {
        if (null == binding) {
            return;
        }

        // For premium users the whole container is hidden and no ad is fetched.
        if (AppState.isPremium) {
            binding.flAdsContainer.setVisibility(View.GONE);
            return;
        }

        binding.myTemplate.setVisibility(View.VISIBLE);

        NativeAd unifiedNativeAd =
                GoogleAdsUtils.getInstance().getUnifiedNativeAd(true);
        if(unifiedNativeAd != null) {
            AnalyticsUtils.logEvent("NATIVEADS_HOME_DISPLAY");
            ColorDrawable bgColor;
            bgColor = new ColorDrawable(Color.WHITE);

            NativeAdStyle.NativeAdStyleBuilder builder = new NativeAdStyle.NativeAdStyleBuilder();
            builder.backgroundColor(bgColor);
            NativeAdStyle styles = builder.build();
            MediaView mediaView = binding.myTemplate.findViewById(R.id.media_view);
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            binding.myTemplate.setStyles(styles);

            binding.myTemplate.setNativeAd(unifiedNativeAd);
            // The cached ad has now been used, so the next one is requested for later dialogs.
            GoogleAdsUtils.getInstance().loadNextNativeAds(context);
        } else {
            // no native ad loaded: promote one of the bundled apps instead
            RoundedImageView bigImageView =
                    binding.myTemplate.findViewById(R.id.image_round_media_view);
            ImageView smallImageView =
                    binding.myTemplate.findViewById(com.youth.banner.R.id.icon);
            TextView title = binding.myTemplate.findViewById(R.id.primary);
            TextView subtitle = binding.myTemplate.findViewById(R.id.body);
            Button installButton = binding.myTemplate.findViewById(R.id.cta);

            // With three entries, nextInt(3) gives an index from 0 to 2; a single entry always
            // uses index 0.
            Random random = new Random(System.currentTimeMillis());
            int index = 0;
            if (templates.size() > 1) {
                index = random.nextInt(templates.size());
            }
            AdTemplate adTemplate = templates.get(index);

            bigImageView.setVisibility(View.VISIBLE);
            bigImageView.setImageResource(adTemplate.bigImageRes);
            smallImageView.setImageResource(adTemplate.smallImageRes);
            title.setText(adTemplate.title);
            subtitle.setText(adTemplate.subtitle);

            // The store details page for the chosen package; the install button opens it through
            // DialogHelper.
            String downloadUrl =
                    "https://play.google.com/store/apps/details?id=" + adTemplate.packageName;

            installButton.setAllCaps(true);
            installButton.setText(R.string.install);
            installButton.setOnClickListener((v) -> {
                DialogHelper.openStoreLink(context, downloadUrl);
            });
        }
    }
}
