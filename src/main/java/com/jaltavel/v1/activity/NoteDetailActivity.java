package com.jaltavel.v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.bytsh.bytshlib.callback.IOnRequestPermissionCallback;
import com.bytsh.bytshlib.utilcode.util.ColorUtils;
import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.bytsh.bytshlib.utility.abutils.AbDateUtil;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.i.c0.f.b_2;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.jaltavel.binding.NoteDetailBinding;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.utility.CalendarUtils;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.view.AdDialog;
import com.jaltavel.v1.view.AudioRecorderPopup;
import com.jaltavel.v1.view.ProgressDialog;
import com.jaltavel.v1.view.custom.AttachmentPickerView;
import com.jaltavel.v1.view.custom.CustomViewState;
import com.jaltavel.v1.view.custom.FixedViualizeView;
import com.jaltavel.v1.vo.Attachment;
import com.jaltavel.v1.vo.AudioRecord;
import com.jaltavel.v1.vo.BackgroundImageModel;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.TextStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import debug.log.util.DebugLog;
import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class NoteDetailActivity extends BaseActivity_v1 {

    public interface IndexCallback {
        void onIndex(int index);
    }

    static boolean sharedStateFlag;
    boolean isLongPressPending;
    boolean isLocked;
    Timer timer;
    TextStyle fontStyle;
    AREditText contentEditor;
    AudioRecorderPopup audioRecorderPopup;
    ImageView headerImage;
    TextView dateView;
    TextView dateText;
    TextView countText;
    LinearLayout toolbarLayout;
    NoteDetailBinding binding;
    AdDialog adDialog;
    Note note;
    long noteId;
    long folderId;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private String background;
    private boolean hasPendingSave;
    b_2 arToolbar;
    AttachmentPickerView attachmentPicker;
    AudioRecord audioRecord;
    FixedViualizeView visualizer;
    ProgressDialog progressDialog;
    Uri cameraUri;
    String backgroundColors = "#FFFFFF,#FFFFFF";
    String accentColor = "#C09601";
    String highlightColor = "#FFE600";
    int currentMatchIndex = 1;
    boolean editMode = false;
    boolean needsDefaultStyle = false;
    ArrayList<Folder> folders = new ArrayList<>();
    final String editTextTag;
    String defaultBackgroundColors;
    int pinned;
    long remindTime;
    boolean contentLoaded;
    int cursorBeforeChange;
    ArrayList<String> imagePaths;
    boolean isDirty;
    int saveCount;
    long createDate;
    long customModifyDate;
    boolean isFirstLoad;
    int textColor;
    final String[] nativeLibraries;
    boolean exitedByHome;
    boolean fromHistory;
    String draftId;
    String noteContentHtml;
    String noteCategory;
    String pendingText;
    long fileSizeBytes;
    ArrayList<Attachment> attachments;
    ArrayList<Exception> errorList;
    Map<Integer, String> weekdayNames;
    boolean isAudioPlaying;
    int lastScrollY;
    int keyboardHeight;
    boolean isKeyboardShown;
    int overlayColor;
    BroadcastReceiver pdfReceiver;
    Handler autoSaveHandler;
    Runnable autoSaveRunnable;
    private TextWatcher textWatcher;

    public NoteDetailActivity() {
        editTextTag = "arEditText";
        defaultBackgroundColors = "#FFFFFF,#FFFFFF";
        pinned = 0;
        remindTime = 0L;
        contentLoaded = false;
        cursorBeforeChange = 0;
        imagePaths = new ArrayList<>();
        isDirty = false;
        saveCount = 1;
        createDate = 0L;
        customModifyDate = 0L;
        isFirstLoad = true;
        textColor = 0;
        nativeLibraries = new String[] {
                "libc++_shared.so",
                "libmodpng.so",
                "libmodft2.so",
                "libmodpdfium.so",
                "libjniPdfium.so"
        };
        exitedByHome = false;
        fromHistory = false;
        draftId = "";
        noteContentHtml = "";
        noteCategory = "";
        pendingText = "";
        fileSizeBytes = 0L;
        attachments = new ArrayList<>();
        errorList = new ArrayList<>();
        weekdayNames = new Hashtable<>();
        isAudioPlaying = false;
        lastScrollY = 0;
        keyboardHeight = 0;
        isKeyboardShown = false;
        overlayColor = Color.parseColor("#ccffffff");
        pdfReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("ACTION_EDIT_PDF".equals(intent.getAction())) {
                    String filePath = intent.getStringExtra("filePath");
                    BaseThisActivity.openPdfEditor(NoteDetailActivity.this, filePath);
                } else if (PrefKeys.ACTION_PDF_SAVED.equals(intent.getAction())) {
                    String originFilePath = intent.getStringExtra("originFilePath");
                    String filePath = intent.getStringExtra("filePath");
                    // Only the first block whose container tag matches the original path is
                    // updated. The loop returns straight after, so later duplicates keep the old
                    // file.
                    for (int i = 0; i < binding.contentContainer.getChildCount(); ++i) {
                        View view = binding.contentContainer.getChildAt(i);
                        if ("type_pdf".equals(view.getTag())
                                && originFilePath.equals(view.findViewById(R.id.ll_container).getTag())) {
                            bindPdfItem(view, filePath);
                            checkChanged();
                            return;
                        }
                    }
                }
            }
        };
        // Runs on the main looper so every branch may touch views directly. Codes: 1 asks for a
        // save, 2 marks the note as saved, 3 hides the indicator and resets its text to "saving".
        autoSaveHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // while typing, only reset the save indicator
                if (isDirty) {
                    message.what = 3;
                }
                int what = message.what;
                if (what == 1) {
                    // A new note (note is null) with both an empty title and empty body text is
                    // never saved, so opening and leaving the screen creates no blank record.
                    if (note == null) {
                        String content = getFirstTextContent().trim();
                        if (Utility.isNullOrEmpty(binding.titleEdit.getText().toString())
                                && Utility.isNullOrEmpty(content)) {
                            return;
                        }
                    }
                    binding.saveStatusText.setVisibility(View.VISIBLE);
                    // only every fifth request really saves the note
                    if ((saveCount - 1) % 5 == 0) {
                        AnalyticsUtils.logEvent("NOTE_INPUT_REAL_SAVED");
                        saveNote(true);
                    }
                    saveCount++;
                } else if (what == 2) {
                    binding.saveStatusText.setText(R.string.has_saved);
                    AnalyticsUtils.logEvent("NOTE_INPUT_SAVED");
                } else if (what == 3) {
                    binding.saveStatusText.setVisibility(View.GONE);
                    binding.saveStatusText.setText(R.string.saving);
                }
            }
        };
        autoSaveRunnable = new Runnable() {
            @Override
            public void run() {
                // Cleared before posting code 1; otherwise the handler would rewrite the message
                // to code 3 and the save would never run.
                isDirty = false;
                Message message = autoSaveHandler.obtainMessage();
                message.what = 1;
                autoSaveHandler.sendMessage(message);
                onDataChanged();
            }
        };
        textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // needsDefaultStyle is a one-shot flag; applyTextStyle clears it first, so the
                // spans it adds do not trigger the styling again.
                if (needsDefaultStyle) {
                    applyTextStyle();
                }
                // Clearing the editor to empty does not count as entered text.
                if (!Utility.isNullOrEmpty(editable.toString())) {
                    onTextEntered();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                isDirty = true;
                autoSaveHandler.removeCallbacks(autoSaveRunnable);
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                updateUndoRedoIcons();
            }
        };
    }

    /**
     * Styles the range typed since the last change, from cursorBeforeChange to the current
     * selection end, using the values in fontStyle. Does nothing when that range is empty or
     * inverted, for example after a deletion.
     */
    private void applyTextStyle() {
        needsDefaultStyle = false;
        int selStart = cursorBeforeChange;
        int selEnd = contentEditor.getSelectionEnd();

        // If the saved cursor is past the current end, such as after text was removed, the live
        // selection start is used instead.
        if (selStart > selEnd) {
            selStart = contentEditor.getSelectionStart();
        }

        if (selStart < 0) {
            selStart = 0;
        }

        if (selStart >= selEnd) {
            return;
        }

        DebugLog.log(ColorUtils.int2ArgbString(fontStyle.fontColor));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(fontStyle.fontColor);
        // EXCLUSIVE_INCLUSIVE lets the span grow as characters are typed right after it, so the
        // chosen style follows the cursor.
        contentEditor.getText().setSpan(colorSpan, selStart, selEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // font bold
        if (fontStyle.isBold) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            contentEditor.getText().setSpan(styleSpan, selStart, selEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            // With the style switched off, matching spans that reach into the new text are cut
            // back by one character and made EXCLUSIVE_EXCLUSIVE so they stop growing. Example: a
            // bold span over 4..10 becomes 4..9. Searching from selStart+1 skips spans that only
            // touch the range start.
            StyleSpan[] styleSpans = contentEditor.getText().getSpans(selStart+1, selEnd, StyleSpan.class);
            for (StyleSpan styleSpan : styleSpans) {
                if (styleSpan.getStyle() == Typeface.BOLD) {
                    int spanStart = contentEditor.getText().getSpanStart(styleSpan);
                    int spanEnd = contentEditor.getText().getSpanEnd(styleSpan);
                    contentEditor.getText().removeSpan(styleSpan);
                    // Only shortened when non-empty, so a span is never given an end before its
                    // start.
                    if (spanEnd > spanStart) {
                        spanEnd--;
                    }
                    contentEditor.getText().setSpan(styleSpan,spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // font italic
        if (fontStyle.isItalic) {
            // This branch runs only when isItalic is true, so the span is always ITALIC.
            StyleSpan styleSpan = new StyleSpan(fontStyle.isItalic ? Typeface.ITALIC : Typeface.NORMAL);
            contentEditor.getText().setSpan(styleSpan, selStart, selEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            StyleSpan[] styleSpans = contentEditor.getText().getSpans(selStart+1, selEnd, StyleSpan.class);
            for (StyleSpan styleSpan : styleSpans) {
                if (styleSpan.getStyle() == Typeface.ITALIC) {
                    int spanStart = contentEditor.getText().getSpanStart(styleSpan);
                    int spanEnd = contentEditor.getText().getSpanEnd(styleSpan);
                    contentEditor.getText().removeSpan(styleSpan);
                    if (spanEnd > spanStart) {
                        spanEnd--;
                    }
                    contentEditor.getText().setSpan(styleSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // font underline
        if (fontStyle.isUnderline) {
            UnderlineSpan styleSpan = new UnderlineSpan();
            contentEditor.getText().setSpan(styleSpan, selStart, selEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            UnderlineSpan[] styleSpans = contentEditor.getText().getSpans(selStart+1, selEnd, UnderlineSpan.class);
            // Unlike bold and italic, every underline span in the range is trimmed, with no style
            // check.
            for (UnderlineSpan s : styleSpans) {
                int spanStart = contentEditor.getText().getSpanStart(s);
                int spanEnd = contentEditor.getText().getSpanEnd(s);
                contentEditor.getText().removeSpan(s);
                if (spanEnd > spanStart) {
                    spanEnd--;
                }
                contentEditor.getText().setSpan(s, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // font through
        if (fontStyle.isThrough) {
            StrikethroughSpan styleSpan = new StrikethroughSpan();
            contentEditor.getText().setSpan(styleSpan, selStart, selEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            StrikethroughSpan[] styleSpans = contentEditor.getText().getSpans(selStart+1, selEnd, StrikethroughSpan.class);
            for (StrikethroughSpan s : styleSpans) {
                int spanStart = contentEditor.getText().getSpanStart(s);
                int spanEnd = contentEditor.getText().getSpanEnd(s);
                contentEditor.getText().removeSpan(s);
                if (spanEnd > spanStart) {
                    spanEnd--;
                }
                contentEditor.getText().setSpan(s, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // align
        if (!Utility.isNullOrEmpty(fontStyle.align)) {
            // Any align value other than left, right or center falls back to ALIGN_NORMAL.
            Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

            if ("left".equals(fontStyle.align)) {
                alignment = Layout.Alignment.ALIGN_NORMAL;
            } else if ("right".equals(fontStyle.align)) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            } else if ("center".equals(fontStyle.align)) {
                alignment = Layout.Alignment.ALIGN_CENTER;
            }

            Layout layout = contentEditor.getLayout();
            // Before the first layout pass getLayout() is null and alignment is skipped. When a
            // layout exists, the span starts at the beginning of the line holding selStart,
            // because alignment applies to whole paragraphs.
            if (layout != null) {
                int selStart1 = layout.getLineStart(layout.getLineForOffset(selStart));
                AlignmentSpan.Standard alignmentSpan = new AlignmentSpan.Standard(alignment);
                contentEditor.getText().setSpan(alignmentSpan, selStart1, selEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // font size
        AbsoluteSizeSpan styleSpan2 = new AbsoluteSizeSpan(fontStyle.fontSize, true);
        contentEditor.getEditableText().setSpan(styleSpan2, selStart, selEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // background color
        BackgroundColorSpan styleSpan3 = new BackgroundColorSpan(fontStyle.backgroundColor);
        contentEditor.getEditableText().setSpan(styleSpan3, selStart, selEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Leaves edit mode: hides the editing controls per app variant, blocks title input, and hides
     * the delete and more buttons of each content block. The first loop must finish on every child
     * before the second loop runs on the editors.
     */
    private void restoreEditMode() {
        if(!AppVariant.isUltraNotesPackage()){
            binding.topBar.setVisibility(View.VISIBLE);
            Utility.hiddenInput(context,binding.titleEdit);
        }
        if(AppVariant.isDiaryPackage()){
            toolbarLayout.setVisibility(View.VISIBLE);
            binding.mediaBar.setVisibility(View.GONE);
        }


        editMode = false;
        if(AppVariant.isDiaryPackage()){
            binding.backButton.setImageResource(R.mipmap.ic_note_detail_back);
        }else{
            binding.backButton.setImageResource(R.mipmap.ic_back);
        }

        binding.toolbarInclude.toolbar.setVisibility(View.GONE);
        binding.moreButton.setVisibility(View.GONE);
        binding.titleEdit.setInputType(InputType.TYPE_NULL);

        // Reset so content is treated as not yet loaded when edit mode is entered again.
        contentLoaded = false;

        for (int i = 0; i < binding.contentContainer.getChildCount(); ++i) {
            View view = binding.contentContainer.getChildAt(i);

            if ("type_edittext".equals(view.getTag())) {
                AREditText areEditText = view.findViewWithTag(editTextTag);
                areEditText.clearFocus();
                areEditText.setSingleLine(false);

            } else if("type_record".equals(view.getTag())){
                View view22 = view.findViewById(R.id.img_delete);
                view22.setVisibility(View.INVISIBLE);
            } else if ("type_upcoming".equals(view.getTag())) {
                RecyclerView recyclerView = view.findViewWithTag("recycleView");
                recyclerView.getAdapter().notifyDataSetChanged();
                // The adapter is refreshed before onItemRemoved works on its items.
                onItemRemoved(recyclerView);
                View view2 = view.findViewWithTag("view_new_insert");
                view2.setVisibility(View.GONE);
            }else if ("type_pdf".equals(view.getTag())) {
                ImageView view22 = view.findViewById(R.id.img_more);
                view22.setVisibility(View.INVISIBLE);
            }else if ("type_image".equals(view.getTag())) {
                ImageView imageView2 = view.findViewById(R.id.img_delete);
                imageView2.setVisibility(View.GONE);
            }
        }

        for (int i = 0; i < binding.contentContainer.getChildCount(); ++i) {
            View view = binding.contentContainer.getChildAt(i);
            if ("type_edittext".equals(view.getTag())) {
                AREditText areEditText = view.findViewWithTag(editTextTag);
                areEditText.i();
            }
        }

        updateUndoRedoIcons();

        CustomViewState.locked = false;

        // A note opened from history is read-only; the only action left is restoring it.
        if (fromHistory) {
            binding.topBar.setVisibility(View.INVISIBLE);
            binding.saveButton.setVisibility(View.INVISIBLE);
            binding.bottomDivider.setVisibility(View.GONE);
            binding.addButton.setVisibility(View.GONE);
            binding.restoreButton.setVisibility(View.VISIBLE);
            binding.deleteButton.setVisibility(View.GONE);
            binding.restoreButton.setOnClickListener(view -> {
                if(note!=null){
                    // Restoring saves a copy. noteId 0 lets saveEntity store it as a new entity,
                    // and "(1)" is appended to the name so the copy can be told apart. Each tap
                    // adds another copy and another "(1)".
                    note.noteName = note.noteName + "(1)";
                    note.noteId = 0;
                    note.noteModifyDate = System.currentTimeMillis();
                    NoteDatabase.getInstance().saveEntity(note);
                    Utility.toastMakeSuccess(context,getString(R.string.note_has_restore));
                }
            });
            binding.titleEdit.setHint("");
        }

        Utility.hiddenInput(context, contentEditor);
    }

    /**
     * Uses the font file from fontStyle, or the default typeface if there is none or it fails to
     * load. Upcoming lists are re-bound so their rows pick up the change.
     */
    final void applyTypeface() {
        Typeface typeface = Typeface.DEFAULT;
        if (!Utility.isNullOrEmpty(fontStyle.fontPath)) {
            try {
                String font = StoragePaths.getFilePath(fontStyle.fontPath);
                typeface = Typeface.createFromFile(font);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        binding.titleEdit.setTypeface(typeface);
        // setFlags replaces all paint flags with FAKE_BOLD alone, so any other flags the title
        // paint had are cleared.
        binding.titleEdit.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);

        for (int i = 0; i < binding.contentContainer.getChildCount(); ++i) {
            View view = binding.contentContainer.getChildAt(i);
            if ("type_edittext".equals(Utility.getSafeString(view.getTag()))) {
                ((AREditText)view.findViewWithTag(editTextTag)).setTypeface(typeface);
            } else if ("type_upcoming".equals(Utility.getSafeString(view.getTag()))) {
                RecyclerView recyclerView = view.findViewWithTag("recycleView");
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs on a background thread so file I/O stays off the UI thread. Failures are only printed.
     */
    private void backupDatabase() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String filePath = StoragePaths.getBakDbDir() + File.separator + NoteDatabase.dbName;

                try {
                    // The WAL checkpoint must run before the copy so recent writes are in the main
                    // database file. Without it the backup could miss them.
                    NoteDatabase.getInstance().checkpointWal();

                    // 拷贝文件
                    Utility.copyFile(getDatabasePath(NoteDatabase.dbName), new File(filePath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    final void updateDateViews() {
        countText.setText(AbDateUtil.getStringByFormat(createDate, "dd"));

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(createDate);

        int month = calendar.get(Calendar.MONTH);
        dateView.setText(CalendarUtils.getMonthName(month) + " " + calendar.get(Calendar.YEAR));

        // DAY_OF_WEEK runs 1 (Sunday) to 7, so weekdayNames is keyed 0 to 6 starting with Sunday.
        // Example: Tuesday is 3, looked up as key 2.
        int result = calendar.get(Calendar.DAY_OF_WEEK);
        dateText.setText(weekdayNames.get(result - 1));
    }

    final void applyBackground(BackgroundImageModel item) {
        // The dark-mode entry switches the whole app to night mode, persists that choice,
        // recreates the activity and returns without applying any background. note is stored in
        // AppState.defaultProfile so it can be read again after recreate.
        if (item.isDarkmode) {
            AppState.isAdShown = true;
            AppState.isRated = true;
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            SPUtils.getInstance().put(PrefKeys.KEY_NIGHT_MODE, 1);
            SPUtils.getInstance().put(PrefKeys.KEY_THEME,"Dark");
            recreate();
            Intent intent = new Intent();
            intent.setAction(PrefKeys.ACTION_THEME_CHANGED);
            sendBroadcast(intent);
            AppState.defaultProfile = note;
            return;
        }

        if ("custom".equals(item.name)) {
            requestMediaPermission(new IOnRequestPermissionCallback() {
                @Override
                public void onPermissionSuccess() {
                    ImportActivity.startSingle(context);
                }
            });
        } else if (item.isVip) {
            // VIP backgrounds go through downloadBackgroundPackage until the VIP key is set.
            if (!SPUtils.getInstance().getBoolean(PrefKeys.KEY_VIP_UNLOCKED)) {
                downloadBackgroundPackage(item);
            } else {
                applyBackgroundItem(item);
            }
        } else {
            applyBackgroundItem(item);
        }
        AnalyticsUtils.logEvent("INCERTED_NOTE_BG_CHANGE");
    }

    private void bindPdfItem(View view, String filePath) {
        String name = Utility.getLastFileName(filePath, false);
        ((TextView)view.findViewById(R.id.tv_pdf_name)).setText(name);
        ((TextView)view.findViewById(R.id.tv_size)).setText(FileUtils.getSize(filePath, 0).toLowerCase(Locale.ROOT));
        // The file path is stored as the tag on both the more button and the container.
        // pdfReceiver finds a block by matching the container tag, so the two tags must stay in
        // step with the file shown.
        view.findViewById(R.id.img_more).setTag(filePath);
        view.findViewById(R.id.ll_container).setTag(filePath);
    }

    private void clearEditHints() {
        for (int i = 0; i < binding.contentContainer.getChildCount(); ++i) {
            View view = binding.contentContainer.getChildAt(i);

            if ("type_edittext".equals(view.getTag())) {
                AREditText areEditText = view.findViewWithTag(editTextTag);
                areEditText.setHint("");

            }
        }
    }

    final void refreshImageCovers() {
        for (int i = 0; i < binding.contentContainer.getChildCount(); ++i) {
            View view = binding.contentContainer.getChildAt(i);
            if ("type_image".equals(view.getTag())) {
                ImageView imageView2 = view.findViewById(R.id.img_delete);
                ImageView imageView = view.findViewById(R.id.img_cover);

                loadImage(Utility.getSafeString(imageView.getTag()), imageView, imageView2);
            }
        }
    }

    /**
     * Two toolbar items are created with their views hidden, then added to the toolbar so it still
     * holds them.
     */
    private ARE_ToolbarDefault createToolbar() {
        ARE_ToolbarDefault toolbar = new ARE_ToolbarDefault(context);

        com.chinalwb.are.i.c0.d_2 b2 = new com.chinalwb.are.i.c0.c_2();
        b2.d(context).setVisibility(View.GONE);

        com.chinalwb.are.i.c0.d_2 b3 = new com.chinalwb.are.i.c0.b_2();
        b3.d(context).setVisibility(View.GONE);

        toolbar.a(b2);
        toolbar.a(b3);
        return toolbar;
    }

}
