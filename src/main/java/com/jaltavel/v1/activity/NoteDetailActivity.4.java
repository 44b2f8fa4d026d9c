package com.jaltavel.v1.activity;

import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.chinalwb.are.AREditText;
import com.jaltavel.binding.NoteDetailBinding;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.view.AdDialog;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.TextStyle;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.Attachment;
import com.lxj.xpopup.impl.AttachListPopupView;
import diary.journal.mood.tracker.secretdiary.diarywithlock.R;
import java.util.ArrayList;
import java.util.Date;

public class NoteDetailActivity extends BaseActivity_v1 {

    TextStyle fontStyle;
    NoteDetailBinding binding;
    long folderId;
    AdDialog bottomMenu;
    TextView countText;
    Note note;
    boolean favorite;
    String noteCategory;
    int pinned;
    boolean isDirty;
    boolean exitedByHome;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    boolean isLocked;
    String audioPath;
    private boolean hasPendingSave = false;
    String backgroundColors = "#FFFFFF,#FFFFFF";
    String themeColor = "#C09601";
    ArrayList<Folder> folders = new ArrayList<>();
    ArrayList<Attachment> attachments;
    int selectedIndex;

    public interface IntCallback {
        void onResult(int value);
    }

    private void setupKeyboardListener() {
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                // Keyboard counts as shown when the visible frame is shorter than the screen by
                // more than a third. Example: screen 2400 px, visible frame 1500 px gives a gap of
                // 900, which is above 800, so the keyboard is showing.
                int keypadHeight = screenHeight - (r.bottom - r.top);
                boolean isKeyboardShowing = keypadHeight > screenHeight / 3;

                // Reacts only when the keyboard state flips, so the repeated layout passes while
                // the keyboard stays put do nothing.
                if ((hasPendingSave && !isKeyboardShowing) || (!hasPendingSave && isKeyboardShowing)) {
                    // hasPendingSave tracks the last seen keyboard state, not a save request; it
                    // must be updated before posting so the next layout pass sees the new state.
                    hasPendingSave = isKeyboardShowing;
                    // The 100 ms delay lets the resized layout settle before the cursor is
                    // touched.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (contentEditor != null) {
                                int selectionEnd = contentEditor.getSelectionEnd();
                                // A ranged selection is left alone, because resetting the cursor
                                // would collapse it.
                                if (selectionEnd != contentEditor.getSelectionStart()) {
                                    return;
                                }
                                // Moving the cursor back one and forward again makes the editor
                                // refresh its caret position without changing where it ends up.
                                // This is skipped when the cursor is at offset 0 or 1, since that
                                // would mean moving to offset 0 or below.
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

    private void applyFontSize(int size) {
        // Applies the size through the rich text library's font size style on contentEditor; the
        // button label below only mirrors that value.
        new com.chinalwb.are.i.c0.f.a_2(contentEditor, null).a(size);
        // 更新字号按钮
        binding.tvFontSize.setText("" + size);
    }

    private void initClickListeners() {
        binding.btnDone.setOnClickListener(view -> {
            // Set before onBackPressed so the exit path can tell that this was an explicit return
            // and not a back gesture.
            exitedByHome = true;
            AnalyticsUtils.logEvent("RETURN2HOME_FROM_OKBUTTON");
            // Changes are checked only in edit mode; in read mode the button simply goes back.
            if (editMode) {
                Utility.hiddenInput(context, view);
                checkChanged();
            }
            onBackPressed();
        });

        // The separate save button exists only in these two variants; the other variants never get
        // a listener for it.
        if (AppVariant.isLightNotesPackage() || AppVariant.isDiaryPackage()) {
            binding.btnSave.setOnClickListener(view -> {
                exitedByHome = true;
                AnalyticsUtils.logEvent("RETURN2HOME_FROM_SAVEBUTTON");
                if (editMode) {
                    Utility.hiddenInput(context, view);
                    // checkChanged returns false when there is nothing to keep, and the user is
                    // then told that an empty note is not saved.
                    if (checkChanged()) {
                        // After a save the toolbar comes back, the save button is hidden and the
                        // note goes back to the editing state before the dialog opens.
                        toolbarLayout.setVisibility(View.VISIBLE);
                        binding.btnSave.setVisibility(View.GONE);
                        restoreEditMode();
                        DialogHelper.showDeleteConfirm(context, new BackClickCallback(NoteDetailActivity.this));
                    } else {
                        Utility.toastMakeError(context, getString(R.string.not_save_empty));
                    }
                } else {
                    onBackPressed();
                }
            });
        }
        binding.btnUndo.setOnClickListener(v -> {
            contentEditor.u();
            updateUndoRedoIcons();
        });

        binding.btnRedo.setOnClickListener(v -> {
            contentEditor.o();
            updateUndoRedoIcons();

        });

        binding.folderSelector.setOnClickListener(v -> {
            // Popup entries follow the order of folders, so FolderSelectListener can map a picked
            // position back to the same index.
            String[] strFolders = new String[folders.size()];
            for (int i = 0; i < strFolders.length; i++) {
                strFolders[i] = folders.get(i).folderName;
            }

            com.lxj.xpopup.a_2.a_3 builder = new com.lxj.xpopup.a_2.a_3(context);
            builder.f(BaseFragmentActivity.isDarkTheme());
            builder.c(binding.folderSelector);
            builder.h(Utility.dip2px(context, 6));
            builder.d(Boolean.FALSE);

            // An empty icon array gives the folder popup text-only rows.
            builder.a(strFolders, new int[0],
                    new FolderSelectListener(NoteDetailActivity.this), 0,
                    R.layout.item_menu_popup_item)
                .H();

        });

        binding.btnShare.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTE_SHARE_CLICK");
            DialogHelper.showNameInput(context, new ShareOptionCallback(NoteDetailActivity.this));
        });

        binding.btnMore.setOnClickListener(v -> {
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
            // Any positive pinned value counts as pinned.
            if (pinned > 0) {
                strTop = getString(R.string.unpin);
            }

            // This default list is used by every variant except the two handled below.
            String[] strItems = {getString(R.string.share), strTop, getString(R.string.delete),};

            int layout = R.layout.item_menu_popup_item;
            int gap = 0;
            // The menu labels depend on the current favorite, lock and pin state. The same strings
            // are passed to MoreMenuListener, presumably so it can recognise the picked entry by
            // its text.
            if (AppVariant.isEasyNotesPackage()) {
                strItems = new String[] {getString(R.string.share),
                    getString(R.string.add_to_home_screen), strTop, strCollect, strLock,
                    getString(R.string.category), getString(R.string.tag), getString(R.string.copy_note),
                    getString(R.string.note_search), getString(R.string.history_note),
                    getString(R.string.delete)};
            } else if (AppVariant.isUltraNotesPackage()) {
                strItems = new String[] {getString(R.string.add_to_home_screen), strTop, strLock,
                    getString(R.string.delete)};
                // In this variant the rows use a layout with the image on the right, and the popup
                // gets a 24 dp offset instead of 0.
                layout = R.layout.item_menu_popup_item_image_right;
                gap = Utility.dip2px(context, 24);
            }

            int[] lockIcons = null;
            // The item count is taken before the popup is built, so the scroll listener knows how
            // many rows to recolour.
            int len = strItems.length;
            com.lxj.xpopup.a_2.a_3 builder = new com.lxj.xpopup.a_2.a_3(context);
            builder.f(BaseFragmentActivity.isDarkTheme());
            builder.c(v);
            builder.h(gap);
            builder.d(Boolean.FALSE);
            AttachListPopupView view = (AttachListPopupView) builder.a(strItems, lockIcons,
                new MoreMenuListener(NoteDetailActivity.this, strTop, strCollect, strLock), 0, layout).H();
            // The popup is shown by H() before this lookup, so its RecyclerView is expected to
            // exist here.
            if (AppVariant.isUltraNotesPackage()) {
                RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                recyclerView.setOnScrollChangeListener(
                    new TextColorScrollListener(NoteDetailActivity.this, recyclerView, len));
            }
        });

        binding.ivRemind.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTE_REMIND_CLICK");
            Note tempNote = note;
            // A note that has not been saved yet gets a temporary Note built from the current body
            // text. Both of its dates are set to now, so the dialog has values to show.
            if (note == null) {
                tempNote = new Note();
                tempNote.noteContent = binding.editBody.getText().toString();
                tempNote.noteDate = tempNote.noteModifyDate = new Date().getTime();
            }
            DialogHelper.showNoteActions(context, tempNote,
                new RemindTimeCallback(NoteDetailActivity.this));
        });

        binding.btnTag.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTE_TAG_CLICK");
            // The marker string and the argument 2 tell the dialog to run its "add tag from note"
            // flow. The 0L id means the dialog is not tied to any stored item.
            DialogHelper.showEditNoteDialog(context, 0L, "____tag_tag_add_note_^&%0001____!", 2,
                new NoteTagSelectCallback(NoteDetailActivity.this));
        });

        binding.btnInfo.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTE_INFO_CLICK");
            Note tempNote = note;
            // Same temporary-note fallback as the reminder button, so the info dialog also works
            // for an unsaved note.
            if (note == null) {
                tempNote = new Note();
                tempNote.noteContent = binding.editBody.getText().toString();
                tempNote.noteDate = tempNote.noteModifyDate = new Date().getTime();
            }
            Utility.hiddenInput(context, contentEditor);
            DialogHelper.showNoteInfo(context, getWindow().getDecorView(), tempNote);
        });

        binding.btnCloseTools.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTE_EDIT_CLICK_CLOSEICON");
            // The panel slides between 1 dp and the screen width minus 50 dp, so a 50 dp strip
            // stays on screen. Example: a 1080 px wide screen at density 3 slides to 930 px.
            float panleWidth = context.getResources().getDisplayMetrics().widthPixels - Utility.dip2px(context, 50);
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.toolsBar.toolsPanel, "translationX", Utility.dip2px(context, 1),
                panleWidth);
            animator.setDuration(400);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new NoteDetailToolsHideAnimator(NoteDetailActivity.this));
            animator.start();
        });

        binding.toolsBar.btnUnfold.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTE_EDIT_CLICK_UNFOLD");
            float panleWidth = context.getResources().getDisplayMetrics().widthPixels - Utility.dip2px(context, 50);
            // This is the reverse of the close animation, with the same end points, so the two
            // stay in step.
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.toolsBar.toolsPanel, "translationX", panleWidth,
                Utility.dip2px(context, 1));
            animator.setDuration(400);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new NoteDetailToolsShowAnimator(NoteDetailActivity.this));
            animator.start();
        });

        binding.contentContainer.setOnClickListener(v -> {
            // When the editor already has focus, focus is cleared and requested again so the
            // keyboard can be shown again after a short delay. Without the clear, requestFocus
            // would do nothing.
            if (contentEditor != null && contentEditor.hasFocus() && editMode) {
                contentEditor.clearFocus();
                binding.editTitle.clearFocus();
                contentEditor.requestFocus();
                new Handler().postDelayed(new NoteDetailShowKeyboardTask(NoteDetailActivity.this), 100);
            } else {
                // Only this variant switches to edit mode when the user taps the content. The 80
                // ms delay gives the edit views time to appear before focus moves to the input.
                if (AppVariant.isUltraNotesPackage()) {
                    enterEditMode();
                    new Handler().postDelayed(new NoteDetailFocusInputTask(NoteDetailActivity.this), 80);
                }
            }
        });

        // A tap on the layout is passed to the container so both areas behave the same way.
        binding.contentLayout.setOnClickListener(v -> binding.contentContainer.callOnClick());

        binding.btnEdit.setOnClickListener(v -> enterEditMode());

        // These dots stay visible until the matching button is first tapped; the tap sets the flag
        // that hides them for good.
        if (!SPUtils.getInstance().getBoolean(PrefKeys.KEY_TAG_DOT_CLICKED, false)) {
            binding.toolsBar.tagPickerDot.setVisibility(View.VISIBLE);
        }
        if (!SPUtils.getInstance().getBoolean(PrefKeys.KEY_BACKGROUND_DOT_CLICKED, false)) {
            binding.toolsBar.backgroundDot.setVisibility(View.VISIBLE);
        }
        if (BaseFragmentActivity.isDarkTheme()) {
            ColorStateList tint = DialogHelper.unselectedTint();
            binding.toolsBar.btnTagPicker.setImageTintList(tint);
            binding.toolsBar.btnText.setImageTintList(tint);
            binding.toolsBar.btnNumberList.setImageTintList(tint);
            binding.toolsBar.btnBulletList.setImageTintList(tint);
            binding.toolsBar.btnTodo.setImageTintList(tint);
            binding.toolsBar.btnImage.setImageTintList(tint);
            binding.toolsBar.btnBackground.setImageTintList(tint);
            binding.toolsBar.btnHideKeyboard.setImageTintList(tint);
        }

        binding.toolsBar.btnTagPicker.setOnClickListener(v -> {
            binding.toolsBar.tagPickerDot.setVisibility(View.INVISIBLE);
            SPUtils.getInstance().put(PrefKeys.KEY_TAG_DOT_CLICKED, true);
            Utility.hiddenInput(context, binding.editBody);
            DialogHelper.showTagPicker(context, getWindow().getDecorView(), new NoteDetailTagCallback(NoteDetailActivity.this));
        });

        binding.toolsBar.btnText.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("DIARY_CLICK_TEXT");
            Utility.hiddenInput(context, binding.editBody);

            // The folder is loaded again on every tap, so the style dialog sees the folder's
            // latest settings.
            fontStyle.folder = NoteDatabase.getInstance().getFolderById(folderId);

            boolean isFontSizeSame = true;
            int fontSize = 0;
            // This scans only the text blocks tagged "type_edittext" and stops at the first size
            // that differs from the first size found. Spans with size 0 or less are ignored.
            for (int i = 0; i < binding.contentLayout.getChildCount(); ++i) {
                View v1 = binding.contentLayout.getChildAt(i);
                if (("type_edittext".equals(v1.getTag()))) {
                    AREditText editText = v1.findViewWithTag("arEditText");
                    if (editText != null) {
                        AbsoluteSizeSpan[] spans = editText.getEditableText()
                            .getSpans(0, editText.length(), AbsoluteSizeSpan.class);
                        for (AbsoluteSizeSpan span : spans) {
                            if (span.getSize() > 0) {
                                // A fontSize of 0 means no sized span has been seen yet. If no
                                // spans are found at all, the text still counts as one uniform
                                // size.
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
            fontStyle.isFontSizeSame = isFontSizeSame;
            // "Apply to all" starts out checked only when the whole note already has a single
            // size.
            fontStyle.isApplyFontSizeAll = isFontSizeSame;
            fontStyle.isFontSizeClicked = false;

            DialogHelper.showItemMenu(context, getWindow().getDecorView(), fontStyle, new NoteDetailStyleCallback(NoteDetailActivity.this));
        });

        binding.toolsBar.btnTodo.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("DIARY_CLICK_TODO");

            // The first-use dialog is shown only once; the flag is cleared right after, whatever
            // the dialog result.
            if (SPUtils.getInstance().getBoolean(PrefKeys.KEY_TODO_FIRST_USE, true)) {
                DialogHelper.showExportDialog(context, new NoteDetailReminderRefreshCallback(NoteDetailActivity.this));
            }

            SPUtils.getInstance().put(PrefKeys.KEY_TODO_FIRST_USE, false);
            NoteDetailActivity.this.addUpcomingView(null, true);
            if (NoteDetailActivity.this.canInsertBlock()) {
                NoteDetailActivity.this.applyBlackTheme();
            }

            AnalyticsUtils.logEvent("INCERTED_NOTE_TODO");
        });

        binding.toolsBar.btnVoice.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("DIARY_CLICK_VOICE");
            NoteDetailActivity.this.requestAudioPermission(new NoteDetailAudioInsertCallback(NoteDetailActivity.this));
        });

        binding.toolsBar.btnDraw.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("DIARY_CLICK_DRAW");
            // 进行手写界面
            DoodleActivity.start(context);
        });

        binding.toolsBar.btnImage.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("DIARY_CLICK_IMAGE");
            // 进行相册选择
            Utility.hiddenInput(context, binding.editBody);
            requestMediaPermission(new NoteDetailImageCallback(NoteDetailActivity.this));
        });

        binding.toolsBar.btnEmoji.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("DIARY_CLICK_EMOJI");
            Utility.hiddenInput(context, v);
            DialogHelper.showFacePopup(context, getWindow().getDecorView(), getSupportFragmentManager(),
                new NoteDetailEmojiClickCallback(NoteDetailActivity.this));
        });

        binding.toolsBar.btnBackground.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("DIARY_CLICK_BACKGROUND");
            Utility.hiddenInput(context, v);
            binding.toolsBar.backgroundDot.setVisibility(View.INVISIBLE);
            SPUtils.getInstance().put(PrefKeys.KEY_BACKGROUND_DOT_CLICKED, true);
            DialogHelper.showBackgroundPicker(context, getSupportFragmentManager(), new NoteDetailThemeClickCallback(NoteDetailActivity.this));
        });
        binding.toolsBar.btnPdf.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTEEDIT_PDF_CLICK");
            Utility.hiddenInput(context, v);
            DialogHelper.showAttachmentMenu(context, getWindow().getDecorView(), new NoteDetailPdfCallback(NoteDetailActivity.this));
        });

        binding.toolsBar.btnNumberList.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("NOTEEDIT_NUM_CLICK");
            // Called before the selection check, as is done for the bullet list below.
            AREditText.s();
            // A negative selection means the editor has no cursor, so there is nowhere to insert a
            // list.
            if (contentEditor.getSelectionEnd() < 0 || contentEditor.getSelectionStart() < 0) {
                Utility.toastMakeError(context, "请先点击要插入的位置");
                return;
            }
            if (contentEditor.getToolbar() != null) {
                // Only the first toolbar item of the matching type is clicked, so the
                // numbered-list style is applied once.
                for (com.chinalwb.are.i.c0.d_2 tool : contentEditor.getToolbar().getToolItems()) {
                    if (tool instanceof com.chinalwb.are.i.c0.c_2) {
                        tool.d(context).callOnClick();
                        break;
                    }
                }
            }

            AnalyticsUtils.logEvent("INCERTED_NOTE_NUM");
        });

        binding.toolsBar.btnBulletList.setOnClickListener(v -> {
            // Unlike the numbered-list button, this one returns early when there is no editor.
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

        binding.toolsBar.btnHideKeyboard.setOnClickListener(v -> {
            // 进行键盘隐藏
            Utility.hiddenInput(context, contentEditor);
        });
        // The toolbar buttons forward to the top-bar buttons, so undo and redo logic and icon
        // updates live in one place.
        binding.toolsBar.btnUndo.setOnClickListener(v -> binding.btnUndo.callOnClick());
        binding.toolsBar.btnRedo.setOnClickListener(v -> binding.btnRedo.callOnClick());



        // search
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Old highlights are always cleared first, so an empty or blank keyword leaves no
                // marks on the text.
                clearHighlights();
                String keyword = editable.toString().trim();
                if (Utility.isNullOrEmpty(keyword)) {
                    return;
                }

                // 隐藏当前的搜索结果的文字
                binding.tvSearchResult.setText("");
                // 使用highlightMatches方法高亮关键词
                highlightMatches(editable.toString());
            }
        });

        // Returning false leaves the default IME action handling in place.
        binding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return false;
            }
        });
        binding.btnSearchClose.setOnClickListener(v -> {
            binding.topBar.setVisibility(View.VISIBLE);
            binding.searchBar.setVisibility(View.GONE);
            binding.editSearch.setText("");
            clearHighlights();
            // The short delay lets the search bar finish hiding before the keyboard is hidden.
            new Handler().postDelayed(new NoteDetailHideKeyboardTask(NoteDetailActivity.this), 20);
        });
        binding.btnSearchPrev.setOnClickListener(v -> {
            // Going back stops at the first match instead of wrapping around.
            if (currentMatchIndex == 0) {
                return;
            }
            currentMatchIndex--;
            focusSearchMatch();
        });

        binding.btnSearchNext.setOnClickListener(v -> {
            // Moving past the last item wraps around to index 0. This check uses
            // attachments.size().
            if (currentMatchIndex >= attachments.size() - 1) {
                currentMatchIndex = -1;
            }
            currentMatchIndex++;
            focusSearchMatch();
        });
    }

    AREditText contentEditor;
    /**
     * This starts at 1, not 0.
     */
    int currentMatchIndex = 1;

    boolean editMode = false;

    /**
     * 提醒图标着色，深色主题下为白色
     *
     * @param color
     */
    final void updateToolbarTint(int color) {
        // Only the EasyNotes variant tints the reminder icon. In dark theme it is always white and
        // the passed colour is ignored.
        if (AppVariant.isEasyNotesPackage()) {
            if (BaseFragmentActivity.isDarkTheme()) {
                binding.ivRemind.setImageTintList(ColorStateList.valueOf(0xffffffff));
            } else {
                binding.ivRemind.setImageTintList(ColorStateList.valueOf(color));
            }
        }
    }

    LinearLayout toolbarLayout;

}
