package com.jaltavel.v1.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.ColorUtils;
import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.chinalwb.are.AREditText;
import com.jaltavel.binding.NoteDetailBinding;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.utility.GoogleAdsUtils;
import com.jaltavel.v1.utility.MoodIcons;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.view.AdDialog;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.view.custom.AudioPlayer;
import com.jaltavel.v1.vo.Attachment;
import com.jaltavel.v1.vo.AudioRecord;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.HistoryItem;
import com.jaltavel.v1.vo.ImageItem;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.Tag;
import com.jaltavel.v1.vo.TextStyle;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;

public class NoteDetailActivity extends BaseActivity_v1 {

    NoteDetailBinding binding;
    static boolean backToHome;
    Note note;
    boolean editMode = false;
    boolean favorite;
    boolean isLocked;
    boolean isDirty;
    boolean exitedByHome;
    long uid;
    boolean fromHistory;
    String draft_id;
    String category;
    AREditText aeditor;
    TextStyle textStyle;
    long mood;
    ImageView imgMood;
    int pin;
    boolean isRecording;
    boolean needsDefaultStyle = false;
    boolean isRecordPlaying;
    AdDialog bottomMenu;
    LinearLayout llTools;
    long createDate;
    TextView tvTime;
    TextView tvWeek;
    TextView tvDate;
    ArrayList<Folder> folders = new ArrayList<>();
    Uri cameraUri;
    long remindTime;
    boolean isPlayingText;
    int textColor;
    long folder_id;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private String keyword;
    ArrayList<Exception> errors;
    BroadcastReceiver receiver;
    ArrayList<Attachment> recordList;
    ArrayList<String> imageList;
    int currentMediaPlayRecordHolder;
    AudioPlayer mediaPlayer;
    int currentIndex;
    int moveY;
    String noteName;
    Handler audioHandler;
    private TextWatcher textWatcher;

