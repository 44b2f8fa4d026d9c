/*
 * Shows a popup for editing a TextStyle given by the caller: font family, size, bold, italic,
 * underline, strikethrough, alignment, text and background colour, and an apply-to-folder switch.
 * showPanel must run first, because it stores the style and callback, registers a subscription
 * receiver, builds the size buttons and the font list, and wires the controls. Most controls
 * change currentFont in place and then call applyFont, which saves it through ObjectStore and
 * passes it to the callback. Fonts missing from local storage are downloaded before use. On
 * dismiss, FontPanelDismissListener unregisters the receiver and saves folder-wide styles.
 */
package com.jaltavel.v1.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bytsh.bytshlib.base.BaseNewAdapter;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.PopupFontSetBinding;
import com.jaltavel.v1.activity.BaseFragmentActivity;
import com.jaltavel.v1.utility.ApiClient;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.ObjectStore;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.TemplateItem;
import com.jaltavel.v1.vo.TextStyle;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class FontPanel extends BasePopupView {

    /**
     * View binding created in createContentView; every method that touches views assumes it is
     * already inflated.
     */
    PopupFontSetBinding binding;
    /**
     * Font entries shown in the grid, filled in showPanel: the default system entry first, then
     * asset fonts, then VIP fonts. The isChecked flag marks the chosen entry that applyFont reads.
     */
    ArrayList<TextStyle> fontList = new ArrayList<TextStyle>();

    FontListAdapter fontAdapter;

    /**
     * The caller's style object, edited in place by the controls; it stays null until showPanel
     * assigns it.
     */
    TextStyle currentFont = null;
    /**
     * Set only by the close button; the OK handler returns early once it is true.
     */
    boolean cancelRequested = false;

    //是否应用到所有
    boolean applyAll = false;
    /**
     * Redraws the font grid after a subscription broadcast, so VIP badges and locks follow the new
     * premium state. showPanel registers it and FontPanelDismissListener unregisters it.
     */
    BroadcastReceiver subscribeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_SUBSCRIBE_SUCCESS".equals(intent.getAction())) {
                if (fontAdapter != null) {
                    fontAdapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Becomes true after any edit of the size field, or when bold is on during an apply; while it
     * is true, each apply may show the long-press tip.
     */
    boolean fontStyleChanged = false;

    public FontPanel(Context context) {
        super(context);
    }

    /**
     * 初始化背景颜色项的点击事件
     */
    private View.OnClickListener createItemClickListener() {
        // Toggles one background colour item. Each item is a LinearLayout whose first child is a
        // CardView whose first child is the selection mark. Other items are cleared first, so at
        // most one mark is visible.
        return view -> {
            clearOtherSelections(view);

            LinearLayout layout = (LinearLayout) view;
            CardView cardView = (CardView) layout.getChildAt(0);
            View selectFlagImg = cardView.getChildAt(0);

            // Tapping the selected colour again deselects it and stores 0, which showPanel treats
            // as no background colour.
            if (selectFlagImg.getVisibility() == View.VISIBLE) {
                selectFlagImg.setVisibility(View.INVISIBLE);
                currentFont.backgroundColor = 0;
            } else {
                selectFlagImg.setVisibility(View.VISIBLE);
                // The colour is read from the card itself, so the cards in the layout define the
                // palette.
                currentFont.backgroundColor = cardView.getCardBackgroundColor().getDefaultColor();
            }
        };
    }

    /**
     * 清除其他已选中的背景项
     *
     * @param currentView 当前点击的视图
     */
    private void clearOtherSelections(View currentView) {
        // Skips children that are not LinearLayouts and items without a leading CardView, so other
        // views in the container are left alone.
        for (int i = 0; i < binding.llBackgroundColorContainer.getChildCount(); i++) {
            if (binding.llBackgroundColorContainer.getChildAt(i) instanceof LinearLayout) {
                LinearLayout colorItem = (LinearLayout) binding.llBackgroundColorContainer.getChildAt(i);
                if (colorItem == currentView) {
                    continue;
                }

                if (colorItem.getChildCount() > 0 && colorItem.getChildAt(0) instanceof CardView) {
                    CardView cardView = (CardView) colorItem.getChildAt(0);
                    View selectedFlag = cardView.getChildAt(0);
                    selectedFlag.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * 清除所有字体大小的选中状态
     */
    private void clearFontSizeSelection() {
        // Every child is cast to TextView, so the container must hold only the buttons added by
        // setupFontSizes.
        for (int i = 0; i < binding.llFontSizeContainer.getChildCount(); i++) {
            TextView fontSizeView = (TextView) binding.llFontSizeContainer.getChildAt(i);
            fontSizeView.setSelected(false);
        }
    }

    /**
     * 应用字体样式到便签
     */
    final void applyFont() {
        // Uses only the first checked entry; if none is checked, nothing is saved and the callback
        // is not called.
        for (TextStyle font : fontList) {
            if (!font.isChecked) {
                continue;
            }

            currentFont.isApplyAll = applyAll;
            // Stores the resolved local file path, not the asset path; for example font/Abc.webp
            // becomes the root directory plus /font/Abc.ttf.
            currentFont.fontPath = resolveFontPath(font.fontPath);
            currentFont.fontName = font.fontName;

            // The style is saved and then passed to the callback as the TextStyle object, whereas
            // font selection in the grid passes only a path string.
            ObjectStore.writeSerializable(currentFont, ObjectStore.SERIALIZABLE_FONT_SUBFIX);
            clickCallback.onClick(currentFont);

            if (currentFont.isBold) {
                fontStyleChanged = true;
            }

            if (fontStyleChanged) {
                // Shows the long-press tip at most twice in total: counts 0 and 1 show it and
                // store 1 and 2, after which the check fails.
                int tips = SPUtils.getInstance().getInt(PrefKeys.LONG_PRESS_TIP_COUNT, 0);
                if (tips < 2) {
                    Utility.toastMakeSuccess(context, getString2(R.string.long_press_high));
                    SPUtils.getInstance().put(PrefKeys.LONG_PRESS_TIP_COUNT, tips + 1);
                }
            }

            break;
        }
    }

    /**
     * 需要下载的字体处理
     */
    AdDialog adDialog;

    /**
     * The .webp preview name is mapped to .otf for three listed font names and to .ttf for all
     * others, then looked up under the storage root. A non-empty existing file is applied at once;
     * otherwise it is downloaded from the file server to that same path and applied on completion.
     */
    private void downloadAndApplyFont(TextStyle font) {
        String fileName = font.fontPath;
        if (fileName.contains("LoftygoalsRegular-9Y5Xy") ||
                fileName.contains("Tropikal-Bold") ||
                fileName.contains("NotesSansFree")) {
            // String.replace changes every occurrence of webp in the path, not only the extension.
            fileName = fileName.replace("webp", "otf");
        } else {
            fileName = fileName.replace("webp", "ttf");
        }
        String localPath = StoragePaths.getRootDir() + File.separator + fileName;
        long length = FileUtils.getLength(localPath);
        // A length of zero counts as missing, so an empty or absent file starts a fresh download.
        if (length > 0) {
            currentFont.fontPath = localPath;
            currentFont.fontName = font.fontName;
            ObjectStore.writeSerializable(currentFont, ObjectStore.SERIALIZABLE_FONT_SUBFIX);
            if (clickCallback != null) {
                clickCallback.onClick(currentFont.fontPath);
            }
            return;
        }

        TemplateItem templateItem = new TemplateItem();
        templateItem.filePath = font.fontPath;
        templateItem.templateItemType = TemplateItem.TemplateItemType.TYPE_FONT;
        // The dialog shows download progress; its own click callback does nothing, and the
        // listener below drives it.
        adDialog = DialogHelper.showDownloadDialog(context, templateItem, new IOnClickCallback() {
            @Override
            public void onClick(Object data) {

            }
        });
        AnalyticsUtils.logEvent("TEMPLATES_FONT_DOWNLOAD_START");
        // The remote URL is the file base URL plus the same relative name, and the file is written
        // to localPath, so the length check above finds it next time.
        BaseDownloadTask task = FileDownloader.getImpl().create(ApiClient.getFileBaseUrl() + fileName);
        task.setPath(localPath);
        task.setListener(new FileDownloadSampleListener() {
            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (adDialog != null) {
                    adDialog.onDownloadComplete();
                }
                AnalyticsUtils.logEvent("TEMPLATES_FONT_DOWNLOAD_OK");
                currentFont.fontPath = localPath;
                currentFont.fontName = font.fontName;
                // Clears the size-button highlight and marks the downloaded font checked before
                // saving, then redraws the grid so the selection and download badge update.
                clearFontSizeSelection();
                font.isChecked = true;
                ObjectStore.writeSerializable(currentFont, ObjectStore.SERIALIZABLE_FONT_SUBFIX);
                fontAdapter.notifyDataSetChanged();
                if (clickCallback != null) {
                    clickCallback.onClick(currentFont.fontPath);
                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // On failure the dialog is dismissed and an error toast is shown; currentFont
                // keeps its previous font.
                adDialog.dismiss();
                Utility.toastMakeError(context, context.getString(R.string.download_err));
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (adDialog != null) {
                    adDialog.updateProgress(soFarBytes, totalBytes);
                }
            }
        });
        task.start();
    }

    /**
     * 解析字体路径
     */
    private String resolveFontPath(String originalPath) {
        // Maps an asset preview path to its local font file using the same extension rule as
        // downloadAndApplyFont, without checking that the file exists. An empty path yields just
        // the root directory plus a separator.
        String fontPath = originalPath;
        if (fontPath.contains("LoftygoalsRegular-9Y5Xy") ||
                fontPath.contains("Tropikal-Bold") ||
                fontPath.contains("NotesSansFree")) {
            fontPath = fontPath.replace("webp", "otf");
        } else {
            fontPath = fontPath.replace("webp", "ttf");
        }
        return StoragePaths.getRootDir() + File.separator + fontPath;
    }

    /**
     * 高亮显示当前选中的背景颜色
     */
    private void highlightCurrentItem() {
        // Shows the mark on each item whose card colour equals currentFont.backgroundColor and
        // attaches the toggle listener to every item; other marks are left unchanged.
        for (int i = 0; i < binding.llBackgroundColorContainer.getChildCount(); i++) {
            if (binding.llBackgroundColorContainer.getChildAt(i) instanceof LinearLayout) {
                LinearLayout colorItem = (LinearLayout) binding.llBackgroundColorContainer.getChildAt(i);
                if (colorItem.getChildCount() > 0 && colorItem.getChildAt(0) instanceof CardView) {
                    CardView cardView = (CardView) colorItem.getChildAt(0);
                    if (cardView.getCardBackgroundColor().getDefaultColor() == currentFont.backgroundColor) {
                        View selectedFlag = cardView.getChildAt(0);
                        selectedFlag.setVisibility(View.VISIBLE);
                    }
                    colorItem.setOnClickListener(createItemClickListener());
                }
            }
        }
    }

    // 初始化字体大小按钮的配置
    private void setupFontSizes(int selectedSize) {
        // Builds 17 sizes: 9 to 12 in steps of 1, then 14 to 38 in steps of 2, since the loop
        // stops before 40.
        ArrayList<Integer> fontSizes = new ArrayList<>();
        fontSizes.add(9);
        fontSizes.add(10);
        fontSizes.add(11);
        fontSizes.add(12);
        for (int i = 14; i < 40; i = i + 2) {
            fontSizes.add(i);
        }

        for (Integer integer : fontSizes) {
            TextView sv = new TextView(context);
            sv.setBackgroundResource(R.drawable.selector_font_size);
            // Each button is at least 34dp square, with 4dp side margins and 6dp side padding, all
            // converted to pixels.
            int dp = Utility.dip2px(context, 34);
            int ld5 = Utility.dip2px(context, 4);
            int ld3 = Utility.dip2px(context, 6);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            sv.setMinWidth(dp);
            sv.setMinHeight(dp);
            layoutParams.setMargins(ld5, 0, ld5, 0);
            sv.setPadding(ld3, 0, ld3, 0);
            sv.setLayoutParams(layoutParams);
            // Each label is drawn at its own size in dip, so the button previews the size it sets.
            sv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, integer);
            sv.setText(String.valueOf(integer));
            // The tag holds the size that is read back on click, so the label text is never
            // parsed.
            sv.setTag(integer);
            sv.setGravity(Gravity.CENTER);
            binding.llFontSizeContainer.addView(sv);
            // Only the button equal to the style's current size starts selected; a size outside
            // the list, such as 13 or 40, leaves none selected.
            if (selectedSize == integer) {
                sv.setSelected(true);
            }
            sv.setOnClickListener(v1 -> {
                clearFontSizeSelection();
                v1.setSelected(true);
                // Records the size and that a preset button was used; isFontSizeSame only decides
                // which analytics event is logged and whether the size prompt opens.
                currentFont.fontSize = Utility.getSafeInt32(v1.getTag());
                currentFont.isFontSizeClicked = true;
                if (currentFont.isFontSizeSame) {
                    AnalyticsUtils.logEvent("CHANGE_FONTSIZE_SAMESIZE");
                }
                if (!currentFont.isFontSizeSame) {
                    AnalyticsUtils.logEvent("CHANGE_FONTSIZE_DIFFSIZE");
                    // The prompt opens, but applyFont still runs straight after, so the new size
                    // is applied before the user answers.
                    DialogHelper.showFontSizePrompt(context, new ApplyFontSizeCallback(this));
                }

                applyFont();
            });
        }
    }

    /**
     * Opens the panel for the given style and callback. Both are stored before super.show; if no
     * content view results, the method returns before registering the receiver or wiring any
     * control.
     */
    public void showPanel(View parent, TextStyle font, IOnClickCallback callback) {
        this.clickCallback = callback;
        this.currentFont = font;

        super.show(parent);
        if (contentView == null) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SUBSCRIBE_SUCCESS");
        // Balanced by the unregister in FontPanelDismissListener, which is attached further down.
        context.registerReceiver(subscribeReceiver, filter);

        // Sizes the container to half the screen height; for example, 2400 px gives 1200 px.
        int deviceHeight = context.getResources().getDisplayMetrics().heightPixels;
        int targetHeight = (int) (deviceHeight * 0.5f);

        ViewGroup.LayoutParams params = binding.llContainer.getLayoutParams();
        params.height = targetHeight;

        // Alignment is reset to left on every open, so a stored centred alignment is not kept.
        currentFont.align = "left";

        binding.includeFontSet.rteBold.setSelected(currentFont.isBold);
        binding.includeFontSet.rteItalic.setSelected(currentFont.isItalic);
        binding.includeFontSet.rteUnderline.setSelected(currentFont.isUnderline);
        binding.includeFontSet.imgThrough.setSelected(currentFont.isThrough);
        // This runs before the TextWatcher is attached, so filling the field here does not mark
        // the style as changed.
        binding.includeFontSet.etFontSize.setText("" + currentFont.fontSize);

        // 初始化字体大小按钮
        setupFontSizes(currentFont.fontSize);

        // 0 means no background colour, so the tint keeps its layout default.
        int backgroundColor = currentFont.backgroundColor;
        if (backgroundColor != 0) {
            binding.includeFontSet.imgBackgroundColor.setImageTintList(ColorStateList.valueOf(backgroundColor));
        }
        ColorStateList colorStateList = ColorStateList.valueOf(currentFont.fontColor);
        binding.includeFontSet.rteFontColor.setImageTintList(colorStateList);

        highlightCurrentItem();

        // 应用到所有
        if (font.folder != null) {
            // Folder id 1 gets the all-categories label; any other folder gets the
            // current-category label followed by its name.
            if (font.folder.folderId == 1) {
                binding.tvApplyCategory.setText(R.string.apply_to_all_category);
            } else {
                binding.tvApplyCategory.setText(getString2(R.string.apply_to_current_category) + font.folder.folderName);
            }
        }

        // The icon is chosen from the old value before it flips, and analytics are logged only
        // when switching on.
        binding.llCheckContainer.setOnClickListener(v1 -> {
            if (applyAll) {
                binding.imgChecked.setImageResource(R.mipmap.ic_radio_normal);
            } else {
                binding.imgChecked.setImageResource(R.mipmap.ic_small_checked);
                if (font.folder != null) {
                    if (font.folder.isAllFolder()) {
                        AnalyticsUtils.logEvent("TEXT_CHANGED_APPLY_ALL");
                    } else {
                        AnalyticsUtils.logEvent("TEXT_CHANGED_APPLY_CURRENT_CAT");
                    }
                }
            }
            applyAll = !applyAll;
        });
        PopupWindow popupWindow = getPopupWindow();
        // The dismiss listener restores window alpha, unregisters the receiver and saves the style
        // for the folder when applyAll is set.
        popupWindow.setOnDismissListener(new FontPanelDismissListener(this, font));
        binding.imgClose.setOnClickListener(v -> {
            cancelRequested = true;
            dismiss();
        });
        // Dismisses first, then repeats applyFont's steps, using the callback passed to showPanel
        // instead of the field.
        binding.imgOk.setOnClickListener(v -> {
            dismiss();

            if (cancelRequested) {
                return;
            }

            for (TextStyle fontStyle : fontList) {
                if (!fontStyle.isChecked) {
                    continue;
                }

                currentFont.isApplyAll = applyAll;
                currentFont.fontPath = resolveFontPath(fontStyle.fontPath);
                currentFont.fontName = fontStyle.fontName;
                ObjectStore.writeSerializable(currentFont, ObjectStore.SERIALIZABLE_FONT_SUBFIX);

                callback.onClick(currentFont);

                if (currentFont.isBold) {
                    fontStyleChanged = true;
                }

                if (fontStyleChanged) {
                    int tips = SPUtils.getInstance().getInt(PrefKeys.LONG_PRESS_TIP_COUNT, 0);
                    if (tips < 2) {
                        Utility.toastMakeSuccess(context, getString2(R.string.long_press_high));
                        SPUtils.getInstance().put(PrefKeys.LONG_PRESS_TIP_COUNT, tips + 1);
                    }
                }

                break;
            }
        });

        // Each style toggle flips its flag, mirrors it on the button's selected state and applies
        // it at once.
        binding.includeFontSet.rteBold.setOnClickListener(v -> {
            currentFont.isBold = !currentFont.isBold;
            binding.includeFontSet.rteBold.setSelected(currentFont.isBold);

            applyFont();
        });

        binding.includeFontSet.rteItalic.setOnClickListener(v -> {
            currentFont.isItalic = !currentFont.isItalic;
            binding.includeFontSet.rteItalic.setSelected(currentFont.isItalic);

            applyFont();

        });
        binding.includeFontSet.rteUnderline.setOnClickListener(v ->  {
            currentFont.isUnderline = !currentFont.isUnderline;
            binding.includeFontSet.rteUnderline.setSelected(currentFont.isUnderline);

            applyFont();
        });

        binding.includeFontSet.imgThrough.setOnClickListener(v -> {
            currentFont.isThrough = !currentFont.isThrough;
            binding.includeFontSet.imgThrough.setSelected(currentFont.isThrough);

            applyFont();
        });

        binding.includeFontSet.imgAlign.setOnClickListener(v -> {
            // Alignment alternates between left and center; any other value becomes center.
            if ("center".equals(currentFont.align)) {
                currentFont.align = "left";
            } else {
                currentFont.align = "center";
            }

            binding.includeFontSet.imgAlign.setSelected("center".equals(currentFont.align));

            applyFont();
        });

        // Mode 2 opens the picker for background colour and mode 1 below opens it for text colour;
        // the callbacks get this panel so they can update currentFont.
        binding.includeFontSet.imgBackgroundColor.setOnClickListener(v -> DialogHelper.showTextColorPicker(context, 2, new BackgroundColorCallback(this)));

        binding.includeFontSet.rteFontColor.setOnClickListener(v -> DialogHelper.showTextColorPicker(context, 1, new TextColorCallback(this)));

        binding.includeFontSet.tvReduce.setOnClickListener(v -> {
            // Reads the field rather than currentFont and clamps at 4; for example, 4 becomes 3
            // and is raised back to 4.
            int fontSize = Utility.getSafeInt32(binding.includeFontSet.etFontSize.getText()) - 1;
            if (fontSize < 4) {
                fontSize = 4;
            }
            // setText fires the TextWatcher, which sets fontStyleChanged, so the following
            // applyFont may show the long-press tip.
            binding.includeFontSet.etFontSize.setText("" + fontSize);
            currentFont.fontSize = fontSize;

            applyFont();
        });

        binding.includeFontSet.etFontSize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change counts as a style change, including programmatic ones from the minus
                // and plus buttons.
                AnalyticsUtils.logEvent("TEXT_CHANGED_FONTSIZE");
                fontStyleChanged = true;
            }
        });

        binding.includeFontSet.tvAdd.setOnClickListener(v -> {
            // No upper bound is applied when increasing.
            int fontSize = Utility.getSafeInt32(binding.includeFontSet.etFontSize.getText()) + 1;
            binding.includeFontSet.etFontSize.setText("" + fontSize);
            currentFont.fontSize = fontSize;

            applyFont();
        });

        try {
            // The default system entry has an empty path and starts checked; a matching asset font
            // below takes the check from it.
            TextStyle defaultFont = new TextStyle();
            defaultFont.fontName = "Default System";
            defaultFont.fontPath = "";
            defaultFont.isChecked = true;
            fontList.add(defaultFont);

            SPUtils.getInstance().getString(PrefKeys.LAST_FONT_PATH);
            // Lists the bundled preview files. Names containing vip, which includes the vip
            // subfolder itself, and DS_Store are skipped.
            String[] fontFiles = context.getAssets().list("font");

            for (String fileName : fontFiles) {
                if (fileName.contains("vip") || fileName.contains("DS_Store")) {
                    continue;
                }
                TextStyle newFont = new TextStyle();
                newFont.fontName = Utility.getLastFileName(fileName, false);
                newFont.fontPath = "font/" + fileName;

                // Compares the Utility.getLastFileName forms of both paths rather than full paths,
                // since currentFont holds a resolved local path while entries hold asset paths.
                if (Utility.getLastFileName(currentFont.fontPath, false).equals(Utility.getLastFileName(newFont.fontPath, false))) {
                    defaultFont.isChecked = false;
                    newFont.isChecked = true;
                }
                fontList.add(newFont);
            }

            // VIP fonts whose asset path is in the unlocked set are treated as ordinary fonts.
            Set<String> vipFonts = SPUtils.getInstance().getStringSet(PrefKeys.UNLOCKED_VIP_FONTS, new HashSet<>());
            String[] vipFontFiles = context.getAssets().list("font/vip");
            for (String fileName : vipFontFiles) {
                if (fileName.contains("DS_Store")) {
                    continue;
                }
                TextStyle newFont = new TextStyle();
                newFont.fontName = Utility.getLastFileName(fileName, false);
                newFont.fontPath = "font/vip/" + fileName;
                newFont.isVip = true;


                if (vipFonts.contains(newFont.fontPath)) {
                    newFont.isVip = false;
                }

                if (Utility.getLastFileName(currentFont.fontPath, false).equals(Utility.getLastFileName(newFont.fontPath, false))) {
                    defaultFont.isChecked = false;
                    newFont.isChecked = true;
                }

                fontList.add(newFont);
            }
        } catch (Exception ex) {

        }

        // Created only after the list is filled; an exception while listing assets leaves only the
        // fonts added so far.
        fontAdapter = new FontListAdapter(context);
        binding.gvFont.setAdapter(fontAdapter);
    }

    @Override
    public View createContentView() {
        binding = PopupFontSetBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    /**
     * getItem returns null and getItemId returns 0, so rows read fontList by position.
     */
    class FontListAdapter extends BaseNewAdapter {

        public FontListAdapter(Context mCtx) {
            setInflater(mCtx);
        }

        @Override
        public int getCount() {
            return fontList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextStyle font = fontList.get(position);
            View view;
            if (convertView != null) {
                view = convertView;
            } else {
                // The one-argument getView is a separate overload from the base adapter, used to
                // inflate the row layout.
                view = getView(R.layout.item_font);
            }

            ImageView imgFont = (ImageView) view.findViewById(R.id.img_font);
            // Clears the image first so a recycled row does not keep the previous font's preview.
            imgFont.setImageResource(0);
            TextView tvFont = (TextView) view.findViewById(R.id.tv_font);
            tvFont.setSelected(font.isChecked);

            // Fonts with a path show their asset preview image, loaded without disk caching and
            // tinted white in dark theme; the default entry shows the app name as text instead.
            if (!Utility.isNullOrEmpty(font.fontPath)) {
                tvFont.setText("");
                ((com.bumptech.glide.RequestBuilder<?>) Glide.with(mCtx)
                        .load("file:///android_asset/" + font.fontPath)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                        .into(imgFont);

                if (BaseFragmentActivity.isDarkTheme()) {
                    imgFont.setColorFilter(Color.WHITE);
                } else {
                    imgFont.setColorFilter(null);
                }
            } else {
                tvFont.setText(com.bytsh.bytshlib.R.string.app_name);
            }

            // The tag is reset on every bind, so a recycled row's click acts on the font now shown
            // in that row.
            tvFont.setTag(font);
            tvFont.setOnClickListener(v -> {
                TextStyle textStyle = (TextStyle) v.getTag();
                // Locked VIP fonts open a preview dialog instead of being selected;
                // VipTemplateCallback gets the adapter and the font.
                if (!AppState.isPremium && textStyle.isVip) {
                    TemplateItem templateItem = new TemplateItem();
                    templateItem.templateItemType = TemplateItem.TemplateItemType.TYPE_FONT;
                    templateItem.filePath = textStyle.fontPath;
                    templateItem.isVip = true;
                    DialogHelper.showTemplatePreview(mCtx, templateItem, "selectBackground", new VipTemplateCallback(this, textStyle));
                    return;
                }

                AnalyticsUtils.logEvent("TEXT_CHANGED_FONTSTYLE");
                // Exactly one entry stays checked after a tap.
                for (TextStyle tempFont : fontList) {
                    tempFont.isChecked = false;
                }
                textStyle.isChecked = true;
                fontAdapter.notifyDataSetChanged();

                // The default entry is applied directly with an empty path, and that empty string
                // goes to the callback; every other font goes through the local-file check and
                // download.
                if (Utility.isNullOrEmpty(textStyle.fontPath)) {
                    currentFont.fontPath = textStyle.fontPath;
                    currentFont.fontName = textStyle.fontName;

                    ObjectStore.writeSerializable(currentFont, ObjectStore.SERIALIZABLE_FONT_SUBFIX);
                    if (clickCallback != null) {
                        clickCallback.onClick(textStyle.fontPath);
                    }
                } else {// 需要下载
                    downloadAndApplyFont(textStyle);
                }
            });

            ImageView imgVip = (ImageView) view.findViewById(R.id.img_vip);
            // The badge follows the premium state at bind time, which the subscribe receiver
            // refreshes.
            if (!AppState.isPremium && font.isVip) {
                imgVip.setVisibility(View.VISIBLE);
            } else {
                imgVip.setVisibility(View.INVISIBLE);
            }

            ImageView imgDownload = (ImageView) view.findViewById(R.id.img_need_download);
            imgDownload.setVisibility(View.INVISIBLE);
            String path = font.fontPath;
            // Uses the same extension mapping as resolveFontPath; the download badge shows when
            // the mapped local file is absent.
            if (path.contains("LoftygoalsRegular-9Y5Xy") ||
                    path.contains("Tropikal-Bold") ||
                    path.contains("NotesSansFree")) {
                path = path.replace("webp", "otf");
            } else {
                path = path.replace("webp", "ttf");
            }
            path = StoragePaths.getRootDir() + File.separator + path;
            boolean exists = FileUtils.isFileExists(path);

            if (!exists) {
                imgDownload.setVisibility(View.VISIBLE);
            }

            return view;
        }
    }
}
