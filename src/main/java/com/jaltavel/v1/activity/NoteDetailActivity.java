package com.jaltavel.v1.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.ArrowKeyMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.callback.IOnRequestPermissionCallback;
import com.bytsh.bytshlib.share2.Share2;
import com.bytsh.bytshlib.utilcode.util.ColorUtils;
import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utilcode.util.GsonUtils;
import com.bytsh.bytshlib.utilcode.util.ImageUtils;
import com.bytsh.bytshlib.utilcode.util.LogUtils;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utilcode.util.ThreadUtils;
import com.bytsh.bytshlib.utilcode.util.ZipUtils;
import com.bytsh.bytshlib.utility.StatusBarUtil;
import com.bytsh.bytshlib.utility.Utility;
import com.bytsh.bytshlib.utility.abutils.AbDateUtil;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.i.b0;
import com.chinalwb.are.i.c0.f.b_2;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.jaltavel.binding.NoteDetailBinding;
import com.jaltavel.v1.activity.fragmentmedia.MultiplyPreviewActivity;
import com.jaltavel.v1.api.stats.ReportApi;
import com.jaltavel.v1.data.ExportHelper;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.graphics.BitmapOverlay;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.ApiClient;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.utility.BitmapUtils;
import com.jaltavel.v1.utility.CalendarUtils;
import com.jaltavel.v1.utility.GoogleAdsUtils;
import com.jaltavel.v1.utility.MoodIcons;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.view.AdDialog;
import com.jaltavel.v1.view.AudioRecorderPopup;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.view.NoteToolPanel;
import com.jaltavel.v1.view.OptionsView;
import com.jaltavel.v1.view.ProgressDialog;
import com.jaltavel.v1.view.ScrollLinearLayoutManager;
import com.jaltavel.v1.view.custom.AttachmentPickerView;
import com.jaltavel.v1.view.custom.AudioPlayer;
import com.jaltavel.v1.view.custom.CustomViewState;
import com.jaltavel.v1.view.custom.FixedViualizeView;
import com.jaltavel.v1.view.custom.IndentLinearLayout;
import com.jaltavel.v1.view.custom.UpcomingTouchCallback;
import com.jaltavel.v1.vo.Attachment;
import com.jaltavel.v1.vo.AttachmentItem;
import com.jaltavel.v1.vo.AudioRecord;
import com.jaltavel.v1.vo.BackgroundImageModel;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.HistoryItem;
import com.jaltavel.v1.vo.ImageItem;
import com.jaltavel.v1.vo.MediaItem;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.NoteBase;
import com.jaltavel.v1.vo.ObjectStore;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.Tag;
import com.jaltavel.v1.vo.TemplateItem;
import com.jaltavel.v1.vo.TextStyle;
import com.jaltavel.v1.vo.UpcomingItem;
import com.jaltavel.v1.widget.AppWidgetBase;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.a_2.a_3;
import com.lxj.xpopup.impl.AttachListPopupView;
import id.zelory.compressor.Compressor;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class NoteDetailActivity extends BaseActivity_v1 {

    /**
     * Receives the container index at which a new block must be added; insertBlockAtCursor calls
     * onIndex with the index right after the text block it has just split, and the image,
     * document, record and checklist builders add their row there.
     */
    public interface IndexCallback {
        void onIndex(int index);
    }

    static boolean sharedStateFlag;
    boolean isLongPressPending;
    /**
     * Saved as note.locked, 1 when true and 0 when false, and read back as locked == 1; the
     * more-menu shows the unlock label while it is true.
     */
    boolean isLocked;
    Timer timer;
    TextStyle fontStyle;
    /**
     * The text block currently receiving toolbar, undo/redo and insert actions; bindEditText sets
     * it on creation and again on each focus change, so it is null until the first text block
     * exists and several methods return early on null.
     */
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
    /**
     * Background spec written to note.background: a "#rrggbb,#rrggbb" color pair, a file under the
     * cached image or VIP background directory, or an asset path; applyBackground decides how to
     * draw it from which of these forms it has.
     */
    private String background;
    /**
     * Holds whether the soft keyboard was judged visible at the last layout pass seen by
     * setupKeyboardListener; the listener acts only on the passes where this value flips.
     */
    private boolean hasPendingSave;
    b_2 arToolbar;
    AttachmentPickerView audioPlayer;
    AudioRecord audioRecord;
    FixedViualizeView visualizer;
    Uri cameraUri;
    /**
     * The plain default color pair; applyBackground and applyBackgroundToView swap it for
     * "#111622,#111622" in dark theme, and initLayout overwrites it for two variants.
     */
    String backgroundColors = "#FFFFFF,#FFFFFF";
    /**
     * Background color of the current search match; clearHighlights and focusSearchMatch compare
     * it with upper-case "#RRGGBB" strings from ColorUtils.int2RgbString, so it must keep that
     * form.
     */
    String accentColor = "#C09601";
    /**
     * Background color of every other search match, compared the same way as accentColor, so it
     * too must stay in upper-case "#RRGGBB" form.
     */
    String highlightColor = "#FFE600";
    /**
     * Position in attachments of the focused search match; clearHighlights resets it to 0 and the
     * previous/next buttons move it.
     */
    int currentMatchIndex = 1;
    boolean editMode = false;
    /**
     * One-shot flag: when set, the next afterTextChanged of the shared textWatcher runs
     * applyTextStyle over the text just typed, and applyTextStyle clears it again.
     */
    boolean needsDefaultStyle = false;
    ArrayList<Folder> folders = new ArrayList<>();
    final String editTextTag;
    String defaultBackgroundColors;
    /**
     * Stored as note.pin; any value above 0 makes the more-menu offer unpin instead of pin.
     */
    int pinned;
    long remindTime;
    boolean contentLoaded;
    /**
     * Start offset of the latest edit in the bound text block, captured in beforeTextChanged;
     * applyTextStyle uses it as the start of the range to style.
     */
    int cursorBeforeChange;
    /**
     * Paths of the image blocks in the order they were added; tapping a cover passes the whole
     * list to the preview, and crop or edit results replace one entry in place.
     */
    ArrayList<String> imageList;
    /**
     * Set on every keystroke and cleared by autoSaveRunnable just before it sends a save request;
     * while set, autoSaveHandler turns every message into a "hide indicator" message.
     */
    boolean isDirty;
    /**
     * Counts autosave requests starting at 1, so the first request saves; the handler saves only
     * when (saveCount - 1) is a multiple of 5.
     */
    int saveCount;
    /**
     * Date chosen for the note; a new note uses it as noteDate when above 0, and the diary header
     * shows it.
     */
    long createDate;
    /**
     * When above 0, saveNote writes it into note.noteDate in place of the existing date.
     */
    long customModifyDate;
    boolean isFirstLoad;
    /**
     * Title color kept in note.style under "titleColor"; 0 means unset, and applyTint and
     * applyBlackTheme swap a black, white or 0 value for the color that suits the background.
     */
    int textColor;
    final String[] nativeLibraries;
    /**
     * Set by the back and save buttons before they call onBackPressed, so that method logs the
     * soft-key event only when neither button started the exit.
     */
    boolean exitedByHome;
    /**
     * True when the activity was started with a historyId; the read view then hides editing
     * controls and shows the restore button, and loadData loads the history item.
     */
    boolean fromHistory;
    String draftId;
    /**
     * Holds the intent "action" extra (for example "ACTION_TODO"); onResume runs the matching
     * toolbar action once and then clears it.
     */
    String noteContentHtml;
    String noteCategory;
    String pendingText;
    long fileSizeBytes;
    /**
     * Match ranges built by highlightMatches, each with its text block and start and end offsets,
     * in the order the blocks and matches appear.
     */
    ArrayList<Attachment> attachments;
    /**
     * Cleared before each text block is restored and handed to contentEditor.p with the block
     * content.
     */
    ArrayList<Exception> errorList;
    /**
     * Weekday labels keyed 0 to 6 from Sunday, filled in initLayout; updateDateViews looks them up
     * with Calendar.DAY_OF_WEEK minus 1.
     */
    Map<Integer, String> weekdayNames;
    boolean isAudioPlaying;
    int lastScrollY;
    int keyboardHeight;
    boolean isKeyboardShown;
    int overlayColor;
    /**
     * Same object as receiver; injectViews registers receiver for the edit-PDF, note-changed and
     * PDF-saved actions and onDestroy unregisters it.
     */
    BroadcastReceiver pdfReceiver;
    /**
     * Runs on the main looper; message 1 asks for a save, 2 shows the "saved" text and 3 hides the
     * saving indicator and resets its text.
     */
    Handler autoSaveHandler;
    Runnable autoSaveRunnable;
    private TextWatcher textWatcher;

    /**
     * Builds the defaults, the broadcast receiver, the autosave handler and runnable, and the
     * shared text watcher; none of them touch views here, so binding may still be null at this
     * point.
     */
    public NoteDetailActivity() {
        editTextTag = "arEditText";
        defaultBackgroundColors = "#FFFFFF,#FFFFFF";
        pinned = 0;
        remindTime = 0L;
        contentLoaded = false;
        cursorBeforeChange = 0;
        imageList = new ArrayList<>();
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
        // One receiver instance is assigned to both fields, so registering receiver and handling
        // in pdfReceiver refer to the same object.
        receiver = pdfReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An edit request only opens the PDF editor for the given path; nothing changes in
                // the note until the editor reports the saved file.
                if ("ACTION_EDIT_PDF".equals(intent.getAction())) {
                    String filePath = intent.getStringExtra("filePath");
                    BaseThisActivity.openPdfEditor(NoteDetailActivity.this, filePath);
                } else if (PrefKeys.ACTION_PDF_SAVED.equals(intent.getAction())) {
                    String originFilePath = intent.getStringExtra("originFilePath");
                    String filePath = intent.getStringExtra("filePath");
                    // Finds the document block whose ll_container tag holds the original path,
                    // points it at the edited file and saves; the return stops at the first match,
                    // so only one block is updated even if the same file appears twice.
                    for (int i = 0; i < binding.container.getChildCount(); ++i) {
                        View view = binding.container.getChildAt(i);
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
        // Runs on the main looper because it shows and hides binding.savingText.
        autoSaveHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // while typing, only reset the save indicator
                if (isDirty) {
                    message.what = 3;
                }
                int what = message.what;
                // A save request: for a note that was never saved it first checks that title or
                // text has content, so an untouched new note does not create a row.
                if (what == 1) {
                    if (note == null) {
                        String content = getFirstTextContent().trim();
                        if (Utility.isNullOrEmpty(binding.titleEdit.getText().toString())
                                && Utility.isNullOrEmpty(content)) {
                            return;
                        }
                    }
                    // The indicator is shown for every request, including the four in five that do
                    // not write to the database.
                    binding.savingText.setVisibility(View.VISIBLE);
                    // only every fifth request really saves the note
                    if ((saveCount - 1) % 5 == 0) {
                        AnalyticsUtils.logEvent("NOTE_INPUT_REAL_SAVED");
                        saveNote(true);
                    }
                    // Worked count: requests 1, 6 and 11 save because 0, 5 and 10 divide by 5,
                    // while requests 2 to 5 only show the indicator.
                    saveCount++;
                } else if (what == 2) {
                    // Sets the "saved" text on the indicator and logs the event; it does not
                    // change visibility.
                    binding.savingText.setText(R.string.has_saved);
                    AnalyticsUtils.logEvent("NOTE_INPUT_SAVED");
                } else if (what == 3) {
                    binding.savingText.setVisibility(View.GONE);
                    binding.savingText.setText(R.string.saving);
                }
            }
        };
        // Posted by onTextEntered one second after a change; each new change removes it again, so
        // it runs only after a second without typing.
        autoSaveRunnable = new Runnable() {
            @Override
            public void run() {
                // Cleared before sending, otherwise the handler would rewrite the message to 3 and
                // skip the save.
                isDirty = false;
                Message message = autoSaveHandler.obtainMessage();
                message.what = 1;
                autoSaveHandler.sendMessage(message);
                onDataChanged();
            }
        };
        // One shared watcher that setupEditTextToolbar moves onto whichever text block gains
        // focus.
        textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Styles the inserted text before scheduling the save, so the saved spans already
                // include the default style.
                if (needsDefaultStyle) {
                    applyTextStyle();
                }
                // Deleting down to an empty block does not schedule an autosave.
                if (!Utility.isNullOrEmpty(editable.toString())) {
                    onTextEntered();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                // Marks the note dirty and cancels the pending autosave on every change; with
                // typing at 0 s and 0.5 s, the save runs at 1.5 s.
                isDirty = true;
                autoSaveHandler.removeCallbacks(autoSaveRunnable);
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Undo and redo icons are refreshed on each change because each change affects
                // what h() and g() report.
                updateUndoRedoIcons();
            }
        };
    }

    /**
     * Gives the text just typed, from cursorBeforeChange to the cursor, the colors, font size and
     * flags of fontStyle; flags that are off trim the matching spans already in range so they stop
     * growing.
     */
    private void applyTextStyle() {
        needsDefaultStyle = false;
        // The flag is cleared first so the styling applies once per request, whatever happens
        // below.
        int selStart = cursorBeforeChange;
        int selEnd = contentEditor.getSelectionEnd();

        // If the recorded start lies past the cursor, for example after a deletion moved the
        // cursor back from 10 to 7, the selection start is used instead; that usually equals
        // selEnd and ends the method.
        if (selStart > selEnd) {
            selStart = contentEditor.getSelectionStart();
        }

        if (selStart < 0) {
            selStart = 0;
        }

        // No characters were inserted, so there is no range to style.
        if (selStart >= selEnd) {
            return;
        }

        LogUtils.i(ColorUtils.int2ArgbString(fontStyle.fontColor));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(fontStyle.fontColor);
        // EXCLUSIVE_INCLUSIVE lets characters typed at the end of the range join the span, so the
        // style keeps following the cursor.
        contentEditor.getText().setSpan(colorSpan, selStart, selEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // font bold
        if (fontStyle.isBold) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            contentEditor.getText().setSpan(styleSpan, selStart, selEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            // Bold is off: every bold span found in the range is set again one character shorter
            // at its end and made EXCLUSIVE_EXCLUSIVE; a span over [0,10) becomes [0,9) and no
            // longer extends when typing continues at its end.
            StyleSpan[] styleSpans = contentEditor.getText().getSpans(selStart+1, selEnd, StyleSpan.class);
            for (StyleSpan styleSpan : styleSpans) {
                if (styleSpan.getStyle() == Typeface.BOLD) {
                    int spanStart = contentEditor.getText().getSpanStart(styleSpan);
                    int spanEnd = contentEditor.getText().getSpanEnd(styleSpan);
                    contentEditor.getText().removeSpan(styleSpan);
                    // A span of length 0 keeps its length so that start never passes end.
                    if (spanEnd > spanStart) {
                        spanEnd--;
                    }
                    contentEditor.getText().setSpan(styleSpan,spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // font italic
        if (fontStyle.isItalic) {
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
            // Underline spans have no style value to check, so every one found in the range is
            // trimmed the same way.
            UnderlineSpan[] styleSpans = contentEditor.getText().getSpans(selStart+1, selEnd, UnderlineSpan.class);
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
            Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

            if ("left".equals(fontStyle.align)) {
                alignment = Layout.Alignment.ALIGN_NORMAL;
            } else if ("right".equals(fontStyle.align)) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            } else if ("center".equals(fontStyle.align)) {
                alignment = Layout.Alignment.ALIGN_CENTER;
            }

            // Before the first layout pass getLayout returns null and alignment is skipped for
            // this edit.
            Layout layout = contentEditor.getLayout();
            if (layout != null) {
                // The alignment span starts at the start of the line that holds selStart so it
                // covers the whole paragraph being typed.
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
     * Switches to the read view: the title stops taking input, the toolbar and the per-block
     * delete, more and add controls are hidden, and the checklists are rebound so their rows read
     * editMode as false.
     */
    private void restoreEditMode() {
        // The top bar is shown and the keyboard closed for every variant except the one where
        // isUltraNotesPackage holds.
        if(!AppVariant.isUltraNotesPackage()){
            binding.topBar.setVisibility(View.VISIBLE);
            Utility.hiddenInput(context,binding.titleEdit);
        }
        if(AppVariant.isDiaryPackage()){
            toolbarLayout.setVisibility(View.VISIBLE);
            binding.smallToolContainer.setVisibility(View.GONE);
        }


        editMode = false;
        if(AppVariant.isDiaryPackage()){
            binding.imgBack.setImageResource(R.mipmap.ic_note_detail_back);
        }else{
            binding.imgBack.setImageResource(R.mipmap.ic_back);
        }

        binding.toolbar.rootScroll.setVisibility(View.GONE);
        binding.moreImage.setVisibility(View.GONE);
        // TYPE_NULL keeps the title from opening the keyboard in the read view; switchToEditMode
        // gives it a text input type again.
        binding.titleEdit.setInputType(InputType.TYPE_NULL);

        contentLoaded = false;

        for (int i = 0; i < binding.container.getChildCount(); ++i) {
            View view = binding.container.getChildAt(i);

            // Each text block loses focus here; the second loop then calls i() on every text block
            // after all blocks have been handled.
            if ("type_edittext".equals(view.getTag())) {
                AREditText areEditText = view.findViewWithTag(editTextTag);
                areEditText.clearFocus();
                areEditText.setSingleLine(false);

            } else if("type_record".equals(view.getTag())){
                View view22 = view.findViewById(R.id.img_delete);
                view22.setVisibility(View.INVISIBLE);
            } else if ("type_upcoming".equals(view.getTag())) {
                // notifyDataSetChanged makes NoteItemAdapter rebind each row, which with editMode
                // false makes the rows unfocusable and hides their remove icons.
                RecyclerView recyclerView = view.findViewWithTag("recycleView");
                recyclerView.getAdapter().notifyDataSetChanged();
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

        for (int i = 0; i < binding.container.getChildCount(); ++i) {
            View view = binding.container.getChildAt(i);
            if ("type_edittext".equals(view.getTag())) {
                AREditText areEditText = view.findViewWithTag(editTextTag);
                areEditText.i();
            }
        }

        updateUndoRedoIcons();

        // Clears the shared CustomViewState.locked flag whenever the read view is entered.
        CustomViewState.locked = false;

        // Opened from history: the note can only be viewed and restored, so editing buttons are
        // hidden and the restore text is shown.
        if (fromHistory) {
            binding.topBar.setVisibility(View.INVISIBLE);
            binding.saveImage.setVisibility(View.INVISIBLE);
            binding.barLine.setVisibility(View.GONE);
            binding.addImage.setVisibility(View.GONE);
            binding.restoreText.setVisibility(View.VISIBLE);
            binding.deleteImage.setVisibility(View.GONE);
            binding.restoreText.setOnClickListener(view -> {
                if(note!=null){
                    // The restored copy gets "(1)" appended to its name and noteId 0, the same id
                    // a newly built Note has, and is then written with saveEntity.
                    note.noteName = note.noteName + "(1)";
                    note.noteId = 0;
                    note.noteModifyDate = System.currentTimeMillis();
                    NoteDatabase.getInstance().saveEntity(note);
                    Utility.toastMakeSuccess(context,getString(R.string.note_has_restore));
                }
            });
            // An empty hint keeps the title area blank for a history entry without a name.
            binding.titleEdit.setHint("");
        }

        Utility.hiddenInput(context, contentEditor);
    }

    /**
     * Loads the font from fontStyle.fontPath, resolved through StoragePaths.getFilePath; if the
     * path is empty or the file fails to load, Typeface.DEFAULT is used.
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
        // The title gets the typeface and is drawn with the fake-bold paint flag.
        binding.titleEdit.setTypeface(typeface);
        binding.titleEdit.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);

        for (int i = 0; i < binding.container.getChildCount(); ++i) {
            View view = binding.container.getChildAt(i);
            if ("type_edittext".equals(Utility.getSafeString(view.getTag()))) {
                ((AREditText)view.findViewWithTag(editTextTag)).setTypeface(typeface);
            } else if ("type_upcoming".equals(Utility.getSafeString(view.getTag()))) {
                // Checklist rows are rebound rather than set directly because NoteItemAdapter
                // reads fontStyle.fontPath each time it binds a row.
                RecyclerView recyclerView = view.findViewWithTag("recycleView");
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies the database file into the backup directory on a new thread; errors are printed and
     * nothing is reported to the caller.
     */
    private void backupDatabase() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String filePath = StoragePaths.getBakDbDir() + File.separator + NoteDatabase.dbName;

                try {
                    // The write-ahead log is checkpointed first so the main database file holds
                    // the committed pages before it is copied.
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

    /**
     * Fills the diary header from createDate: countText gets the day of month, dateView the month
     * name and year, and dateText the weekday.
     */
    final void updateDateViews() {
        countText.setText(AbDateUtil.getStringByFormat(createDate, "dd"));

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(createDate);

        int month = calendar.get(Calendar.MONTH);
        dateView.setText(CalendarUtils.getMonthName(month) + " " + calendar.get(Calendar.YEAR));

        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Wednesday gives 4
        // and the label at key 3.
        int result = calendar.get(Calendar.DAY_OF_WEEK);
        dateText.setText(weekdayNames.get(result - 1));
    }

    /**
     * Applies a picked background item: a dark-mode item switches the whole app to night mode, a
     * "custom" item asks for media permission and opens the image import, and any other item is
     * applied to this note, VIP items going through a download first.
     */
    final void applyBackground(BackgroundImageModel item) {
        // The dark item saves the night-mode and theme preferences, recreates the activity and
        // broadcasts the theme change; the statements after recreate() still run on this instance,
        // and the early return skips the analytics event.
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

        // A custom background goes through ImportActivity; onActivityResult handles the picked
        // image later.
        if ("custom".equals(item.name)) {
            requestMediaPermission(new IOnRequestPermissionCallback() {
                @Override
                public void onPermissionSuccess() {
                    ImportActivity.startSingle(context);
                }
            });
        } else if (item.isVip) {
            // VIP backgrounds go through downloadBackgroundPackage until the package is unpacked.
            if (!SPUtils.getInstance().getBoolean(PrefKeys.KEY_VIP_UNLOCKED)) {
                // Without the unlocked flag the zip package is downloaded and unpacked first, then
                // downloadBackgroundPackage applies the item.
                downloadBackgroundPackage(item);
            } else {
                applyBackgroundItem(item);
            }
        } else {
            applyBackgroundItem(item);
        }
        AnalyticsUtils.logEvent("INCERTED_NOTE_BG_CHANGE");
    }

    /**
     * Points an existing document block at a new file: name and size are shown again and the tags
     * read by the menu, the open action, the save and the PDF-saved receiver are updated.
     */
    private void bindPdfItem(View view, String filePath) {
        String name = Utility.getLastFileName(filePath, false);
        ((TextView)view.findViewById(R.id.tv_pdf_name)).setText(name);
        ((TextView)view.findViewById(R.id.tv_size)).setText(FileUtils.getSize(filePath, 0).toLowerCase(Locale.ROOT));
        // Both tags must change together: img_more's tag feeds showPdfMenu, and ll_container's tag
        // is what buildContentJson saves and the receiver matches.
        view.findViewById(R.id.img_more).setTag(filePath);
        view.findViewById(R.id.ll_container).setTag(filePath);
    }

    /**
     * Removes the hint from every text block so that the extra blocks created by a split do not
     * each show placeholder text.
     */
    private void clearEditHints() {
        for (int i = 0; i < binding.container.getChildCount(); ++i) {
            View view = binding.container.getChildAt(i);

            if ("type_edittext".equals(view.getTag())) {
                AREditText areEditText = view.findViewWithTag(editTextTag);
                areEditText.setHint("");

            }
        }
    }

    /**
     * Reloads each image cover from the path in its img_cover tag, using the current image display
     * mode of loadImage.
     */
    final void refreshImageCovers() {
        for (int i = 0; i < binding.container.getChildCount(); ++i) {
            View view = binding.container.getChildAt(i);
            if ("type_image".equals(view.getTag())) {
                ImageView imageView2 = view.findViewById(R.id.img_delete);
                ImageView imageView = view.findViewById(R.id.img_cover);

                loadImage(Utility.getSafeString(imageView.getTag()), imageView, imageView2);
            }
        }
    }

    /**
     * Builds the rich-text toolbar for a text block with one c_2 and one b_2 item whose views are
     * hidden; the order-list buttons later find these items by class and click their views.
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
    ProgressDialog formatToolbar;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    int mode;
    boolean isFinish;
    int dragOffset;
    int defaultTextColor;

    /**
     * Keeps the top-bar and toolbar undo/redo icons in step: each pair shows its enabled icon
     * while contentEditor.h() (undo) or g() (redo) is true.
     */
    private void updateUndoRedoIcons() {
        if (contentEditor == null) {
            return;
        }
        if (contentEditor.h()) {
            binding.undoImage.setImageResource(R.mipmap.ic_undo);
            binding.toolbar.imgUndo.setImageResource(R.mipmap.ic_undo);
        } else {
            binding.undoImage.setImageResource(R.mipmap.ic_undo_disable);
            binding.toolbar.imgUndo.setImageResource(R.mipmap.ic_undo_disable);
        }

        if (contentEditor.g()) {
            binding.redoImage.setImageResource(R.mipmap.ic_redo);
            binding.toolbar.imgRedo.setImageResource(R.mipmap.ic_redo);
        } else {
            binding.redoImage.setImageResource(R.mipmap.ic_redo_disable);
            binding.toolbar.imgRedo.setImageResource(R.mipmap.ic_redo_disable);
        }
    }

    /**
     * Tidies the text blocks around a removed block: when the child before viewIndex is a text
     * block and the child at viewIndex + 1 is an empty text block, the empty one is removed and
     * the one before is bound as contentEditor.
     */
    final void removeEmptyEditText(int viewIndex) {
        if (viewIndex <= 0) {
            return;
        }
        // viewIndex 0 has already returned above, so viewIndex - 1 is always a valid child index
        // here.
        View leftView = binding.container.getChildAt(viewIndex - 1);
        AREditText leftEditText = null;
        boolean controlsVisible = false;
        if ("type_edittext".equals(Utility.getSafeString(leftView.getTag()))) {
            leftEditText = leftView.findViewWithTag("arEditText");
            controlsVisible = true;
        }
        if (!controlsVisible) {
            return;
        }
        // At the end of the container there is no right-hand neighbour, so nothing is removed.
        if (viewIndex+1 < binding.container.getChildCount()) {
            View rightView = binding.container.getChildAt(viewIndex + 1);
            if ("type_edittext".equals(Utility.getSafeString(rightView.getTag()))) {
                AREditText rightEditText = rightView.findViewWithTag("arEditText");
                if (rightEditText.length()==0) {
                    binding.container.removeView(rightView);
                    bindEditText(leftEditText);
                }
            }
        }
    }

    /**
     * Decodes an asset background only to read its width: above 600 px the asset itself is
     * applied, otherwise the name goes to applyBackgroundFile, which looks for a png of the same
     * name in the VIP directory or downloads it.
     */
    private void applyBackgroundFromAsset(BackgroundImageModel item, String path) {
        try {
            Bitmap bmp = BitmapFactory.decodeStream(context.getAssets().open(path.replace("file:///android_asset/","")));
            if (bmp.getWidth() > 600) {
                applyBackground(path.replace("file:///android_asset/", ""));
                // "Apply to all" stores item.path, not the stripped name, as the background of the
                // folder and of its notes, then broadcasts the change.
                if (item.isApplyAll) {
                    NoteDatabase.getInstance().setNoteBackground(folderId, item.path);
                    AppSettings.setNoteBackgroundPath(folderId,item.path);
                    Intent intent = new Intent();
                    intent.setAction(PrefKeys.ACTION_BACKGROUND_CHANGED);
                    sendBroadcast(intent);
                }
            }else{
                applyBackgroundFile(item, path.replace("file:///android_asset/",""));
            }
            bmp.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a confirmation dialog; the listener runs only when the dialog reports "ok".
     */
    final void showConfirmDialog(View.OnClickListener okListener, int messageStringId) {
        DialogHelper.showConfirmWithOkText(context, getString(messageStringId), getString(R.string.confirm), new IOnClickCallback() {
            @Override
            public void onClick(Object o) {
                // The OK action is called with a null view, on "ok" only.
                if ("ok".equals(o)) {
                    okListener.onClick(null);
                }
            }
        });
    }

    /**
     * Uses the full image stored as a png under the VIP background directory: if the file exists
     * and is not empty it is applied at once, otherwise a download dialog runs and applies it when
     * the download completes.
     */
    private void applyBackgroundFile(BackgroundImageModel item, String fileName) {
        // Names map from webp to png, so "bg_01.webp" is looked up as "bg_01.png" in the VIP
        // directory.
        fileName = fileName.replace(".webp",".png");
        String filePath = StoragePaths.getBackgroundVipDir() +File.separator + fileName;
        // A length of 0 counts as missing, so an empty leftover file is downloaded again.
        if (FileUtils.getLength(filePath)>0) {
            applyBackground(filePath);
            if (item.isApplyAll) {
                NoteDatabase.getInstance().setNoteBackground(folderId, filePath);
                AppSettings.setNoteBackgroundPath(folderId,filePath);
                Intent intent = new Intent();
                intent.setAction(PrefKeys.ACTION_BACKGROUND_CHANGED);
                sendBroadcast(intent);
            }
        }else{
            // The dialog describes the item through a TemplateItem whose path falls back from
            // assetPath to path when assetPath is empty.
            TemplateItem template = new TemplateItem();
            template.filePath = item.assetPath;
            if (Utility.isNullOrEmpty(template.filePath)) {
                template.filePath = item.path;
            }
            template.templateItemType = TemplateItem.TemplateItemType.TYPE_NOTE_BACKGROUND;
            bottomMenu = DialogHelper.showDownloadDialog(context, template, new IOnClickCallback() {
                @Override
                public void onClick(Object o) {
                    if ("ok".equals(Utility.getSafeString(o))) {

                    }
                }
            });
            // The download URL is the file base URL followed by the png name, and the file is
            // written straight to the local path checked above.
            String fileServerUrl = ApiClient.getFileBaseUrl() + fileName;
            BaseDownloadTask task = FileDownloader.getImpl().create(fileServerUrl);
            task.setPath(filePath);
            task.setListener(new FileDownloadSampleListener() {
                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (bottomMenu != null) {
                        bottomMenu.updateProgress(soFarBytes, totalBytes);
                    }
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    if (bottomMenu != null) {
                        bottomMenu.onDownloadComplete();
                    }
                    // On completion the background is applied, copied to the folder when "apply to
                    // all" is set, and a note-changed broadcast is sent carrying a Note that only
                    // has folderId set.
                    applyBackground(filePath);
                    if (item.isApplyAll) {
                        NoteDatabase.getInstance().setNoteBackground(folderId, filePath);
                        AppSettings.setNoteBackgroundPath(folderId,filePath);
                        Intent intent = new Intent();
                        intent.setAction(PrefKeys.ACTION_BACKGROUND_CHANGED);
                        sendBroadcast(intent);
                    }
                    Intent intent = new Intent();
                    intent.setAction(PrefKeys.ACTION_NOTE_CHANGED);
                    Note changed = new Note();
                    changed.folderId = folderId;
                    intent.putExtra("note", changed);
                    sendBroadcast(intent);
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    // A failed download only shows an error toast; the dialog is left as it is.
                    Utility.toastMakeError(context,getString(R.string.download_err));
                }

                @Override
                protected void blockComplete(BaseDownloadTask task) {

                }
            });
            task.start();
        }
    }

    /**
     * Gives each text block ArrowKeyMovementMethod and removes its URL spans, so in edit mode a
     * tap on former link text places the cursor like plain text.
     */
    private void removeUrlSpans() {
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            View childView = binding.container.getChildAt(i);
            Object viewType = childView.getTag();
            if ("type_edittext".equals(viewType)) {
                EditText editText = childView.findViewWithTag("arEditText");
                editText.setMovementMethod(ArrowKeyMovementMethod.getInstance());
                for (URLSpan span:editText.getUrls()) {
                    editText.getText().removeSpan(span);
                }
            }
        }
    }

    /**
     * Downloads the background zip to the temp directory, unpacks it into the VIP background
     * directory, marks the package ready in preferences and then applies the item.
     */
    private void downloadBackgroundPackage(BackgroundImageModel item) {
        formatToolbar = new ProgressDialog(context);
        // The dialog is created always but shown only while the activity is not finishing;
        // progress updates still call it.
        if (!isFinishing()) {
            formatToolbar.show();
            formatToolbar.updateProgress(getResources().getString(R.string.download_background_package),0);
        }
        String fileName = "background_230101.zip";
        String fileServerUrl = ApiClient.getFileServerUrl() + "tidynotes/" + fileName;
        String filePath = StoragePaths.getTempDir() + File.separator + fileName;
        String unZipToPath = StoragePaths.getBackgroundVipDir();
        BaseDownloadTask task = FileDownloader.getImpl().create(fileServerUrl);
        task.setPath(filePath);
        task.setListener(new FileDownloadListener() {
            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Progress is a 0 to 1 fraction in float, so 512 of 2048 bytes shows 0.25; a total
                // of 0 gives a non-finite float instead of an exception.
                formatToolbar.updateProgress(getResources().getString(R.string.download_background_package),soFarBytes*1.0f/totalBytes*1.0f);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                try {
                    // Unpacking runs inside completed; if it throws an IOException, the dismiss,
                    // the ready flag and the apply step are all skipped and only the stack trace
                    // is printed.
                    ZipUtils.unzipFile(filePath, unZipToPath, new ZipUtils.IOnZipCallback() {
                        @Override
                        public void onProgress(int progress) {

                        }
                    });
                    try {
                        formatToolbar.dismiss();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // The flag set here is PREF_BG_PACKAGE_READY, which is a different key from
                    // the KEY_VIP_UNLOCKED checked in applyBackground.
                    SPUtils.getInstance().put(PrefKeys.PREF_BG_PACKAGE_READY,true);
                    applyBackgroundItem(item);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                try {
                    formatToolbar.dismiss();
                }catch (Exception e1){
                    e1.printStackTrace();
                }
                Utility.toastMakeError(context,getString(R.string.download_err));
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        });
        task.start();
    }

    /**
     * Shows the play icon again on every child whose own tag is an AudioRecord instance.
     */
    private void resetPlayIcons() {
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            View childView = binding.container.getChildAt(i);
            if (childView.getTag() instanceof AudioRecord) {
                ImageView imgPlay = childView.findViewById(R.id.img_play);
                imgPlay.setImageResource(R.mipmap.ic_play);
            }
        }
    }

    private void enterEditMode() {
        switchToEditMode(true);
    }

    /**
     * Recolors the text of every text block for a light or dark background: a block-wide span with
     * fontStyle.fontColor goes down first, then each existing foreground span is replaced by a
     * copy at the same range, with black turned white when fromSelect is true and white or
     * defaultTextColor turned black when it is false.
     */
    private void updateForegroundColors(boolean fromSelect) {
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            View childView = binding.container.getChildAt(i);
            Object viewType = childView.getTag();
            if ("type_edittext".equals(Utility.getSafeString(viewType))) {
                AREditText editText = childView.findViewWithTag("arEditText");
                // The existing spans are collected before the block-wide span is added, so that
                // new span is not part of the list that gets replaced and removed.
                ForegroundColorSpan[] foregroundSpans = editText.getText().getSpans(0, editText.length(), ForegroundColorSpan.class);
                ForegroundColorSpan boundSpan = new ForegroundColorSpan(fontStyle.fontColor);
                editText.getText().setSpan(boundSpan, 0, editText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                for (ForegroundColorSpan span:foregroundSpans) {
                    int spanStart = editText.getText().getSpanStart(span);
                    // A span whose start is -1 is no longer attached to the text and is skipped.
                    if (spanStart == -1) {
                        continue;
                    }
                    int spanEnd = editText.getText().getSpanEnd(span);
                    if (spanEnd == -1 || spanEnd < spanStart) {
                        continue;
                    }
                    int fontColor = span.getForegroundColor();
                    // Example with fromSelect true: a black span becomes white, while a red span
                    // keeps its red.
                    if (fromSelect && span.getForegroundColor() == Color.BLACK) {
                        fontColor = Color.WHITE;
                    }
                    if (!fromSelect && (span.getForegroundColor() == Color.WHITE || span.getForegroundColor() == defaultTextColor)) {
                        fontColor = Color.BLACK;
                    }
                    ForegroundColorSpan newSpan = new ForegroundColorSpan(fontColor);
                    editText.getText().setSpan(newSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                // The originals are removed only after all copies are placed, so each copy's range
                // is read from an original that is still attached.
                for (ForegroundColorSpan span:foregroundSpans) {
                    editText.getText().removeSpan(span);
                }
                System.out.println("0");
            }
        }
    }

    /**
     * Enters edit mode: the title and text blocks accept input again, the per-block controls
     * appear, URL spans are removed, and with isShowInput the keyboard is opened after 100 ms on
     * the title for a new note or at the cursor for an existing one.
     */
    private void switchToEditMode(boolean isShowInput) {
        editMode = true;
        // The check-mark back icon is used for every variant except the one where
        // isLightNotesPackage holds; the diary variant then replaces it with its own back icon
        // below.
        if (!AppVariant.isLightNotesPackage()) {
            binding.imgBack.setImageResource(R.mipmap.ic_ok);
        }
        if (AppVariant.isDiaryPackage()) {
            toolbarLayout.setVisibility(View.GONE);
            binding.smallToolContainer.setVisibility(View.VISIBLE);
            binding.imgBack.setImageResource(R.mipmap.ic_note_detail_back);
        }
        binding.toolbar.rootScroll.setVisibility(View.VISIBLE);
        binding.undoRedoContainer.setVisibility(View.VISIBLE);
        binding.layoutViewBar.setVisibility(View.INVISIBLE);
        // NO_SUGGESTIONS keeps the keyboard from underlining words in the title.
        binding.titleEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        binding.titleEdit.setEnabled(true);
        // Every text block becomes multi-line with suggestions off; AREditText.t() and s() are
        // called around these changes for each block.
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            View childView = binding.container.getChildAt(i);
            Object viewType = childView.getTag();
            if ("type_edittext".equals(viewType)) {
                final EditText et = childView.findViewWithTag("arEditText");
                AREditText.t();
                et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                et.setSingleLine(false);
                AREditText.s();
            } else if ("type_record".equals(viewType)) {
                View imgDelete = childView.findViewById(R.id.img_delete);
                imgDelete.setVisibility(View.VISIBLE);
            } else if ("type_upcoming".equals(viewType)) {
                RecyclerView recyclerView = childView.findViewWithTag("recycleView");
                recyclerView.getAdapter().notifyDataSetChanged();
                onItemRemoved(recyclerView);
                View viewNewInsert = childView.findViewWithTag("view_new_insert");
                viewNewInsert.setVisibility(View.VISIBLE);
            } else if ("type_pdf".equals(viewType)) {
                ImageView imgMore = childView.findViewById(R.id.img_more);
                imgMore.setVisibility(View.VISIBLE);
            } else if ("type_image".equals(viewType)) {
                ImageView imgDelete = childView.findViewById(R.id.img_delete);
                imgDelete.setVisibility(View.VISIBLE);
            }
        }
        if (isShowInput) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A new note has nothing to keep the cursor in, so the title gets the focus
                    // instead of a text block.
                    if (note == null) {
                        // dragOffset counts these runs; only the first run focuses the title and
                        // shows the keyboard, once at once and once 100 ms later, and later runs
                        // only increase the count.
                        if (dragOffset == 0) {
                            binding.titleEdit.requestFocus();
                            Utility.showInput(context, binding.titleEdit);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.titleEdit.requestFocus();
                                    Utility.showInput(context, binding.titleEdit);
                                }
                            },100);
                        }
                        dragOffset++;
                    } else {
                        if (contentEditor != null) {
                            try {
                                // A negative selection end, from a block that never held a cursor,
                                // is treated as offset 0.
                                int cursorPosition = contentEditor.getSelectionEnd();
                                if (cursorPosition<0) {
                                    cursorPosition = 0;
                                }
                                contentEditor.requestFocus();
                                contentEditor.setSelection(cursorPosition);
                                // The refresh edit only runs for texts under 200 characters.
                                if (contentEditor.getText().length() < 200) {
                                    // insert and remove a space at the cursor to refresh the editable
                                    contentEditor.getText().insert(cursorPosition, " ");
                                    contentEditor.getText().delete(cursorPosition, cursorPosition+1);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                            contentEditor.setCursorVisible(true);
                        }
                    }
                }
            },100);
        }

        // Links are removed on every entry into edit mode, so the read view loses them as well.
        removeUrlSpans();
    }

    /**
     * Places the small icon over the corner of an image after layout: the top margin is -16 dp,
     * and the left margin is the screen width minus 50 dp when rightAligned equals
     * PrefKeys.ALIGN_RIGHT, otherwise the image's measured width minus 18 dp.
     */
    private void adjustIconMargin(final ImageView contentImage ,  final ImageView imageView, final Drawable backgroundDrawable, final int rightAligned) {
        contentImage.post(new Runnable() {
            @Override
            public void run() {
                // With neither a shown drawable nor a loaded one there is nothing to measure
                // against, so the icon keeps its layout.
                if (contentImage.getDrawable() == null && backgroundDrawable == null) {
                    return;
                }
                int height;
                int width;
                // The height and width read here are not used below; only the measured width of
                // contentImage positions the icon.
                if (contentImage.getDrawable() != null) {
                    height = contentImage.getDrawable().getMinimumHeight();
                    width = contentImage.getDrawable().getMinimumWidth();
                }else{
                    height = backgroundDrawable.getMinimumHeight();
                    width = backgroundDrawable.getMinimumWidth();
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.topMargin = -Utility.dip2px(context,16);
                // Example on a 1080 px wide screen at density 3: the right-aligned case gives 1080
                // - 150 = 930 px, while an image measuring 600 px gives 600 - 54 = 546 px in the
                // other case.
                if (rightAligned == PrefKeys.ALIGN_RIGHT) {
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                    layoutParams.leftMargin = screenWidth - Utility.dip2px(context, 50.0F);
                } else {
                    layoutParams.leftMargin = contentImage.getMeasuredWidth() - Utility.dip2px(context, 18.0F);
                }
                imageView.requestLayout();
            }
        });
    }

    /**
     * Starts MainActivity and closes this activity; the empty-note path of saveNote leaves through
     * here.
     */
    final void backToMainActivity() {
        MainActivity.start2(context);
        finish();
    }

    /**
     * Ends a search: clears the count, the match list and the index, and removes only background
     * spans whose color equals accentColor or highlightColor, so other background colors stay.
     */
    private void clearHighlights() {
        binding.searchCountText.setText("");
        attachments.clear();
        currentMatchIndex = 0;
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            View childView = binding.container.getChildAt(i);
            Object viewType = childView.getTag();
            if ("type_edittext".equals(viewType)) {
                EditText editText = childView.findViewWithTag("arEditText");
                BackgroundColorSpan[] backgroundSpans = editText.getText().getSpans(0, editText.length(), BackgroundColorSpan.class);
                for (BackgroundColorSpan span:backgroundSpans) {
                    String color = ColorUtils.int2RgbString(span.getBackgroundColor()).toUpperCase(Locale.ROOT);
                    // A background color the user picked that equals one of the two search colors
                    // is removed here too, since spans are matched only by color.
                    if (color.equals(accentColor) || color.equals(highlightColor)) {
                        editText.getText().removeSpan(span);
                   }
                }
            }
        }
    }

    /**
     * Returns the container index of the row holding contentEditor, or -1 when there is no editor,
     * no parent or no child in the container.
     */
    private int getCurrentEditIndex() {
        if (contentEditor == null) {
            return -1;
        }
        View parentView = (View)contentEditor.getParent();
        if (parentView == null) {
            return -1;
        }
        int position = -1;
        position = binding.container.indexOfChild(parentView);
        // When the editor's parent is not a direct child of the container, for example an editor
        // inside a checklist row, the last block is used so inserts go to the end.
        if (position == -1) {
            if (binding.container.getChildCount()>0) {
                position = binding.container.getChildCount()-1;
            }
        }
        return position;
    }

    /**
     * Saves with the widget refresh on (saveNote(false)) and returns true unless the note is new
     * and empty.
     */
    final boolean checkChanged() {
        return saveNote(false);
    }

    /**
     * Copies the picked content into a timestamp-named jpg in the temp directory, compresses it
     * into the cached image directory, deletes the temp copy and returns the compressed path; any
     * failure returns "".
     */
    private String compressAndSaveImage(Uri uri) {
        try {
            Compressor compressor = new Compressor(context);
            compressor.setDestinationDirectoryPath(StoragePaths.getCachedImageDir());
            InputStream inputStream = getContentResolver().openInputStream(uri);
            String tempPath = StoragePaths.getTempDir()+File.separator+new Date().getTime()+".jpg";
            File file = new File(tempPath);
            Utility.copyFile(inputStream, file);
            // The compressor writes its output into the cached image directory set above, so the
            // returned path lies in the directory applyBackground checks for picked images.
            File fileCompress = compressor.compressToFile(file);
            FileUtils.delete(file);
            return fileCompress.getAbsolutePath();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Static and shared by all instances: when set, an empty note is not bounced to MainActivity,
     * loadData rebuilds the content in edit mode, and onBackPressed restarts the main task;
     * onBackPressed clears it.
     */
    static boolean backToHome;
    boolean favorite;
    Timer visualizerTimer;
    com.jaltavel.v1.view.AdDialog menuDialog;
    b_2 richTextHelper;
    String[] menuLabels;
    boolean isUndoClicked;
    boolean isRedoClicked;
    /**
     * Mood value saved with the note; 0 is one of the conditions for treating the note as empty.
     */
    long mood;
    boolean hasChanged;
    /**
     * Counts focus gains of bound text blocks; only gains after the first one switch into edit
     * mode, so the automatic first focus does not.
     */
    int cursorIndex;
    boolean reopenResumed;
    BroadcastReceiver receiver;

    /**
     * Writes the current screen into the note and stores it; z is true for autosaves and onPause,
     * which skip the widget refresh. The result is false only for a new note that is still empty.
     */
    private synchronized boolean saveNote(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        AnalyticsUtils.logEvent("SAVEDATA_REAL_START");
        String trim = this.binding.titleEdit.getText().toString().trim();
        String trim2 = getFirstTextContent().trim();
        // Empty means blank title, blank first text or checklist item, exactly one block in the
        // container and mood 0; a single empty text block plus an image has two blocks and is
        // still saved.
        if (Utility.isNullOrEmpty(trim) && Utility.isNullOrEmpty(trim2) && this.binding.container.getChildCount() == 1 && this.mood == 0L) {
            // An empty note that was never stored just reports false, and no row is created.
            if (this.note == null) {
                return false;
            }
            // An empty note that was stored before is not written again; outside backToHome the
            // user gets the error toast and is sent back to MainActivity, and true is returned.
            if (!backToHome) {
                Utility.toastMakeError(context, getString(diary.journal.mood.tracker.secretdiary.diarywithlock.R.string.not_save_empty));
                backToMainActivity();
            }
            return true;
        }
        // Remembers whether this call created the Note, so the new id can also be published as
        // AppState.createdNoteId.
        boolean z2 = false;
        if (this.note == null) {
            Note note2 = new Note();
            this.note = note2;
            note2.status = 0L;
            // A new note is ordered after all notes: its orderNum is the current maximum plus 1.
            note2.orderNum = NoteDatabase.getInstance().getMaxOrder("note") + 1;
            this.note.noteDate = System.currentTimeMillis();
            // A new note takes createDate as its date when one was given, otherwise the current
            // time set just above.
            if (this.createDate > 0L) {
                this.note.noteDate = this.createDate;
            }
            this.note.guid = Utility.getGUID();
            AnalyticsUtils.logEvent("ONE_NOTE_CREATED");
            z2 = true;
        }

        // Tag ids are stored between commas with a leading comma, so tags 3 and 7 give ",3,7," and
        // no tags give ",".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(",");
        for (int i = 0; i < this.binding.tagContainer.getChildCount(); i++) {
            View childAt = this.binding.tagContainer.getChildAt(i);
            if (childAt.getTag() instanceof Tag) {
                stringBuilder.append(((Tag) childAt.getTag()).tagId);
                stringBuilder.append(",");
            }
        }

        this.note.tagIds = stringBuilder.toString();
        this.note.fontName = this.fontStyle.fontName;
        this.note.fontPath = this.fontStyle.fontPath;
        this.note.fontSize = this.fontStyle.fontSize;
        this.note.locked = this.isLocked ? 1L : 0L;
        this.note.isFavor = this.favorite ? 1L : 0L;
        this.note.pin = this.pinned;
        this.note.remindTime = this.remindTime;
        this.note.folderId = this.folderId;
        this.note.noteName = Utility.getSafeString(trim);
        this.note.mood = this.mood;
        StringBuilder contentBuilder = new StringBuilder();
        ArrayList<String> list = new ArrayList<>();
        // The text parts go into noteContent; the HTML built into contentBuilder is not stored
        // here, and the image paths are stored as the note's gallery below.
        this.note.noteContent = buildContentJson(contentBuilder, list);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("titleColor", this.textColor);
            // Title size is saved in dp so loadData can pass it back to applyFontSize.
            jSONObject.put("titleSize", Utility.px2dip(context, this.binding.titleEdit.getTextSize()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.note.style = jSONObject.toString();
        this.note.noteModifyDate = System.currentTimeMillis();
        // A custom date replaces the note date on every save while it is above 0.
        if (this.customModifyDate > 0L) {
            this.note.noteDate = this.customModifyDate;
        }
        this.note.background = this.background;
        // noteId is read back from the entity after saveEntity, and the gallery table is replaced
        // under that id.
        NoteDatabase.getInstance().saveEntity(this.note);
        NoteDatabase.getInstance().replaceNoteGalleries(this.note.noteId, list);
        AnalyticsUtils.logEvent("SAVEDATA_REAL_DONE");
        long duration = System.currentTimeMillis() - currentTimeMillis;
        LogUtils.i("saveNote timeMillis:" + duration);
        // Durations go into three buckets: 99 ms counts as under 100, 100 to 500 ms inclusive as
        // the middle bucket, and 501 ms or more as the slow one.
        if (duration < 100L) {
            AnalyticsUtils.logEvent("SAVEDATA_DURATION_100MS");
        } else if (duration >= 100L && duration <= 500L) {
            AnalyticsUtils.logEvent("SAVEDATA_DURATION_100MS_500");
        } else if (duration > 500L) {
            AnalyticsUtils.logEvent("SAVEDATA_DURATION_500MS");
        }
        // The stored id is copied into this activity and into AppState.currentNoteId so later
        // saves and other screens refer to the same row.
        long savedId = this.note.noteId;
        this.noteId = savedId;
        AppState.currentNoteId = savedId;
        if (z2) {
            AppState.createdNoteId = savedId;
        }
        // Widgets are refreshed only on explicit saves, not on autosaves or onPause.
        if (!z) {
            updateAppWidgets();
        }
        return true;
    }

    /**
     * Prepares a MediaPlayer synchronously on the calling thread to read the length of a file in
     * milliseconds; any failure returns 0.
     */
    private long getMediaDuration(String str) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(str);
            mediaPlayer.prepare();
            long duration = mediaPlayer.getDuration();
            mediaPlayer.release();
            return duration;
        } catch (Exception e) {
            return 0L;
        }
    }

    // Logs an event when the save count reaches one of the milestones
    private void trackSaveCount() {
        // The counter starts at 1 when unset, so the first exit logs SAVE_NOTE_1; a stored 4 logs
        // nothing and becomes 5, and the next exit logs SAVE_NOTE_5.
        int value = SPUtils.getInstance().getInt(PrefKeys.KEY_SAVE_COUNT, 1);
        int[] iArr = {1, 2, 3, 5, 10, 20, 30};
        for (int i = 0; i < iArr.length; i++) {
            if (value == iArr[i]) {
                AnalyticsUtils.logEvent("SAVE_NOTE_" + iArr[i]);
                break;
            }
        }
        SPUtils.getInstance().put(PrefKeys.KEY_SAVE_COUNT, value + 1);
    }

    /**
     * Returns the trimmed text of the first text block, or the first checklist item, that is not
     * empty, scanning blocks in order; records, images and documents are skipped and "" comes back
     * when nothing has text.
     */
    private String getFirstTextContent() {
        String str = "";
        if (this.binding.container.getChildCount() > 0) {
            for (int i = 0; i < this.binding.container.getChildCount(); i++) {
                View childAt = this.binding.container.getChildAt(i);
                if ("type_edittext".equals(childAt.getTag())) {
                    // An empty text block leaves str as "" and the scan moves on to the next
                    // block.
                    str = ((AREditText) childAt.findViewWithTag("arEditText")).getText().toString();
                    if (!Utility.isNullOrEmpty(str)) {
                        break;
                    }
                } else if ("type_upcoming".equals(childAt.getTag())) {
                    // Only the first item with content in a checklist counts, and the scan stops
                    // as soon as one is found.
                    RecyclerView recyclerView = (RecyclerView) childAt.findViewWithTag("recycleView");
                    if (recyclerView != null) {
                        Iterator<UpcomingItem> it = ((NoteItemAdapter) recyclerView.getAdapter()).getItems().iterator();
                        while (it.hasNext()) {
                            UpcomingItem upcomingItem = it.next();
                            if (!Utility.isNullOrEmpty(upcomingItem.content)) {
                                str = upcomingItem.content;
                                break;
                            }
                        }
                    }
                    if (!Utility.isNullOrEmpty(str)) {
                        break;
                    }
                }
            }
        }
        return str.trim();
    }

    // Highlights the current search match and restores the neighbouring ones
    private void focusSearchMatch() {
        // An index outside the match list, such as 0 when there are no matches, does nothing.
        if (this.currentMatchIndex >= this.attachments.size()) {
            return;
        }
        // Spans are edited and the cursor is moved below, so edit mode is entered first.
        if (!this.editMode) {
            enterEditMode();
        }
        final Attachment attachment = this.attachments.get(this.currentMatchIndex);
        // Shows the one-based position, so index 1 of 3 matches reads "2/3".
        this.binding.searchCountText.setText((this.currentMatchIndex + 1) + "/" + this.attachments.size());
        // The match before the current one loses its current-match color and gets the plain
        // highlight again, which matters after moving back from it.
        if (this.currentMatchIndex > 0) {
            Attachment attachment2 = this.attachments.get(this.currentMatchIndex - 1);
            BackgroundColorSpan[] backgroundColorSpanArr = attachment2.editText.getText().getSpans(attachment2.spanStart, attachment2.spanEnd, BackgroundColorSpan.class);
            // Only the first background span found in the neighbour's range is checked and
            // removed.
            if (backgroundColorSpanArr != null && backgroundColorSpanArr.length > 0) {
                String upperCase = ColorUtils.int2RgbString(backgroundColorSpanArr[0].getBackgroundColor()).toUpperCase(Locale.ROOT);
                if (upperCase.equals(this.highlightColor) || upperCase.equals(this.accentColor)) {
                    attachment2.editText.getText().removeSpan(backgroundColorSpanArr[0]);
                }
            }
            // Text typed at either edge of a match is not highlighted.
            attachment2.editText.getText().setSpan(new BackgroundColorSpan(Color.parseColor(this.highlightColor)), attachment2.spanStart, attachment2.spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The match after the current one is reset the same way, for moving forward.
        if (this.currentMatchIndex < this.attachments.size() - 1) {
            Attachment attachment3 = this.attachments.get(this.currentMatchIndex + 1);
            BackgroundColorSpan[] backgroundColorSpanArr2 = attachment3.editText.getText().getSpans(attachment3.spanStart, attachment3.spanEnd, BackgroundColorSpan.class);
            if (backgroundColorSpanArr2 != null && backgroundColorSpanArr2.length > 0) {
                String upperCase2 = ColorUtils.int2RgbString(backgroundColorSpanArr2[0].getBackgroundColor()).toUpperCase(Locale.ROOT);
                if (upperCase2.equals(this.highlightColor) || upperCase2.equals(this.accentColor)) {
                    attachment3.editText.getText().removeSpan(backgroundColorSpanArr2[0]);
                }
            }
            attachment3.editText.getText().setSpan(new BackgroundColorSpan(Color.parseColor(this.highlightColor)), attachment3.spanStart, attachment3.spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The current match gets accentColor on top; with matches 0 to 2 and index 1, matches 0
        // and 2 are highlightColor and 1 is accentColor.
        attachment.editText.getText().setSpan(new BackgroundColorSpan(Color.parseColor(this.accentColor)), attachment.spanStart, attachment.spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // After 100 ms the match's block gets focus with the cursor at the match start so it
        // scrolls into view, and 50 ms later focus moves to binding.editor.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                attachment.editText.requestFocus();
                attachment.editText.setSelection(attachment.spanStart);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NoteDetailActivity.this.binding.editor.requestFocus();
                    }
                }, 50L);
            }
        }, 100L);
    }

    /**
     * Returns the local time as a 14-digit stamp without separators; onActivityResult prefixes
     * copied audio files with it.
     */
    final String getCurrentTimestamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(new Date());
    }

    /**
     * Binds a text block as contentEditor and wires it: focus makes it current and sets up the
     * toolbars, a tap on an empty block resets its text and cursor, edits record their start
     * offset, and backspace at its start can remove an image above it.
     */
    private void bindEditText(AREditText aREditText) {
        this.contentEditor = aREditText;
        // The focus listener reassigns contentEditor to whichever block fires, so the most
        // recently focused block is the toolbar target.
        aREditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                NoteDetailActivity.this.contentEditor = (AREditText) view;
                // On each focus gain the font style, title size buttons, toolbar, format buttons
                // and undo/redo icons are bound again to this block.
                if (z) {
                    NoteDetailActivity.this.applyFontStyle(NoteDetailActivity.this.fontStyle);
                    NoteDetailActivity.this.setupTitleSizeButtons();
                    NoteDetailActivity.this.setupEditTextToolbar(NoteDetailActivity.this.contentEditor);
                    NoteDetailActivity.this.setupFormatToolbar(NoteDetailActivity.this.contentEditor);
                    NoteDetailActivity.this.updateUndoRedoIcons();
                    // cursorIndex is 0 on the first focus gain, so the first gain does not enter
                    // edit mode.
                    if (NoteDetailActivity.this.cursorIndex > 0) {
                        NoteDetailActivity.this.binding.layoutViewBar.setVisibility(View.GONE);
                        NoteDetailActivity.this.enterEditMode();
                    }
                    NoteDetailActivity.this.cursorIndex++;
                }
            }
        });
        // Tapping an empty block clears it and places the cursor, clamped to offset 0 when
        // negative, before focusing it.
        this.contentEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (NoteDetailActivity.this.contentEditor.length() == 0) {
                    AREditText.t();
                    NoteDetailActivity.this.contentEditor.setText("");
                    AREditText.t();
                    int selectionEnd = NoteDetailActivity.this.contentEditor.getSelectionEnd();
                    if (selectionEnd < 0) {
                        selectionEnd = 0;
                    }
                    NoteDetailActivity.this.contentEditor.setSelection(selectionEnd);
                    NoteDetailActivity.this.contentEditor.requestFocus();
                }
                // In the variant where isUltraNotesPackage holds, a tap in the read view enters
                // edit mode and focuses input 50 ms later.
                if (AppVariant.isUltraNotesPackage() && !NoteDetailActivity.this.editMode) {
                    NoteDetailActivity.this.enterEditMode();
                    new Handler().postDelayed(new FocusInputRunnable(NoteDetailActivity.this), 50L);
                }
            }
        });
        // This watcher only records where each edit starts; applyTextStyle reads that offset.
        this.contentEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                NoteDetailActivity.this.cursorBeforeChange = i;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        // Handles a key going down only when the cursor sits at offset 0 with no selection and the
        // block before this one is an image.
        this.contentEditor.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 67) {
                    final AREditText areText = (AREditText) view;
                    if (areText.getSelectionStart() != 0) {
                        return false;
                    }
                    if (areText.getSelectionEnd() != areText.getSelectionStart()) {
                        return false;
                    }
                    // The row, not the editor, is the direct child of the container, so its index
                    // is looked up.
                    final View editTextRow = (View) areText.getParent();
                    final int indexOfChild = NoteDetailActivity.this.binding.container.indexOfChild(editTextRow);
                    if (indexOfChild > 0) {
                        final View previousView = NoteDetailActivity.this.binding.container.getChildAt(indexOfChild - 1);
                        if (previousView != null && "type_image".equals(Utility.getSafeString(previousView.getTag()))) {
                            // Backspace at the start of a text block after an image asks to remove the image
                            NoteDetailActivity.this.showConfirmDialog(new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    // The image is removed after confirmation; the text block that
                                    // stood before it keeps index indexOfChild - 2, since only the
                                    // image after it was removed.
                                    NoteDetailActivity.this.binding.container.removeView(previousView);
                                    int childCount = NoteDetailActivity.this.binding.container.getChildCount();
                                    int i2 = indexOfChild;
                                    // When the image was the first block, indexOfChild - 2 is -1
                                    // and getChildAt returns null, which the null check below
                                    // handles, so nothing is merged.
                                    if (childCount > i2 - 2) {
                                        LinearLayout layout = NoteDetailActivity.this.binding.container;
                                        View childAt = layout.getChildAt(i2 - 2);
                                        if (childAt != null && "type_edittext".equals(Utility.getSafeString(childAt.getTag()))) {
                                            final AREditText mergedEditText = (AREditText) childAt.findViewWithTag("arEditText");
                                            final int length = mergedEditText.length();
                                            // Example: blocks [text "ab", image, text "cd"] with
                                            // backspace at the start of "cd" become one block
                                            // "abcd", with the cursor placed at offset 2 after 50
                                            // ms.
                                            mergedEditText.append(areText.getText());
                                            NoteDetailActivity.this.binding.container.removeView(editTextRow);
                                            // The merged block becomes contentEditor because the
                                            // block that held it was just removed.
                                            NoteDetailActivity.this.bindEditText(mergedEditText);
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mergedEditText.setSelection(length);
                                                    mergedEditText.requestFocus();
                                                }
                                            }, 50L);
                                        }
                                    }
                                }
                            }, diary.journal.mood.tracker.secretdiary.diarywithlock.R.string.remove_image_tips);
                        }
                    }
                }
                // false lets the editor handle the key as usual, including when the dialog is
                // shown.
                return false;
            }
        });
        // Each newly bound block asks for focus 50 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NoteDetailActivity.this.contentEditor.requestFocus();
            }
        }, 50L);
    }

    /**
     * Gives the block a toolbar and the shared textWatcher, and ties the selection to the
     * toolbars: a range shows the format bar, a plain cursor shows the main toolbar.
     */
    private void setupEditTextToolbar(AREditText aREditText) {
        this.richTextHelper = new b_2(aREditText, null);
        // A block keeps the toolbar it already has, so the two hidden items are created once per
        // block.
        if (aREditText.getToolbar() == null) {
            aREditText.setToolbar(createToolbar());
        }
        // Removing before adding keeps the shared watcher on the block only once when it gains
        // focus again.
        aREditText.removeTextChangedListener(this.textWatcher);
        aREditText.addTextChangedListener(this.textWatcher);
        aREditText.setOnSelectionChangedListener(new AREditText.b_2() {
            @Override
            public void a(int i, int i2) {
                NoteDetailActivity noteDetailActivity = NoteDetailActivity.this;
                // In the read view selection changes do not switch toolbars.
                if (!noteDetailActivity.editMode) {
                    return;
                }
                // A non-empty selection (end after start) shows the font bar and marks the style
                // buttons from the spans at the selection start.
                if (i2 > i) {
                    if (noteDetailActivity.isLongPressPending) {
                        AnalyticsUtils.logEvent("LONGPRESS_TEXT_NEW");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                NoteDetailActivity.this.isLongPressPending = true;
                            }
                        }, 3000L);
                        NoteDetailActivity.this.isLongPressPending = false;
                    }
                    NoteDetailActivity.this.binding.toolbar.rootScroll.setVisibility(View.GONE);
                    NoteDetailActivity.this.binding.fontConfigContainer.setVisibility(View.VISIBLE);
                    NoteDetailActivity noteDetailActivity2 = NoteDetailActivity.this;
                    noteDetailActivity2.updateStyleButtons(noteDetailActivity2.contentEditor);
                } else {
                    // A collapsed cursor goes back to the main toolbar.
                    noteDetailActivity.binding.toolbar.rootScroll.setVisibility(View.VISIBLE);
                    NoteDetailActivity.this.binding.fontConfigContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Draws a background spec onto mainContent and records it in this.background and AppState;
     * afterwards it picks white text through applyTint for dark backgrounds or restores black
     * text.
     */
    private void applyBackground(String str) {
        // The default asset is stored as a color pair instead: the default pair in dark theme,
        // plain white otherwise.
        if ("background/hot/bg_00.png".equals(str)) {
            if (BaseFragmentActivity.isDarkTheme()) {
                str = this.backgroundColors;
            } else {
                str = "#FFFFFF,#FFFFFF";
            }
        }
        this.background = str;
        AppState.currentBackground = str;
        if (!Utility.isNullOrEmpty(str)) {
            // The title bar is made transparent first; only the default color pair gives it a
            // color again below.
            this.binding.titleContainer.setBackgroundColor(0);
            // Images picked by the user are tiled in both directions after c_2.h gets the screen
            // width.
            if (str.contains(StoragePaths.getCachedImageDir())) {
                Bitmap bitmap = com.chinalwb.are.c_2.h(BitmapFactory.decodeFile(this.background), getResources().getDisplayMetrics().widthPixels);
                if (bitmap != null) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                    bitmapDrawable.setTileModeXY(tileMode, tileMode);
                    this.binding.mainContent.setBackground(bitmapDrawable);
                } else {
                    Utility.toastMakeError(context, getString(diary.journal.mood.tracker.secretdiary.diarywithlock.R.string.set_background_fail));
                }
            } else if (str.startsWith("#")) {
                // In dark theme the default pair draws as "#111622,#111622", and a color from the
                // special list draws as the gray main color, for example "#888888,#888888".
                String colors = BaseFragmentActivity.isDarkTheme() && this.backgroundColors.equals(str) ? "#111622,#111622" : str;
                if (isSpecialBackground(str)) {
                    String int2RgbString = ColorUtils.int2RgbString(BaseFragmentActivity.getMainGrayColor(context));
                    colors = int2RgbString + "," + int2RgbString;
                }
                this.binding.mainContent.setBackground(BackgroundImageModel.getGradientDrawable(colors));
                // The title bar gets its own color only when the note uses the default pair.
                if (this.backgroundColors.equals(str)) {
                    this.binding.titleContainer.setBackgroundColor(getResources().getColor(diary.journal.mood.tracker.secretdiary.diarywithlock.R.color.note_title_background));
                }
            } else if (str.contains(StoragePaths.getBackgroundVipDir())) {
                // VIP images are drawn once, stretched and not tiled.
                Bitmap decodeFile = BitmapFactory.decodeFile(this.background);
                if (decodeFile != null) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), decodeFile);
                    this.binding.mainContent.setBackground(bitmapDrawable);
                } else {
                    Utility.toastMakeError(context, getString(diary.journal.mood.tracker.secretdiary.diarywithlock.R.string.set_background_fail));
                }
            } else {
                // Anything else is taken as an asset path; a missing asset leaves the previous
                // background in place.
                try {
                    this.binding.mainContent.setBackground(new BitmapDrawable(getResources(), getAssets().open(str)));
                } catch (Exception ignored) {
                }
            }
        }

        // A path without "/dark" keeps dark text unless the theme is dark and the color is
        // special; black text is restored only when hasChanged is set. The other cases switch to
        // white text.
        if (!str.contains("/dark") && (!BaseFragmentActivity.isDarkTheme() || !isSpecialBackground(str))) {
            if (this.hasChanged) {
                applyBlackTheme();
                this.hasChanged = false;
            }
        } else {
            applyTint();
        }
    }

    /**
     * Stores the style and applies its typeface; a centered style also triggers the center-align
     * button on the current block.
     */
    final void applyFontStyle(TextStyle textStyle) {
        this.fontStyle = textStyle;
        Note note2 = this.note;
        // The prefix test matches only a stored titleColor of exactly 0, since JSON integers have
        // no leading zeros and negatives start with "-"; such notes, notes with no style and new
        // notes get the default text style on the next typing.
        if (note2 == null || Utility.isNullOrEmpty(note2.style) || this.note.style.contains("{\"titleColor\":0")) {
            this.needsDefaultStyle = true;
        }
        if ("center".equals(textStyle.align)) {
            this.binding.alignCenterImage.callOnClick();
        }
        applyTypeface();
    }

    /**
     * Routes a background item: paths starting with "background" are assets and go through
     * applyBackgroundFromAsset, anything else is applied directly and optionally for the whole
     * folder.
     */
    private void applyBackgroundItem(BackgroundImageModel backgroundImageModel) {
        String str = backgroundImageModel.path;
        if (str.startsWith("background")) {
            // Items whose path starts with "background_" use their assetPath, other asset items
            // use path.
            applyBackgroundFromAsset(backgroundImageModel, str.startsWith("background_") ? backgroundImageModel.assetPath : backgroundImageModel.path);
            return;
        }
        applyBackground(str);
        // "Apply to all" stores the path as the folder background and as the background of the
        // folder's notes, then broadcasts ACTION_BACKGROUND_UPDATED.
        if (backgroundImageModel.isApplyAll) {
            NoteDatabase.getInstance().setNoteBackground(this.folderId, backgroundImageModel.path);
            AppSettings.setFolderBackground(this.folderId, backgroundImageModel.path);
            Intent intent = new Intent();
            intent.setAction(PrefKeys.ACTION_BACKGROUND_UPDATED);
            sendBroadcast(intent);
        }
    }

    /**
     * Wires the size buttons to the number in fontSizeEdit: minus lowers it by one but not below
     * 4, plus raises it by one.
     */
    private void setupTitleSizeButtons() {
        this.binding.reduceImage.setOnClickListener(view -> {
            int size = Utility.getSafeInt32(this.binding.fontSizeEdit.getText()) - 1;
            // Example: "5" gives 4, and "4" would give 3, which is raised back to 4.
            applyFontSize(size < 4 ? 4 : size);
        });
        this.binding.addImage.setOnClickListener(view -> applyFontSize(Utility.getSafeInt32(this.binding.fontSizeEdit.getText()) + 1));
    }

    /**
     * Paints this.background onto any view, used when exporting the note as an image; unlike
     * applyBackground it only draws and never changes the stored background or text colors.
     */
    private void applyBackgroundToView(View view) {
        // Picked images are scaled and tiled as in applyBackground; decode failures and
        // out-of-memory errors leave the view as it was.
        if (this.background.contains(StoragePaths.getCachedImageDir())) {
            try {
                Bitmap bitmap = com.chinalwb.are.c_2.h(BitmapFactory.decodeFile(this.background), getResources().getDisplayMetrics().widthPixels);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                view.setBackground(bitmapDrawable);
            } catch (OutOfMemoryError ignored) {
            } catch (Exception ignored) {
            }
        } else if (this.background.startsWith("#")) {
            // Color pairs follow the same dark and special-color rules as applyBackground.
            String colors = this.background;
            if (BaseFragmentActivity.isDarkTheme() && this.backgroundColors.equals(colors)) {
                colors = "#111622,#111622";
            }
            if (isSpecialBackground(this.background)) {
                String grayColor = ColorUtils.int2RgbString(BaseFragmentActivity.getMainGrayColor(context));
                colors = grayColor + "," + grayColor;
            }
            view.setBackground(BackgroundImageModel.getGradientDrawable(colors));
        } else if (this.background.contains(StoragePaths.getBackgroundVipDir())) {
            // A VIP image gets a drawable only when the scroll view has a child; otherwise
            // drawable stays null and the view's background is cleared.
            Bitmap decodeFile = BitmapFactory.decodeFile(this.background);
            if (decodeFile != null) {
                Drawable drawable = null;
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), decodeFile);
                if (this.binding.scrollView.getChildCount() > 0) {
                    // Content taller than 2420 px tiles the image instead of stretching it once.
                    if (this.binding.scrollView.getChildAt(0).getHeight() > 2420) {
                        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                        bitmapDrawable.setTileModeXY(tileMode, tileMode);
                    }
                    // Images outside the "/grid/" and "/classic/" folders are scaled to the screen
                    // width and drawn through BitmapOverlay with fade values 0.5 and 0.1.
                    if (!this.background.contains("/grid/") && !this.background.contains("/classic/")) {
                        Bitmap scaled = com.chinalwb.are.c_2.h(bitmapDrawable.getBitmap(), getResources().getDisplayMetrics().widthPixels);
                        BitmapOverlay bitmapOverlay = new BitmapOverlay(getResources(), scaled);
                        bitmapOverlay.setFade(0.5F, 0.1F);
                        drawable = bitmapOverlay.build();
                    } else {
                        drawable = bitmapDrawable;
                    }
                }
                view.setBackground(drawable);
            } else {
                Utility.toastMakeError(context, getString(diary.journal.mood.tracker.secretdiary.diarywithlock.R.string.set_background_fail));
            }
        } else {
            try {
                // Asset backgrounds are tiled; a missing asset leaves the view unchanged.
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), getAssets().open(this.background));
                bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                view.setBackground(bitmapDrawable);
            } catch (Exception ignored) {
            }
        }
    }
    AdDialog bottomMenu;
    String audioPath;
    String themeColor = "#C09601";
    int selectedIndex;

    /**
     * Watches the decor view's layout to detect the soft keyboard opening or closing; on each
     * change it moves a collapsed cursor back one step and forward again after 100 ms.
     */
    private void setupKeyboardListener() {
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                // The keyboard height is the screen height minus the visible frame height.
                int keypadHeight = screenHeight - (r.bottom - r.top);
                // The keyboard counts as shown when it hides more than a third of the screen: with
                // 2400 px and a visible frame of 1500 px, 900 > 800.
                boolean isKeyboardShowing = keypadHeight > screenHeight / 3;

                // Acts only when the state flips, not on every layout pass while it stays the
                // same.
                if ((hasPendingSave && !isKeyboardShowing) || (!hasPendingSave && isKeyboardShowing)) {
                    hasPendingSave = isKeyboardShowing;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (contentEditor != null) {
                                int selectionEnd = contentEditor.getSelectionEnd();
                                if (selectionEnd != contentEditor.getSelectionStart()) {
                                    return;
                                }
                                // A cursor at offset 0 or 1 is left alone; at 2 or beyond it moves
                                // to end - 1 and back to end.
                                if (selectionEnd - 1 > 0) {
                                    contentEditor.setSelection(selectionEnd - 1);
                                    contentEditor.setSelection(selectionEnd);
                                }
                            }
                        }
                    }, 100);
                }
            }
        };
        // 绑定到DecorView而非根布局
        getWindow().getDecorView().getViewTreeObserver()
            .addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Applies a size to the current block through an a_2 helper and shows it in the size field;
     * the two-argument overload with the same name sets the title size instead.
     */
    private void applyFontSize(int size) {
        new com.chinalwb.are.i.c0.f.a_2(contentEditor, null).a(size);
        // 更新字号按钮
        binding.fontSizeEdit.setText("" + size);
    }

    /**
     * Wires the buttons of the screen; several of them depend on contentEditor, which is only set
     * after the first text block has been bound.
     */
    private void initClickListeners() {
        // The back button saves first when in edit mode, so leaving with back never drops typed
        // text.
        binding.imgBack.setOnClickListener(view -> {
            exitedByHome = true;
            AnalyticsUtils.logEvent("RETURN2HOME_FROM_OKBUTTON");
            if (editMode) {
                Utility.hiddenInput(context, view);
                checkChanged();
            }
            onBackPressed();
        });

        if (AppVariant.isLightNotesPackage() || AppVariant.isDiaryPackage()) {
            // The save button exists only for two variants; in edit mode it saves, returns to the
            // read view and shows the saving dialog, and outside edit mode it acts as back.
            binding.saveImage.setOnClickListener(view -> {
                exitedByHome = true;
                AnalyticsUtils.logEvent("RETURN2HOME_FROM_SAVEBUTTON");
                if (editMode) {
                    Utility.hiddenInput(context, view);
                    // checkChanged returns false only for a new note that is still empty, which
                    // gets the "not saved" toast instead.
                    if (checkChanged()) {
                        toolbarLayout.setVisibility(View.VISIBLE);
                        binding.saveImage.setVisibility(View.GONE);
                        restoreEditMode();
                        DialogHelper.showSavingDialog(context, new BackClickCallback(NoteDetailActivity.this));
                    } else {
                        Utility.toastMakeError(context, getString(R.string.not_save_empty));
                    }
                } else {
                    onBackPressed();
                }
            });
        }
        // Undo calls u() and redo calls o() on the current block, and both refresh the icons
        // afterwards.
        binding.undoImage.setOnClickListener(v -> {
            contentEditor.u();
            updateUndoRedoIcons();
        });

        binding.redoImage.setOnClickListener(v -> {
            contentEditor.o();
            updateUndoRedoIcons();

        });

        binding.categoryContainer.setOnClickListener(v -> {
            // Labels are built in the order of folders, so a position in the popup is also a
            // position in that list.
            String[] strFolders = new String[folders.size()];
            for (int i = 0; i < strFolders.length; i++) {
                strFolders[i] = folders.get(i).folderName;
            }

            com.lxj.xpopup.a_2.a_3 builder = new com.lxj.xpopup.a_2.a_3(context);
            builder.f(BaseFragmentActivity.isDarkTheme());
            builder.c(binding.categoryContainer);
            builder.h(Utility.dip2px(context, 6));
            builder.d(Boolean.FALSE);

            builder.a(strFolders, new int[0],
                    new FolderSelectListener(NoteDetailActivity.this), 0,
                    R.layout.item_menu_popup_item)
                .H();

        });

        // Sharing goes through a chooser whose result is handled by ShareOptionCallback.
        binding.shareImage.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTE_SHARE_CLICK");
            DialogHelper.showShareChooser(context, new ShareOptionCallback(NoteDetailActivity.this));
        });

        // Builds the more-menu from the current state: each toggle label names the action the tap
        // will take, such as unpin while pinned.
        binding.moreImage.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTE_MORE_CLICK");
            String strCollect = getString(R.string.collection);
            if (favorite) {
                strCollect = getString(R.string.cancel_collection);
            }

            String strLock = getString(R.string.lock);
            if (isLocked) {
                strLock = getString(R.string.cancel_lock);
            }

            String strTop = getString(R.string.pin);
            if (pinned > 0) {
                strTop = getString(R.string.unpin);
            }

            // The base list has share, pin and delete; two variants replace it with their own
            // lists, and one of them also uses a layout with icons on the right and a 24 dp gap.
            String[] strItems = {getString(R.string.share), strTop, getString(R.string.delete),};

            int layout = R.layout.item_menu_popup_item;
            int gap = 0;
            if (AppVariant.isEasyNotesPackage()) {
                strItems = new String[] {getString(R.string.share),
                    getString(R.string.add_to_home_screen), strTop, strCollect, strLock,
                    getString(R.string.category), getString(R.string.tag), getString(R.string.copy_note),
                    getString(R.string.note_search), getString(R.string.history_note),
                    getString(R.string.delete)};
            } else if (AppVariant.isUltraNotesPackage()) {
                strItems = new String[] {getString(R.string.add_to_home_screen), strTop, strLock,
                    getString(R.string.delete)};
                layout = R.layout.item_menu_popup_item_image_right;
                gap = Utility.dip2px(context, 24);
            }

            int[] lockIcons = null;
            int len = strItems.length;
            com.lxj.xpopup.a_2.a_3 builder = new com.lxj.xpopup.a_2.a_3(context);
            builder.f(BaseFragmentActivity.isDarkTheme());
            builder.c(v);
            builder.h(gap);
            builder.d(Boolean.FALSE);
            // The three toggle labels are passed to the listener along with the menu.
            AttachListPopupView view = (AttachListPopupView) builder.a(strItems, lockIcons,
                new MoreMenuListener(NoteDetailActivity.this, strTop, strCollect, strLock), 0, layout).H();
            // For the variant using the right-icon layout, the popup's list gets a scroll listener
            // that knows the item count.
            if (AppVariant.isUltraNotesPackage()) {
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                recyclerView.setOnScrollChangeListener(
                    new TextColorScrollListener(NoteDetailActivity.this, recyclerView, len));
            }
        });

        binding.editTimeImage.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTE_REMIND_CLICK");
            // Without a saved note the reminder dialog gets a temporary Note built from
            // binding.editor's text, with date and modify date set to now.
            Note tempNote = note;
            if (note == null) {
                tempNote = new Note();
                tempNote.noteContent = binding.editor.getText().toString();
                tempNote.noteDate = tempNote.noteModifyDate = new Date().getTime();
            }
            DialogHelper.showReminderSetup(context, tempNote,
                new RemindTimeCallback(NoteDetailActivity.this));
        });

        binding.editTagImage.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTE_TAG_CLICK");
            DialogHelper.showTagEditDialog(context, 0L, "____tag_tag_add_note_^&%0001____!", 2,
                new NoteTagSelectCallback(NoteDetailActivity.this));
        });

        // The info dialog uses the same temporary Note when nothing is saved yet, and closes the
        // keyboard first.
        binding.editInfoImage.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTE_INFO_CLICK");
            Note tempNote = note;
            if (note == null) {
                tempNote = new Note();
                tempNote.noteContent = binding.editor.getText().toString();
                tempNote.noteDate = tempNote.noteModifyDate = new Date().getTime();
            }
            Utility.hiddenInput(context, contentEditor);
            DialogHelper.showNoteInfo(context, getWindow().getDecorView(), tempNote);
        });

        binding.closeToolImage.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTE_EDIT_CLICK_CLOSEICON");
            // Closing slides the tools from 1 dp to the screen width minus 50 dp over 400 ms at
            // constant speed; the expand button below runs the same slide in reverse.
            float panleWidth = context.getResources().getDisplayMetrics().widthPixels - Utility.dip2px(context, 50);
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.toolbar.llContainer, "translationX", Utility.dip2px(context, 1),
                panleWidth);
            animator.setDuration(400);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new NoteDetailToolsHideAnimator(NoteDetailActivity.this));
            animator.start();
        });

        binding.toolbar.imgExpand0.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTE_EDIT_CLICK_UNFOLD");
            float panleWidth = context.getResources().getDisplayMetrics().widthPixels - Utility.dip2px(context, 50);
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.toolbar.llContainer, "translationX", panleWidth,
                Utility.dip2px(context, 1));
            animator.setDuration(400);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new NoteDetailToolsShowAnimator(NoteDetailActivity.this));
            animator.start();
        });

        binding.scrollContainer.setOnClickListener(v -> {
            // When a focused block in edit mode is tapped around, focus is cleared and requested
            // again and the keyboard is shown after 100 ms.
            if (contentEditor != null && contentEditor.hasFocus() && editMode) {
                contentEditor.clearFocus();
                binding.titleEdit.clearFocus();
                contentEditor.requestFocus();
                new Handler().postDelayed(new NoteDetailShowKeyboardTask(NoteDetailActivity.this), 100);
            } else {
                // Outside that case only the variant where isUltraNotesPackage holds enters edit
                // mode from this tap.
                if (AppVariant.isUltraNotesPackage()) {
                    enterEditMode();
                    new Handler().postDelayed(new NoteDetailFocusInputTask(NoteDetailActivity.this), 80);
                }
            }
        });

        // A tap on the block container behaves like a tap on the scroll container.
        binding.container.setOnClickListener(v -> binding.scrollContainer.callOnClick());

        binding.floatEditButton.setOnClickListener(v -> enterEditMode());

        // The red dots stay until their button is tapped once, as recorded in preferences.
        if (!SPUtils.getInstance().getBoolean(PrefKeys.KEY_TAG_DOT_CLICKED, false)) {
            binding.toolbar.viewImageAttachDot.setVisibility(View.VISIBLE);
        }
        if (!SPUtils.getInstance().getBoolean(PrefKeys.KEY_BACKGROUND_DOT_CLICKED, false)) {
            binding.toolbar.viewImageBackgroundDot.setVisibility(View.VISIBLE);
        }
        // In dark theme the toolbar icons get the unselected tint.
        if (BaseFragmentActivity.isDarkTheme()) {
            ColorStateList tint = DialogHelper.unselectedTint();
            binding.toolbar.imgAttach.setImageTintList(tint);
            binding.toolbar.imgFont.setImageTintList(tint);
            binding.toolbar.imgOrder.setImageTintList(tint);
            binding.toolbar.imgUnOrder.setImageTintList(tint);
            binding.toolbar.imgEvent.setImageTintList(tint);
            binding.toolbar.imgImage.setImageTintList(tint);
            binding.toolbar.imgPalette.setImageTintList(tint);
            binding.toolbar.imgCollapseKeyboard.setImageTintList(tint);
        }

        binding.toolbar.imgAttach.setOnClickListener(v -> {
            binding.toolbar.viewImageAttachDot.setVisibility(View.INVISIBLE);
            SPUtils.getInstance().put(PrefKeys.KEY_TAG_DOT_CLICKED, true);
            Utility.hiddenInput(context, binding.editor);
            DialogHelper.showInsertMenu(context, getWindow().getDecorView(), new NoteDetailTagCallback(NoteDetailActivity.this));
        });

        // Before the font panel opens, every size span in every text block is checked to see
        // whether the note uses a single font size.
        binding.toolbar.imgFont.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("DIARY_CLICK_TEXT");
            Utility.hiddenInput(context, binding.editor);

            fontStyle.folder = NoteDatabase.getInstance().getFolderById(folderId);

            // fontSize 0 means no sized span has been seen yet; sizes of 0 or less are ignored, so
            // 18, 18, 22 ends the scan with false.
            boolean isFontSizeSame = true;
            int fontSize = 0;
            for (int i = 0; i < binding.container.getChildCount(); ++i) {
                View v1 = binding.container.getChildAt(i);
                if (("type_edittext".equals(v1.getTag()))) {
                    AREditText editText = v1.findViewWithTag("arEditText");
                    if (editText != null) {
                        AbsoluteSizeSpan[] spans = editText.getEditableText()
                            .getSpans(0, editText.length(), AbsoluteSizeSpan.class);
                        for (AbsoluteSizeSpan span : spans) {
                            if (span.getSize() > 0) {
                                if (fontSize == 0) {
                                    fontSize = span.getSize();
                                }
                                if (fontSize != span.getSize()) {
                                    isFontSizeSame = false;
                                    break;
                                }
                            }
                        }
                    }
                }

                if (!isFontSizeSame) {
                    break;
                }
            }
            // The same result preselects "apply to all" in the panel, and the size-clicked flag
            // starts false until the user changes the size.
            fontStyle.isFontSizeSame = isFontSizeSame;
            fontStyle.isApplyFontSizeAll = isFontSizeSame;
            fontStyle.isFontSizeClicked = false;

            DialogHelper.showFontPanel(context, getWindow().getDecorView(), fontStyle, new NoteDetailStyleCallback(NoteDetailActivity.this));
        });

        binding.toolbar.imgEvent.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("DIARY_CLICK_TODO");

            // The checklist tips show only on the first use; the flag is then cleared whatever the
            // user does.
            if (SPUtils.getInstance().getBoolean(PrefKeys.KEY_TODO_FIRST_USE, true)) {
                DialogHelper.showTodoTips(context, new NoteDetailReminderRefreshCallback(NoteDetailActivity.this));
            }

            SPUtils.getInstance().put(PrefKeys.KEY_TODO_FIRST_USE, false);
            // A checklist is inserted at the cursor, or becomes a new item when the cursor is
            // already inside a checklist.
            NoteDetailActivity.this.addUpcomingView(null, true);
            // On light backgrounds the text is forced back to black after the insert.
            if (NoteDetailActivity.this.canInsertBlock()) {
                NoteDetailActivity.this.applyBlackTheme();
            }

            AnalyticsUtils.logEvent("INCERTED_NOTE_TODO");
        });

        // Recording first asks for the audio permission; the callback handles the recording.
        binding.toolbar.imgRecord.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("DIARY_CLICK_VOICE");
            NoteDetailActivity.this.requestAudioPermission(new NoteDetailAudioInsertCallback(NoteDetailActivity.this));
        });

        binding.toolbar.imgDoodle.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("DIARY_CLICK_DRAW");
            // 进行手写界面
            DoodleActivity.start(context);
        });

        // Picking images asks for the media permission first, and the keyboard is hidden.
        binding.toolbar.imgImage.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("DIARY_CLICK_IMAGE");
            // 进行相册选择
            Utility.hiddenInput(context, binding.editor);
            requestMediaPermission(new NoteDetailImageCallback(NoteDetailActivity.this));
        });

        binding.toolbar.imgFace.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("DIARY_CLICK_EMOJI");
            Utility.hiddenInput(context, v);
            DialogHelper.showFacePopup(context, getWindow().getDecorView(), getSupportFragmentManager(),
                new NoteDetailEmojiClickCallback(NoteDetailActivity.this));
        });

        // Picking a background also clears its red dot for good.
        binding.toolbar.imgPalette.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("DIARY_CLICK_BACKGROUND");
            Utility.hiddenInput(context, v);
            binding.toolbar.viewImageBackgroundDot.setVisibility(View.INVISIBLE);
            SPUtils.getInstance().put(PrefKeys.KEY_BACKGROUND_DOT_CLICKED, true);
            DialogHelper.showBackgroundPicker(context, getSupportFragmentManager(), new NoteDetailThemeClickCallback(NoteDetailActivity.this));
        });
        // Documents are picked through the attachment menu, and the result arrives in
        // onActivityResult.
        binding.toolbar.imgPdf.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTEEDIT_PDF_CLICK");
            Utility.hiddenInput(context, v);
            DialogHelper.showAttachmentMenu(context, getWindow().getDecorView(), new NoteDetailPdfCallback(NoteDetailActivity.this));
        });

        // Triggers the hidden c_2 item of the current block's toolbar, after AREditText.s() and a
        // check that the block holds a cursor.
        binding.toolbar.imgOrder.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTEEDIT_NUM_CLICK");
            AREditText.s();
            // A negative selection means the block never got a cursor, so the user is asked to tap
            // a position first.
            if (contentEditor.getSelectionEnd() < 0 || contentEditor.getSelectionStart() < 0) {
                Utility.toastMakeError(context, "请先点击要插入的位置");
                return;
            }
            if (contentEditor.getToolbar() != null) {
                for (com.chinalwb.are.i.c0.d_2 tool : contentEditor.getToolbar().getToolItems()) {
                    if (tool instanceof com.chinalwb.are.i.c0.c_2) {
                        tool.d(context).callOnClick();
                        break;
                    }
                }
            }

            AnalyticsUtils.logEvent("INCERTED_NOTE_NUM");
        });

        // Same as the numbered list button, but it triggers the hidden b_2 item and returns first
        // when there is no current block.
        binding.toolbar.imgUnOrder.setOnClickListener(v -> {
            if (contentEditor == null) {
                return;
            }

            AnalyticsUtils.logEvent("DIARY_CLICK_DOT");
            AREditText.s();
            if (contentEditor.getSelectionEnd() < 0 || contentEditor.getSelectionStart() < 0) {
                Utility.toastMakeError(context, getString(R.string.plase_choose_pos));
                return;
            }
            if (contentEditor.getToolbar() != null) {
                for (com.chinalwb.are.i.c0.d_2 tool : contentEditor.getToolbar().getToolItems()) {
                    if (tool instanceof com.chinalwb.are.i.c0.b_2) {
                        tool.d(context).callOnClick();
                        break;
                    }
                }
            }

            AnalyticsUtils.logEvent("INCERTED_NOTE_DOT");
        });

        binding.toolbar.imgCollapseKeyboard.setOnClickListener(v -> {
            // 进行键盘隐藏
            Utility.hiddenInput(context, contentEditor);
        });
        // The toolbar undo and redo buttons reuse the top-bar buttons so both paths refresh the
        // same icons.
        binding.toolbar.imgUndo.setOnClickListener(v -> binding.undoImage.callOnClick());
        binding.toolbar.imgRedo.setOnClickListener(v -> binding.redoImage.callOnClick());



        // search
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every change in the search field clears the old highlights and, for a non-blank
            // keyword, highlights the text as typed, without trimming.
            @Override
            public void afterTextChanged(Editable editable) {
                clearHighlights();
                String keyword = editable.toString().trim();
                if (Utility.isNullOrEmpty(keyword)) {
                    return;
                }

                // 隐藏当前的搜索结果的文字
                binding.searchCountText.setText("");
                // 使用highlightMatches方法高亮关键词
                highlightMatches(editable.toString());
            }
        });

        // Returning false leaves the keyboard's action key to its default behavior.
        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return false;
            }
        });
        // Closing the search restores the top bar, empties the field, clears highlights and hides
        // the keyboard after 20 ms.
        binding.closeSearchImage.setOnClickListener(v -> {
            binding.topBar.setVisibility(View.VISIBLE);
            binding.searchContainer.setVisibility(View.GONE);
            binding.searchEdit.setText("");
            clearHighlights();
            new Handler().postDelayed(new NoteDetailHideKeyboardTask(NoteDetailActivity.this), 20);
        });
        // Stops at the first match instead of wrapping.
        binding.searchPrevImage.setOnClickListener(v -> {
            if (currentMatchIndex == 0) {
                return;
            }
            currentMatchIndex--;
            focusSearchMatch();
        });

        binding.searchNextImage.setOnClickListener(v -> {
            // Wraps around: from the last of three matches, index 2, it goes to -1 and then 0, the
            // first match.
            if (currentMatchIndex >= attachments.size() - 1) {
                currentMatchIndex = -1;
            }
            currentMatchIndex++;
            focusSearchMatch();
        });
    }

    /**
     * 提醒图标着色，深色主题下为白色
     *
     * @param color
     */
    final void updateToolbarTint(int color) {
        // Only the variant where isEasyNotesPackage holds tints the reminder icon; in dark theme
        // the icon is white whatever color is passed.
        if (AppVariant.isEasyNotesPackage()) {
            if (BaseFragmentActivity.isDarkTheme()) {
                binding.editTimeImage.setImageTintList(ColorStateList.valueOf(0xffffffff));
            } else {
                binding.editTimeImage.setImageTintList(ColorStateList.valueOf(color));
            }
        }
    }

    // Rich text toolbar, search highlighting and the text, image and document blocks of the note editor.
    ImageView headerIconView;
    TextView statusTextView;
    TextView hintTextView;
    NoteToolPanel toolPanel;

    /**
     * Color used by highlightMatches for the current match; it equals accentColor, so
     * clearHighlights and focusSearchMatch recognise these spans.
     */
    String highlightForegroundColor = "#C09601";
    /**
     * Color used by highlightMatches for all other matches; it equals highlightColor for the same
     * reason.
     */
    String highlightBackgroundColor = "#FFE600";
    boolean isEditMode = false;
    long convertedItems;
    ArrayList<Attachment> searchList;
    Map<Integer, String> dayOfWeekToString;
    int statusBarHeight;
    boolean isDraggingEditor;
    Runnable pendingTask;

    /**
     * Wires the format bar to one block: bold, italic, underline and strikethrough toggle over the
     * selection, the align buttons set paragraph alignment, and the color pickers color the
     * selection.
     */
    private void setupFormatToolbar(AREditText editText) {
        binding.boldImage.setOnClickListener(v -> {
            // The selection is ordered first because start can lie after end when it was made
            // backwards.
            final int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
            final int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());

            // A selected bold button removes bold from the selection only, splitting spans that
            // reach past it.
            if (binding.boldImage.isSelected()) {
                StyleSpan[] spanList = editText.getText().getSpans(start, end, StyleSpan.class);
                for (final StyleSpan span : spanList) {
                    if (span.getStyle() == Typeface.BOLD) {
                        final int spanStart = editText.getText().getSpanStart(span);
                        final int spanEnd = editText.getText().getSpanEnd(span);
                        // Example: bold over [2,12) with selection [5,8) leaves bold on [2,5) and
                        // [8,12).
                        if (start > spanStart) {
                            // 部分移除
                            StyleSpan ss1 = new StyleSpan(Typeface.BOLD);
                            editText.getText().setSpan(ss1, spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        if (spanEnd > end) {
                            // 部分移除
                            StyleSpan ss2 = new StyleSpan(Typeface.BOLD);
                            editText.getText().setSpan(ss2, end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        // The original span is removed after the outer parts are placed.
                        editText.getText().removeSpan(span);
                    }
                }
            } else {
                // An unselected button adds one bold span over the selection.
                StyleSpan ss2 = new StyleSpan(Typeface.BOLD);
                editText.getText().setSpan(ss2, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // The button state is toggled after the spans change, to match what the selection now
            // shows.
            binding.boldImage.setSelected(!binding.boldImage.isSelected());
        });
        // Italic follows the same steps as bold, matching spans with the italic style.
        binding.italicImage.setOnClickListener(v -> {
            final int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
            final int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
            if (binding.italicImage.isSelected()) {
                StyleSpan[] spanList = editText.getText().getSpans(start, end, StyleSpan.class);
                for (final StyleSpan span : spanList) {
                    if (span.getStyle() == Typeface.ITALIC) {
                        final int spanStart = editText.getText().getSpanStart(span);
                        final int spanEnd = editText.getText().getSpanEnd(span);
                        if (start > spanStart) {
                            // 部分移除
                            StyleSpan ss1 = new StyleSpan(Typeface.ITALIC);
                            editText.getText().setSpan(ss1, spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        if (spanEnd > end) {
                            // 部分移除
                            StyleSpan ss2 = new StyleSpan(Typeface.ITALIC);
                            editText.getText().setSpan(ss2, end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        editText.getText().removeSpan(span);
                    }
                }
            } else {
                StyleSpan ss2 = new StyleSpan(Typeface.ITALIC);
                editText.getText().setSpan(ss2, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            binding.italicImage.setSelected(!binding.italicImage.isSelected());
        });
        binding.underlineImage.setOnClickListener(v -> {
            final int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
            final int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
            if (binding.underlineImage.isSelected()) {
                UnderlineSpan[] spanList = editText.getText().getSpans(start, end, UnderlineSpan.class);
                // Underline and strikethrough only handle the first matching span found in the
                // selection.
                if (spanList.length > 0) {
                    final UnderlineSpan span = spanList[0];
                    final int spanStart = editText.getText().getSpanStart(span);
                    final int spanEnd = editText.getText().getSpanEnd(span);
                    if (start > spanStart) {
                        // 部分移除
                        UnderlineSpan ss1 = new UnderlineSpan();
                        editText.getText().setSpan(ss1, spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    if (spanEnd > end) {
                        // 部分移除
                        UnderlineSpan ss2 = new UnderlineSpan();
                        editText.getText().setSpan(ss2, end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    editText.getText().removeSpan(spanList[0]);
                }

            } else {
                UnderlineSpan ss2 = new UnderlineSpan();
                editText.getText().setSpan(ss2, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            binding.underlineImage.setSelected(!binding.underlineImage.isSelected());
        });
        binding.throughImage.setOnClickListener(v -> {
            final int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
            final int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
            if (binding.throughImage.isSelected()) {
                StrikethroughSpan[] spanList = editText.getText().getSpans(start, end, StrikethroughSpan.class);
                if (spanList.length > 0) {
                    final StrikethroughSpan span = spanList[0];
                    final int spanStart = editText.getText().getSpanStart(span);
                    final int spanEnd = editText.getText().getSpanEnd(span);
                    if (start > spanStart) {
                        // 部分移除
                        StrikethroughSpan ss1 = new StrikethroughSpan();
                        editText.getText().setSpan(ss1, spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    if (spanEnd > end) {
                        // 部分移除
                        StrikethroughSpan ss2 = new StrikethroughSpan();
                        editText.getText().setSpan(ss2, end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    editText.getText().removeSpan(spanList[0]);
                }
            } else {
                StrikethroughSpan ss2 = new StrikethroughSpan();
                editText.getText().setSpan(ss2, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            binding.throughImage.setSelected(!binding.throughImage.isSelected());
        });

        // Toggles between center and left using the last alignment span found in the selection.
        binding.alignImage.setOnClickListener(v -> {
            AlignmentSpan[] alignmentSpans = contentEditor.getText().getSpans(
                    contentEditor.getSelectionStart(), contentEditor.getSelectionEnd(), AlignmentSpan.class);
            boolean center = alignmentSpans != null && alignmentSpans.length > 0
                    && alignmentSpans[alignmentSpans.length - 1].getAlignment()
                    == Layout.Alignment.ALIGN_CENTER;
            if (center) {
                binding.alignLeftImage.callOnClick();
            } else {
                binding.alignCenterImage.callOnClick();
            }
        });

        
        // Left alignment covers from the start of the selection's first line to the selection end.
        binding.alignLeftImage.setOnClickListener(v -> {
            binding.alignContainer.setVisibility(View.GONE);
            Layout layout = editText.getLayout();
            final int currentLineStart = layout.getLineForOffset(Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
            int start = layout.getLineStart(currentLineStart);
            final int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());

            AlignmentSpan alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
            editText.getText().setSpan(alignmentSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        });
        
        
        // Center alignment covers from the start of the current line to the selection end.
        binding.alignCenterImage.setOnClickListener(v -> {
            binding.alignContainer.setVisibility(View.GONE);
            Layout layout = editText.getLayout();
            // Before the first layout pass there are no lines to measure and nothing happens.
            if (layout == null) {
                return;
            }
            final int currentLineStart = layout.getLineForOffset(Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
            int start = layout.getLineStart(currentLineStart);

            //当前一个字符不是换行符，则插入换下符
            if (start > 0 && editText.getText().charAt(start - 1) != '\n') {
                // A line start not preceded by '\n' is a soft wrap inside a paragraph; the
                // inserted newline makes it a paragraph of its own, since an alignment span acts
                // on whole paragraphs.
                editText.getText().insert(start, "\n");
            }

            // The end is read after the insertion so it reflects the shifted text.
            int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
            //对于空的光标的情况，在setSpan前插入零宽字符
            if (end == start && start <= contentEditor.length()) {
                // With no selection, the zero-width character gives the span one character to
                // cover.
                contentEditor.getText().insert(start, "\u200B");
                end++;
            }
            if (end >= start) {
                AlignmentSpan alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
                try {
                    editText.getText().setSpan(alignmentSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // Right alignment uses ALIGN_OPPOSITE from line start to selection end, like the left
        // button.
        binding.alignRightImage.setOnClickListener(v -> {
            binding.alignContainer.setVisibility(View.GONE);
            Layout layout = editText.getLayout();
            final int currentLineStart = layout.getLineForOffset(Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
            int start = layout.getLineStart(currentLineStart);
            final int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
            AlignmentSpan alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE);
            editText.getText().setSpan(alignmentSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        });

        // Text color applies as soon as a color is chosen in the picker; a span is added over the
        // ordered selection.
        binding.foregroundColorImage.setOnClickListener(v -> DialogHelper.showTextColorPicker(context, 1, new DialogHelper.ColorSelectedListener(){
            @Override
            public void onColorNowSelect(int color) {
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                int start1 = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
                int end1 = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
                // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the selection from taking
                // the color.
                editText.getText().setSpan(span, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            @Override
            public void onColorSelected(int color) {
            }
        }));

        // Background color works the same way with a BackgroundColorSpan.
        binding.backgroundColorImage.setOnClickListener(v -> DialogHelper.showTextColorPicker(context, 2, new DialogHelper.ColorSelectedListener(){
            @Override
            public void onColorNowSelect(int color) {
                BackgroundColorSpan span = new BackgroundColorSpan(color);
                int start1 = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
                int end1 = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
                editText.getText().setSpan(span, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            @Override
            public void onColorSelected(int color) {
            }
        }));

    }

    /**
     * Adds an empty text block at the end through the same path used to restore saved blocks.
     */
    private void addEmptyTextItem(boolean focus, boolean scrollToBottom) {
        addTextItemWithContent(focus, scrollToBottom, -1, "", "");
    }

    /**
     * Sets the title text size: the adding form adds 2, and anything under 16 dip is raised to 16;
     * the title's tag keeps the size that was passed in.
     */
    private void applyFontSize(int nextSize, boolean add) {
        // Examples: 18 with add gives 20, and 12 without add gives 16.
        int changedSize = add ? nextSize + 2 : nextSize;
        if (changedSize < 16) {
            changedSize = 16;
        }
        binding.titleEdit.setTag(nextSize);
        binding.titleEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, changedSize);
    }
    /**
     * Highlights every literal occurrence of searchText in the text blocks, in block order,
     * records each range in attachments and focuses the current one.
     */
    private void highlightMatches(String searchText) {
        // Pattern.quote makes characters such as "." or "*" match themselves; the search is
        // case-sensitive.
        String regex = Pattern.quote(searchText);
        Pattern searchPattern = Pattern.compile(regex);
        int matchIndex = 0;
        for (int index = 0; index < binding.container.getChildCount(); index++) {
            View child = binding.container.getChildAt(index);
            if ("type_edittext".equals(child.getTag())) {
                AREditText editor = (AREditText) child.findViewWithTag("arEditText");
                Matcher matcher = searchPattern.matcher(editor.getText().toString());
                int searchOffset = 0;
                // find(searchOffset) resumes after the previous match, so "aaaa" searched for "aa"
                // gives the two matches at 0 and 2, not three.
                while (searchOffset < editor.getText().length() && matcher.find(searchOffset)) {
                    Attachment highlightRange = new Attachment();
                    int start = matcher.start();
                    highlightRange.spanStart = start;
                    int end = start + searchText.length();
                    highlightRange.spanEnd = end;
                    int backgroundColor = Color.parseColor(highlightBackgroundColor);
                    // The match whose running count equals currentMatchIndex gets the
                    // current-match color.
                    if (currentMatchIndex == matchIndex) {
                        backgroundColor = Color.parseColor(highlightForegroundColor);
                    }
                    BackgroundColorSpan span = new BackgroundColorSpan(backgroundColor);
                    editor.getText().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    matchIndex++;
                    highlightRange.editText = editor;
                    Layout layout = editor.getLayout();
                    if (layout != null) {
                        layout.getLineForOffset(end);
                        int heightPixels = getResources().getDisplayMetrics().heightPixels;
                    }
                    attachments.add(highlightRange);
                    searchOffset = end;
                }
            }
        }
        // The counter and the focus only update when at least one match was found.
        if (matchIndex > 0) {
            binding.searchCountText.setText((currentMatchIndex + 1) + "/" + matchIndex);
            focusSearchMatch();
        }
    }

    /**
     * Adds a text block holding the given CharSequence with its spans, at index or at the end for
     * -1; it becomes contentEditor.
     */
    private void addTextItem(boolean focus, boolean scrollToBottom, int index, CharSequence content) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_richedit, null);
        view.setTag("type_edittext");
        bindEditText((AREditText) view.findViewWithTag("arEditText"));
        // On light backgrounds the block starts with black text.
        if (canInsertBlock()) {
            contentEditor.setTextColor(Color.BLACK);
        }
        if (index == -1) {
            binding.container.addView(view);
        } else {
            binding.container.addView(view, index);
        }

        if (focus) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentEditor.requestFocus();
                }
            }, 50);
        }
        if (!scrollToBottom) {
            contentEditor.setHint("");
        }

        // Text is set after the block is in the container and bound, so the shared listeners are
        // already in place.
        contentEditor.setText(content);
    }
    /**
     * Adds a text block whose text and styles come from saved data; restoreContent passes the
     * saved "content" as the fourth argument and the saved "style" as the fifth, and both go to
     * p() in that order.
     */
    private void addTextItemWithContent(boolean focus, boolean scrollToBottom, int index, String tag, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_richedit, null);
        view.setTag("type_edittext");
        bindEditText((AREditText) view.findViewWithTag("arEditText"));
        if (index == -1) {
            binding.container.addView(view);
        } else {
            binding.container.addView(view, index);
        }

        if (focus) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentEditor.requestFocus();
                }
            }, 50);
        }
        if (!scrollToBottom) {
            contentEditor.setHint("");
        }
        errorList.clear();
        boolean darkMode = false;
        // darkMode follows the saved note's background path containing "/dark"; without a note it
        // stays false.
        if (note != null) {
            darkMode = Utility.getSafeString(note.background).contains("/dark");
        }
        // The image size setting, the dark theme state and the error list are passed along with
        // the saved values.
        contentEditor.p(tag, content, AppSettings.getImageSize(), false, BaseFragmentActivity.isDarkTheme(), darkMode, errorList);
    }

    /**
     * Opens the menu of a document block: view, remove, download and share, with edit added when
     * the path ends with ".pdf".
     */
    private void showPdfMenu(View v) {
        String pdfPath = Utility.getSafeString(v.getTag());
        String[] items = new String[]{getString(R.string.view), getString(R.string.remove), getString(R.string.download), getString(R.string.share)};
        if (pdfPath.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
            items = new String[]{getString(R.string.view), getString(R.string.edit), getString(R.string.remove), getString(R.string.download), getString(R.string.share)};
        }
        final a_3 xpopup = new a_3(context);
        xpopup.c(v);
        xpopup.d(Boolean.FALSE);
        // NoteMenuListener gets the path and the anchor view, so it can work on this block.
        xpopup.a(items, null, new NoteMenuListener(this, pdfPath, v), 0, R.layout.item_menu_popup_item)
                .H();
    }
    /**
     * Adds an image or video block; with withImage it is placed at the cursor, otherwise it is
     * appended, as when restoring.
     */
    private void addImageItem(String imagePath, boolean withImage) {
        // A video whose file is missing is skipped entirely; a missing image still gets a block.
        if (Utility.isVideo(imagePath) && !FileUtils.isFileExists(imagePath)) {
            return;
        }
        // The path joins imageList before the block exists, so the preview list follows the order
        // of additions.
        imageList.add(imagePath);
        // When the last block is not a text block, an empty text block is added first.
        if (withImage) {
            View view = binding.container.getChildAt(binding.container.getChildCount() - 1);
            if (view != null && !"type_edittext".equals(Utility.getSafeString(view.getTag()))) {
                addEmptyTextItem(false, false);
            }
        }
        View imageItem = LayoutInflater.from(context).inflate(R.layout.item_image, null);
        imageItem.setTag("type_image");
        // view_model and img_cover carry the path; buildContentJson reads the first, and the
        // preview and crop results use the second.
        imageItem.findViewById(R.id.view_model).setTag(imagePath);
        ImageView deleteButton = imageItem.findViewById(R.id.img_delete);
        ImageView coverView = imageItem.findViewById(R.id.img_cover);
        ImageView playButton = imageItem.findViewById(R.id.img_play);
        if (isVideoFile(imagePath)) {
            playButton.setVisibility(View.VISIBLE);
        }
        coverView.setTag(imagePath);
        loadImage(imagePath, coverView, deleteButton);
        // The button carries its row, so the menu listener can find the path and the block.
        deleteButton.setTag(imageItem);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(v -> {
            View parentView = (View) v.getTag();
            String path = Utility.getSafeString(parentView.findViewById(R.id.view_model).getTag());
            int saveSize = AppSettings.getImageSize();
            final String smallImage = getString(R.string.small_image);
            // The size item names the other size: "normal" while small images are set, "small"
            // otherwise.
            String normalImage = saveSize == PrefKeys.SMALL_IMAGE_SIZE ? getString(R.string.normal_image) : smallImage;
            String[] items = new String[]{getString(R.string.view), getString(R.string.edit), getString(R.string.share),  normalImage,  getString(R.string.delete)};
            boolean isVideo = isVideoFile(imagePath);
            // Videos get play, share, delete and download instead of the image actions.
            if (isVideoFile(imagePath)) {
                items = new String[]{getString(R.string.play_video), getString(R.string.share), getString(R.string.delete), getString(R.string.download)};
            }
            final a_3 xpopup = new a_3(context);
            xpopup.f(BaseFragmentActivity.isDarkTheme());
            xpopup.c(v);
            xpopup.h(Utility.dip2px(context, 6f));
            xpopup.d(Boolean.FALSE);
            xpopup.a(items, new int[0], new MediaMenuListener(this, isVideo, imagePath, path, parentView), 0, R.layout.item_menu_popup_item)
                    .H();
        });
        // A video cover plays only that file; an image cover passes every image path joined with
        // commas, so imageList [a,b,c] and a tap on b gives "a,b,c," and index 1.
        coverView.setOnClickListener(v -> {
            if (isVideoFile(Utility.getSafeString(v.getTag()))) {
                MediaItem mediaItem = new MediaItem();
                mediaItem.media_type = MediaItem.MEDIA_TYPE_MP4;
                mediaItem.local_file_path = imagePath;
                MultiplyPreviewActivity.launch(context, mediaItem, 0);
            } else {
                MediaItem mediaItem = new MediaItem();
                mediaItem.media_type = MediaItem.MEDIA_TYPE_IMAGE;
                mediaItem.local_file_path = "";
                for (int i = 0; i < imageList.size(); i++) {
                    mediaItem.local_file_path += imageList.get(i) + ",";
                }
                int selectIndex = imageList.indexOf(Utility.getSafeString(v.getTag()));
                MultiplyPreviewActivity.launch(context, mediaItem, selectIndex);
            }
        });
        if (withImage) {
            insertBlockAtCursor(new IndexCallback() {
                @Override
                public void onIndex(int index) {
                    binding.container.addView(imageItem, index);
                }
            });
        } else {
            binding.container.addView(imageItem);
        }
    }
    /**
     * Shares one image through the system share sheet, giving a content Uri from the app's
     * FileProvider with authority package name plus ".fileprovider".
     */
    final void shareImage(String imagePath) {
        new Share2.Builder(this)
                .setShareFileUri(FileProvider.getUriForFile(context,
                        getPackageName() + ".fileprovider",
                        new File(imagePath)))
                .setTitle(binding.titleEdit.getText().toString())
                .setContentType("image/*")
                .build()
                .shareBySystem();
    }
    /**
     * Adds a document block: the icon depends on the extension, the tags carry the path, a tap on
     * the card opens the file and the more button opens showPdfMenu.
     */
    private void addPdfItem(String pdfPath, boolean withImage) {
        View pdfItem = LayoutInflater.from(context).inflate(R.layout.item_pdf, null);
        pdfItem.setTag("type_pdf");
        ImageView coverView = pdfItem.findViewById(R.id.img_cover);
        // The lowercased path is used only for the extension checks; the size, the name and the
        // click tags keep the real path.
        String lowerPath = pdfPath.toLowerCase(Locale.ROOT);
        // Word, Excel and PowerPoint extensions get their own icons; pdf and anything else keep
        // the layout's default icon.
        if (lowerPath.endsWith("doc") || lowerPath.endsWith("docx")) {
            coverView.setImageResource(R.mipmap.ic_item_word);
        } else if (lowerPath.endsWith("xls") || lowerPath.endsWith("xlsx")) {
            coverView.setImageResource(R.mipmap.ic_item_excel);
        } else if (lowerPath.endsWith("ppt") || lowerPath.endsWith("pptx")) {
            coverView.setImageResource(R.mipmap.ic_item_ppt);
        }

        String fileName = Utility.getLastFileName(pdfPath, false);
        ((TextView) pdfItem.findViewById(R.id.tv_pdf_name)).setText(fileName);
        String fileSize = FileUtils.getSize(pdfPath, 0);
        ((TextView) pdfItem.findViewById(R.id.tv_size)).setText(fileSize.toLowerCase(Locale.ROOT));

        ImageView moreButton = pdfItem.findViewById(R.id.img_more);
        // The button's tag is the path that showPdfMenu reads.
        moreButton.setTag(pdfPath);
        moreButton.setOnClickListener(v -> showPdfMenu(v));
        View containerView = pdfItem.findViewById(R.id.ll_container);
        // The card's tag is the path buildContentJson saves and the PDF-saved receiver matches.
        containerView.setTag(pdfPath);
        containerView.setOnClickListener(v -> openFile(Utility.getSafeString(v.getTag())));

        if (withImage) {
            insertBlockAtCursor(new IndexCallback() {
                @Override
                public void onIndex(int index) {
                    binding.container.addView(pdfItem, index);
                }
            });
        } else {
            binding.container.addView(pdfItem);
        }
    }

    /**
     * Focuses the editor of one checklist row and opens the keyboard after 100 ms.
     */
    final void focusEditorAt(RecyclerView recyclerView, int position) {
        // Rows not currently laid out are skipped, since findViewByPosition has nothing to return
        // for them.
        if (recyclerView.getLayoutManager().getChildCount() > position) {
            View view = recyclerView.getLayoutManager().findViewByPosition(position);
            AREditText targetEditText = view.findViewById(R.id.et_content);
            targetEditText.requestFocus();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utility.showInput(context, targetEditText);
                }
            }, 100);
        }
    }
    //视图区
    ImageView imgIcon;
    OptionsView optionsView;
    //录音播放器
    AudioRecord loadedRecord;
    long lastSaveTime;
    int pendingIndex;
    int pendingOffset;



    /**
     * Renders the note into a jpg in the temp directory and passes its path to the callback: it
     * switches to the read view, draws the scroll container with its background after 50 ms, then
     * restores edit mode if it was on.
     */
    final void exportAsImage(IOnClickCallback<String> callback) {
        boolean isEdit = editMode;
        // The read view hides delete and more icons so they do not appear in the image.
        restoreEditMode();
        // Only one variant shows the bottom watermark in the image.
        if(AppVariant.isTidyNotesPackage()) {
            binding.bottomWaterContainer.setVisibility(View.VISIBLE);
        }

        // The 50 ms delay lets the layout settle after the visibility changes before drawing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                int listViewHeight = binding.scrollContainer.getHeight();
                try {
                    // The bitmap is as wide as the root and as tall as the whole scroll container,
                    // so a long note needs a large bitmap.
                    Bitmap bitmap = Bitmap.createBitmap(binding.getRoot().getWidth(), listViewHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);

                    // hide the hints of the text blocks so they are not drawn into the image
                    for (int i = 0; i < binding.container.getChildCount(); i++) {
                        View childAt = binding.container.getChildAt(i);
                        if ("type_edittext".equals(childAt.getTag())) {
                            AREditText editText = (AREditText) childAt.findViewWithTag("arEditText");
                            editText.setHint("");
                        }
                    }
                    // The background is painted onto the container itself so it is part of the
                    // drawing.
                    applyBackgroundToView(binding.scrollContainer);
                    binding.scrollContainer.draw(canvas);

                    String fileName = StoragePaths.getTempDir() + File.separator +
                            System.currentTimeMillis() + ".jpg";
                    ImageUtils.save(bitmap, fileName, Bitmap.CompressFormat.JPEG);
                    // After saving, the container gets an empty drawable and the watermark is
                    // hidden again.
                    binding.scrollContainer.setBackground(new BitmapDrawable());
                    binding.bottomWaterContainer.setVisibility(View.GONE);
                    if(isEdit) {
                        enterEditMode();
                    }
                    callback.onClick(fileName);
                } catch (Throwable e) {
                    // Any Throwable, including running out of memory for the bitmap, ends with a
                    // failure toast and no callback.
                    Utility.toastMakeError(context, getString(R.string.oper_fail));
                }
            }
        }, 50);

    }
    /**
     * Opens a note with no create date, background or action.
     */
    public static void start(Context context, long noteId, long folderId) {
      launch(context, noteId, folderId, 0, "", "");
    }
    /**
     * Adds an audio block: the record is stored on the block's views, play toggles a shared
     * player, the visualizer seeks it, and the menu button offers play, delete, download and
     * share; inCursor places it at the cursor.
     */
    final void addRecordView(AudioRecord data, int posInsert, boolean inCursor) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.item_record, null);
        itemView.setTag("type_record");
        View viewModel = itemView.findViewById(R.id.view_model);
        // view_model carries the record that buildContentJson saves.
        viewModel.setTag(data);
        FixedViualizeView fixedViualizeView = (FixedViualizeView) itemView.findViewById(R.id.fixed_viualize);
        fixedViualizeView.setTag(data);
        fixedViualizeView.setOnSeekListener(new FixedViualizeView.OnSeekListener() {
            @Override
            public void onSeek(float v, Object o) {
                // Seeking works only while the shared player is playing this record; 0.25 of an
                // 80000 ms file seeks to 20000 ms.
                if(audioPlayer != null && audioPlayer.record == o) {
                    if (audioPlayer.isPlaying()) {

                        audioPlayer.seekTo((int) (v * (float) (audioPlayer.getDuration())));

                    }
                }

            }
        });
        ImageView imgPlay = (ImageView) itemView.findViewById(R.id.img_play);
        imgPlay.setTag(data);
        imgPlay.setOnClickListener(view -> {
            // Every audio block first goes back to the play icon with a reset visualizer, so at
            // most one shows pause.
            for (int i = 0; i < binding.container.getChildCount(); i++) {
                View item1 = binding.container.getChildAt(i);
                if("type_record".equals(item1.getTag())) {
                    ((ImageView)item1.findViewById(R.id.img_play)).setImageResource(R.mipmap.ic_play);
                    ((FixedViualizeView)item1.findViewById(R.id.fixed_viualize)).reset();
                }
            }
            // The visualizer of the tapped block becomes the one the timer task updates.
            View viewModel1 = (View)((View)view.getParent()).
                    findViewById(R.id.fixed_viualize);
            visualizer = (FixedViualizeView) viewModel1;
            AudioRecord record = (AudioRecord)view.getTag();
            // The first play creates the player and a timer that runs VisualizerUpdateTask every
            // 1000 ms.
            if(audioPlayer == null) {
                if (visualizerTimer != null) {
                    visualizerTimer.cancel();
                    visualizerTimer = null;
                }

                visualizerTimer = new Timer();
                visualizerTimer.schedule(new VisualizerUpdateTask(this), 0,
                        1000);

                // Errors from setting up the first file are ignored, and the completion listener
                // is still set.
                audioPlayer = new AttachmentPickerView();
                try {
                    audioPlayer.setDataSource(record.path);
                    audioPlayer.prepare();
                    audioPlayer.start();
                    audioPlayer.record = record;
                } catch (Exception e) {
                }
                audioPlayer.setOnCompletionListener(
                        new PlaybackCompletionListener(this, fixedViualizeView, imgPlay)
                );
            }
            else {
                // A second tap on the loaded record pauses or resumes it.
                if(loadedRecord == record) {
                    if (audioPlayer.isPlaying()) {

                        audioPlayer.pause();
                    } else {

                        audioPlayer.start();
                    }
                }
                else {
                    // Another record stops and resets the player and loads the new file.
                    resetPlayIcons();
                    audioPlayer.stop();
                    audioPlayer.reset();
                    try {
                        audioPlayer.setDataSource(record.path);
                        audioPlayer.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    audioPlayer.start();
                }

            }

            // The icon shows pause or play from the player's state after the tap.
            if (audioPlayer.isPlaying()) {
                imgPlay.setImageResource(R.mipmap.ic_pause);
            } else {
                imgPlay.setImageResource(R.mipmap.ic_play);
            }
            // loadedRecord decides on the next tap whether the same record is toggled or a new one
            // loaded.
            loadedRecord = record;
        });


        TextView txtDuration = (TextView) itemView.findViewById(R.id.tv_duration);
        // The duration is read at once on the calling thread by preparing the file.
        txtDuration.setText(Utility.timeParse(getMediaDuration(data.path)));
        ImageView imgDelete = (ImageView) itemView.findViewById(R.id.img_delete);
        imgDelete.setTag(itemView);
        // The delete icon opens a menu; the row is found through the button's tag.
        imgDelete.setOnClickListener(view ->{

            final View item1 = (View)view.getTag();
            View viewModel1 = item1.findViewById(R.id.view_model);
            ImageView imgPlay1 = (ImageView)item1.findViewById(R.id.img_play);
            AudioRecord record = (AudioRecord)viewModel1.getTag();
            final String path = record.path;

            XPopup.Builder attachmentMenu = new XPopup.Builder(context);
            attachmentMenu.f(BaseFragmentActivity.isDarkTheme());
            attachmentMenu.c(view);
            attachmentMenu.h(Utility.dip2px(context, 6));
            attachmentMenu.d(false);
            attachmentMenu.asAttachList(new String[]
                            {
                                    getString(R.string.play_video),
                                    getString(R.string.delete),
                                    getString(R.string.download),
                                    getString(R.string.share)
                            },
                    new int[] {},
                    new AttachmentMenuListener(this, imgPlay1, view, path),
                    0, R.layout.item_menu_popup_item
            ).H();
        });
        // In the read view the menu button is invisible but keeps its space.
        if(!editMode) {
            imgDelete.setVisibility(View.INVISIBLE);
        }
        if(inCursor) {
            insertBlockAtCursor(new IndexCallback() {
                @Override
                public void onIndex(int index) {
                    binding.container.addView(itemView, index);

                }
            });
        }
        else {
            binding.container.addView(itemView);
        }

    }
    /**
     * Adds a tag chip; the chip carries its Tag, which saveNote reads to build the tag id list,
     * and a tap asks before removing it.
     */
    final void addTagView(Tag data, boolean inFirst) {

        // The tag row is shown as soon as one tag is added.
        binding.tagContainer.setVisibility(View.VISIBLE);

        View itemView = LayoutInflater.from(context).
                inflate(R.layout.item_note_tag, null);

        itemView.setTag(data);
        TextView textView = (TextView) itemView.findViewById(R.id.tv_name);
        textView.setText(data.tagName);
        View tagView = (View)itemView.findViewById(R.id.ll_tag_container);
        tagView.setTag(data);
        tagView.setOnClickListener(view -> {
            final Tag tag = (Tag)view.getTag();
            new AlertDialog.Builder(context)
                    .setMessage(R.string.confirm_delete_tag)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm,
                            new TagRemoveListener(this, itemView, tag)).show();
        });
        // inFirst puts the chip before the others.
        if(inFirst) {
            binding.tagContainer.addView(itemView, 0);
        }
        else {
            binding.tagContainer.addView(itemView);
        }
    }
    // Splits the current text block at the cursor, lets the callback insert a block after it
    // and moves the text after the cursor into the following text block.
    private void insertBlockAtCursor(IndexCallback callback) {
        // Without a current block there is nowhere to split, and nothing is inserted.
        int childIdx = getCurrentEditIndex();
        if (childIdx == -1) {
            return;
        }
        // Hints are cleared so the split-off blocks stay blank.
        clearEditHints();
        // The split point is the selection end, clamped to 0.
        int start = contentEditor.getSelectionEnd();
        if (start < 0) {
            start = 0;
        }
        int len = contentEditor.length();
        // The head and tail are copied with their spans before the block is cleared.
        CharSequence sequence = ((Editable)contentEditor.getText()).subSequence(0, start);
        // The style of the head is captured before the text is cleared.
        String editStyleString = contentEditor.j(0, start);
        CharSequence value3 = ((Editable)contentEditor.getText()).subSequence(start, len);
        // With the cursor at the end the tail is an empty builder.
        if(start == len) {
            value3 = new SpannableStringBuilder();
        }
        contentEditor.getText().clear();
        // A single trailing newline is dropped from a head longer than one character, so "ab\n"
        // keeps "ab" but a head that is just "\n" is kept.
        if(sequence.length() > 1 && sequence.charAt(sequence.length() - 1) == '\n') {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(sequence.subSequence(0, sequence.length() - 1));
            contentEditor.getText().append(builder);
        }
        else {
            contentEditor.getText().append(sequence);
        }

        // f() applies the captured style to the shortened block.
        contentEditor.f(editStyleString, BaseFragmentActivity.isDarkTheme(), false, null);
        // On light backgrounds the text is forced back to black.
        if(canInsertBlock()) {
            applyBlackTheme();
        }
        // The new block goes right after the split block.
        callback.onIndex(childIdx + 1);
        // After the insert, the block that followed the split block is two places after it.
        childIdx += 2;
        try {
            // The tail is prepended to a following text block, otherwise it becomes a new text
            // block at that index; example: "abc|def" gives "abc", the new block and "def".
            if(childIdx < binding.container.getChildCount()) {
                View childView = binding.container.getChildAt(childIdx);
                if("type_edittext".equals(Utility.getSafeString(childView.getTag()))) {

                    AREditText editText = (AREditText) childView.findViewWithTag("arEditText");
                    Editable editable = editText.getText();
                    editable.insert(0, value3);
                }
                else {
                    addTextItem(false, false, childIdx, value3);
                }
            }
            else {
                addTextItem(false, false, childIdx, value3);
            }


        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Adds a checklist block, or, when the focused editor belongs to a checklist row, adds an item
     * to that checklist instead.
     */
    private void addUpcomingView(ArrayList<UpcomingItem> value1, boolean inCursor) {

        // The adapter stores its RecyclerView in each row's i0, so a non-null i0 means the focus
        // is inside a checklist.
        View focusView = getCurrentFocus();
        if(focusView instanceof AREditText) {
            AREditText editText = (AREditText)focusView;
            if(editText.i0 != null) {
                ((NoteItemAdapter)(((RecyclerView) editText.i0).getAdapter())).addNewItem();
                onItemRemoved(editText.i0);
                return;
            }
        }
        contentLoaded = true;
        // The title takes no input for 500 ms, until the delayed task below restores
        // TYPE_CLASS_TEXT.
        binding.titleEdit.setInputType(InputType.TYPE_NULL);

        final LinearLayout view = new LinearLayout(context);
        view.setTag("type_upcoming");
        view.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new  LinearLayout.LayoutParams(-1, -2);
        view.setLayoutParams(layoutParams);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setTag("recycleView");
        recyclerView.setHorizontalScrollBarEnabled(false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setLayoutManager(new ScrollLinearLayoutManager(context));
        recyclerView.setLayoutParams(new  LinearLayout.LayoutParams(-1, -2));
        ArrayList<UpcomingItem> items = new ArrayList<>();
        // Saved items are shown as they are; a new list starts with one item in the default font
        // size and color, if these are set.
        if(value1 != null) {
            items.addAll(value1);
        }
        else {
            UpcomingItem item = new UpcomingItem();
            if(fontStyle != null) {
                if(fontStyle.fontSize > 0) {
                    item.fontSize = fontStyle.fontSize;
                }
                if(fontStyle.fontColor != 0) {
                    item.fontColor = fontStyle.fontColor;
                }
            }
            items.add(item);
        }
        // The adapter also keeps the RecyclerView as its footerView.
        NoteItemAdapter adapter = new NoteItemAdapter(context, view, items);
        adapter.footerView = recyclerView;

        recyclerView.setAdapter(adapter);
        view.addView(recyclerView);

        final View itemView = LayoutInflater.from(context).
                inflate(R.layout.item_add_upcoming, null);
        itemView.setTag("view_new_insert");

        LinearLayout addButton = (LinearLayout) itemView.findViewById(R.id.ll_add);
        // The add row appends an item that asks for focus and copies due date, size, color and
        // expanded state from the last item, then scrolls after 100 ms.
        addButton.setOnClickListener(view1 -> {
            contentLoaded = true;
            UpcomingItem newItem = new UpcomingItem();
            newItem.needFocus = true;
            if(items.size() > 0) {
                UpcomingItem upcomingItem =
                        items.get(items.size() - 1);
                newItem.dueDate = upcomingItem.dueDate;
                newItem.fontSize = upcomingItem.fontSize;
                newItem.fontColor = upcomingItem.fontColor;
                newItem.expanded = upcomingItem.expanded;
            }
            items.add(newItem);
            adapter.notifyItemInserted(items.size(  ) - 1);
            onItemRemoved(recyclerView);
            recyclerView.postDelayed(
                    new ScrollToBottomTask(this, recyclerView, items),
                    100
            );
        });
        LinearLayout sortButton = (LinearLayout) itemView.findViewById(R.id.ll_sort_upcoming);
        // Sort flips expanded on every item; max ends as the new value of the last item and sets
        // the shared UpcomingTouchCallback.expanded.
        sortButton.setOnClickListener(v -> {
            boolean max = false;
            for (UpcomingItem item:
                    adapter.getItems()) {
                item.needFocus = false;
               max = !item.expanded;
               item.expanded = !item.expanded;


            }
            UpcomingTouchCallback.expanded = max;
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)
                    itemView.findViewById(R.id.img_add).getLayoutParams();
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)
                    itemView.findViewById(R.id.img_sort).getLayoutParams();
            int px = Utility.dip2px(context, 18);
            // The add and sort icons sit 50 dp in when expanded and 18 dp otherwise.
            if(max) {
                px = Utility.dip2px(context, 50);
            }
            layoutParams1.setMargins(px, 0, 0, 0);
            layoutParams2.setMargins(px, 0, 0, 0);
            itemView.findViewById(R.id.img_add).requestLayout();
            itemView.findViewById(R.id.img_sort).requestLayout();
            adapter.notifyDataSetChanged();

            });
        view.addView(itemView);
        // Two variants collapse the add row to height 0.
        if(AppVariant.isLightNotesPackage() || AppVariant.isUltraNotesPackage()) {
            itemView.getLayoutParams().height = 0;
        }
        final View itemView1 = LayoutInflater.from(context).
                inflate(R.layout.item_clear_upcoming, null);
        itemView1.setTag(recyclerView);
        LinearLayout clearButton = (LinearLayout) itemView1.findViewById(R.id.ll_clear_upcoming);
        // Clear marks every item as not completed and rebinds.
        clearButton.setOnClickListener(v -> {
            for (UpcomingItem item:
                    adapter.getItems()) {
                item.completed = false;
                item.needFocus = false;
            }
            adapter.notifyDataSetChanged();

        });
        // The clear row is added hidden.
        itemView1.setVisibility(View.GONE);
        view.addView(itemView1);
        // In the read view the add row is hidden.
        if(!editMode) {
            itemView.setVisibility(View.GONE);
        }
        // Drag and swipe act on the same items list the adapter uses.
        new ItemTouchHelper(new UpcomingTouchCallback(this, items, adapter)).attachToRecyclerView(recyclerView);
        // At the cursor the list goes after the split block.
        if(inCursor) {
            insertBlockAtCursor(new IndexCallback() {
                @Override
                public void onIndex(int index) {
                    binding.container.addView(view, index);
                }
            });
            // drop an empty leading text block in front of the new list
            if(binding.container.indexOfChild(view) == 1) {
                View firstEditView = binding.container.getChildAt(0);
                AREditText editText = (AREditText) firstEditView.findViewWithTag("arEditText");
                if(Utility.isNullOrEmpty(editText.getText().toString())) {
                    binding.container.removeView(firstEditView);
                }
            }
        }
        else {
            binding.container.addView(view);
        }

        // The title's text input type comes back after 500 ms.
        Handler handler = new Handler();
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        binding.titleEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                },
                500
        );
        // In edit mode the first row is focused after 100 ms.
        if(editMode) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusEditorAt(recyclerView, 0);
                }
            }, 100);

        }
    }


    /**
     * Starts the note screen for a result with the given ids, date and background; context must be
     * an Activity because of the cast below.
     */
    public static void launch(Context context, long noteId, long folderId, long createDate,
                              String backgroundUri, String action) {
        Intent intent = new Intent(context, NoteDetailActivity.class);
        intent.putExtra("folderId", folderId);
        intent.putExtra("noteId", noteId);
        intent.putExtra("createDate", createDate);
        intent.putExtra("background", backgroundUri);
        // The action extra is only added when there is one, and onResume runs it once.
        if(!Utility.isNullOrEmpty(action)) {

            intent.putExtra("action", action);
        }

        ((Activity) context).startActivityForResult(intent, PrefKeys.REQUEST_CODE_NOTE_DETAIL);
    }
    /**
     * Opens a note and runs one toolbar action on resume.
     */
    public static void startWithAction(Context context, long noteId, long folderId, String action) {
        launch(context, noteId, folderId, 0, "", action);
    }
    /**
     * Opens a new note in folder 1 with the given background.
     */
    public static void startWithBackground(Context context, String backgroundUri) {
        launch(context, 0, 1, 0, backgroundUri, "");
    }

    private boolean isDarkBackground() {
        return Utility.getSafeString(background).contains("/dark");
    }
    /**
     * True on light backgrounds, meaning neither a special color nor a "/dark" path, where
     * inserted text is kept black.
     */
    private boolean canInsertBlock() {
        return !isSpecialBackground(background) && !isDarkBackground();
    }
    /**
     * Reports whether the background contains any color of PrefKeys.BACKGROUND_COLORS, comparing
     * without "#" and ignoring case.
     */
    private boolean isSpecialBackground(String background) {
        // Example: a list entry "#1E1E1E" matches "#1e1e1e,#1e1e1e" because both become "1e1e1e".
        background = background.replace("#","").toLowerCase(Locale.ROOT);
        for (String color : PrefKeys.BACKGROUND_COLORS) {
            color = color.replace("#","").toLowerCase(Locale.ROOT);
            if(background.contains(color)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the lower-case path, so ".MP4" counts as a video too.
     */
    private boolean isVideoFile(String path) {
        return path.toLowerCase(Locale.ROOT).endsWith(".mp4") || path.toLowerCase(Locale.ROOT).endsWith(".mpeg")
                || path.toLowerCase(Locale.ROOT).endsWith(".3gp");
    }


    /**
     * Switches the screen to light-on-dark: icons get the unselected tint, header and title text
     * go white, and the text spans are recolored through updateForegroundColors(true).
     */
    private void applyTint() {
        binding.moreImage.setImageTintList(DialogHelper.unselectedTint());
        binding.toolbar.imgFont.setImageTintList(DialogHelper.unselectedTint());

        binding.toolbar.imgEvent.setImageTintList(DialogHelper.unselectedTint());

        binding.toolbar.imgAttach.setImageTintList(DialogHelper.unselectedTint());
        binding.toolbar.imgRecord.setImageTintList(DialogHelper.unselectedTint());
        binding.editTagImage.setImageTintList(DialogHelper.unselectedTint());
        binding.imgBack.setImageTintList(DialogHelper.unselectedTint());
        // The document icon is tinted only when fileSizeBytes is 0.
        if(fileSizeBytes == 0) {
            binding.toolbar.imgPdf.setImageTintList(DialogHelper.unselectedTint());
        }

        else {

            binding.toolbar.imgPdf.setImageTintList(null);

        }
        // The info text is white at partial opacity.
        binding.tvInfo.setTextColor(Color.parseColor("#99FFFFFF"));

        countText.setTextColor(Color.WHITE);
        dateText.setTextColor(Color.WHITE);
        dateView.setTextColor(Color.WHITE);
        ImageView folderIcon = (ImageView) getWindow().getDecorView().findViewWithTag("img_category");
        if(folderIcon != null) {
            folderIcon.setImageTintList(DialogHelper.unselectedTint());
        }

        ImageView dropdownIcon = (ImageView) getWindow().getDecorView().findViewWithTag("img_dropdown");
        if(dropdownIcon != null) {
            dropdownIcon.setImageTintList(DialogHelper.unselectedTint());
        }
        binding.categoryText.setTextColor(Color.WHITE);
        binding.titleEdit.setTextColor(Color.WHITE);
        // A black or unset title color becomes white so it stays visible.
        if(textColor == Color.BLACK || textColor == 0) {
            textColor = Color.WHITE;

        }
        // New text typed after this will be white.
        fontStyle.fontColor = Color.WHITE;
        updateForegroundColors(true);

        // Checklists are rebound so their rows read the new colors, and their add icons are
        // tinted.
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            View childAt = binding.container.getChildAt(i);
            if("type_upcoming".equals(childAt.getTag())) {
                RecyclerView recyclerView = (RecyclerView)childAt.findViewWithTag("recycleView");
                if(recyclerView != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                View viewTemp = childAt.findViewWithTag("view_new_insert");
                if(viewTemp != null) {
                    ImageView img = (ImageView) viewTemp.findViewById(R.id.img_add);
                    if (img != null) {
                        img.setImageTintList(DialogHelper.unselectedTint());
                    }
                }
            }
        }



    }
    LinearLayout headerLayout;

    /**
     * Switches back to dark-on-light: tints are cleared, header and title go black, and spans are
     * recolored through updateForegroundColors(false).
     */
    private void applyBlackTheme() {
        binding.imgBack.setImageTintList(null);
        binding.undoImage.setImageTintList(null);
        binding.redoImage.setImageTintList(null);
        binding.moreImage.setImageTintList(null);
        binding.shareImage.setImageTintList(null);
        binding.imgPin.setImageTintList(null);
        binding.saveImage.setImageTintList(null);
        binding.imgLock.setImageTintList(null);
        countText.setTextColor(0xff000000);
        dateText.setTextColor(0xff000000);
        dateView.setTextColor(0xff000000);
        binding.barLine.setBackgroundColor(0xff000000);
        // The more icon stays tinted black even though its tint was cleared above.
        binding.moreImage.setImageTintList(ColorStateList.valueOf(0xff000000));
        ImageView img = getWindow().getDecorView().findViewWithTag("img_category");
        if (img != null) {
            img.setImageTintList(null);
        }
        img = getWindow().getDecorView().findViewWithTag("img_dropdown");
        if (img != null) {
            img.setImageTintList(null);
        }
        binding.tvTitle.setTextColor(Color.parseColor("#222B37"));
        binding.tvHint.setTextColor(getColor(R.color.default_note_text_color));
        binding.titleEdit.setTextColor(0xff000000);
        // A white or unset title color becomes black.
        if (textColor == 0xffffffff || textColor == 0) {
            textColor = 0xff000000;
        }
        // New text typed after this will be black.
        fontStyle.fontColor = 0xff000000;
        updateForegroundColors(false);
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            View view = binding.container.getChildAt(i);
            if ("type_upcoming".equals(view.getTag())) {
                RecyclerView recyclerView = view.findViewWithTag("recycleView");
                if (recyclerView != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                View container = view.findViewWithTag("view_new_insert");
                if (container != null) {
                    ImageView imageView = container.findViewById(R.id.img_add);
                    if (imageView != null) {
                        imageView.setImageTintList(null);
                    }
                }
            }
        }
    }

    /**
     * 存储的内容与当前笔记不一致时写出对比文件并上报（只上报一次）
     */
    private void backupChangedNote() {
        if (note == null) {
            return;
        }
        // Runs on ExportHelper's executor and compares the stored note with the one on screen.
        ExportHelper.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NoteBase n = ExportHelper.getNoteById(noteId);
                    // Only in the read view: when the stored content differs, both versions go
                    // into a compare file that is reported.
                    if (!editMode) {
                        if (n == null || Utility.getSafeString(n.noteContent).equals(note.noteContent)) {
                            return;
                        }
                        // The preference flag limits the report to once for the install.
                        if (!SPUtils.getInstance().getBoolean("noteContentUpload")) {
                            String notePath = (StoragePaths.getTempDir() + File.separator + "notecompare_" + System.currentTimeMillis() + ".txt");
                            File noteFile = new File(notePath);
                            // The file holds the stored content first, then the in-memory content,
                            // each after a marker line.
                            FileOutputStream fos = new FileOutputStream(noteFile);
                            fos.write("*********NoteStart**********\n\n\n".getBytes(StandardCharsets.UTF_8));
                            fos.write(n.noteContent.getBytes(StandardCharsets.UTF_8));
                            fos.write("\n\n\n*********NoteEnd**********\n\n\n".getBytes(StandardCharsets.UTF_8));
                            fos.write(note.noteContent.getBytes(StandardCharsets.UTF_8));
                            fos.close();
                            ReportApi.getInstance().reportResolveFail(97, Utility.getAppVersion(context), notePath);
                            SPUtils.getInstance().put("noteContentUpload", true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies shared or picked files into app storage in the background, then on the main thread
     * adds an image, audio or document block for each one.
     */
    private void attachFiles(List<Uri> uris) {
        new ProgressDlg(context).showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... params) {
                // Each uri is handled on its own; one that fails is skipped and the rest continue.
                ArrayList<AttachmentItem> items = new ArrayList<>();
                for (Uri uri : uris) {
                    try {
                        String directory = StoragePaths.getCachedImageDir();
                        String fileType = Utility.getFileExtends(uri.getPath());
                        // An extension of 4 or more characters read from the uri path, or one the
                        // path does not end with, is discarded, and the display name is used
                        // instead.
                        if (fileType.length() >= 4 || !uri.getPath().endsWith(fileType)){
                            fileType = "";
                        }
                        AttachmentItem item = new AttachmentItem();
                        DocumentFile fileResolver = DocumentFile.fromSingleUri(context, uri);
                        if (Utility.isNullOrEmpty(fileType)) {
                            fileType = Utility.getFileExtends(fileResolver.getName(), false);
                        }
                        // The MIME type comes from the document, or from the extension when the
                        // document gives none.
                        String mimeType = fileResolver.getType();
                        if (Utility.isNullOrEmpty(mimeType)) {
                            mimeType = fileType;
                        }
                        mimeType = Utility.getSafeString(mimeType).toLowerCase(Locale.ROOT);
                        String fileName = "" + System.currentTimeMillis();
                        // The type decides the folder: images go to the cached image dir, audio to
                        // the record dir, documents to the pdf dir; anything else is copied to the
                        // cached image dir with no type.
                        if (mimeType.contains("image") || fileType.equals("png") || fileType.equals("jpg") || fileType.equals("jpeg") || fileType.equals("bmp")) {
                            item.fileType = "image";
                        } else if (mimeType.contains("audio") || fileType.equals("mp3") || fileType.equals("m4a") || fileType.equals("wav")) {
                            item.fileType = "audio";
                            directory = (StoragePaths.getRecordDir());
                        } else if (mimeType.contains("pdf") || fileType.contains("doc") || fileType.contains("xls") || fileType.contains("ppt")) {
                            item.fileType = "doc";
                            directory = (StoragePaths.getPdfDir());
                        }
                        // Files are renamed to the current time in milliseconds plus the
                        // extension.
                        String filePath = directory + File.separator + fileName + "." + fileType;
                        Utility.copyFile(getContentResolver().openInputStream(uri), new File(filePath));
                        item.filePath = filePath;
                        items.add(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return items;
            }

            @Override
            public void onMainExecute(Object result) {
                ArrayList<AttachmentItem> items = (ArrayList<AttachmentItem>) result;
                for (AttachmentItem item : items) {
                    // Files with no type are skipped, and their copies stay on disk.
                    if (item.fileType == null) {
                        continue;
                    }
                    if (item.fileType.equals("image")) {
                        AnalyticsUtils.logEvent("EX_ENTRYNOTE_FROM_IMAGE");
                        addImageItem(item.filePath, true);
                    } else if (item.fileType.equals("audio")) {
                        AudioRecord r = new AudioRecord();
                        r.path = item.filePath;
                        addRecordView(r, -1, true);
                    } else if (item.fileType.equals("doc")) {
                        if (item.filePath.endsWith("pdf")) {
                            AnalyticsUtils.logEvent("EX_ENTRYNOTE_FROM_PDF");
                        } else if (item.filePath.endsWith("doc") || item.filePath.endsWith("docx")) {
                            AnalyticsUtils.logEvent("EX_ENTRYNOTE_FROM_WORD");
                        } else if (item.filePath.endsWith("xls") || item.filePath.endsWith("xlsx")) {
                            AnalyticsUtils.logEvent("EX_ENTRYNOTE_FROM_EXCEL");
                        } else if (item.filePath.endsWith("ppt") || item.filePath.endsWith("pptx")) {
                            AnalyticsUtils.logEvent("EX_ENTRYNOTE_FROM_PPT");
                        }
                        // Analytics events depend on the extension, but every document becomes a
                        // document block.
                        addPdfItem(item.filePath, true);
                    }
                }
            }
        });
    }

    /**
     * Serializes the blocks in display order into a JSON array of {"type", "content"} objects,
     * text blocks also carrying "style"; a parallel array with HTML for text goes into html, and
     * image paths go into imagePaths.
     */
    private String buildContentJson(StringBuilder html, ArrayList<String> imagePaths) {
        JSONArray jsonArray = new JSONArray();
        JSONArray htmlArray = new JSONArray();
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            View view = binding.container.getChildAt(i);
            // A block of an unknown kind gets an object that is never added, so it is left out of
            // both arrays.
            JSONObject obj = new JSONObject();
            try {
                obj.put("type", Utility.getSafeString(view.getTag()));
                if ("type_edittext".equals(view.getTag())) {
                    AREditText ed = view.findViewWithTag("arEditText");
                    Utility.isNullOrEmpty(ed.getText().toString());
                    obj.put("content", ed.getText().toString());
                    obj.put("style", ed.getStyle());
                    jsonArray.put(obj);
                    JSONObject htmlObj = new JSONObject();
                    htmlObj.put("type", Utility.getSafeString(view.getTag()));
                    // In the HTML copy a black background becomes "#00000000", fully transparent.
                    htmlObj.put("content", ed.getHtml().replace("background-color:#000000", "background-color:#00000000"));
                    htmlArray.put(htmlObj);
                } else if ("type_upcoming".equals(view.getTag())) {
                    RecyclerView rv = view.findViewWithTag("recycleView");
                    // Checklist items are stored as their Gson JSON array, read straight from the
                    // adapter's list.
                    String items = GsonUtils.toJson(((NoteItemAdapter) rv.getAdapter()).getItems());
                    obj.put("content", new JSONArray(items));
                    jsonArray.put(obj);
                    htmlArray.put(obj);
                } else if ("type_record".equals(view.getTag())) {
                    View recordView = view.findViewById(R.id.view_model);
                    String items = GsonUtils.toJson((AudioRecord) recordView.getTag());
                    obj.put("content", new JSONObject(items));
                    jsonArray.put(obj);
                    htmlArray.put(obj);
                } else if ("type_image".equals(view.getTag())) {
                    View imgView = view.findViewById(R.id.view_model);
                    String path = Utility.getSafeString(imgView.getTag());
                    obj.put("content", path);
                    jsonArray.put(obj);
                    htmlArray.put(obj);
                    // Image paths go into the gallery list without the storage root prefix.
                    imagePaths.add(StoragePaths.stripRootPrefix(path));
                } else if ("type_pdf".equals(view.getTag())) {
                    View pdfView = view.findViewById(R.id.ll_container);
                    obj.put("content", Utility.getSafeString(pdfView.getTag()));
                    jsonArray.put(obj);
                    htmlArray.put(obj);
                }
            } catch (JSONException e) {
                // A block that fails to serialize is dropped, and the others are still saved.
                e.printStackTrace();
            }
        }
        // The HTML array is appended for the caller, and the plain array is returned as
        // noteContent.
        html.append(htmlArray.toString());
        return jsonArray.toString();
    }

    /**
     * Writes the note for each home-screen widget showing it, then refreshes all widgets on the
     * main thread.
     */
    private void updateAppWidgets() {
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                // Widget ids are stored per note as a comma list under NOTE_WIDGET_IDS plus the
                // note id.
                String i = SPUtils.getInstance().getString(PrefKeys.NOTE_WIDGET_IDS + note.noteId, "");
                // With no stored ids, split yields one empty string and the note is written under
                // the bare "APP_WIDGET_ID_" key.
                for (String id : i.split(",")) {
                    ObjectStore.writeSerializable(note, "APP_WIDGET_ID_" + id);
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                AppWidgetBase.updateAllWidgets(context);
            }
        });
    }

    /**
     * Opens a document in another app through a FileProvider Uri, with a MIME type chosen from the
     * suffix, pdf by default.
     */
    final void openFile(String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the package name plus ".fileprovider", the same as shareImage.
        Uri uri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", new File(filePath));
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Suffixes are compared as written, so "FILE.DOCX" falls back to pdf.
        String mime = "application/pdf";
        if (filePath.endsWith("doc")) {
            mime = "application/msword";
        } else if (filePath.endsWith("docx")) {
            mime = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        } else if (filePath.endsWith("xls")) {
            mime = "application/vnd.ms-excel";
        } else if (filePath.endsWith("xlsx")) {
            mime = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
        } else if (filePath.endsWith("ppt")) {
            mime = "application/vnd.ms-powerpoint";
        } else if (filePath.endsWith("pptx")) {
            mime = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        } else if(filePath.endsWith("pdf")) {
            mime = "application/pdf";
        }
        intent.setDataAndType(uri, mime);
        startActivity(Intent.createChooser(intent, ""));
    }


    /**
     * Loads an image into its cover for the current display mode, resizing the cover to fit and
     * then placing its icon; other modes load nothing.
     */
    private void loadImage(String path, ImageView iv, ImageView playIcon) {
        // A destroyed activity is skipped because Glide does not accept one.
        if (isDestroyed()) {
            return;
        }
        int screenImageContentFitMode = AppSettings.getImageDisplayMode();
        // Compact mode limits the image to half the screen width and lets the view wrap it; no
        // memory or disk cache is used.
        if (screenImageContentFitMode == PrefKeys.IMAGE_MODE_COMPACT) {
            RequestBuilder<Drawable> drawableRequestBuilder = Glide
                    .with(context)
                    .load(path)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override((int) (this.context.getResources().getDisplayMetrics().widthPixels * 0.5f));
            drawableRequestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // 宽高自适应
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
                    params.width = -2;
                    params.height = -2;
                    iv.requestLayout();
                    adjustIconMargin(iv, playIcon, resource, screenImageContentFitMode);
                    return false;
                }
            }).into(iv);

        } else if (screenImageContentFitMode == PrefKeys.IMAGE_MODE_FIT_WIDTH) {
            // Fit-width mode sizes the request to the screen width keeping the aspect ratio; a
            // 2000x1000 image on a 1080 px screen is requested at 1080x540.
            final int screenWidthPx = this.getResources().getDisplayMetrics().widthPixels;
            int screenHeightPx = this.getResources().getDisplayMetrics().heightPixels;

            int[] imageSize = BitmapUtils.getImageSize(path);
            int targetWidth = screenWidthPx;
            int targetHeight = screenHeightPx;
            // An image whose size cannot be read is requested at full screen height.
            if (imageSize[0] > 0) {
                targetHeight = (int) (imageSize[1] * screenWidthPx * 1.0f / imageSize[0]);
            }
            RequestBuilder<Drawable> drawableRequestBuilder = Glide
                    .with(context)
                    .load(path)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(targetWidth, targetHeight);
            drawableRequestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    int imageWidth = resource.getIntrinsicWidth();
                    int imageHeight = resource.getIntrinsicHeight();

                    // The view spans the screen minus 16 dp on each side, and its height keeps the
                    // loaded aspect: on 1080 px at density 3, 984 px wide and 492 px tall for a
                    // 1080x540 drawable.
                    int maxWidthPx = NoteDetailActivity.this.getResources().getDisplayMetrics().widthPixels
                            - Utility.dip2px(context, 16 * 2);
                    int maxHeightPx = imageHeight * maxWidthPx / imageWidth;
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv.getLayoutParams();
                    params.width = maxWidthPx;
                    params.height = maxHeightPx;
                    iv.requestLayout();
                    adjustIconMargin(iv, playIcon, resource, screenImageContentFitMode);
                    return false;
                }
            }).into(iv);
        }
    }

    /**
     * Opens a history item read-only; no result is requested.
     */
    public static void startWithHistory(Context context, String path) {
        Intent i = new Intent(context, NoteDetailActivity.class);
        i.putExtra("historyId", path);
        context.startActivity(i);
    }

    /**
     * Opens a note screen for a font with the font path and folder 1, expecting a result.
     */
    public static void startForFont(Context context, String path) {
        Intent i = new Intent(context, NoteDetailActivity.class);
        i.putExtra("folderId", 1);
        i.putExtra("fontPath", path);
        ((Activity) context).startActivityForResult(i, PrefKeys.REQUEST_CODE_FONT);

    }

    /**
     * Shows the style of the character at the selection start on the format buttons and in the
     * size field.
     */
    private void updateStyleButtons(AREditText ed) {
        binding.boldImage.setSelected(false);
        binding.italicImage.setSelected(false);
        binding.underlineImage.setSelected(false);
        binding.throughImage.setSelected(false);
        int sStart = ed.getSelectionStart();
        ed.getSelectionEnd();
        // Spans are read at the start offset only, so a selection with mixed styles shows its
        // first character.
        StyleSpan[] spans = ed.getText().getSpans(sStart, sStart, StyleSpan.class);
        for (StyleSpan style : spans) {
            if (style.getStyle() == Typeface.BOLD) {
                binding.boldImage.setSelected(true);
            } else if (style.getStyle() == Typeface.ITALIC) {
                binding.italicImage.setSelected(true);
            }
        }
        if (ed.getText().getSpans(sStart, sStart, UnderlineSpan.class).length > 0) {
            binding.underlineImage.setSelected(true);
        }
        if (ed.getText().getSpans(sStart, sStart, StrikethroughSpan.class).length > 0) {
            binding.throughImage.setSelected(true);
        }
        AbsoluteSizeSpan[] fspans = ed.getText().getSpans(sStart, sStart, AbsoluteSizeSpan.class);
        // Without a size span the field shows 18, the default size set in injectViews.
        int fontSize = fspans.length > 0 ? fspans[0].getSize() : 18;
        binding.fontSizeEdit.setText(fontSize + "");
    }


    /**
     * Takes text and files shared into the app: a single stream Uri or a list of them becomes
     * attachments, and shared text replaces the current block's text.
     */
    private void handleShareIntent() {
        Uri shareFile = getIntent().getParcelableExtra("android.intent.extra.STREAM");
        String shareText = getIntent().getStringExtra("android.intent.extra.TEXT");
        // The same extra is read as a list too, for intents carrying several files.
        List shareFileArr = (List) getIntent().getSerializableExtra("android.intent.extra.STREAM");
        if (shareFile != null) {
            ArrayList<Uri> uris = new ArrayList<Uri>();
            uris.add(shareFile);
            attachFiles(uris);
        }
        if (!Utility.isNullOrEmpty(shareText)) {
            contentEditor.setText(shareText);
        }
        if (shareFileArr != null) {
            attachFiles(shareFileArr);
        }
        // The extras are removed so the next onResume does not import the same content again.
        getIntent().removeExtra("android.intent.extra.STREAM");
        getIntent().removeExtra("android.intent.extra.TEXT");
    }
String listFontPath;
long openTime;

/**
 * Applies the font panel result: when the size was changed with "apply to all", every text block
 * gets a single size span over its whole text and the title size is set to it plus 2.
 */
final void applyFontSettings(TextStyle style) {
        if (style.isFontSizeClicked && style.isApplyFontSizeAll) {
        for (int i = 0; i < binding.container.getChildCount(); i++) {
        View view = binding.container.getChildAt(i);
        if (("type_edittext").equals(Utility.getSafeString(view.getTag()))) {
            AREditText ed = view.findViewWithTag("arEditText");
            // Old size spans are removed first, so one size covers the block.
            AbsoluteSizeSpan[] spans = ed.getText().getSpans(0, ed.length(), AbsoluteSizeSpan.class);
            for (AbsoluteSizeSpan span : spans) {
                ed.getText().removeSpan(span);
            }
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(style.fontSize, true);
            ed.getText().setSpan(span, 0, ed.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }
            applyFontSize(style.fontSize, true);
}
        int fontColor = style.fontColor;
    }

/**
 * Rebuilds the blocks from saved noteContent in order; if any part fails, the blocks already added
 * stay and the error goes to Firebase Crashlytics.
 */
private void restoreContent(String noteContent) {

        try{
        JSONArray array = new JSONArray(noteContent);
        for (int i = 0; i < array.length(); i++) {
        JSONObject obj = array.optJSONObject(i);
        String type = obj.optString("type");
        if ("type_edittext".equals(type)) {
            addTextItemWithContent(false, false, -1, obj.optString("content"), obj.optString("style"));
        } else if ("type_upcoming".equals(type)) {
            // Checklist items are read with Gson and their d and h fields set to false before
            // display.
            ArrayList<UpcomingItem> upcomings = GsonUtils.fromJson(obj.optJSONArray("content").toString(), new TypeToken<ArrayList<UpcomingItem>>() {
            }.getType());
            for (UpcomingItem i1 : upcomings) {
                i1.d = false;
                i1.h = false;
            }
            addUpcomingView(upcomings, false);
        } else if ("type_record".equals(type)) {
            AudioRecord r = GsonUtils.fromJson(obj.optJSONObject("content").toString(), AudioRecord.class);
            if (r != null) {
                // Stored paths are passed through StoragePaths.rebasePath before use, for records,
                // images and documents alike.
                r.path = StoragePaths.rebasePath(r.path);
                addRecordView(r, -1, false);
            }
        } else if ("type_image".equals(type)) {
            addImageItem(StoragePaths.rebasePath(obj.optString("content")), false);
        } else if ("type_pdf".equals(type)) {
            addPdfItem(StoragePaths.rebasePath(obj.optString("content")), false);
        }
    }
        // Notes using black font color get dark text after all blocks are added.
        if (note != null && note.isUseBlackFontColor()) {
        applyBlackTheme();
}
     }catch (Exception e){
        FirebaseCrashlytics.getInstance().recordException(e);
}
}
    long uid;
    String draft_id;
    String category;
    AREditText aeditor;
    TextStyle textStyle;
    ImageView imgMood;
    int pin;
    boolean isRecording;
    boolean isRecordPlaying;
    LinearLayout llTools;
    TextView tvTime;
    TextView tvWeek;
    TextView tvDate;
    boolean isPlayingText;
    long folder_id;
    private String keyword;
    ArrayList<Exception> errors;
    ArrayList<Attachment> recordList;
    int currentMediaPlayRecordHolder;
    AudioPlayer mediaPlayer;
    int currentIndex;
    int moveY;
    String noteName;
    Handler audioHandler;

    /**
     * Sets up the default text style and the listeners of the title and header, including the
     * variant-specific header views, and registers the receiver.
     */
    @Override
    public void injectViews() {
        // API 26 and 27 draw the scroll view with a software layer.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 || Build.VERSION.SDK_INT == Build
                .VERSION_CODES.O) {
            binding.scrollView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        if (textStyle == null) {
            // fontStyle and textStyle become the same object, so later changes to either affect
            // both.
            fontStyle = textStyle = new TextStyle();
        }

        textStyle.fontName = "System Default";
        textStyle.fontPath = "";
        textStyle.fontSize = 18;
        textStyle.isThrough = false;
        textStyle.isUnderline = false;
        textStyle.isItalic = false;
        textStyle.isBold = false;
        textStyle.fontColor = Color.BLACK;

        // In dark theme the default text color is white at partial opacity.
        if (BaseFragmentActivity.isDarkTheme()) {
            textStyle.fontColor = Color.parseColor("#ccffffff");
        }

        textStyle.backgroundColor = Color.TRANSPARENT;

        binding.titleEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (fromHistory) {
                    return;
                }
                // Tapping the title in the read view enters edit mode without the automatic focus
                // and focuses the title itself.
                if (!editMode) {
                    switchToEditMode(false);
                    binding.titleEdit.requestFocus();
                    int s = binding.titleEdit.getSelectionStart();
                    if (s >= 0) {
                        // A space is inserted and deleted at the cursor.
                        binding.titleEdit.getText().insert(s, " ");
                        binding.titleEdit.getText().delete(s, s + 1);
                    }

                    Utility.showInput(context, binding.titleEdit);
                    new Handler().postDelayed(new TitleFocusRunnable(NoteDetailActivity.this), 50L);
                }

            }
        });
        binding.titleEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (aeditor != null) {
                    aeditor.requestFocus();
                }

                return false;
            }
        });
        this.initClickListeners();
        // In the variant where isUltraNotesPackage holds, the root's layout changes swap the
        // bottom bar and the toolbar 30 ms later: a shrinking bottom shows the toolbar, a growing
        // one the bar.
        if (AppVariant.isUltraNotesPackage()) {
            binding.getRoot().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > 0) {
                                // 键盘弹出
                                NoteDetailActivity.this.binding.llBottomBar.setVisibility(View.GONE);
                                NoteDetailActivity.this.binding.barLine.setVisibility(View.GONE);
                                NoteDetailActivity.this.binding.toolbar.rootScroll.setVisibility(View.VISIBLE);
                            } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > 0) {
                                // 键盘收起
                                NoteDetailActivity.this.binding.llBottomBar.setVisibility(View.VISIBLE);
                                NoteDetailActivity.this.binding.barLine.setVisibility(View.VISIBLE);
                                NoteDetailActivity.this.binding.toolbar.rootScroll.setVisibility(View.GONE);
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
            // The diary variant defaults its date to now and finds its header views by tag in the
            // decor view.
            if (this.createDate == 0L) {
                this.createDate = System.currentTimeMillis();
            }

            // The diary's own header views take over the shared fields used by updateDateViews.
            this.toolbarLayout = this.llTools = this.getWindow().getDecorView().findViewWithTag("llTools");
            this.dateView = this.tvTime = this.getWindow().getDecorView().findViewWithTag("tvTime");
            this.dateText = this.tvWeek = this.getWindow().getDecorView().findViewWithTag("tvWeek");
            this.countText = this.tvDate = this.getWindow().getDecorView().findViewWithTag("tvDate");
            this.imgMood = this.getWindow().getDecorView().findViewWithTag("imgMood");
            this.imgMood.setOnClickListener((v) -> {
                Utility.hiddenInput(context, aeditor);
                Utility.hiddenInput(context, binding.titleEdit);
                DialogHelper.showMoodPicker(context, this.getWindow().getDecorView(), mood,
                        (new NoteDetailIconClickCallback(this)));
            });
            // 删除
            ImageView imgDelete = this.getWindow().getDecorView().findViewWithTag("imgDelete");
            // Delete asks for confirmation first.
            imgDelete.setOnClickListener((v) -> {
                DialogHelper.createMessageDialog(context, this.getString(R.string.confirm_delete_diary), new DeleteNoteCallback(this)).show(0);
            });
            // 时间和日期按钮
            tvDate = this.getWindow().getDecorView().findViewWithTag("tvDate");
            // The date picker starts from createDate.
            tvDate.setOnClickListener((v) -> {
                Utility.hiddenInput(context, aeditor);
                DialogHelper.showDatePicker(context, createDate,
                        new ReminderTimeCallback(this));
            });

            // A tap on the time row acts like a tap on the date.
            this.getWindow().getDecorView().findViewWithTag("llTime").setOnClickListener((v) -> {
                tvDate.callOnClick();
            });
        }

        // The mood guide shows for new notes while the stored count is at most 5; only a cancel
        // raises it, so six cancels stop it.
        int moodCount = SPUtils.getInstance().getInt(PrefKeys.MOOD_GUIDE_COUNT, 0);
        if (moodCount <= 5 && this.noteId == 0L) {
            // Set before the guide shows; loadData passes !isRecordPlaying to switchToEditMode, so
            // the keyboard does not open under the guide.
            this.isRecordPlaying = true;
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    DialogHelper.showMoodPicker(NoteDetailActivity.this.context, NoteDetailActivity.this.getWindow()
                            .getDecorView(), NoteDetailActivity.this.mood,
                            new IOnClickCallback() {
                                public void onClick(Object callbackData) {
                                    // A cancel only counts the guide and shows an already set
                                    // mood.
                                    if ("cancel".equals(Utility.getSafeString(callbackData))) {
                                        SPUtils.getInstance().put(PrefKeys.MOOD_GUIDE_COUNT,
                                                moodCount + 1);
                                        if (NoteDetailActivity.this.mood > 0) {
                                            NoteDetailActivity.this.imgMood.setImageResource(MoodIcons
                                                    .getMoodIconRes(NoteDetailActivity.this.mood));
                                        }
                                    } else {
                                        // A chosen mood is stored and its icon shown, and the
                                        // title gets focus 50 ms later in both cases.
                                        NoteDetailActivity.this.mood = Utility.getSafeInt32(callbackData);
                                        int resId = MoodIcons.getMoodIconRes(NoteDetailActivity.this.mood);
                                        if (resId > 0) {
                                            NoteDetailActivity.this.imgMood.setImageResource(resId);
                                        }
                                        NoteDetailActivity.this.imgMood.setImageTintList(null);
                                    }
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            ++NoteDetailActivity.this.currentIndex;
                                            NoteDetailActivity.this.binding.titleEdit.requestFocus();
                                            Utility.showInput(NoteDetailActivity.this.context, NoteDetailActivity.this.binding.titleEdit);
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
        filter.addAction(PrefKeys.ACTION_PDF_SAVED);
        // The same receiver is unregistered in onDestroy.
        this.registerReceiver(this.receiver, filter);
    }

    /**
     * Loads the folders, then either sets up a new note in edit mode with the folder's style and
     * background or loads the existing or history note and shows it in the read view.
     */
    @Override
    public void loadData() {
        AppState.lastSyncTime = 0L;
        // A flag in preferences asks for a full-screen ad when the screen opens.
        if (SPUtils.getInstance().getBoolean(PrefKeys.SHOW_FULL_AD, false)) {
            GoogleAdsUtils.getInstance().showFullAds();
        }

        ArrayList<Folder> folders = NoteDatabase.getInstance().getFolders();
        if (folders != null) {
            this.folders.addAll(folders);
        }

        // The category shows the first folder, then the folder matching folderId if there is one.
        if (this.folders.size() > 0) {
            binding.categoryText.setText((this.folders.get(0)).folderName);
        }

        for (Folder folder : this.folders) {
            if (folder.folderId == this.folderId) {
                binding.categoryText.setText(folder.folderName);
                break;
            }
        }

        // A new note has neither a note id nor a history id.
        if (this.noteId == 0L && Utility.isNullOrEmpty(this.draftId)) { // 创建新笔记
            binding.moreImage.setVisibility(View.INVISIBLE);
            this.editMode = true;
            // The first text block is added and focused.
            this.addEmptyTextItem(true, true);
            this.switchToEditMode(!this.isRecordPlaying);
            // The folder's saved text style, if any, replaces the defaults, and the title size
            // follows it.
            TextStyle folderTextStyle = AppSettings.getFolderTextStyle(this.folderId);
            if (folderTextStyle != null) {
                this.textStyle.fontName = folderTextStyle.fontName;
                this.textStyle.fontSize = folderTextStyle.fontSize;
                if (folderTextStyle.fontColor != 0) {
                    this.textStyle.fontColor = folderTextStyle.fontColor;
                    binding.titleEdit.setTextColor(folderTextStyle.fontColor);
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
                // The folder style reaches the first typed text through applyTextStyle.
                this.needsDefaultStyle = true;
                this.applyTypeface();
            }
            // A background passed with the intent wins over the folder background; with neither,
            // the gray main color pair is used.
            String style = Utility.isNullOrEmpty(this.audioPath) ? AppSettings.getFolderBackground(this.folderId) : this.audioPath;
            if (Utility.isNullOrEmpty(style)) {
                String eyeColor = ColorUtils.int2ArgbString(BaseFragmentActivity.getMainGrayColor(context));
                style = eyeColor + "," + eyeColor;
            }

            if (!Utility.isNullOrEmpty(style)) {
                this.applyBackground(style);
            }

            // With auto-focus switched off, the text block or the title gets focus after 100 ms,
            // depending on the variant.
            if (!SPUtils.getInstance().getBoolean(PrefKeys.AUTO_FOCUS_INPUT, true)) {
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        if (!AppVariant.isUltraNotesPackage() && !AppVariant.isLightNotesPackage() && !AppVariant.isDiaryPackage()) {
                            NoteDetailActivity.this.contentEditor.requestFocus();
                            Utility.showInput(NoteDetailActivity.this
                                    .context, NoteDetailActivity.this.contentEditor);
                        } else {
                            NoteDetailActivity.this.binding.titleEdit.requestFocus();
                            Utility.showInput(NoteDetailActivity.this.context, NoteDetailActivity.this
                                    .binding.titleEdit);
                        }
                    }
                }, 100L);
            }

            // Each new note backs up the database file.
            this.backupDatabase();
        } else {
            // History items are copied into a new Note; a missing item leaves note null.
            if (this.fromHistory) {
                HistoryItem item = NoteDatabase.getInstance().getNoteHistoryById(this.draftId);
                if (item != null) {
                    Utility.copyEntity(item, this.note = new Note());
                }
            } else {
                this.note = (Note) NoteDatabase.getInstance().findEntityById(Note.class, this.noteId);
            }

            if (this.note != null) {
                // Stored state is copied into the fields that saveNote writes back.
                this.pinned = this.pin = note.pin;
                this.mood = this.note.mood;
                this.remindTime = this.note.remindTime;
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
                // Tags of the note become chips.
                if (tags != null) {
                    for (Tag tag : tags) {
                        this.addTagView(tag, false);
                    }
                }

                // Starts true, so handler messages become indicator resets until autoSaveRunnable
                // first runs.
                this.isDirty = true;
                // With a search keyword the title highlights it ignoring case.
                if (this.keyword != null && this.keyword.length() > 0) {
                    if (this.note.noteName != null && this.note.noteName.length() > 0) {
                        SpannableStringBuilder spannable = new SpannableStringBuilder(this.note.noteName);
                        Pattern pattern = Pattern.compile(Pattern.quote(this.keyword.toLowerCase()));
                        Matcher matcher = pattern.matcher(this.note.noteName.toLowerCase());

                        while (matcher.find()) {
                            spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffff00")),
                                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        binding.titleEdit.setText(spannable);
                    }

                    if (this.note.noteContent != null && this.note.noteContent.length() > 0) {
                        SpannableStringBuilder spannable = new SpannableStringBuilder(this.note
                                .noteContent);
                        Pattern pattern = Pattern.compile(Pattern.quote(this.keyword));
                        Matcher matcher = pattern.matcher(this.note.noteContent);

                        while (matcher.find()) {
                            spannable.setSpan(new BackgroundColorSpan(Color.parseColor("#ffff00")),
                                    matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                    }
                } else {
                    binding.titleEdit.setText(this.note.noteName);
                }
                {
                    if (!Utility.isNullOrEmpty(this.note.style)) {
                        try {
                            JSONObject json = new JSONObject(this.note.style);
                            this.textColor = json.optInt("titleColor");
                            // A stored title color of 0 keeps the default color.
                            if (this.textColor != 0) {
                                String eyeColor = ColorUtils.int2ArgbString(this.textColor);
                                int c = this.textColor;
                                // Black becomes white in dark theme, and white becomes black in
                                // light theme.
                                if (BaseFragmentActivity.isDarkTheme()) {
                                    if ("#ff000000".equalsIgnoreCase(eyeColor)) {
                                        c = Color.WHITE;
                                    }
                                } else if ("#ffffffff".equalsIgnoreCase(eyeColor)
                                        || "#ffffff".equalsIgnoreCase(eyeColor)) {
                                    c = Color.BLACK;
                                }

                                binding.titleEdit.setTextColor(c);
                                // The chosen title color is also stored in AREditText.n0.
                                AREditText.n0 = c;
                            }

                            // The stored title size is applied without the extra 2.
                            if (json.has("titleSize")) {
                                this.applyFontSize(json.optInt("titleSize"), false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Content is rebuilt before the background so the recoloring of
                    // applyBackground reaches the restored blocks.
                    this.restoreContent(this.note.noteContent);
                    this.applyBackground(this.note.background);
                }

                this.applyTypeface();
                // The stored copy is compared with this one in the background.
                this.backupChangedNote();
            }

            // Existing notes open in the read view and scroll to the top after 50 ms.
            this.restoreEditMode();
            (new Handler()).postDelayed(new Runnable() {
                public void run() {
                    NoteDetailActivity.this.binding.scrollView.fullScroll(View.FOCUS_UP);
                }
            }, 50L);

            // With backToHome set the note opens straight in edit mode with its blocks rebuilt.
            if (backToHome) {
                binding.moreImage.setVisibility(View.INVISIBLE);
                this.editMode = true;
                this.enterEditMode();
                this.binding.container.removeAllViews();
                this.restoreContent(this.note.noteContent);
            }
        }

        // The diary header uses the note's date, or now for a new note without a date.
        if (AppVariant.isDiaryPackage()) {
            if (this.note == null) {
                if (this.createDate == 0L) {
                    this.createDate = System.currentTimeMillis();
                }
            } else {
                this.createDate = this.note.noteDate;
            }

            this.updateDateViews();
        }

    }

    /**
     * Handles the results of the pickers, camera, drawing, document, audio, widget and image edit
     * screens; nothing happens unless the result is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request codes 1 and 2 are the image branch at the end of this method.
            if (requestCode != 1 && requestCode != 2) {
                // Request code 3 compresses the picked image and uses it as the background.
                if (requestCode == 3) {
                    Uri uri = data.getData();
                    String path = this.compressAndSaveImage(uri);
                    this.applyBackground(path);
                } else if (requestCode == 4130) {
                    // Request code 4130 uses the first gallery image as the background.
                    AnalyticsUtils.logEvent("BG_CHANGED_FROM_GALLERY");
                    ArrayList<ImageItem> arrImags = (ArrayList) data.getSerializableExtra
                            ("arrayImages");
                    if (arrImags != null && arrImags.size() > 0) {
                        this.applyBackground(arrImags.get(0).imagePath);
                    }
                } else if (requestCode == PrefKeys.REQUEST_DRAW) {
                    // A drawing is inserted at the cursor as an image.
                    String path = data.getStringExtra("key_image_path");
                    this.addImageItem(path, true);
                    AnalyticsUtils.logEvent("INCERTED_NOTE_DRAW");
                } else {
                    String path;
                    // Request code 4 copies a document into the pdf dir under its lower-case name.
                    if (requestCode == 4) {
                        try {
                            InputStream is = this.getContentResolver().openInputStream(data.getData
                                    ());
                            // baseName keeps only the last path part of the name.
                            String name = baseName(Utility.getSafeString(DocumentFile.fromSingleUri(this.context, data.getData()).getName())
                                    .toLowerCase(Locale.ROOT));
                            path = StoragePaths.getPdfDir() + File.separator + name;
                            // A taken name gets a number: "report.pdf" becomes "report(1).pdf",
                            // then "report(2).pdf", up to 999 tries.
                            if (FileUtils.isFileExists(path)) {
                                for (int i = 1; i < 1000; ++i) {
                                    // replace swaps every dot, so "a.b.pdf" becomes
                                    // "a(1).b(1).pdf"; a name with no dot gets "(1)" appended.
                                    path = StoragePaths.getPdfDir() + File.separator + (name.contains(".")
                                            ? name.replace(".", String.format("(%d).", i))
                                            : name + String.format("(%d)", i));
                                    if (!FileUtils.isFileExists(path)) {
                                        break;
                                    }
                                }
                            }

                            // The copy is added as a document block at the cursor.
                            File file = new File(path);
                            Utility.copyFile(is, file);
                            this.addPdfItem(file.getAbsolutePath(), true);
                            AnalyticsUtils.logEvent("INCERTED_NOTE_DOC");
                            // The events are picked by extension, in the order pdf, Word, Excel,
                            // then PowerPoint.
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
                        // Request code 258 adds each picked image at the cursor in order.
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
                            // Request code 5 copies audio into the record dir with a time stamp
                            // prefix.
                            path = baseName(DocumentFile.fromSingleUri(this.context, data.getData()).getName());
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
                        // A widget result refreshes widgets.
                        this.updateAppWidgets();
                    } else if ((requestCode == PrefKeys.REQUEST_CROP_IMAGE || requestCode ==
                            PrefKeys.REQUEST_EDIT_IMAGE) && data != null) {
                        // Crop and edit results replace the image path in the block, the tags and
                        // imageList, then reload the cover.
                        String originPath = data.getStringExtra("originImagePath");
                        String editPath = data.getStringExtra("cropImagePath");

                        for (int i = 0; i < binding.container.getChildCount(); ++i) {
                            View attachment = binding.container.getChildAt(i);
                            if ("type_image".equals(attachment.getTag())) {
                                ImageView imgImage = attachment.findViewById(R.id.img_cover);
                                ImageView imgDelete = attachment.findViewById(R.id.img_delete);
                                View viewModel = attachment.findViewById(R.id.view_model);
                                if (Utility.getSafeString(imgImage.getTag()).equals(originPath)) {
                                    imgImage.setTag(editPath);
                                    viewModel.setTag(editPath);
                                    // The new path takes the old path's place in imageList,
                                    // keeping the preview order.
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

                // Code 1 uses the camera Uri, code 2 the picked Uri, both compressed and inserted.
                String path = this.compressAndSaveImage(requestCode == 1 ? this.cameraUri : uri);
                this.addImageItem(path, true);
            }
        }

    }

    /**
     * Leaves the note screen: sets RESULT_OK, counts the back press, reopens MainActivity on this
     * note and logs the save milestone.
     */
    @Override
    public void onBackPressed() {
        if (!this.exitedByHome) {
            AnalyticsUtils.logEvent("RETURN2HOME_FROM_SOFTKEY");
        }

        setResult(RESULT_OK);
        // The count starts at -1, so the first stored value is 0.
        int backPressCount = SPUtils.getInstance().getInt(PrefKeys.BACK_PRESS_COUNT, -1);
        SPUtils.getInstance().put(PrefKeys.BACK_PRESS_COUNT, backPressCount + 1);
        // Only a saved note is passed to MainActivity.
        if (this.note != null) {
            long noteId = this.note.noteId;
            MainActivity.startWithNote(this.context, noteId, this.note.folderId);
        }
        this.trackSaveCount();
        // With backToHome the main task restarts instead of the usual back handling.
        if (backToHome) {
            MainActivity.restartTask(this.context);
        } else {
            try {
                super.onBackPressed();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // The static flag is cleared for the next note.
        backToHome = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped and released only when playing.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.visualizerTimer != null) {
            this.visualizerTimer.cancel();
            this.visualizerTimer = null;
        }
        if (this.audioPlayer != null) {
            this.audioPlayer.release();
            this.audioPlayer = null;
        }

        // Matches the registration in injectViews.
        this.unregisterReceiver(this.receiver);
    }

    /**
     * Returns the last part of a path; null stays null.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    /**
     * Static: set, onSaveInstanceState clears the saved state and initLayout takes the note id
     * from AppState.savedNote.
     */
    static boolean isNewCreate;

    /**
     * For key code 4 the floating panel closes first, then the tool panel; otherwise in edit mode
     * the note is saved if it has text, and the event still goes to super.
     */
    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        if (i == 4) {
            if (this.floatingPanel != null && this.floatingPanel.isShowing2()) {
                this.floatingPanel.dismiss();
                return true;
            }
            if (NoteDetailActivity.this.binding.toolbar.llToolsContainer.getVisibility() == View.VISIBLE) {
                binding.closeToolImage.callOnClick();
                return true;
            }

            if (editMode) {

                final String content = getFirstTextContent();
                final boolean has = !Utility.isNullOrEmpty(content);
                if (has) {
                    this.checkChanged();
                }
            }
        }
        return super.onKeyUp(i, keyEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsUtils.logEvent("NOTE_ONPAUSE_AUTOSAVE");
        // Pausing always saves without refreshing widgets, exports the note and checkpoints the
        // database.
        this.saveNote(true);
        ExportHelper.exportNote(this.note);
        NoteDatabase.getInstance().checkpointWal();
    }

    @Override
    public void onRequestPermissionsResult(int n, String[] array, int[] array2) {
        // A grant for request code 16781568 is broadcast to listeners.
        if (n == 16781568 && array2.length > 0 && array2[0] == PackageManager.PERMISSION_GRANTED) {
            final Intent intent = new Intent();
            intent.setAction(PrefKeys.ACTION_PERMISSION_GRANTED);
            this.sendBroadcast(intent);
        }
        super.onRequestPermissionsResult(n, array, array2);
    }

    protected void onRestoreInstanceState(final Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    /**
     * Saves only the note id, and drops the rest of the state when it grows too large or a new
     * note is being created.
     */
    protected void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);

        // Drop the saved state when its parcelled size exceeds the allowed limit
        Parcel obtain = Parcel.obtain();
        // The bundle is written to a Parcel to measure its size.
        obtain.writeValue((Object) bundle);
        byte[] bytes = obtain.marshall();
        obtain.recycle();
        int n;
        // The limit is 200 KiB for the variant where isEasyNotesPackage holds and 900 KiB
        // otherwise; a 250 KiB state is cleared only on the first.
        if (AppVariant.isEasyNotesPackage()) {
            n = 200 * 1024;
        } else {
            n = 900 * 1024;
        }
        if (bytes.length > n) {
            bundle.clear();
        }
        if (isNewCreate) {
            bundle.clear();
        }

        // The id goes in after any clearing, so it is always kept.
        bundle.putLong("noteId", noteId);
        // The note is also stashed for initLayout to pick up.
        AppState.savedNote = note;
    }

    public void onResume() {
        super.onResume();
        this.refreshViews();
        // Shared content is imported on each resume, but its extras are removed after the first
        // import.
        this.handleShareIntent();
        boolean flag = this.shouldSkipAction();
        if (!flag) {
            // The action runs by clicking its toolbar button.
            if ("ACTION_TODO".equals(this.noteContentHtml)) {
                this.binding.toolbar.imgEvent.callOnClick();
            } else if ("ACTION_DRAW".equals(this.noteContentHtml)) {
                this.binding.toolbar.imgDoodle.callOnClick();
            } else if ("ACTION_RECORD".equals(this.noteContentHtml)) {
                this.binding.toolbar.imgRecord.callOnClick();
            } else if ("ACTION_IMAGE".equals(this.noteContentHtml)) {
                this.binding.toolbar.imgImage.callOnClick();
            }

            // Cleared so the action runs once.
            noteContentHtml = "";
            this.getIntent().removeExtra("action");
        }
    }

    /**
     * Reads the extras, sets variant colors and weekday names, styles the status bar and inflates
     * the layout before handing over to the base class.
     */
    @Override
    public void initLayout() {
        this.noteId = this.getIntent().getLongExtra("noteId", 0L);
        this.folderId = this.getIntent().getLongExtra("folderId", 0L);
        // After a restart without a noteId extra, the saved noteId is used.
        if (0L == (this.noteId) && this.savedState != null && this.savedState.containsKey("noteId")) {
            this.noteId = this.savedState.getLong("noteId", 0L);
        }


        this.createDate = this.getIntent().getLongExtra("createDate", 0L);
        this.keyword = this.getIntent().getStringExtra("keyword");
        this.draftId = this.getIntent().getStringExtra("historyId");
        // The action string is kept in noteContentHtml for onResume.
        this.noteContentHtml = this.getIntent().getStringExtra("action");
        // The background extra is kept in audioPath, which loadData uses for new notes.
        this.audioPath = this.getIntent().getStringExtra("background");
        if (!Utility.isNullOrEmpty(this.draftId)) {
            this.fromHistory = true;
        }
        // Two variants start with their own default color pair.
        if (AppVariant.isLightNotesPackage()) {
            this.background = "#FEFCF2,#FEFCF2";
            this.backgroundColors = "#FEFCF2,#FEFCF2";
        } else if (AppVariant.isUltraNotesPackage()) {
            this.background = "#E9EBEE,#E9EBEE";
            this.backgroundColors = "#E9EBEE,#E9EBEE";
        }

        // A new note recreated by the system gets its id back from AppState.savedNote, which is
        // cleared just after, so it is used once.
        if (isNewCreate) {
            if (AppState.savedNote != null) {
                noteId = AppState.savedNote.noteId;
            }
        }
        AppState.savedNote = null;

        this.weekdayNames.put(0, this.getString(R.string.sunday));
        this.weekdayNames.put(1, this.getString(R.string.monday));
        this.weekdayNames.put(2, this.getString(R.string.tuesday));
        this.weekdayNames.put(3, this.getString(R.string.wednesday));
        this.weekdayNames.put(4, this.getString(R.string.thursday));
        this.weekdayNames.put(5, this.getString(R.string.friday));
        this.weekdayNames.put(6, this.getString(R.string.saturday));

        // isNew is true for a note without an id.
        this.isNew = this.noteId <= 0L;

        String from = getIntent().getStringExtra("from");

        if ("appWidget".equals(from)) {
            AnalyticsUtils.logEvent("EX_ENTRYNOTE_FROM_WIDGET");
        }
        // The folder id is also kept in AppState.endTime.
        AppState.endTime = this.folderId;
        StatusBarUtil.setColor(this, Color.parseColor("#000000"), 1);
        if (!BaseFragmentActivity.isDarkTheme() && !BaseFragmentActivity.isDarkThemeEnabled()) {
            // On light themes the status bar icons flip through bit 0x2000 of the system UI flags.
            this.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility() ^ 0x2000);
        }
        // The binding is created here; the other methods that use binding need this to have run.
        this.setContentView((this.binding = NoteDetailBinding.inflate(getLayoutInflater())).getRoot());
        super.initLayout();


    }

    public void refreshViews() {
    }
    AudioRecorderPopup floatingPanel;
    boolean isNew;
    int pixels;
    BroadcastReceiver broadcastReceiver;
    private boolean shouldSkipAction() {
        return false;

    }

    private void onItemRemoved(View view) {
    }

    private void onEmptyState() {


    }

    private void onDataChanged() {
    }

    /**
     * Posts the autosave for one second later; beforeTextChanged removes it on each change, so
     * only the last post runs.
     */
    private void onTextEntered() {
        autoSaveHandler.postDelayed(autoSaveRunnable, 1000L);
    }


    /**
     * Adapter of one checklist block; its items list is the one used by the add and sort rows and
     * UpcomingTouchCallback, so changes there must notify this adapter.
     */
    class NoteItemAdapter extends RecyclerView.Adapter<NoteItemViewHolder> {
        /**
         * Holds the RecyclerView showing this list; each row gets it in i0, and remove rebinds
         * through it.
         */
        public View footerView;
        ArrayList<UpcomingItem> items;
        Context context;
        View itemsContainer;

        public NoteItemAdapter(Context context, View ll_items, ArrayList<UpcomingItem> items) {
            this.context = context;
            this.itemsContainer = ll_items;
            this.items = items;
        }

        // Inserts a new focused item at the index, styled like the item before it
        private void adapterAdd(int index) {
            // Adds a focused item at index, styled like the item before it; every other item loses
            // focus.
            ArrayList<UpcomingItem> list = items;
            if (list != null) {
                // Setting isNew makes the next bind of the last or focused row take focus.
                isNew = true;
                for (UpcomingItem item : list) {
                    item.focused = false;
                }
                UpcomingItem newItem = new UpcomingItem();
                newItem.focused = true;
                if (items.size() > 0) {
                    // The new item copies indent, color, size and sort icon from the item at index
                    // - 1.
                    UpcomingItem previous = items.get(index - 1);
                    newItem.indent = previous.indent;
                    newItem.textColor = previous.textColor;
                    newItem.textSize = previous.textSize;
                    newItem.showSort = previous.showSort;
                }
                // Inserts only at a valid index; items after it get the "payload" rebind to update
                // their positions.
                if (index <= items.size()) {
                    items.add(index, newItem);
                    notifyItemInserted(index);
                    notifyItemRangeChanged(0, items.size(), "payload");
                }
            }
        }

        public ArrayList<UpcomingItem> getItems() {
            return items;
        }

        /**
         * Adds at the end of the list.
         */
        public void addNewItem() {
            adapterAdd(items.size());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Add-button items use layout type 1, all others type 0.
         */
        @Override
        public int getItemViewType(int position) {
            UpcomingItem item = items.get(position);
            if (item.isAddButton) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(NoteItemViewHolder holder, int position) {
            final UpcomingItem item = items.get(position);
            // An add-button item appends a focused item when tapped.
            if (item.isAddButton) {
                holder.addContainer.setOnClickListener((v) -> {
                    for (UpcomingItem other : items) {
                        other.focused = false;
                    }
                    isNew = true;

                    UpcomingItem newItem = new UpcomingItem();
                    newItem.focused = true;
                    items.add(newItem);
                    notifyItemInserted(items.size() - 1);
                });
            } else {
                // Gestures are allowed only in edit mode.
                holder.container.setIsEnableGesture(editMode);
                holder.container.setIncoming(item);


                // Each row remembers its list, so addUpcomingView can add to it.
                holder.contentEdit.i0 = this.footerView;
                // The position tag is read by the IME action and the remove button.
                holder.contentEdit.setTag(position);
                AREditText.t();
                holder.contentEdit.setText(item.content);

                AREditText.s();
                // The row's typeface uses fontStyle.fontPath directly; a failing file falls back
                // to the default.
                Typeface typeface = Typeface.DEFAULT;
                if (fontStyle != null && !Utility.isNullOrEmpty(fontStyle.fontPath)) {
                    try {
                        typeface = Typeface.createFromFile(fontStyle.fontPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                holder.contentEdit.setTypeface(typeface);


                // The remove icon shows on the focused item, and later follows focus.
                holder.removeIcon.setVisibility(item.focused ? View.VISIBLE : View.INVISIBLE);


                holder.contentEdit.setHorizontallyScrolling(false);
                holder.contentEdit.setMaxLines(Integer.MAX_VALUE);
                // The watcher writes row text into its item so saves read the current text.
                holder.contentEdit.addTextChangedListener(new NoteTextWatcher(item));

                holder.contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        holder.removeIcon.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                    }
                });
                holder.contentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The next action on the keyboard inserts an item after this row.
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            int index = Utility.getSafeInt32(v.getTag());
                            adapterAdd(index + 1);

                            return true;
                        }
                        return false;
                    }
                });
                holder.contentEdit.setOnClickListener(view -> {
                });

                // An e_2 span set to the item's checked state is applied over the whole row text.
                b0 checkSpan = new com.chinalwb.are.i.c0.f.e_2(holder.contentEdit, null, null);
                checkSpan.setChecked(item.checked);
                checkSpan.b(holder.contentEdit.getEditableText(), 0, holder.contentEdit.getText().length());
                // Checked items show gray text; others show the default color or their own text
                // color.
                if (item.checked) {
                    holder.checkIcon.setImageResource(R.mipmap.ic_check_black);
                    final int colorGray = Color.GRAY;
                    holder.contentEdit.setTextColor(colorGray);
                } else {
                    holder.checkIcon.setImageResource(R.mipmap.ic_uncheck_black);
                    final int color = context.getResources().getColor(R.color.default_txt_color);
                    holder.contentEdit.setTextColor(color);

                    if (item.textColor != 0) {
                        holder.contentEdit.setTextColor(item.textColor);
                    }
                }


                holder.sortIcon.setVisibility(item.showSort ? View.VISIBLE : View.GONE);
                if (item.textSize > 0) {
                    holder.contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, item.textSize);
                }
                holder.checkIcon.setTag(item);
                // Checking an item in the read view first enters edit mode with a toast, then
                // toggles the item.
                holder.checkIcon.setOnClickListener(view -> {
                    if (!editMode) {
                        String toast = (NoteDetailActivity.this.getResources().getString(R.string.has_update_to_editable));
                        Utility.toastMakeSuccess(context, toast);
                        enterEditMode();
                    }
                    UpcomingItem s = (UpcomingItem) view.getTag();
                    boolean isChecked = !s.checked;
                    s.checked = isChecked;
                    NoteItemAdapter.this.notifyDataSetChanged();
                });


                holder.removeIcon.setTag(position);
                // Remove takes the position from the tag, deletes that item and rebinds.
                holder.removeIcon.setOnClickListener(view -> {
                    final int thisIndex = Utility.getSafeInt32(view.getTag());
                    items.remove(thisIndex);
                    NoteItemAdapter.this.notifyDataSetChanged();
                    onItemRemoved(footerView);
                    // When the last item goes, the whole block is removed and the text blocks
                    // around it are tidied.
                    if (items.size() == 0) {
                        int linearPos = binding.container.indexOfChild(itemsContainer);
                        binding.container.removeView(itemsContainer);
                        removeEmptyEditText(linearPos);
                    }
                });

                // The last row, or the focused one, gets focus 300 ms later after an add.
                if ((position == (items.size() - 1)) || item.focused) {
                    if (editMode) {
                        if (isNew) {
                            isNew = false;


                            long delay = 300;
                            holder.contentEdit.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.contentEdit.requestFocus();
                                }
                            }, delay);
                        }
                    }
                }
                // In the read view the row cannot take focus and hides the remove icon.
                if (!editMode) {
                    holder.contentEdit.setFocusable(false);
                    holder.removeIcon.setVisibility(View.INVISIBLE);
                }


            }
        }


        /**
         * Payload rebinds go through the full bind of the base class and then refresh the position
         * tag.
         */
        @Override
        public void onBindViewHolder(NoteItemViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
            holder.contentEdit.setTag(position);
        }

        /**
         * Rows are not recyclable, so each row keeps the listeners it was bound with.
         */
        @Override
        public NoteItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (0 == (viewType)) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_upcoming, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                NoteItemViewHolder rv = new NoteItemViewHolder(view);
                rv.setIsRecyclable(false);
                // In dark theme the sort icon gets the unselected tint.
                if (BaseFragmentActivity.isDarkTheme()) {
                    rv.sortIcon.setImageTintList(DialogHelper.unselectedTint());
                }
                return rv;
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.item_add_upcoming, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                NoteItemViewHolder rv = new NoteItemViewHolder(view);
                rv.setIsRecyclable(false);
                return rv;
            }

        }
    }

    /**
     * Copies each change of a row's text into its UpcomingItem, which buildContentJson later
     * serializes.
     */
    class NoteTextWatcher implements TextWatcher {
        public UpcomingItem note;

        public NoteTextWatcher(UpcomingItem note) {
            this.note = note;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            note.content = s.toString();
        }
    }

    /**
     * Holds the views of one checklist row or of the add-button row.
     */
    class NoteItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView checkIcon;
        private ImageView sortIcon;

        private AREditText contentEdit;
        private IndentLinearLayout container;
        private ImageView removeIcon;
        private LinearLayout addContainer;

        public NoteItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_container);
            sortIcon = itemView.findViewById(R.id.img_sort);
            checkIcon = itemView.findViewById(R.id.img_checked);


            contentEdit = itemView.findViewById(R.id.et_content);
            removeIcon = itemView.findViewById(R.id.img_remove);

            addContainer = itemView.findViewById(R.id.ll_add);
        }
    }
}
