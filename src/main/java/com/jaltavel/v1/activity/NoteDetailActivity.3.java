package com.jaltavel.v1.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.log.DebugLog;
import com.bytsh.bytshlib.utilcode.util.ColorUtils;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.i.c0.f.b_2;
import com.jaltavel.binding.NoteDetailBinding;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.graphics.BitmapOverlay;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.Attachment;
import com.jaltavel.v1.vo.BackgroundImageModel;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.Tag;
import com.jaltavel.v1.vo.TextStyle;
import com.jaltavel.v1.vo.UpcomingItem;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteDetailActivity extends BaseActivity_v1 {
    static boolean backToHome;
    boolean favorite;
    boolean isLocked;
    Timer autoSaveTimer;
    TextStyle fontStyle;
    AREditText contentEditor;
    TextView dateText;
    NoteDetailBinding binding;
    com.jaltavel.v1.view.AdDialog menuDialog;
    Note note;
    long noteId;
    long folderId;
    private boolean hasPendingSave;
    b_2 richTextHelper;
    String backgroundColors = "#FFFFFF,#FFFFFF";
    String accentColor = "#C09601";
    String highlightColor = "#FFE600";
    int currentMatchIndex = 1;
    boolean editMode = false;
    boolean needsDefaultStyle = false;
    String background;
    int pinned;
    long remindTime;
    int cursorBeforeChange;
    boolean exitedByHome;
    long createDate;
    long customModifyDate;
    boolean isLongPressPending;
    int textColor;
    final String[] menuLabels;
    boolean isUndoClicked;
    boolean isRedoClicked;
    String draftId;
    String noteContentHtml;
    long mood;
    ArrayList<Attachment> attachments;
    boolean hasChanged;
    int cursorIndex;
    boolean reopenResumed;
    BroadcastReceiver receiver;
    Runnable autoSaveRunnable;
    private TextWatcher textWatcher;

    public interface IndexCallback {
        void onIndex(int index);
    }

    private synchronized boolean saveNote(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        AnalyticsUtils.logEvent("SAVEDATA_REAL_START");
        String trim = this.binding.titleEdit.getText().toString().trim();
        String trim2 = getFirstTextContent().trim();
        // A note counts as empty only when title and first text are blank, the container holds
        // just its one initial child, and no mood is set; an empty note is never inserted, and an
        // existing one is left unchanged instead of being overwritten.
        if (Utility.isNullOrEmpty(trim) && Utility.isNullOrEmpty(trim2) && this.binding.contentContainer.getChildCount() == 1 && this.mood == 0L) {
            if (this.note == null) {
                return false;
            }
            // When leaving via the home path the empty-note toast and navigation are skipped, but
            // true is still returned so callers treat the note as handled.
            if (!backToHome) {
                Utility.toastMakeError(context, getString(diary.journal.mood.tracker.secretdiary.diarywithlock.R.string.not_save_empty));
                backToMainActivity();
            }
            return true;
        }
        boolean z2 = false;
        // A new note is created lazily on its first non-empty save, so opening and closing the
        // screen without typing creates no row.
        if (this.note == null) {
            Note note2 = new Note();
            this.note = note2;
            note2.status = 0L;
            // New notes go after the current highest order number, e.g. a max of 7 gives 8.
            note2.orderNum = NoteDatabase.getInstance().getMaxOrder("note") + 1;
            this.note.noteDate = System.currentTimeMillis();
            // A creation date passed in from outside wins over the current time.
            if (this.createDate > 0L) {
                this.note.noteDate = this.createDate;
            }
            this.note.guid = Utility.getGUID();
            AnalyticsUtils.logEvent("ONE_NOTE_CREATED");
            z2 = true;
        }

        // Tag ids are stored with a leading and trailing comma, e.g. tags 3 and 9 give ",3,9,",
        // and no tags give ",". Each id is wrapped in commas, so a search for ",3," cannot also
        // match 13 or 31.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(",");
        for (int i = 0; i < this.binding.tagContainer.getChildCount(); i++) {
            View childAt = this.binding.tagContainer.getChildAt(i);
            // Children of the tag row that do not carry a Tag object are skipped.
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
        // The builder and list are filled by buildContentJson; the list is then saved as the
        // note's gallery entries.
        this.note.noteContent = buildContentJson(contentBuilder, list);
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("titleColor", this.textColor);
            // Title size is stored in dp, not pixels, so it renders the same on screens of
            // different density.
            jSONObject.put("titleSize", Utility.px2dip(context, this.binding.titleEdit.getTextSize()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.note.style = jSONObject.toString();
        this.note.noteModifyDate = System.currentTimeMillis();
        // A custom date replaces noteDate, the date shown for the note, while noteModifyDate
        // always records the real save time.
        if (this.customModifyDate > 0L) {
            this.note.noteDate = this.customModifyDate;
        }
        this.note.background = this.background;
        // The note must be saved before its galleries are replaced, because a new note only gets
        // its noteId from this save.
        NoteDatabase.getInstance().saveEntity(this.note);
        NoteDatabase.getInstance().replaceNoteGalleries(this.note.noteId, list);
        AnalyticsUtils.logEvent("SAVEDATA_REAL_DONE");
        long duration = System.currentTimeMillis() - currentTimeMillis;
        DebugLog.log("saveNote timeMillis:" + duration);
        // The three buckets are under 100 ms, 100 to 500 ms inclusive, and over 500 ms.
        if (duration < 100L) {
            AnalyticsUtils.logEvent("SAVEDATA_DURATION_100MS");
        } else if (duration >= 100L && duration <= 500L) {
            AnalyticsUtils.logEvent("SAVEDATA_DURATION_100MS_500");
        } else if (duration > 500L) {
            AnalyticsUtils.logEvent("SAVEDATA_DURATION_500MS");
        }
        long savedId = this.note.noteId;
        this.noteId = savedId;
        AppState.currentNoteId = savedId;
        // createdNoteId is set only when this call inserted the note, not on later updates.
        if (z2) {
            AppState.createdNoteId = savedId;
        }
        // Widgets are refreshed only when the argument is false.
        if (!z) {
            updateAppWidgets();
        }
        return true;
    }

    /**
     * Returns the media length in milliseconds, or 0 when the file cannot be opened or prepared.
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
        // The counter starts at 1, so the first save logs SAVE_NOTE_1; it is incremented on every
        // call, milestone or not.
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
     * Returns the first non-blank text, scanning blocks in order; in a checklist block it takes
     * the first item with content. Returns an empty string when every block is blank.
     */
    private String getFirstTextContent() {
        String str = "";
        if (this.binding.contentContainer.getChildCount() > 0) {
            for (int i = 0; i < this.binding.contentContainer.getChildCount(); i++) {
                View childAt = this.binding.contentContainer.getChildAt(i);
                if ("type_edittext".equals(childAt.getTag())) {
                    str = ((AREditText) childAt.findViewWithTag("arEditText")).getText().toString();
                    if (!Utility.isNullOrEmpty(str)) {
                        break;
                    }
                } else if ("type_upcoming".equals(childAt.getTag())) {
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
        // currentMatchIndex is zero-based and starts at 1; an index past the last match does
        // nothing.
        if (this.currentMatchIndex >= this.attachments.size()) {
            return;
        }
        if (!this.editMode) {
            enterEditMode();
        }
        final Attachment attachment = this.attachments.get(this.currentMatchIndex);
        // The counter is shown one-based, e.g. index 2 of 5 matches displays "3/5".
        this.binding.matchCounter.setText((this.currentMatchIndex + 1) + "/" + this.attachments.size());
        // Neighbours lose the accent colour and go back to the plain highlight, so only the
        // current match stands out whichever way the user steps.
        if (this.currentMatchIndex > 0) {
            Attachment attachment2 = this.attachments.get(this.currentMatchIndex - 1);
            BackgroundColorSpan[] backgroundColorSpanArr = attachment2.editText.getText().getSpans(attachment2.spanStart, attachment2.spanEnd, BackgroundColorSpan.class);
            if (backgroundColorSpanArr != null && backgroundColorSpanArr.length > 0) {
                String upperCase = ColorUtils.int2RgbString(backgroundColorSpanArr[0].getBackgroundColor()).toUpperCase(Locale.ROOT);
                if (upperCase.equals(this.highlightColor) || upperCase.equals(this.accentColor)) {
                    attachment2.editText.getText().removeSpan(backgroundColorSpanArr[0]);
                }
            }
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge of a match is not
            // highlighted.
            attachment2.editText.getText().setSpan(new BackgroundColorSpan(Color.parseColor(this.highlightColor)), attachment2.spanStart, attachment2.spanEnd, 33);
        }
        if (this.currentMatchIndex < this.attachments.size() - 1) {
            Attachment attachment3 = this.attachments.get(this.currentMatchIndex + 1);
            BackgroundColorSpan[] backgroundColorSpanArr2 = attachment3.editText.getText().getSpans(attachment3.spanStart, attachment3.spanEnd, BackgroundColorSpan.class);
            if (backgroundColorSpanArr2 != null && backgroundColorSpanArr2.length > 0) {
                String upperCase2 = ColorUtils.int2RgbString(backgroundColorSpanArr2[0].getBackgroundColor()).toUpperCase(Locale.ROOT);
                if (upperCase2.equals(this.highlightColor) || upperCase2.equals(this.accentColor)) {
                    attachment3.editText.getText().removeSpan(backgroundColorSpanArr2[0]);
                }
            }
            attachment3.editText.getText().setSpan(new BackgroundColorSpan(Color.parseColor(this.highlightColor)), attachment3.spanStart, attachment3.spanEnd, 33);
        }
        attachment.editText.getText().setSpan(new BackgroundColorSpan(Color.parseColor(this.accentColor)), attachment.spanStart, attachment.spanEnd, 33);
        // Focus moves to the match first so the view scrolls to it; focus then goes to bodyEditor
        // a moment later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                attachment.editText.requestFocus();
                attachment.editText.setSelection(attachment.spanStart);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NoteDetailActivity.this.binding.bodyEditor.requestFocus();
                    }
                }, 50L);
            }
        }, 100L);
    }

    final String getCurrentTimestamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return simpleDateFormat.format(new Date());
    }

    private void bindEditText(AREditText aREditText) {
        this.contentEditor = aREditText;
        aREditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                // contentEditor always follows the block that last changed focus, so toolbars act
                // on that block.
                NoteDetailActivity.this.contentEditor = (AREditText) view;
                if (z) {
                    NoteDetailActivity.this.applyFontStyle(NoteDetailActivity.this.fontStyle);
                    NoteDetailActivity.this.setupTitleSizeButtons();
                    NoteDetailActivity.this.setupEditTextToolbar(NoteDetailActivity.this.contentEditor);
                    NoteDetailActivity.this.setupToolbar(NoteDetailActivity.this.contentEditor);
                    NoteDetailActivity.this.updateUndoRedoIcons();
                    // The first focus, which comes from the delayed focus request at setup, does
                    // not enter edit mode; only later focus changes do.
                    if (NoteDetailActivity.this.cursorIndex > 0) {
                        NoteDetailActivity.this.binding.contentToolbar.setVisibility(View.GONE);
                        NoteDetailActivity.this.enterEditMode();
                    }
                    NoteDetailActivity.this.cursorIndex++;
                }
            }
        });
        this.contentEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting an empty block and clamping a -1 selection to 0 gives the cursor a
                // valid place before the block takes focus.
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
                if (AppVariant.isUltraNotesPackage() && !NoteDetailActivity.this.editMode) {
                    NoteDetailActivity.this.enterEditMode();
                    new Handler().postDelayed(new FocusInputRunnable(NoteDetailActivity.this), 50L);
                }
            }
        });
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
        this.contentEditor.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Action 0 is ACTION_DOWN and key code 67 is KEYCODE_DEL. Only a backspace with
                // the cursor at offset 0 and no selection is handled here; all other keys pass
                // through.
                if (keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 67) {
                    final AREditText areText = (AREditText) view;
                    if (areText.getSelectionStart() != 0) {
                        return false;
                    }
                    if (areText.getSelectionEnd() != areText.getSelectionStart()) {
                        return false;
                    }
                    final View editTextRow = (View) areText.getParent();
                    final int indexOfChild = NoteDetailActivity.this.binding.contentContainer.indexOfChild(editTextRow);
                    if (indexOfChild > 0) {
                        final View previousView = NoteDetailActivity.this.binding.contentContainer.getChildAt(indexOfChild - 1);
                        if (previousView != null && "type_image".equals(Utility.getSafeString(previousView.getTag()))) {
                            // Backspace at the start of a text block after an image asks to remove the image
                            NoteDetailActivity.this.showConfirmDialog(new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    // After the image is removed, the block before it has moved
                                    // from indexOfChild - 2 to indexOfChild - 2 in the shorter
                                    // list. If that block is a text block, this block's text is
                                    // appended to it and this row is removed.
                                    NoteDetailActivity.this.binding.contentContainer.removeView(previousView);
                                    int childCount = NoteDetailActivity.this.binding.contentContainer.getChildCount();
                                    int i2 = indexOfChild;
                                    if (childCount > i2 - 2) {
                                        LinearLayout layout = NoteDetailActivity.this.binding.contentContainer;
                                        View childAt = layout.getChildAt(i2 - 2);
                                        if (childAt != null && "type_edittext".equals(Utility.getSafeString(childAt.getTag()))) {
                                            final AREditText mergedEditText = (AREditText) childAt.findViewWithTag("arEditText");
                                            // The old length marks where the joined text begins,
                                            // so the cursor lands at the join point.
                                            final int length = mergedEditText.length();
                                            mergedEditText.append(areText.getText());
                                            NoteDetailActivity.this.binding.contentContainer.removeView(editTextRow);
                                            // Listeners are bound again so contentEditor points at
                                            // the block that survives the merge.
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
                // Always returns false, so the backspace still reaches the editor as normal.
                return false;
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                NoteDetailActivity.this.contentEditor.requestFocus();
            }
        }, 50L);
    }

    private void setupEditTextToolbar(AREditText aREditText) {
        this.richTextHelper = new b_2(aREditText, null);
        if (aREditText.getToolbar() == null) {
            aREditText.setToolbar(createToolbar());
        }
        // The watcher is removed before it is added, so refocusing a block does not register it
        // twice.
        aREditText.removeTextChangedListener(this.textWatcher);
        aREditText.addTextChangedListener(this.textWatcher);
        aREditText.setOnSelectionChangedListener(new AREditText.b_2() {
            @Override
            public void a(int i, int i2) {
                NoteDetailActivity noteDetailActivity = NoteDetailActivity.this;
                if (!noteDetailActivity.editMode) {
                    return;
                }
                // A non-empty selection swaps the basic format bar for the extra one. The
                // long-press event is logged at most once every three seconds.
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
                    NoteDetailActivity.this.binding.formatBar.formatBarLayout.setVisibility(View.GONE);
                    NoteDetailActivity.this.binding.formatBarExtra.setVisibility(View.VISIBLE);
                    NoteDetailActivity noteDetailActivity2 = NoteDetailActivity.this;
                    noteDetailActivity2.updateStyleButtons(noteDetailActivity2.contentEditor);
                } else {
                    noteDetailActivity.binding.formatBar.formatBarLayout.setVisibility(View.VISIBLE);
                    NoteDetailActivity.this.binding.formatBarExtra.setVisibility(View.GONE);
                }
            }
        });
    }

    private void applyBackground(String str) {
        // The default hot background is turned into a flat colour: the theme colour pair in dark
        // mode, plain white otherwise.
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
            this.binding.titleBackground.setBackgroundColor(0);
            // Images in the cached-image folder are scaled to the screen width and tiled, so long
            // notes stay covered.
            if (str.contains(StoragePaths.getCachedImageDir())) {
                Bitmap bitmap = com.chinalwb.are.c_2.h(BitmapFactory.decodeFile(this.background), getResources().getDisplayMetrics().widthPixels);
                if (bitmap != null) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                    bitmapDrawable.setTileModeXY(tileMode, tileMode);
                    this.binding.pageBackground.setBackground(bitmapDrawable);
                } else {
                    Utility.toastMakeError(context, getString(diary.journal.mood.tracker.secretdiary.diarywithlock.R.string.set_background_fail));
                }
            } else if (str.startsWith("#")) {
                // In dark theme the default colour pair is shown as a dark navy pair instead;
                // special backgrounds always use the theme's gray.
                String colors = BaseFragmentActivity.isDarkTheme() && this.backgroundColors.equals(str) ? "#111622,#111622" : str;
                if (isSpecialBackground(str)) {
                    String int2RgbString = ColorUtils.int2RgbString(BaseFragmentActivity.getMainGrayColor(context));
                    colors = int2RgbString + "," + int2RgbString;
                }
                this.binding.pageBackground.setBackground(BackgroundImageModel.getGradientDrawable(colors));
                if (this.backgroundColors.equals(str)) {
                    this.binding.titleBackground.setBackgroundColor(getResources().getColor(diary.journal.mood.tracker.secretdiary.diarywithlock.R.color.note_title_background));
                }
            } else if (str.contains(StoragePaths.getBackgroundVipDir())) {
                Bitmap decodeFile = BitmapFactory.decodeFile(this.background);
                if (decodeFile != null) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), decodeFile);
                    this.binding.pageBackground.setBackground(bitmapDrawable);
                } else {
                    Utility.toastMakeError(context, getString(diary.journal.mood.tracker.secretdiary.diarywithlock.R.string.set_background_fail));
                }
            } else {
                // If an asset fails to load, the previous background stays and no error is shown.
                try {
                    this.binding.pageBackground.setBackground(new BitmapDrawable(getResources(), getAssets().open(str)));
                } catch (Exception ignored) {
                }
            }
        }

        // Paths with "/dark" and special backgrounds in dark theme get a tint. Otherwise the black
        // theme is applied again only when hasChanged is set, and the flag is then cleared.
        if (!str.contains("/dark") && (!BaseFragmentActivity.isDarkTheme() || !isSpecialBackground(str))) {
            if (this.hasChanged) {
                applyBlackTheme();
                this.hasChanged = false;
            }
        } else {
            applyTint();
        }
    }

    final void applyFontStyle(TextStyle textStyle) {
        this.fontStyle = textStyle;
        Note note2 = this.note;
        // A missing style, or a stored title colour of 0, means the default title style must be
        // applied.
        if (note2 == null || Utility.isNullOrEmpty(note2.style) || this.note.style.contains("{\"titleColor\":0")) {
            this.needsDefaultStyle = true;
        }
        if ("center".equals(textStyle.align)) {
            this.binding.alignCenter.callOnClick();
        }
        applyTypeface();
    }

    private void applyBackgroundItem(BackgroundImageModel backgroundImageModel) {
        String str = backgroundImageModel.path;
        // Asset backgrounds take another path; assets named "background_" load from assetPath, the
        // rest from path. Only non-asset backgrounds can be applied to the whole folder.
        if (str.startsWith("background")) {
            applyBackgroundFromAsset(backgroundImageModel, str.startsWith("background_") ? backgroundImageModel.assetPath : backgroundImageModel.path);
            return;
        }
        applyBackground(str);
        // Applying to all updates the database, folder settings and a broadcast, so open lists can
        // redraw.
        if (backgroundImageModel.isApplyAll) {
            NoteDatabase.getInstance().setNoteBackground(this.folderId, backgroundImageModel.path);
            AppSettings.setFolderBackground(this.folderId, backgroundImageModel.path);
            Intent intent = new Intent();
            intent.setAction(PrefKeys.ACTION_BACKGROUND_UPDATED);
            sendBroadcast(intent);
        }
    }

    private void setupTitleSizeButtons() {
        this.binding.titleSizeDecrease.setOnClickListener(view -> {
            int size = Utility.getSafeInt32(this.binding.titleSizeText.getText()) - 1;
            // Decreasing stops at a size of 4; increasing has no upper limit here.
            applyFontSize(size < 4 ? 4 : size);
        });
        this.binding.titleSizeIncrease.setOnClickListener(view -> applyFontSize(Utility.getSafeInt32(this.binding.titleSizeText.getText()) + 1));
    }

    private void applyBackgroundToView(View view) {
        // Unlike applyBackground, this method shows no message on failure for cached or asset
        // images; an OutOfMemoryError while decoding is swallowed too.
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
            Bitmap decodeFile = BitmapFactory.decodeFile(this.background);
            if (decodeFile != null) {
                Drawable drawable = null;
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), decodeFile);
                // With no content children the drawable stays null, which clears the view's
                // background.
                if (this.binding.contentArea.getChildCount() > 0) {
                    // Vip images are tiled only when the first content child is taller than 2420
                    // px. Grid and classic images are drawn as they are, while others get a fade
                    // overlay.
                    if (this.binding.contentArea.getChildAt(0).getHeight() > 2420) {
                        Shader.TileMode tileMode = Shader.TileMode.REPEAT;
                        bitmapDrawable.setTileModeXY(tileMode, tileMode);
                    }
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
                BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), getAssets().open(this.background));
                bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                view.setBackground(bitmapDrawable);
            } catch (Exception ignored) {
            }
        }
    }
}
