/*
 * Gathers static entry points that build and show the app's dialogs, popups and pickers. Each call
 * creates a fresh dialog object and hands it the caller's callback, and some methods also return
 * the shown dialog. Many methods are aliases that forward to another helper. The class also
 * supplies fixed tint lists, opens store links with a fallback to the plain link, and rewrites
 * resource strings so they carry the app's own name.
 */
package com.jaltavel.v1.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.bytsh.bytshlib.R;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.backup.DriverServiceHelper;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.ColorItem;
import com.jaltavel.v1.vo.HistoryItem;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.TemplateItem;
import com.jaltavel.v1.vo.TextStyle;

import java.io.File;
import java.util.ArrayList;

public class DialogHelper {

    /**
     * Receives the color chosen in the text color picker; the adapter below calls onColorNowSelect
     * and then onColorSelected with the same value.
     */
    public interface ColorSelectedListener {
        void onColorNowSelect(int color);

        void onColorSelected(int color);
    }

    public static void showSimpleAlert(Context context) {
        SimpleDialog alertDialog = new SimpleDialog(context);
        alertDialog.show();
    }

    public static void showDateFormatChooser(Context context, IOnClickCallback callback) {
        DateFormatView dialog = new DateFormatView(context);
        dialog.showWithCallback(callback);
    }

    public static void showBackupPrompt(Context context, String title, boolean fullscreen, IOnClickCallback callback) {
        LoginDialog backupPrompt = new LoginDialog(context);
        backupPrompt.show(title, fullscreen, callback);
    }

    public static void showLostPasswordDialog(Context context, IOnClickCallback callback) {
        FeedbackAndUnlockDialog dialog = new FeedbackAndUnlockDialog(context);
        dialog.showWithCallback(callback);
    }
    public static void showBackupFileInfo(Context context, File file){
        FileInfoDialog fileInfoDialog = new FileInfoDialog(context);
        fileInfoDialog.showFileInfo(file);
    }

    public static void showEmailBackupGuide(Context context, IOnClickCallback callback) {
        AttachmentDownloadDialog backupGuide = new AttachmentDownloadDialog(context);
        backupGuide.showWithCallback(callback);
    }

    /**
     * Shows a backup/restore view bound to DriverServiceHelper as its service class and returns
     * the view to the caller.
     */
    public static BackupRestoreView createBackupRestoreDialog(Context context, boolean isDrive, int mode, String backupFilePath, IOnClickCallback callback) {
        return createDriveDialog(context, DriverServiceHelper.class, isDrive, mode, backupFilePath, callback);
    }

    /**
     * Same as createBackupRestoreDialog, but the returned view is discarded.
     */
    public static void showBackupRestoreDialog(Context context, boolean isDrive, int mode, String backupFilePath, IOnClickCallback callback) {
        createBackupRestoreDialog(context, isDrive, mode, backupFilePath, callback);
    }

    /**
     * The service class is passed straight through to BackupRestoreView.show, and the view is
     * already shown when it is returned.
     */
    public static BackupRestoreView createDriveDialog(Context context, Class serviceClass, boolean isDrive, int mode, String backupFilePath, IOnClickCallback callback) {
        BackupRestoreView ret = new BackupRestoreView(context);
        ret.show(serviceClass, isDrive, mode, backupFilePath, callback);
        return ret;
    }
    public static void showDatePicker(Context context, long referTime, IOnClickCallback callback){
        DatePickerDialog dialog = new DatePickerDialog(context);
        dialog.showDatePicker(referTime, callback);
    }

    /**
     * Both the year and the month are passed through unchanged to the picker.
     */
    public static void showYearMonthPicker(Context context, int year, int month, IOnClickCallback callback) {
        YearMonthPickerDialog yearMonthPicker = new YearMonthPickerDialog(context);
        yearMonthPicker.showPicker(year, month, callback);
    }

    /**
     * Alias of showYearMonthPicker.
     */
    public static void showMonthPicker(Context context, int year, int month, IOnClickCallback callback) {
        showYearMonthPicker(context, year, month, callback);
    }

    public static void showTextColorPicker(Context context, int mode, IOnClickCallback callback) {
        ColorPickerPopup colorPopup = new ColorPickerPopup(context);
        colorPopup.show(mode, callback);
    }

    /**
     * Adapts a ColorSelectedListener to the callback form: each picked ColorItem calls
     * onColorNowSelect and then onColorSelected with the item's color. The listener must be
     * non-null, or the first click throws.
     */
    public static void showTextColorPicker(Context context, int mode, ColorSelectedListener listener) {
        showTextColorPicker(context, mode, new IOnClickCallback<ColorItem>() {
            @Override
            public void onClick(ColorItem item) {
                listener.onColorNowSelect(item.color);
                listener.onColorSelected(item.color);
            }
        });
    }

