package com.jaltavel.v1.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.bytsh.bytshlib.share2.Share2;
import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.chinalwb.are.AREditText;
import com.jaltavel.binding.NoteDetailBinding;
import com.jaltavel.v1.activity.fragmentmedia.MultiplyPreviewActivity;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.view.NoteToolPanel;
import com.jaltavel.v1.view.custom.FixedViualizeView;
import com.jaltavel.v1.vo.Attachment;
import com.jaltavel.v1.vo.AudioRecord;
import com.jaltavel.v1.vo.MediaItem;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.UpcomingItem;
import com.lxj.xpopup.a_2.a_3;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Rich text toolbar, search highlighting and the text, image and document blocks of the note editor.
public class NoteDetailActivity extends BaseActivity_v1 {

    AREditText contentEditor;
    ImageView headerIconView;
    TextView statusTextView;
    TextView hintTextView;
    NoteDetailBinding binding;
    NoteToolPanel toolPanel;
    Note note;
    AudioRecord audioRecord;
    FixedViualizeView visualizer;

    String highlightForegroundColor = "#C09601";
    String highlightBackgroundColor = "#FFE600";
    int currentMatchIndex = 1;
    boolean isEditMode = false;
    ArrayList<String> imageList;
    long convertedItems;
    ArrayList<Attachment> searchList;
    ArrayList<Exception> errorList;
    Map<Integer, String> dayOfWeekToString;
    int statusBarHeight;
    int keyboardHeight;
    boolean isDraggingEditor;
    Runnable pendingTask;