    @Override
    public void injectViews() {
        // Layers on this scroll view are rendered in software only on API 26 and 27; other levels
        // keep hardware rendering.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build
                .VERSION_CODES.O) {
            binding.scrollView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (textStyle == null) {
            textStyle = new TextStyle();
        }

        // Resets the style to the defaults before loadData; folder or note settings later
        // overwrite only the fields they carry.
        textStyle.fontName = "System Default";
        textStyle.fontPath = "";
        textStyle.fontSize = 18;
        textStyle.isThrough = false;
        textStyle.isUnderline = false;
        textStyle.isItalic = false;
        textStyle.isBold = false;
        textStyle.fontColor = Color.BLACK;

        if (BaseFragmentActivity.isDarkTheme()) {
            // In dark theme the default text is white at about 80% opacity (alpha 0xcc) instead of
            // black.
            textStyle.fontColor = Color.parseColor("#ccffffff");
        }

        textStyle.backgroundColor = Color.TRANSPARENT;

        binding.etTitle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A note opened from history is read only, so tapping the title never enters edit
                // mode.
                if (fromHistory) {
                    return;
                }
                if (!editMode) {
                    switchToEditMode(false);
                    binding.etTitle.requestFocus();
                    int s = binding.etTitle.getSelectionStart();
                    if (s >= 0) {
                        // Inserting a space and deleting it at the caret leaves the text unchanged
                        // but counts as an edit, which appears to make the field redraw its caret
                        // after it gains focus.
                        binding.etTitle.getText().insert(s, " ");
                        binding.etTitle.getText().delete(s, s + 1);
                    }

                    Utility.showInput(context, binding.etTitle);
                    new Handler().postDelayed(new TitleFocusRunnable(NoteDetailActivity.this), 50L);
                }

            }
        });
        binding.etTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (aeditor != null) {
                    aeditor.requestFocus();
                }

                // Returning false lets the title field still run its default editor action after
                // focus moves to the body.
                return false;
            }
        });
        this.initClickListeners();
        if (AppVariant.isUltraNotesPackage()) {
            binding.llRoot.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            // A shrinking bottom edge means the keyboard opened, a growing one
                            // means it closed; zero values from the first layout pass are ignored.
                            // The 30 ms delay lets the layout settle first.
                            if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > 0) {
                                // 键盘弹出
                                NoteDetailActivity.this.binding.llBottomBar.setVisibility(View.GONE);
                                NoteDetailActivity.this.binding.viewBottomShadow.setVisibility(View.GONE);
                                NoteDetailActivity.this.binding.editToolbar.llToolbar.setVisibility(View.VISIBLE);
                            } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > 0) {
                                // 键盘收起
                                NoteDetailActivity.this.binding.llBottomBar.setVisibility(View.VISIBLE);
                                NoteDetailActivity.this.binding.viewBottomShadow.setVisibility(View.VISIBLE);
                                NoteDetailActivity.this.binding.editToolbar.llToolbar.setVisibility(View.GONE);
                            }

                        }
                    }, 30L);
                }
            });
        } else if (AppVariant.isEasyNotesPackage()) {
            if (BaseFragmentActivity.isDarkTheme()) {
                this.updateToolbarTint(Color.BLACK);
            }
        } else if (AppVariant.isDiaryPackage()) {
            // A new diary entry starts with the current time so the date views have a value before
            // loadData.
            if (this.createDate == 0L) {
                this.createDate = System.currentTimeMillis();
            }

            this.llTools = this.getWindow().getDecorView().findViewWithTag("llTools");
            this.tvTime = this.getWindow().getDecorView().findViewWithTag("tvTime");
            this.tvWeek = this.getWindow().getDecorView().findViewWithTag("tvWeek");
            this.tvDate = this.getWindow().getDecorView().findViewWithTag("tvDate");
            this.imgMood = this.getWindow().getDecorView().findViewWithTag("imgMood");
            this.imgMood.setOnClickListener((v) -> {
                Utility.hiddenInput(context, aeditor);
                Utility.hiddenInput(context, binding.etTitle);
                DialogHelper.showMenuDialog(context, this.getWindow().getDecorView(), mood,
                        (new NoteDetailIconClickCallback(this)));
            });
            // 删除
            ImageView imgDelete = this.getWindow().getDecorView().findViewWithTag("imgDelete");
            imgDelete.setOnClickListener((v) -> {
                DialogHelper.createRenameDialog(context, this.getString(R.string.confirm_delete_diary), new DeleteNoteCallback(this)).show(0);
            });
            // 时间和日期按钮
            tvDate = this.getWindow().getDecorView().findViewWithTag("tvDate");
            tvDate.setOnClickListener((v) -> {
                Utility.hiddenInput(context, aeditor);
                DialogHelper.showRestoreDialog(context, createDate,
                        new ReminderTimeCallback(this));
            });

            // Tapping anywhere on the time row behaves like tapping the date.
            this.getWindow().getDecorView().findViewWithTag("llTime").setOnClickListener((v) -> {
                tvDate.callOnClick();
            });
        }

        int moodCount = SPUtils.getInstance().getInt(PrefKeys.MOOD_GUIDE_COUNT, 0);
        // The mood picker is shown automatically only for new notes and only while it has been
        // dismissed at most five times.
        if (moodCount <= 5 && this.uid == 0L) {
            // Set so that loadData opens the new note without pulling up the keyboard while the
            // mood dialog is showing.
            this.isRecordPlaying = true;
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    DialogHelper.showMenuDialog(NoteDetailActivity.this.context, NoteDetailActivity.this.getWindow()
                            .getDecorView(), NoteDetailActivity.this.mood,
                            new IOnClickCallback() {
                                public void onClick(Object callbackData) {
                                    // "cancel" counts toward the guide limit; any other result is
                                    // parsed as the chosen mood id.
                                    if ("cancel".equals(Utility.getSafeString(callbackData))) {
                                        SPUtils.getInstance().put(PrefKeys.MOOD_GUIDE_COUNT,
                                                moodCount + 1);
                                        if (NoteDetailActivity.this.mood > 0) {
                                            NoteDetailActivity.this.imgMood.setImageResource(MoodIcons
                                                    .getMoodIconRes(NoteDetailActivity.this.mood));
                                        }
                                    } else {
                                        NoteDetailActivity.this.mood = Utility.getSafeInt32(callbackData);
                                        int resId = MoodIcons.getMoodIconRes(NoteDetailActivity.this.mood);
                                        if (resId > 0) {
                                            NoteDetailActivity.this.imgMood.setImageResource(resId);
                                        }
                                        // Clearing the tint shows the mood icon in its own colors.
                                        NoteDetailActivity.this.imgMood.setImageTintList(null);
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            ++NoteDetailActivity.this.currentIndex;
                                            NoteDetailActivity.this.binding.etTitle.requestFocus();
                                            Utility.showInput(NoteDetailActivity.this.context, NoteDetailActivity.this.binding.etTitle);
                                        }
                                    }, 50L);
                                }
                            });
                }
            }, 600L);
        }

        this.setupKeyboardListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_EDIT_PDF");
        filter.addAction(PrefKeys.ACTION_NOTE_CHANGED);
        // Must stay paired with the unregisterReceiver call in onDestroy.
        this.registerReceiver(this.receiver, filter);
    }

    @Override
    public void loadData() {
        AppState.lastSyncTime = 0L;
        if (SPUtils.getInstance().getBoolean(PrefKeys.SHOW_FULL_AD, false)) {
            GoogleAdsUtils.getInstance().showFullAds();
        }

        ArrayList<Folder> folders = NoteDatabase.getInstance().getFolders();
        if (folders != null) {
            this.folders.addAll(folders);
        }

        // The first folder's name is the fallback label when folder_id matches none of the loaded
        // folders.
        if (this.folders.size() > 0) {
            binding.tvFolderName.setText((this.folders.get(0)).folderName);
        }

        for (Folder folder : this.folders) {
            if (folder.folderId == this.folder_id) {
                binding.tvFolderName.setText(folder.folderName);
                break;
            }
        }

        // Zero uid with no draft id means a new note; any other case loads an existing note or a
        // history entry.
        if (this.uid == 0L && Utility.isNullOrEmpty(this.draft_id)) { // 创建新笔记
            binding.imgMore.setVisibility(View.INVISIBLE);
            this.editMode = true;
            this.addEmptyTextItem(true, true);
            this.switchToEditMode(!this.isRecordPlaying);
            TextStyle folderTextStyle = AppSettings.getFolderTextStyle(this.folder_id);
            if (folderTextStyle != null) {
                this.textStyle.fontName = folderTextStyle.fontName;
                this.textStyle.fontSize = folderTextStyle.fontSize;
                // A stored color or background of 0 means the folder has none set, so the defaults
                // are kept.
                if (folderTextStyle.fontColor != 0) {
                    this.textStyle.fontColor = folderTextStyle.fontColor;
                    binding.etTitle.setTextColor(folderTextStyle.fontColor);
                }

                this.textStyle.fontPath = folderTextStyle.fontPath;
                this.textStyle.isBold = folderTextStyle.isBold;
                this.textStyle.isItalic = folderTextStyle.isItalic;
                this.textStyle.isUnderline = folderTextStyle.isUnderline;
                this.textStyle.isThrough = folderTextStyle.isThrough;
                if (folderTextStyle.backgroundColor != 0) {
                    this.textStyle.backgroundColor = folderTextStyle.backgroundColor;
                }
                this.applyFontSize(folderTextStyle.fontSize, true);
                this.needsDefaultStyle = true;
                this.applyTypeface();
            }
            String style = AppSettings.getFolderBackground(this.folder_id);
            // With no folder background, both parts of the "color,color" style string use the main
            // gray color.
            if (Utility.isNullOrEmpty(style)) {
                String eyeColor = ColorUtils.int2ArgbString(BaseFragmentActivity.getMainGrayColor(context));
                style = eyeColor + "," + eyeColor;
            }

            if (!Utility.isNullOrEmpty(style)) {
                this.applyBackground(style);
            }

            // The delayed focus runs only when the auto-focus setting is off; the 100 ms delay
            // lets the editor views exist first.
            if (!SPUtils.getInstance().getBoolean(PrefKeys.AUTO_FOCUS_INPUT, true)) {
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        if (!AppVariant.isUltraNotesPackage() && !AppVariant.isLightNotesPackage() && !AppVariant.isDiaryPackage()) {
                            NoteDetailActivity.this.aeditor.requestFocus();
                            Utility.showInput(NoteDetailActivity.this
                                    .context, NoteDetailActivity.this.aeditor);
                        } else {
                            NoteDetailActivity.this.binding.etTitle.requestFocus();
                            Utility.showInput(NoteDetailActivity.this.context, NoteDetailActivity.this
                                    .binding.etTitle);
                        }
                    }
                }, 100L);
            }

            this.backupDatabase();
        } else {
            if (this.fromHistory) {
                // History entries are copied into a fresh Note so the rest of the method treats
                // both sources the same way.
                HistoryItem item = NoteDatabase.getInstance().getNoteHistoryById(this.draft_id);
                if (item != null) {
                    Utility.copyEntity(item, this.note = new Note());
                }
            } else {
                this.note = (Note) NoteDatabase.getInstance().findEntityById(Note.class, this.uid);
            }

            if (this.note != null) {
                this.pin = note.pin;
                this.mood = this.note.mood;
                this.remindTime = this.note.remindTime;
                // isFavor and locked are stored as numbers, where 1 means set.
                this.favorite = this.note.isFavor == 1L;
                this.isLocked = this.note.locked == 1L;
                this.textStyle.fontName = this.note.fontName;
                this.textStyle.fontPath = this.note.fontPath;
                this.textStyle.fontSize = this.note.fontSize;
                // Easy Notes的工具栏逻辑
                if (AppVariant.isEasyNotesPackage()) {
                    if (this.note.remindTime > 0L) {
                        this.updateToolbarTint(Color.BLACK);
                    }
                } else if (AppVariant.isDiaryPackage()) {
                    int resId = MoodIcons.getMoodIconRes(this.note.mood);
                    if (resId > 0) {
                        this.imgMood.setImageResource(resId);
                    }
                }
                // 标签
                List<Tag> tags = NoteDatabase.getInstance().getTagsByIds(this.note.tagIds);
                if (tags != null) {
                    for (Tag tag : tags) {
                        this.addTagView(tag, false);
                    }
                }

                this.isDirty = true;
                // With a search keyword, the title is matched case-insensitively and the body
                // case-sensitively; Pattern.quote makes regex symbols in the keyword literal.
                if (this.keyword != null && this.keyword.length() > 0) {
                    if (this.note.noteName != null && this.note.noteName.length() > 0) {
                        SpannableStringBuilder spannable = new SpannableStringBuilder(this.note.noteName);
                        Pattern pattern = Pattern.compile(Pattern.quote(this.keyword.toLowerCase()));
                        Matcher matcher = pattern.matcher(this.note.noteName.toLowerCase());

                        while (matcher.find()) {
                            // Flag 18 is SPAN_EXCLUSIVE_INCLUSIVE.
                            spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffff00")),
                                    matcher.start(), matcher.end(), 18);
                        }
                    }

                    if (this.note.noteContent != null && this.note.noteContent.length() > 0) {
                        SpannableStringBuilder spannable = new SpannableStringBuilder(this.note
                                .noteContent);
                        Pattern pattern = Pattern.compile(Pattern.quote(this.keyword));
                        Matcher matcher = pattern.matcher(this.note.noteContent);

                        while (matcher.find()) {
                            spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffff00")),
                                    matcher.start(), matcher.end(), 18);
                        }
                    }
                } else {
                    binding.etTitle.setText(this.note.noteName);
                    if (!Utility.isNullOrEmpty(this.note.style)) {
                        try {
                            JSONObject json = new JSONObject(this.note.style);
                            this.textColor = json.optInt("titleColor");
                            if (this.textColor != 0) {
                                String eyeColor = ColorUtils.int2ArgbString(this.textColor);
                                int c = this.textColor;
                                if (BaseFragmentActivity.isDarkTheme()) {
                                    // Pure black titles become white in dark theme and pure white
                                    // become black in light theme, so the title stays readable;
                                    // other colors are kept.
                                    if ("#ff000000".equalsIgnoreCase(eyeColor)) {
                                        c = Color.WHITE;
                                    }
                                } else if ("#ffffffff".equalsIgnoreCase(eyeColor)
                                        || "#ffffff".equalsIgnoreCase(eyeColor)) {
                                    c = Color.BLACK;
                                }

                                binding.etTitle.setTextColor(c);
                                AREditText.n0 = c;
                            }

                            // titleSize is applied only when present because optInt would
                            // otherwise return 0.
                            if (json.has("titleSize")) {
                                this.applyFontSize(json.optInt("titleSize"), false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    this.restoreContent(this.note.noteContent);
                    this.applyBackground(this.note.background);
                }

                this.applyTypeface();
                this.backupChangedNote();
            }

            this.restoreEditMode();
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    NoteDetailActivity.this.binding.scrollView.t(33);
                }
            }, 50L);

            // When the activity should return home, the content is rebuilt in edit mode; this
            // reads note.noteContent, so note must be non-null here.
            if (backToHome) {
                binding.imgMore.setVisibility(View.INVISIBLE);
                this.editMode = true;
                this.enterEditMode();
                this.binding.llContent.removeAllViews();
                this.restoreContent(this.note.noteContent);
            }
        }

        if (AppVariant.isDiaryPackage()) {
            if (this.note == null) {
                if (this.createDate == 0L) {
                    this.createDate = System.currentTimeMillis();
                }
            } else {
                // Existing diary entries show their stored date instead of now.
                this.createDate = this.note.noteDate;
            }

            this.updateDateViews();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Codes 1 and 2 go to the image branch at the bottom; everything else is dispatched
            // here by request code.
            if (requestCode != 1 && requestCode != 2) {
                if (requestCode == 3) {
                    Uri uri = data.getData();
                    String path = this.compressAndSaveImage(uri);
                    this.applyBackground(path);
                } else if (requestCode == 4130) {
                    AnalyticsUtils.logEvent("BG_CHANGED_FROM_GALLERY");
                    // Only the first selected image becomes the background.
                    ArrayList<ImageItem> arrImags = (ArrayList) data.getSerializableExtra
                            ("arrayImages");
                    if (arrImags != null && arrImags.size() > 0) {
                        this.applyBackground(arrImags.get(0).imagePath);
                    }
                } else if (requestCode == PrefKeys.REQUEST_DRAW) {
                    String path = data.getStringExtra("key_image_path");
                    this.addImageItem(path, true);
                    AnalyticsUtils.logEvent("INCERTED_NOTE_DRAW");
                } else {
                    String path;
                    if (requestCode == 4) {
                        try {
                            InputStream is = this.getContentResolver().openInputStream(data.getData
                                    ());
                            // Only the last path segment of the display name is kept and it is
                            // lowercased with ROOT locale, so the extension checks below match
                            // "PDF" and "Pdf" alike.
                            String name = baseName(Utility.getSafeString(a.e.a.a_2.a(this.context, data.getData()).b())
                                    .toLowerCase(Locale.ROOT));
                            path = StoragePaths.getPdfDir() + File.separator + name;
                            if (FileUtils.isFileExists(path)) {
                                // Tries "name(1).ext" up to "name(999).ext" until a free path is
                                // found; if all are taken, the last candidate is used and its file
                                // is overwritten by the copy.
                                for (int i = 1; i < 1000; ++i) {
                                    // replace swaps every dot, so "a.b.pdf" becomes
                                    // "a(1).b(1).pdf"; a name with no dot never changes and keeps
                                    // the existing path.
                                    path = StoragePaths.getPdfDir() + File.separator + name
                                            .replace(".", String.format("(%d).", i));
                                    if (!FileUtils.isFileExists(path)) {
                                        break;
                                    }
                                }
                            }

                            File file = new File(path);
                            Utility.copyFile(is, file);
                            this.addPdfItem(file.getAbsolutePath(), true);
                            AnalyticsUtils.logEvent("INCERTED_NOTE_DOC");
                            // Extension checks use endsWith without a dot, so a name ending in
                            // "xpdf" also counts as a PDF for analytics.
                            if (name.endsWith("pdf")) {
                                AnalyticsUtils.logEvent("INCERTED_NOTE_DOC_PDF");
                            } else if (!name.endsWith("doc") && !name.endsWith("docx")) {
                                if (!name.endsWith("xls") && !name.endsWith("xlsx")) {
                                    if (name.endsWith("ppt") || name.endsWith("pptx")) {
                                        AnalyticsUtils.logEvent("INCERTED_NOTE_DOC_PPT");
                                    }
                                } else {
                                    AnalyticsUtils.logEvent("INCERTED_NOTE_DOC_EXCEL");
                                }
                            } else {
                                AnalyticsUtils.logEvent("INCERTED_NOTE_DOC_WORD");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (requestCode == 258) {
                        ArrayList<ImageItem> arrImags = (ArrayList) data.getSerializableExtra
                                ("arrayImages");
                        for (ImageItem item : arrImags) {
                            this.addImageItem(item.imagePath, true);
                        }

                        AnalyticsUtils.logEvent("INCERTED_NOTE_IMAGE");
                    } else if (requestCode == 5) {
                        try {
                            InputStream is = this.getContentResolver().openInputStream(data.getData
                                    ());
                            path = baseName(a.e.a.a_2.a(this.context, data.getData()).b());
                            File r = new File(StoragePaths.getRecordDir() + File.separator +
                                    this.getCurrentTimestamp() + "_" + path);
                            Utility.copyFile(is, r);
                            AudioRecord record = new AudioRecord();
                            record.path = r.getAbsolutePath();
                            this.addRecordView(record, -1, true);
                            AnalyticsUtils.logEvent("INCERTED_NOTE_VOICE");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (requestCode == PrefKeys.REQUEST_UPDATE_WIDGET) {
                        this.updateAppWidgets();
                    } else if ((requestCode == PrefKeys.REQUEST_CROP_IMAGE || requestCode ==
                            PrefKeys.REQUEST_EDIT_IMAGE) && data != null) {
                        String originPath = data.getStringExtra("originImagePath");
                        String editPath = data.getStringExtra("cropImagePath");

                        // Every image view whose tag equals the original path is retargeted, so
                        // duplicates of the same image are all updated.
                        for (int i = 0; i < binding.llContent.getChildCount(); ++i) {
                            View attachment = binding.llContent.getChildAt(i);
                            if ("type_image".equals(attachment.getTag())) {
                                ImageView imgImage = attachment.findViewById(R.id.img_cover);
                                ImageView imgDelete = attachment.findViewById(R.id.img_delete);
                                View viewModel = attachment.findViewById(R.id.view_model);
                                if (Utility.getSafeString(imgImage.getTag()).equals(originPath)) {
                                    imgImage.setTag(editPath);
                                    viewModel.setTag(editPath);
                                    // Keeps imageList in step with the view tags; relies on
                                    // originPath being present in the list for the matched view.
                                    int index = this.imageList.indexOf(originPath);
                                    this.imageList.set(index, editPath);
                                    this.loadImage(editPath, imgImage, imgDelete);
                                }
                            }
                        }
                    }
                }
            } else {
                Uri uri = null;
                if (data != null) {
                    uri = data.getData();
                }

                // Request 1 is the camera: the photo lands at cameraUri set before launch and the
                // result intent may be null. Request 2 reads the picked image from the intent
                // data.
                String path = this.compressAndSaveImage(requestCode == 1 ? this.cameraUri : uri);
                this.addImageItem(path, true);
            }
        }

    }

    @Override
    public void onBackPressed() {
        if (!this.exitedByHome) {
            AnalyticsUtils.logEvent("RETURN2HOME_FROM_SOFTKEY");
        }

        setResult(RESULT_OK);
        // The count starts at -1, so the first back press stores 0.
        int backPressCount = SPUtils.getInstance().getInt(PrefKeys.BACK_PRESS_COUNT, -1);
        SPUtils.getInstance().put(PrefKeys.BACK_PRESS_COUNT, backPressCount + 1);
        if (this.note != null) {
            long noteId = this.note.noteId;
            // Passes the note id and folder to the main screen so it can show the note that was
            // just closed.
            MainActivity.startWithNote(this.context, noteId, this.note.folderId);
        }
        this.trackSaveCount();
        if (backToHome) {
            MainActivity.restartTask(this.context);
        } else {
            try {
                // Exceptions from the default back handling are caught and logged so leaving the
                // screen never crashes.
                super.onBackPressed();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // backToHome is static, so it is cleared to keep it from affecting the next opened note.
        backToHome = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped and released only while playing; a paused player is left as is.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }

        this.unregisterReceiver(this.receiver);
    }

    /**
     * Strips any directory part from a display name; null stays null.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    public interface IndexCallback {
        void onIndex(int index);
    }
}