    //    编辑标签
    public static void showTagEditDialog(Context context, long tagId, String currentLabel, int mode, IOnClickCallback callback) {
        TagEditDialog dialog = new TagEditDialog(context);
        dialog.showEditor(tagId, currentLabel, mode, callback);
    }

    // 从底部选择颜色
    public static void showPaletteColorPicker(Context context, IOnClickCallback<ColorItem> callback) {
        PaletteColorPopup popup = new PaletteColorPopup(context);
        popup.showWithCallback(callback);
    }

    // 时间滚轮
    public static void showTimePickerDefault(Context context, int currentHour, int currentMinute, IOnClickCallback callback) {
        // Mode 0 is the default passed to showTimePicker.
        showTimePicker(context, currentHour, currentMinute, 0, callback);
    }

    public static void showTimePicker(Context context, int currentHour, int currentMinute, int mode, IOnClickCallback callback) {
        TimePickerPopup popup = new TimePickerPopup(context);
        popup.showTimePicker(currentHour, currentMinute, mode, callback);
    }
    // 显示文本输入
    public static void showConfirmWithOkText(Context context, String title, String okText, IOnClickCallback callback){
        ConfirmDialog2 dialog = new ConfirmDialog2(context);
        dialog.showMessage(title, okText, callback);
    }
    // 显示预览
    public static void showTemplatePreview(Context context, TemplateItem template, String mode, IOnClickCallback callback){
        TemplateDialog dialog = new TemplateDialog(context);
        dialog.show(template, mode, callback);
    }

    public static void showLanguageChooser(Context context, int type, IOnClickCallback callback) {
        LanguageDialog languageDialog = new LanguageDialog(context);
        languageDialog.showLanguageChooser(type, callback);
    }

    public static void showMoodPicker(Context context, View anchor, long moodId, IOnClickCallback callback) {
        MoodDialog moodPopup = new MoodDialog(context);
        // The mood id is narrowed to int by the cast, so values beyond the int range wrap, e.g.
        // 2147483648L becomes -2147483648.
        moodPopup.show(anchor, (int) moodId, callback);
    }

    public static void showDriveBackupTip(Context context) {
        BackupSyncDialog driveTip = new BackupSyncDialog(context);
        driveTip.show();
    }

    public static void showWhatsNew(Context context) {
        FeaturesDialog whatsNew = new FeaturesDialog(context);
        whatsNew.show();
    }

    /**
     * Alias of showWhatsNew.
     */
    public static void showNoticeDialog(Context context) {
        showWhatsNew(context);
    }

    public static void showClearDataDialog(Context context) {
        ClearDataDialog clearDataDialog = new ClearDataDialog(context);
        // No callback is given, so the caller receives no result from this dialog.
        clearDataDialog.showWithCallback(null);
    }

    /**
     * Shows the ad dialog for the template and returns the dialog to the caller.
     */
    public static AdDialog showAdDialog(Context context, TemplateItem item, IOnClickCallback callback) {
        AdDialog adDialog = new AdDialog(context);
        adDialog.showWithTemplate(item, callback);
        return adDialog;
    }

    /**
     * Alias of showAdDialog.
     */
    public static AdDialog showDownloadDialog(Context context, TemplateItem item, IOnClickCallback callback) {
        return showAdDialog(context, item, callback);
    }

    public static void showViewModeDialog(Context context, IOnClickCallback callback) {
        ViewModeDialog viewModeDialog = new ViewModeDialog(context);
        viewModeDialog.showWithCallback(callback);
    }

    /**
     * Alias of showViewModeDialog.
     */
    public static void showCompactViewDialog(Context context, IOnClickCallback callback) {
        showViewModeDialog(context, callback);
    }

    /**
     * The dialog is already shown when it is returned.
     */
    public static OkDialog createNoVideoDialog(Context context, IOnClickCallback callback) {
        OkDialog noVideoDialog = new OkDialog(context);
        noVideoDialog.showWithCallback(callback);
        return noVideoDialog;
    }

    public static void showInsertMenu(Context context, View anchor, IOnClickCallback callback) {
        NoteTypeSheet insertMenu = new NoteTypeSheet(context);
        insertMenu.showWithCallback(anchor, callback);
    }
    // 捕捉声音
    public static AudioRecorderPopup createPopup(Context context, View anchor, int resId, IOnClickCallback callback) {
        // The recorder popup is shown at the anchor with the given resource id and then returned
        // to the caller.
        AudioRecorderPopup recordPopup = new AudioRecorderPopup(context);
        recordPopup.show(anchor, resId, callback);
        return recordPopup;
    }
    // 背景选择
    public static void showBackgroundPicker(Context context, FragmentManager fragmentManager, IOnClickCallback callback) {
        // This picker is a fragment-based dialog, so it needs a FragmentManager. It is shown under
        // the tag POPUP_BACKGROUND_IMAGE, which FragmentManager.findFragmentByTag can use to look
        // it up.
        BackgroundPickerDialog backgroundPicker = new BackgroundPickerDialog();
        backgroundPicker.setBackgroundCallback(callback);
        backgroundPicker.show(fragmentManager, "POPUP_BACKGROUND_IMAGE");
    }

