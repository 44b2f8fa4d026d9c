/*
 * Shows a preview dialog for one template item (theme, note background, widget or font), gates VIP
 * items behind a rewarded video or a premium upgrade, and then applies the chosen item. show()
 * builds the preview and wires the buttons. The OK button passes a note background to the callback
 * or the note editor directly, or through downloadBackground; a font always goes through
 * downloadFont. Both download methods first reuse a non-empty local file; otherwise they open an
 * ad dialog and start a FileDownloader task whose listener drives that dialog. The mode field
 * decides whether the result goes back through the callback ("selectBackground") or opens
 * NoteDetailActivity.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogUnlockVipBinding;
import com.jaltavel.v1.activity.NoteDetailActivity;
import com.jaltavel.v1.activity.VipActivity;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.ApiClient;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.GoogleAdsUtils;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.TemplateItem;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateDialog extends BaseDialogView {
    TemplateItem template;
    DialogUnlockVipBinding binding;
    AdDialog downloadDialog;
    boolean isDownloading = false;//是否正在下载
    /**
     * Set to true by unlockTemplate.
     */
    boolean unlocked = false;//是否解锁完毕
    boolean adReady = false;
    ProgressDlg progressDialog;
    OkDialog pendingDialog = null;
    /**
     * Compared only against "selectBackground"; any other value, including null, means the chosen
     * item opens NoteDetailActivity.
     */
    String mode;
    public TemplateDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        binding = DialogUnlockVipBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * The fields template and mode are assigned only after the content-view check, so on an early
     * return they keep their values from any earlier show.
     */
    public <T> void show(TemplateItem template, String mode, IOnClickCallback<TemplateItem> callback) {
        super.showWithCallback(callback);
        if (contentView == null)
            return;
        this.template = template;
        this.mode = mode;

        // A new progress dialog is made on each show; only the unlock-for-free button uses it.
        progressDialog = new ProgressDlg(context);
        setWidthRatio90();
        getDialog().setCanceledOnTouchOutside(false);

        // Each item type sets its own preview and button label; TYPE_WIDGET configures nothing
        // here.
        if (template.templateItemType == TemplateItem.TemplateItemType.TYPE_THEME) {
            Glide.with(context).load(template.filePath).into(binding.imgTemplate);
            binding.tvOk.setText(R.string.apply_now);
            if (template.isVip) {
                AnalyticsUtils.logEvent("TEMPLATES_THEME_PRO_DLG_DISPLAY");
            } else {
                AnalyticsUtils.logEvent("TEMPLATES_THEME_FREE_DLG_DISPLAY");
            }
        } else if (template.templateItemType == TemplateItem.TemplateItemType.TYPE_NOTE_BACKGROUND) {
            binding.tvTitle.setText(R.string.note_background);
            binding.imgTemplate.setBorderColor(Color.WHITE);
            binding.imgTemplate.setBorderWidth(Utility.dip2px(context, 2)*1f);
            binding.imgTemplate.setCornerRadius(Utility.dip2px(context, 12)*1f);
            // A filePath starting with "#" is a color spec turned into a gradient, not an image
            // path.
            if (template.filePath.startsWith("#")) {
                Drawable bg = template.getGradientDrawable(template.filePath);
                // The bitmap is sized from the layout params, so they must hold positive pixel
                // sizes; MATCH_PARENT (-1) or WRAP_CONTENT (-2) would make Bitmap.createBitmap
                // throw.
                Bitmap test = Bitmap.createBitmap(binding.imgTemplate.getLayoutParams().width, binding.imgTemplate.getLayoutParams().height, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(test);
                bg.setBounds(0, 0, binding.imgTemplate.getLayoutParams().width, binding.imgTemplate.getLayoutParams().height);
                bg.draw(c);
                binding.imgTemplate.setImageBitmap(test);
            } else {
                Glide.with(context).load(template.filePath).into(binding.imgTemplate);
            }
            // Here mode only changes the button label; the click handler below acts on it.
            if ("selectBackground".equals(mode)){
                binding.tvOk.setText(R.string.use_this_image);
            } else {
                binding.tvOk.setText(R.string.create_note_with_this);
            }
            if (template.isVip) {
                AnalyticsUtils.logEvent("TEMPLATES_BACK_PRO_DLG_DISPLAY");
            } else {
                AnalyticsUtils.logEvent("TEMPLATES_BACK_FREE_DLG_DISPLAY");
            }
        } else if (template.templateItemType == TemplateItem.TemplateItemType.TYPE_WIDGET) {

        } else if (template.templateItemType == TemplateItem.TemplateItemType.TYPE_FONT) {
            binding.imgTemplate.setVisibility(View.INVISIBLE);
            binding.rlFontContainer.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(R.string.font);
            // The font preview is read from assets, so filePath for fonts is an asset-relative
            // path that downloadFont later rewrites.
            Glide.with(context).load("file:///android_asset/" + template.filePath).into(binding.imgFont);
            binding.tvOk.setText(R.string.create_note_with_this);
            // The VIP badge is set only for non-premium users; for premium users it keeps its
            // layout visibility.
            if (!AppState.isPremium) {
                binding.imgSmallVip.setVisibility(template.isVip ? View.VISIBLE : View.INVISIBLE);//不是高级会员，显示VIP图标
            }
        }

        // Premium users and free items skip the gate: both unlock buttons are hidden and OK is
        // shown. Otherwise the buttons keep their layout visibility until unlockTemplate swaps
        // them.
        if (AppState.isPremium || !template.isVip) {//隐藏“看视频领取”和“升级到高级版”的按钮，显示“立即应用”按钮
            binding.llUnlockForFree.setVisibility(View.GONE);
            binding.llUpgradeToPremium.setVisibility(View.GONE);
            binding.rlOk.setVisibility(View.VISIBLE);
        }

        binding.imgClose.setOnClickListener(v -> {
            dismiss();
        });

        binding.llUnlockForFree.setOnClickListener(v -> {//点击“看视频领取”的按钮
            progressDialog.showDialog();
            progressDialog.setTextTips(context.getString(R.string.loading_video_ad));
            // A RetryTask is posted to run 20000 ms (20 s) after the tap, alongside the
            // rewarded-ad load; both get this dialog and the template.
            new Handler().postDelayed(new RetryTask(this, template), 20000);
            GoogleAdsUtils.getInstance().loadRewardAds(context, GoogleAdsUtils.mPackageConfigModel.REWARD_ADS_TOP,
                    new RewardVolumeCallback(TemplateDialog.this, template));
        });

        binding.llUpgradeToPremium.setOnClickListener(v -> { //点击“升级到高级版”的按钮
            dismiss();
            VipActivity.start(context);
        });

        // The dialog is dismissed before acting; themes and widgets do nothing after that.
        binding.rlOk.setOnClickListener(v -> {// 点击"apply now"按钮
            dismiss();
            if (template.templateItemType == TemplateItem.TemplateItemType.TYPE_THEME) {
            } else if (template.templateItemType == TemplateItem.TemplateItemType.TYPE_NOTE_BACKGROUND) {
                if (template.filePath.startsWith("#")) {
                    if ("selectBackground".equals(mode)){
                        if (TemplateDialog.this.callback != null) {
                            // selected is the same object as template, so the callback receives
                            // the dialog's own item with its "#" color path unchanged.
                            TemplateItem selected = TemplateDialog.this.template;
                            selected.filePath = template.filePath;
                            TemplateDialog.this.callback.onClick(selected);
                        }
                    } else {
                        NoteDetailActivity.startWithBackground(context, template.filePath);
                        recordTemplateUse(template);
                    }
                } else {
                    try {
                        InputStream is = context.getAssets().open(template.filePath.replace("file:///android_asset/", ""));
                        Bitmap bm = BitmapFactory.decodeStream(is);
                        // Bundled images wider than 600 px are used as they are; narrower ones
                        // (for example a 300 px preview) go to downloadBackground to fetch the
                        // full image.
                        if (bm.getWidth() > 600) {
                            if("selectBackground".equals(mode)){
                                if (callback != null) {
                                    callback.onClick(template);
                                }
                            } else {
                                NoteDetailActivity.startWithBackground(context, template.filePath.replace("file:///android_asset/", ""));
                            }
                        } else {
                            downloadBackground(template.filePath.replace("file:///android_asset/", ""), template);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else if (template.templateItemType == TemplateItem.TemplateItemType.TYPE_WIDGET) {
            } else if (template.templateItemType == TemplateItem.TemplateItemType.TYPE_FONT) {
                downloadFont(template.filePath, template);
            }
        });

        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 根据图片名，下载背景。下载完成之后，跳转到新建笔记页面
     */
    private void downloadBackground(String name, TemplateItem item) {
        // Maps the preview name to the server file name, e.g. "sky_medium.webp" becomes "sky.png";
        // the same name is used for the local file.
        String serverUrl = name.replace("_medium", "").replace(".webp", ".png");
        String localPath = StoragePaths.getBackgroundVipDir() + File.separator + serverUrl.replace(".webp", ".png");
        // Any non-empty local file counts as already downloaded, so the network and the ad dialog
        // are skipped.
        if (FileUtils.getLength(localPath) > 0) {
            //下载图片已经存在，将跳转到新界面
            if("selectBackground".equals(mode)){
                if (callback != null) {
                    TemplateItem selected = TemplateDialog.this.template;
                    selected.filePath=localPath;
                    callback.onClick(selected);
                }
            } else{
                NoteDetailActivity.startWithBackground(context, localPath);
                recordTemplateUse(item);
            }
            return;
        }

        // The ad dialog opens before the download starts. Only its "ok" result delivers the
        // background, so a finished download alone does not apply it.
        downloadDialog = DialogHelper.showAdDialog(context, item, new IOnClickCallback() {
            @Override
            public void onClick(Object data) {
                String result = Utility.getSafeString(data);
                if (!"ok".equals(result))
                    return;

                if("selectBackground".equals(mode)){
                    if (callback != null) {
                        TemplateItem selected = TemplateDialog.this.template;
                        selected.filePath=localPath;
                        callback.onClick(selected);
                    }
                } else{
                    NoteDetailActivity.startWithBackground(context, localPath);
                    recordTemplateUse(item);
                }
            }
        });
        AnalyticsUtils.logEvent("TEMPLATES_BACK_DOWNLOAD_START"); //用户选择下载背景
        // The URL is the base URL and serverUrl joined by plain concatenation, with no separator
        // added.
        String fileName = ApiClient.getFileBaseUrl() + serverUrl;
        BaseDownloadTask download = FileDownloader.getImpl().create(fileName);
        download.setPath(localPath);
        download.setListener(new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask ia) {
                // After informing the ad dialog, a TEMPLATE_DOWNLOADED_ACTION broadcast lets other
                // screens learn that a new background exists.
                downloadDialog.onDownloadComplete();
                AnalyticsUtils.logEvent("TEMPLATES_BACK_DOWNLOAD_OK");

                Intent intent = new Intent();
                intent.setAction(PrefKeys.TEMPLATE_DOWNLOADED_ACTION);
                context.sendBroadcast(intent);
            }

            @Override
            protected void error(BaseDownloadTask ia, Throwable e) {
                // On failure the ad dialog closes, so its "ok" callback never fires and nothing is
                // applied.
                downloadDialog.dismiss();
                Utility.toastMakeError(context, context.getString(R.string.download_err));
            }

            @Override
            protected void progress(BaseDownloadTask ia, int i, int i1) {
                // Forwards bytes received so far and total bytes so the ad dialog can show
                // progress.
                downloadDialog.updateProgress(i, i1);
            }

            @Override
            protected void blockComplete(BaseDownloadTask ia) {

            }
        });
        download.start();
    }

    //下载字体到根目录
    private void downloadFont(String name, TemplateItem item) {
        String serverUrl;
        // Three named fonts are stored on the server as .otf and all others as .ttf; every "webp"
        // in the name is replaced, e.g. "Tropikal-Bold.webp" becomes "Tropikal-Bold.otf".
        if (name.contains("LoftygoalsRegular-9Y5Xy") || name.contains("Tropikal-Bold") || name.contains("NotesSansFree")) {
            serverUrl = name.replace("webp", "otf");
        } else {
            serverUrl = name.replace("webp", "ttf");
        }
        // Fonts are saved directly under the root directory, keeping any subpath from serverUrl.
        String localPath = StoragePaths.getRootDir() + File.separator + serverUrl;
        if (FileUtils.getLength(localPath) > 0) {
            if("selectBackground".equals(mode)){
                if (callback != null) {
                    TemplateItem selected = TemplateDialog.this.template;
                    selected.filePath=localPath;
                    callback.onClick(selected);
                }
            } else{
                NoteDetailActivity.startForFont(context, localPath);
            }

            return;
        }

        downloadDialog = DialogHelper.showAdDialog(context, item, new IOnClickCallback() {
            @Override
            public void onClick(Object data) {
                String result = Utility.getSafeString(data);
                if (!"ok".equals(result))
                    return;
                if("selectBackground".equals(mode)){
                    if (callback != null) {
                        TemplateItem selected = TemplateDialog.this.template;
                        selected.filePath=localPath;
                        callback.onClick(selected);
                    }
                } else{
                    NoteDetailActivity.startForFont(context, localPath);
                }
            }
        });
        AnalyticsUtils.logEvent("TEMPLATES_FONT_DOWNLOAD_START");
        String fileName = ApiClient.getFileBaseUrl() + serverUrl;
        BaseDownloadTask download = FileDownloader.getImpl().create(fileName);
        download.setPath(localPath);
        download.setListener(new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask ia) {
                downloadDialog.onDownloadComplete();
                AnalyticsUtils.logEvent("TEMPLATES_FONT_DOWNLOAD_OK");

            }

            @Override
            protected void error(BaseDownloadTask ia, Throwable e) {
                downloadDialog.dismiss();
                Utility.toastMakeError(context, context.getString(R.string.download_err));
            }

            @Override
            protected void progress(BaseDownloadTask ia, int i, int i1) {
            }

            @Override
            protected void blockComplete(BaseDownloadTask ia) {

            }
        });
        download.start();
    }

    //将模板解锁
    final void unlockTemplate(TemplateItem item) {
        // Saves the unlock under the item's filePath, shows a toast, clears the VIP flags and
        // swaps the buttons to show OK.
        unlocked = true;
        // The stored set is copied before adding, so the set returned from preferences is never
        // changed in place; adding a path that is already there leaves the set unchanged.
        Set<String> unlockedTemplates = new HashSet<>(SPUtils.getInstance().getStringSet(PrefKeys.UNLOCKED_TEMPLATES, new HashSet<>()));
        unlockedTemplates.add(item.filePath);
        SPUtils.getInstance().put(PrefKeys.UNLOCKED_TEMPLATES, unlockedTemplates);
        Utility.toastMakeSuccess(context, context.getString(R.string.template_unlock));
        // Clearing isVip on the item, and on its backgroundImageModel when present, lets later
        // code in this session treat the item as free.
        item.isVip = false;

        if (item.backgroundImageModel!=null){
            item.backgroundImageModel.isVip=false;
        }
        binding.llUnlockForFree.setVisibility(View.GONE);//领取按钮消失
        binding.llUpgradeToPremium.setVisibility(View.GONE);
        binding.rlOk.setVisibility(View.VISIBLE);//出现“立即应用”按钮
        binding.imgSmallVip.setVisibility(View.INVISIBLE);

        // Only when the host is NoteDetailActivity does the callback get the String "refresh"
        // instead of a TemplateItem, so callbacks there must accept both.
        if(context instanceof NoteDetailActivity){
            if(callback!=null){
                callback.onClick("refresh");
            }
        }
    }

    /**
     * Keeps a JSON array of recently used templates in the database, moving the used path to the
     * end. For example, [{"path":"a"},{"path":"b"}] becomes [{"path":"b"},{"path":"a"}] after
     * using "a". There is no length cap.
     */
    private void recordTemplateUse(TemplateItem item){
        String str = NoteDatabase.getInstance().getSystemParam(PrefKeys.RECENT_TEMPLATES);
        if (Utility.isNullOrEmpty(str)){
            str = "[]";
        }
        try {
            // Paths are stored without the asset prefix, so both forms match the same entry.
            String path = item.filePath.replace("file:///android_asset/", "");
            JSONArray array = new JSONArray(str);
            for (int i=0; i<array.length(); i++){
                JSONObject obj = array.optJSONObject(i);
                if (obj!=null){
                    String mPath = obj.optString("path");
                    if (mPath.equals(path)){
                        // Only the first matching entry is removed; the loop stops there because
                        // later indexes shift.
                        array.remove(i);
                        break;
                    }
                }
            }
            JSONObject obj = new JSONObject();
            obj.put("path", path);
            obj.put("assetPath", "");
            obj.put("name", "");
            obj.put("isChecked", false);
            obj.put("isVip", false);
            array.put(obj);
            str = array.toString();
        } catch (JSONException e) {
        }
        // This runs even after a JSONException, which writes back the string exactly as it was
        // read, or "[]".
        NoteDatabase.getInstance().saveSystemParam(PrefKeys.RECENT_TEMPLATES, str);
    }
}