    private void setupFormatToolbar(AREditText editText) {
        binding.boldButton.setOnClickListener(v -> {
            final int start = editText.getSelectionStart();
            final int end = editText.getSelectionEnd();

            if (binding.boldButton.isSelected()) {
                // Every bold span touching the selection is split this way. Other StyleSpan styles
                // such as italic are left alone because of the getStyle check.
                StyleSpan[] spanList = editText.getText().getSpans(start, end, StyleSpan.class);
                for (final StyleSpan span : spanList) {
                    if (span.getStyle() == Typeface.BOLD) {
                        final int spanStart = editText.getText().getSpanStart(span);
                        final int spanEnd = editText.getText().getSpanEnd(span);
                        // Removing bold from part of a span: the pieces before start and after end
                        // get new bold spans, then the original span is removed. For a span over
                        // 0..10 with selection 3..6, the result is bold on 0..3 and 6..10.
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
                        editText.getText().removeSpan(span);
                    }
                }
            } else {
                StyleSpan ss2 = new StyleSpan(Typeface.BOLD);
                // SPAN_EXCLUSIVE_INCLUSIVE lets text typed right at the end of the span pick up
                // the style, so typing continues in bold.
                editText.getText().setSpan(ss2, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            // The button's selected state is the only record of whether the style is on. It flips
            // on every click, whether or not any span was found or changed.
            binding.boldButton.setSelected(!binding.boldButton.isSelected());
        });
        binding.italicButton.setOnClickListener(v -> {
            final int start = editText.getSelectionStart();
            final int end = editText.getSelectionEnd();
            if (binding.italicButton.isSelected()) {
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
            binding.italicButton.setSelected(!binding.italicButton.isSelected());
        });
        binding.underlineButton.setOnClickListener(v -> {
            final int start = editText.getSelectionStart();
            final int end = editText.getSelectionEnd();
            if (binding.underlineButton.isSelected()) {
                UnderlineSpan[] spanList = editText.getText().getSpans(start, end, UnderlineSpan.class);
                // Only the first underline span found is split and removed. Other underline spans
                // overlapping the selection stay in place.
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
            binding.underlineButton.setSelected(!binding.underlineButton.isSelected());
        });
        binding.strikethroughButton.setOnClickListener(v -> {
            final int start = editText.getSelectionStart();
            final int end = editText.getSelectionEnd();
            if (binding.strikethroughButton.isSelected()) {
                StrikethroughSpan[] spanList = editText.getText().getSpans(start, end, StrikethroughSpan.class);
                // Only the first strikethrough span is handled, in the same way as underline.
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
            binding.strikethroughButton.setSelected(!binding.strikethroughButton.isSelected());
        });

        binding.alignButton.setOnClickListener(v -> {
            AlignmentSpan[] alignmentSpans = contentEditor.getText().getSpans(
                    contentEditor.getSelectionStart(), contentEditor.getSelectionEnd(), AlignmentSpan.class);
            // The last alignment span returned decides the toggle. Center switches to left, and
            // anything else, including no span at all, switches to center.
            boolean center = alignmentSpans != null && alignmentSpans.length > 0
                    && alignmentSpans[alignmentSpans.length - 1].getAlignment()
                    == Layout.Alignment.ALIGN_CENTER;
            if (center) {
                binding.alignLeftButton.callOnClick();
            } else {
                binding.alignCenterButton.callOnClick();
            }
        });

        
        binding.alignLeftButton.setOnClickListener(v -> {
            binding.alignMenu.setVisibility(View.GONE);
            Layout layout = editText.getLayout();
            // The span starts at the first character of the line holding the cursor, not at the
            // cursor itself, so the whole line takes the alignment.
            final int currentLineStart = layout.getLineForOffset(editText.getSelectionStart());
            int start = layout.getLineStart(currentLineStart);
            final int end = editText.getSelectionEnd();

            AlignmentSpan alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
            editText.getText().setSpan(alignmentSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        });
        
        
        binding.alignCenterButton.setOnClickListener(v -> {
            binding.alignMenu.setVisibility(View.GONE);
            // getLayout returns null before the view has been measured, so this handler returns
            // early. The left and right handlers call getLayout without this check.
            Layout layout = editText.getLayout();
            if (layout == null) {
                return;
            }
            final int currentLineStart = layout.getLineForOffset(editText.getSelectionStart());
            int start = layout.getLineStart(currentLineStart);

            //当前一个字符不是换行符，则插入换下符
            if (start > 0 && editText.getText().charAt(start - 1) != '\n') {
                editText.getText().insert(start, "\n");
            }

            int end = editText.getSelectionEnd();
            //对于空的光标的情况，在setSpan前插入零宽字符
            if (end == start && start <= contentEditor.length()) {
                contentEditor.getText().insert(start, "\u200B");
                end++;
            }
            // The inserted newline can push the selection so that end falls before start; setSpan
            // would then throw, so the span is only set when end is at or after start. The try
            // block catches any other range error.
            if (end >= start) {
                AlignmentSpan alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
                try {
                    editText.getText().setSpan(alignmentSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        binding.alignRightButton.setOnClickListener(v -> {
            binding.alignMenu.setVisibility(View.GONE);
            Layout layout = editText.getLayout();
            final int currentLineStart = layout.getLineForOffset(editText.getSelectionStart());
            int start = layout.getLineStart(currentLineStart);
            final int end = editText.getSelectionEnd();
            AlignmentSpan alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE);
            editText.getText().setSpan(alignmentSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        });

        binding.foregroundButton.setOnClickListener(v -> DialogHelper.showSizeDialog(context, 1, new DialogHelper.ColorSelectedListener(){
            @Override
            public void onColorNowSelect(int color) {
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                int start1 = editText.getSelectionStart();
                int end1 = editText.getSelectionEnd();
                editText.getText().setSpan(span, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            @Override
            public void onColorSelected(int color) {
            }
        }));

        binding.backgroundButton.setOnClickListener(v -> DialogHelper.showSizeDialog(context, 2, new DialogHelper.ColorSelectedListener(){
            @Override
            public void onColorNowSelect(int color) {
                BackgroundColorSpan span = new BackgroundColorSpan(color);
                int start1 = editText.getSelectionStart();
                int end1 = editText.getSelectionEnd();
                editText.getText().setSpan(span, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            @Override
            public void onColorSelected(int color) {
            }
        }));

    }

    private void addEmptyTextItem(boolean focus, boolean scrollToBottom) {
        addTextItemWithContent(focus, scrollToBottom, -1, "", "");
    }

    /**
     * The title size has a floor of 16. With add, 2 is added first, so 13 becomes 16 and 15
     * becomes 17. The tag stores the size before the 2 is added.
     */
    private void applyFontSize(int nextSize, boolean add) {
        int changedSize = add ? nextSize + 2 : nextSize;
        // Sizes under 16 are raised to 16.
        if (changedSize < 16) {
            changedSize = 16;
        }
        binding.titleView.setTag(nextSize);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP.
        binding.titleView.setTextSize(1, changedSize);
    }
    class NoteTextWatcher implements TextWatcher {
        public UpcomingItem item;

        public NoteTextWatcher(UpcomingItem item) {
            this.item = item;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            item.value = s.toString();
        }
    }
    private void highlightMatches(String searchText) {
        // Pattern.quote makes the search text match literally, so characters such as '.' or '('
        // typed by the user are not read as regex syntax.
        String regex = Pattern.quote(searchText);
        Pattern searchPattern = Pattern.compile(regex);
        int matchIndex = 0;
        for (int index = 0; index < binding.editorContainer.getChildCount(); index++) {
            View child = binding.editorContainer.getChildAt(index);
            if ("type_edittext".equals(child.getTag())) {
                AREditText editor = (AREditText) child.findViewWithTag("arEditText");
                Matcher matcher = searchPattern.matcher(editor.getText().toString());
                // Each pass resumes at the end of the previous match, so matches never overlap.
                // Searching "aa" in "aaaa" finds two matches, not three.
                int searchOffset = 0;
                while (searchOffset < editor.getText().length() && matcher.find(searchOffset)) {
                    Attachment highlightRange = new Attachment();
                    int start = matcher.start();
                    highlightRange.startIndex = start;
                    // The match end comes from the length of the search text. That equals
                    // matcher.end() for a quoted pattern.
                    int end = start + searchText.length();
                    highlightRange.endIndex = end;
                    int backgroundColor = Color.parseColor(highlightBackgroundColor);
                    // matchIndex counts matches across all text blocks in order. The match whose
                    // index equals currentMatchIndex gets the darker color, so the user can see
                    // which match is current.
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
                    searchList.add(highlightRange);
                    searchOffset = end;
                }
            }
        }
        // Focus only moves when at least one match was found.
        if (matchIndex > 0) {
            // The counter shows the current match one-based, so index 0 of 5 matches displays as
            // 1/5. Nothing is shown when there are no matches.
            binding.matchCountView.setText((currentMatchIndex + 1) + "/" + matchIndex);
            focusSearchMatch();
        }
    }

    /**
     * The new block is inflated detached and given the type_edittext tag. Search and the
     * image-insert logic find text blocks by that tag.
     */
    private void addTextItem(boolean focus, boolean scrollToBottom, int index, CharSequence content) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_richedit, null);
        view.setTag("type_edittext");
        bindEditText((AREditText) view.findViewWithTag("arEditText"));
        if (canInsertBlock()) {
            contentEditor.setTextColor(Color.BLACK);
        }
        // An index of -1 appends the block at the end. Any other value inserts it at that child
        // position.
        if (index == -1) {
            binding.editorContainer.addView(view);
        } else {
            binding.editorContainer.addView(view, index);
        }

        if (focus) {
            // Focus is requested after a 50 ms delay so the newly added view is attached before it
            // takes focus.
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

        // The content is set last, after the view is attached and the hint is adjusted.
        contentEditor.setText(content);
    }
    private void addTextItemWithContent(boolean focus, boolean scrollToBottom, int index, String tag, String content) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_richedit, null);
        view.setTag("type_edittext");
        bindEditText((AREditText) view.findViewWithTag("arEditText"));
        if (index == -1) {
            binding.editorContainer.addView(view);
        } else {
            binding.editorContainer.addView(view, index);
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
        // errorList is cleared before each load, so afterwards it holds only the errors from this
        // block's content.
        errorList.clear();
        boolean darkMode = false;
        if (note != null) {
            // The dark flag is taken from the note background path containing "/dark". A missing
            // note or background counts as not dark.
            darkMode = Utility.getSafeString(note.background).contains("/dark");
        }
        contentEditor.p(tag, content, AppSettings.getImageSize(), false, BaseFragmentActivity.isDarkTheme(), darkMode, errorList);
    }

    private void showPdfMenu(View v) {
        String pdfPath = Utility.getSafeString(v.getTag());
        String[] items = new String[]{getString(R.string.view), getString(R.string.remove), getString(R.string.download), getString(R.string.share)};
        // The edit entry is only offered for paths ending in .pdf. Other documents get view,
        // remove, download and share.
        if (pdfPath.toLowerCase(Locale.ROOT).endsWith(".pdf")) {
            items = new String[]{getString(R.string.view), getString(R.string.edit), getString(R.string.remove), getString(R.string.download), getString(R.string.share)};
        }
        final a_3 xpopup = new a_3(context);
        xpopup.c(v);
        xpopup.d(Boolean.FALSE);
        xpopup.a(items, null, new NoteMenuListener(this, pdfPath, v), 0, R.layout.item_menu_popup_item)
                .H();
    }
    private void addImageItem(String imagePath, boolean withImage) {
        // A video whose file no longer exists is skipped and is never added to imageList. Images
        // are added whether or not their file exists.
        if (Utility.isVideo(imagePath) && !FileUtils.isFileExists(imagePath)) {
            return;
        }
        imageList.add(imagePath);
        if (withImage) {
            // When inserting at the cursor, if the last child is not a text block, an empty text
            // block is added first. This keeps a text block available after media.
            View view = binding.editorContainer.getChildAt(binding.editorContainer.getChildCount() - 1);
            if (view != null && !"type_edittext".equals(Utility.getSafeString(view.getTag()))) {
                addEmptyTextItem(false, false);
            }
        }
        View imageItem = LayoutInflater.from(context).inflate(R.layout.item_image, null);
        imageItem.setTag("type_image");
        imageItem.findViewById(R.id.view_model).setTag(imagePath);
        ImageView deleteButton = imageItem.findViewById(R.id.img_delete);
        ImageView coverView = imageItem.findViewById(R.id.img_cover);
        ImageView playButton = imageItem.findViewById(R.id.img_play);
        if (isVideoFile(imagePath)) {
            playButton.setVisibility(View.VISIBLE);
        }
        coverView.setTag(imagePath);
        loadImage(imagePath, coverView, deleteButton);
        deleteButton.setTag(imageItem);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(v -> {
            View parentView = (View) v.getTag();
            String path = Utility.getSafeString(parentView.findViewById(R.id.view_model).getTag());
            int saveSize = AppSettings.getImageSize();
            final String smallImage = getString(R.string.small_image);
            // The size entry offers the opposite of the current setting: normal when small is
            // saved, otherwise small.
            String normalImage = saveSize == PrefKeys.SMALL_IMAGE_SIZE ? getString(R.string.normal_image) : smallImage;
            String[] items = new String[]{getString(R.string.view), getString(R.string.edit), getString(R.string.share),  normalImage,  getString(R.string.delete)};
            boolean isVideo = isVideoFile(imagePath);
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
                // All image paths are joined with a trailing comma after each one, and the tapped
                // image's position in imageList picks the start page. For images a, b the string
                // is "a,b," with index 1 for b.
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
                    // With withImage set, the block goes at the index reported by
                    // insertBlockAtCursor. Otherwise it is appended at the end.
                    binding.editorContainer.addView(imageItem, index);
                }
            });
        } else {
            binding.editorContainer.addView(imageItem);
        }
    }
    final void shareImage(String imagePath) {
        new Share2.Builder(this)
                .setShareFileUri(FileProvider.getUriForFile(context,
                        getPackageName() + ".fileprovider",
                        new File(imagePath)))
                .setTitle(binding.titleView.getText().toString())
                .setContentType("image/*")
                .build()
                .shareBySystem();
    }
    private void addPdfItem(String pdfPath, boolean withImage) {
        View pdfItem = LayoutInflater.from(context).inflate(R.layout.item_pdf, null);
        pdfItem.setTag("type_pdf");
        ImageView coverView = pdfItem.findViewById(R.id.img_cover);
        // From here on the path is lowercased, and that lowercased path is used for the size, the
        // name and the click tags. On a case-sensitive file system a path with capitals would then
        // point to a different file.
        String lowerPath = pdfPath.toLowerCase(Locale.ROOT);
        // The icon is picked by extension. Any path not ending in a word, excel or ppt extension
        // keeps the layout's default cover.
        if (lowerPath.endsWith("doc") || lowerPath.endsWith("docx")) {
            coverView.setImageResource(R.mipmap.ic_item_word);
        } else if (lowerPath.endsWith("xls") || lowerPath.endsWith("xlsx")) {
            coverView.setImageResource(R.mipmap.ic_item_excel);
        } else if (lowerPath.endsWith("ppt") || lowerPath.endsWith("pptx")) {
            coverView.setImageResource(R.mipmap.ic_item_ppt);
        }

        String fileName = Utility.getLastFileName(lowerPath, false);
        ((TextView) pdfItem.findViewById(R.id.tv_pdf_name)).setText(fileName);
        String fileSize = FileUtils.getSize(lowerPath, 0);
        ((TextView) pdfItem.findViewById(R.id.tv_size)).setText(fileSize.toLowerCase(Locale.ROOT));

        ImageView moreButton = pdfItem.findViewById(R.id.img_more);
        moreButton.setTag(lowerPath);
        moreButton.setOnClickListener(v -> showPdfMenu(v));
        View containerView = pdfItem.findViewById(R.id.ll_container);
        containerView.setTag(lowerPath);
        containerView.setOnClickListener(v -> openFile(Utility.getSafeString(v.getTag())));

        if (withImage) {
            insertBlockAtCursor(new IndexCallback() {
                @Override
                public void onIndex(int index) {
                    binding.editorContainer.addView(pdfItem, index);
                }
            });
        } else {
            binding.editorContainer.addView(pdfItem);
        }
    }

    final void focusEditorAt(RecyclerView recyclerView, int position) {
        // The position must be below the layout manager's child count, or nothing happens.
        // findViewByPosition can still return null for a position that is not laid out.
        if (recyclerView.getLayoutManager().getChildCount() > position) {
            View view = recyclerView.getLayoutManager().findViewByPosition(position);
            AREditText targetEditText = view.findViewById(R.id.et_content);
            targetEditText.requestFocus();
            // The keyboard is shown 100 ms after focus so that the focus change has taken effect
            // first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utility.showInput(context, targetEditText);
                }
            }, 100);
        }
    }

    /**
     * Receives the container child index where a new block should be inserted.
     */
    public interface IndexCallback {
        void onIndex(int index);
    }

}