    public static void startFingerprintAuth(Context context, IOnClickCallback callback, boolean isFingerprint) {
        ExportDialog fingerprintAuth = new ExportDialog(context);
        fingerprintAuth.startExport(callback);
    }

    public static void showFacePopup(Context context, View anchor, FragmentManager fragmentManager, IOnClickCallback callback) {
        FacePickerDialog facePicker=new FacePickerDialog();

        facePicker.setClickCallback(callback);
        // Shown as a fragment under the tag POPUP_FACE, so it can be looked up through the same
        // FragmentManager.
        facePicker.show(fragmentManager,"POPUP_FACE");
    }
    // 创建设置
    public static void showFontPanel(Context context, View anchor, TextStyle textStyle, IOnClickCallback callback) {
        FontPanel fontPanel = new FontPanel(context);
        fontPanel.showPanel(anchor, textStyle, callback);
    }

    public static void showHomeMenu(Context context, View anchor, IOnClickCallback callback){
        WidgetPickerDialog homeMenu=new WidgetPickerDialog(context);
        homeMenu.showWithCallback(anchor, callback);
    }

    /**
     * Alias of showHomeMenu.
     */
    public static void showMenuPopup(Context context, View anchor, IOnClickCallback callback) {
        showHomeMenu(context, anchor, callback);
    }
    // 主题
    public static void showImageSizePicker(Context context, View anchor, IOnClickCallback callback) {
        LayoutPickerDialog imageSizePicker = new LayoutPickerDialog(context);
        imageSizePicker.showWithCallback(anchor, callback);
    }

    public static void showDoodleBackgroundPicker(Context context, View anchor, IOnClickCallback callback) {
        DoodleBackgroundDialog backgroundPicker = new DoodleBackgroundDialog(context);
        backgroundPicker.showWithCallback(anchor, callback);
    }
    // 是否删除
    public static void showSavingDialog(Context context, IOnClickCallback callback) {
        TimedDialog savingDialog = new TimedDialog(context);
        savingDialog.showWithCallback(callback);
    }
    // 右侧背景
    public static void showPasswordLock(Context context, int mode, View anchor, IOnClickCallback callback) {
        PasswordLockDialog passwordLock = new PasswordLockDialog(context);
        passwordLock.showLock(mode, anchor, callback);
    }

    /**
     * Alias of showPasswordLock.
     */
    public static void showUnlockDialog(Context context, int mode, View anchor, IOnClickCallback callback) {
        showPasswordLock(context, mode, anchor, callback);
    }

    public static void showRepeatChooser(Context context, int initialChoice, IOnClickCallback callback) {
        SingleChoiceDialog choiceDialog = new SingleChoiceDialog(context);
        choiceDialog.showSelection(initialChoice, callback);
    }

    public static void showSortChooser(Context context, IOnClickCallback callback) {
        SortDialog sortDialog = new SortDialog(context);
        sortDialog.showWithCallback(callback);
    }
    // 温馨提示
    public static void showShareChooser(Context context, IOnClickCallback<String> callback) {
        ShareDialog shareDialog = new ShareDialog(context);
        shareDialog.showWithCallback(callback);
    }

    public static void showFontSizePrompt(Context context, IOnClickCallback callback) {
        ConfirmDialog fontSizePrompt = new ConfirmDialog(context);
        fontSizePrompt.showWithCallback(callback);
    }

    public static MessageDialog createMessageDialog(Context context, String message, IOnClickCallback callback) {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.showWithText(message, callback);
        return messageDialog;
    }

    /**
     * Same as createMessageDialog, but the returned dialog is dropped.
     */
    public static void showConfirmDialog(Context context, String message, IOnClickCallback callback) {
        createMessageDialog(context, message, callback);
    }
    public static void showEnableFingerprintDialog(Context context, IOnClickCallback callback) {
        FingerprintDialog enableFingerprint = new FingerprintDialog(context);
        enableFingerprint.showWithCallback(callback);
    }

    public static void showReminderSetup(Context context, Note note, IOnClickCallback callback){
        NoteActionsDialog reminderDialog = new NoteActionsDialog(context);
        reminderDialog.show(note, callback);
    }

    public static void showTodoTips(Context context, IOnClickCallback callback) {
        ImageSizeDialog todoTips = new ImageSizeDialog(context);
        todoTips.showWithCallback(callback);
    }

    public static void showNoteHistory(Context context, Note parentNote, ArrayList<HistoryItem> historyNotes, IOnClickCallback callback) {
        NoteHistoryDialog historyDialog = new NoteHistoryDialog(context);
        historyDialog.showHistory(parentNote, historyNotes, callback);
    }
    // 弹窗显示
    public static void showColorPicker(Context context, MarkupColorDialog.ColorChooseListener listener) {
        MarkupColorDialog colorDialog = new MarkupColorDialog(context);
        colorDialog.showWithListener(listener);
    }

    // 颜色对象
    public static ColorStateList selectedTint() {
        // A single-color tint list built from a fixed hex color; a new ColorStateList is created
        // on each call.
        return ColorStateList.valueOf(Color.parseColor("#E5E5FD"));
    }

    public static ColorStateList unselectedTint() {
        // The value is ARGB: white with alpha 0xCC, that is 204 of 255, about 80 percent opaque.
        return ColorStateList.valueOf(Color.parseColor("#CCFFFFFF"));
    }

    /**
     * getDarkTintList, getDarkModeTint and getIconTintList all return this same unselected tint.
     */
    public static ColorStateList getDarkTintList() {
        return unselectedTint();
    }

    public static ColorStateList getDarkModeTint() {
        return unselectedTint();
    }

    public static ColorStateList getIconTintList() {
        return unselectedTint();
    }

    public static ColorStateList getLightTintList() {
        // Opaque white tint, with no alpha applied.
        return ColorStateList.valueOf(Color.WHITE);
    }
    // 显示信息
    public static void showNoteInfo(Context context, View anchor, Note note) {
        NoteDetailDialog infoDialog = new NoteDetailDialog(context);
        infoDialog.bindNote(anchor, note);
    }

    /**
     * A null or empty url does nothing. A url with an id query parameter is opened through a
     * market details link for that package. If no activity can handle the market link, the
     * original url is opened instead, and a failure of that second attempt is swallowed. A url
     * without id is opened directly as a view intent.
     */
    public static void openStoreLink(Context context, String url) {
        if (Utility.isNullOrEmpty(url)) {
            return;
        }

        Uri uri = Uri.parse(url);
        // getQueryParameter returns null when the url has no id parameter, which sends it down the
        // plain view branch.
        String packageName = uri.getQueryParameter("id");

        if (Utility.isNullOrEmpty(packageName)) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(webIntent);
        } else {
            try {
                Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                context.startActivity(storeIntent);
            } catch (ActivityNotFoundException e) {
                try {
                    Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(fallbackIntent);
                } catch (Exception ignored) {
                    // Do nothing
                }
            }
        }
    }
    // 显示文件类型
    public static void showAttachmentMenu(Context context, View anchor, IOnClickCallback callback) {
        FileTypeDialog attachmentMenu = new FileTypeDialog(context);
        attachmentMenu.showWithCallback(anchor, callback);
    }
    // 替换标准文本
    public static String getBrandedString(Context context, int resId) {
        // A null context yields an empty string. Otherwise every exact, case-sensitive occurrence
        // of the fixed token in the resource text is replaced.
        if (context == null) {
            return "";
        }
        String brandedString = context.getString(resId);
        return brandedString.replace("tidyNotes", "Notes");
    }
    // 是否搜索
    public static void showRateUsDialog(Context context, IOnClickCallback callback) {
       RateUsDialog rateUsDialog = new RateUsDialog(context);
        rateUsDialog.showWithCallback(callback);
    }

    public static void showPromotionDialog(Context context, IOnClickCallback callback) {
        showRateUsDialog(context, callback);
    }

    public static String getBrandedStringById(int resId) {
        // Prefers the application instance and falls back to the current activity; if both are
        // null, the result is an empty string.
        Context context = MyApplication.getInstance();

        if (context == null) {
            context = AppState.currentActivity;
        }
        return getAppNameString(context, resId);
    }
    // 字符串清洗
    public static String getAppNameString(Context context, int resId) {
        if (context == null) {
            return "";
        }

        String originalText = context.getString(resId);
        // The app name is always read from MyApplication.getInstance(), even when a different context was
        // passed, and has its spaces removed.
        String appName = MyApplication.getInstance().getString(R.string.app_name).replace(" ", "");

        // The spaced brand form is first joined into the single-word token, so the second replace
        // turns both spellings into the app name. In the other order, the spaced form would be
        // left untouched. Example: with an app_name of My Notes, both spellings become MyNotes.
        return originalText
                .replace("Tidy Notes", "TidyNotes")
                .replace("TidyNotes", appName);
    }
    // 弹窗笔记
    public static void showCategoryChooser(Context context, long folderId, IOnClickCallback callback) {
        NoteDialog categoryChooser = new NoteDialog(context);
        categoryChooser.show(folderId, callback);
    }
}
