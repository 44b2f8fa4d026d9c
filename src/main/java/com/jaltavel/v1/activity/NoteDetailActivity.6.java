package com.jaltavel.v1.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.ImageUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.chinalwb.are.AREditText;
import com.jaltavel.binding.NoteDetailBinding;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.view.OptionsView;
import com.jaltavel.v1.view.ScrollLinearLayoutManager;
import com.jaltavel.v1.view.custom.AttachmentPickerView;
import com.jaltavel.v1.view.custom.FixedViualizeView;
import com.jaltavel.v1.view.custom.UpcomingTouchCallback;
import com.jaltavel.v1.vo.AudioRecord;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.Tag;
import com.jaltavel.v1.vo.TextStyle;
import com.jaltavel.v1.vo.UpcomingItem;
import com.lxj.xpopup.XPopup;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;

public class NoteDetailActivity extends BaseActivity_v1 {

    NoteDetailBinding binding;
    //视图区
    LinearLayout toolbarLayout;
    ImageView imgIcon;
    OptionsView optionsView;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

//字体编辑区
    TextStyle fontStyle;
    AREditText contentEditor;

    //录音播放器

    Timer autoSaveTimer;
    AttachmentPickerView attachmentPicker;
    AudioRecord currentTheme;
    FixedViualizeView visualizer;

    BroadcastReceiver receiver;

    int textColor;
    boolean editMode = false;
    //媒体数量区域

    TextView countText;
    TextView dateText;
    TextView dateView;

    String background;
    long customModifyDate;
    boolean hasChanged;
    boolean contentLoaded;
    long lastSaveTime;
    long fileSizeBytes;
    String backgroundColors = "#FFFFFF,#FFFFFF";

    boolean isDirty;
    ArrayList<Exception> errorList;
    int pendingIndex;
    int pendingOffset;

    class NoteTextWatcher implements android.text.TextWatcher {

        public UpcomingItem note;
        public NoteTextWatcher(UpcomingItem note) {
            this.note = note;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            note.text = editable.toString();
        }
    }

    private TextWatcher textWatcher;



    final void exportAsImage(IOnClickCallback<String> callback) {
        boolean isEdit = editMode;
        restoreEditMode();
        if(AppVariant.isTidyNotesPackage()) {
            binding.exportWatermark.setVisibility(View.VISIBLE);
        }

        // The capture is delayed by 50 ms so the layout can settle after leaving edit mode and
        // showing the watermark. Only then are the view sizes read and drawn.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The bitmap uses the height of captureLayout but the width of rootLayout, so the
                // image covers the whole scrollable content. A zero width or height makes
                // createBitmap throw, and that ends in the failure toast.
                int listViewHeight = binding.captureLayout.getHeight();
                try {
                    Bitmap bitmap = Bitmap.createBitmap(binding.rootLayout.getWidth(), listViewHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);

                    // hide the hints of the text blocks so they are not drawn into the image
                    for (int i = 0; i < binding.contentLayout.getChildCount(); i++) {
                        View childAt = binding.contentLayout.getChildAt(i);
                        if ("type_edittext".equals(childAt.getTag())) {
                            AREditText editText = (AREditText) childAt.findViewWithTag("arEditText");
                            editText.setHint("");
                        }
                    }
                    applyBackgroundToView(binding.captureLayout);
                    binding.captureLayout.draw(canvas);

                    String fileName = StoragePaths.getTempDir() + File.separator +
                            System.currentTimeMillis() + ".jpg";
                    ImageUtils.save(bitmap, fileName, Bitmap.CompressFormat.JPEG);
                    // Clears the background set for the capture. The text block hints cleared
                    // above are not put back here.
                    binding.captureLayout.setBackground(new BitmapDrawable());
                    binding.exportWatermark.setVisibility(View.GONE);
                    // Edit mode is restored only if it was on when the export started, because
                    // restoreEditMode() switched it off.
                    if(isEdit) {
                        enterEditMode();
                    }
                    callback.onClick(fileName);
                } catch (Throwable e) {
                    Utility.toastMakeError(context, getString(R.string.oper_fail));
                }
            }
        }, 50);

    }
    public static void start(Context context, long noteId, long folderId) {
      launch(context, noteId, folderId, 0, "", "");
    }
   static public interface IndexCallback {
     public void onIndex(int index);
    }
    final void addRecordView(AudioRecord data, int posInsert, boolean inCursor) {
        View itemView = LayoutInflater.from(context).
                inflate(R.layout.item_record, null);
        itemView.setTag("type_record");
        View viewModel = itemView.findViewById(R.id.view_model);
        viewModel.setTag(data);
        FixedViualizeView fixedViualizeView = (FixedViualizeView) itemView.findViewById(R.id.fixed_viualize);
        fixedViualizeView.setTag(data);
        fixedViualizeView.setOnSeekListener(new FixedViualizeView.OnSeekListener() {
            @Override
            public void onSeek(float v, Object o) {
                if(attachmentPicker != null && attachmentPicker.record == o) {
                    if (attachmentPicker.isPlaying()) {

                        // v is a fraction of the track (0..1) and is scaled to a position in the
                        // total duration. For example, 0.25 of a 40000 ms track seeks to 10000 ms.
                        // Seeks happen only while this record is the one playing.
                        attachmentPicker.seekTo((int) (v * (float) (attachmentPicker.getDuration())));

                    }
                }

            }
        });
        ImageView imgPlay = (ImageView) itemView.findViewById(R.id.img_play);
        imgPlay.setTag(data);
        imgPlay.setOnClickListener(view -> {
            // Resets every record row to the play icon and an empty visualizer, so at most one row
            // shows as playing.
            for (int i = 0; i < binding.contentLayout.getChildCount(); i++) {
                View item1 = binding.contentLayout.getChildAt(i);
                if("type_record".equals(item1.getTag())) {
                    ((ImageView)item1.findViewById(R.id.img_play)).setImageResource(R.mipmap.ic_play);
                    ((FixedViualizeView)item1.findViewById(R.id.fixed_viualize)).reset();
                }
            }
            View viewModel1 = (View)((View)view.getParent()).
                    findViewById(R.id.fixed_viualize);
            visualizer = (FixedViualizeView) viewModel1;
            AudioRecord record = (AudioRecord)view.getTag();
            // The first play creates the player and a once-per-second visualizer timer that starts
            // at once. Any earlier timer is cancelled first so two never run together.
            if(attachmentPicker == null) {
                if (autoSaveTimer != null) {
                    autoSaveTimer.cancel();
                    autoSaveTimer = null;
                }

                autoSaveTimer = new Timer();
                autoSaveTimer.schedule(new VisualizerUpdateTask(this), 0,
                        1000);

                attachmentPicker = new AttachmentPickerView();
                // Errors while preparing are swallowed. In that case the player's record field
                // stays unset, so seek events are ignored for this player.
                try {
                    attachmentPicker.setDataSource(record.path);
                    attachmentPicker.prepare();
                    attachmentPicker.start();
                    attachmentPicker.record = record;
                } catch (Exception e) {
                }
                attachmentPicker.setOnCompletionListener(
                        new PlaybackCompletionListener(this, fixedViualizeView, imgPlay)
                );
            }
            else {
                // Pressing the same record toggles between pause and resume. A different record
                // stops and resets the player, then loads the new file into it.
                if(currentTheme == record) {
                    if (attachmentPicker.isPlaying()) {

                        attachmentPicker.pause();
                    } else {

                        attachmentPicker.start();
                    }
                }
                else {
                    resetPlayIcons();
                    attachmentPicker.stop();
                    attachmentPicker.reset();
                    try {
                        attachmentPicker.setDataSource(record.path);
                        attachmentPicker.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    // start() runs even if setDataSource or prepare failed above.
                    attachmentPicker.start();
                }

            }

            // The icon follows the real player state after the action, not the button that was
            // pressed.
            if (attachmentPicker.isPlaying()) {
                imgPlay.setImageResource(R.mipmap.ic_pause);
            } else {
                imgPlay.setImageResource(R.mipmap.ic_play);
            }
            // Remembers which record the player holds, so the next press can tell a toggle from a
            // switch.
            currentTheme = record;
        });


        TextView txtDuration = (TextView) itemView.findViewById(R.id.tv_duration);
        txtDuration.setText(Utility.timeParse(getMediaDuration(data.path)));
        ImageView imgDelete = (ImageView) itemView.findViewById(R.id.img_delete);
        imgDelete.setTag(itemView);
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
        // Outside edit mode the delete button is hidden but still takes up its layout space.
        if(!editMode) {
            imgDelete.setVisibility(View.INVISIBLE);
        }
        if(inCursor) {
            insertBlockAtCursor(new IndexCallback() {
                @Override
                public void onIndex(int index) {
                    binding.contentLayout.addView(itemView, index);

                }
            });
        }
        else {
            binding.contentLayout.addView(itemView);
        }

    }
    final void addTagView(Tag data, boolean inFirst) {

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
        // inFirst puts the tag at the front of the tag row. Otherwise it is added at the end.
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
        int childIdx = getCurrentEditIndex();
        // Nothing is inserted and the callback is never called when no text block holds the edit
        // position.
        if (childIdx == -1) {
            return;
        }
        clearEditHints();
        // A negative selection end (no selection) is treated as the start of the text, so the
        // whole content moves below the inserted block.
        int start = contentEditor.getSelectionEnd();
        if (start < 0) {
            start = 0;
        }
        int len = contentEditor.length();
        CharSequence sequence = ((Editable)contentEditor.getText()).subSequence(0, start);
        String editStyleString = contentEditor.j(0, start);
        // The text from the cursor to the end is taken before the editor is cleared. It is later
        // put at the start of the next text block, or into a new text block.
        CharSequence value3 = ((Editable)contentEditor.getText()).subSequence(start, len);
        if(start == len) {
            value3 = new SpannableStringBuilder();
        }
        contentEditor.getText().clear();
        // A trailing newline in front of the cursor is dropped so the kept text does not end in an
        // empty line above the inserted block. A single "\n" is kept, because the check needs a
        // length above 1.
        if(sequence.length() > 1 && sequence.charAt(sequence.length() - 1) == '\n') {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(sequence.subSequence(0, sequence.length() - 1));
            contentEditor.getText().append(builder);
        }
        else {
            contentEditor.getText().append(sequence);
        }

        // Re-applies the span styles captured by j(0, start) before the clear, since clear() and
        // append() leave the cut text without them.
        contentEditor.f(editStyleString, BaseFragmentActivity.isDarkTheme(), false, null);
        if(canInsertBlock()) {
            applyBlackTheme();
        }
        callback.onIndex(childIdx + 1);
        childIdx += 2;
        // childIdx + 1 now holds the inserted block, so the text block that should receive the
        // text after the cursor is the one after it, at childIdx + 2.
        try {
            if(childIdx < binding.contentLayout.getChildCount()) {
                View childView = binding.contentLayout.getChildAt(childIdx);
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
    private void addUpcomingView(ArrayList<UpcomingItem> value1, boolean inCursor) {

        View focusView = getCurrentFocus();
        if(focusView instanceof AREditText) {
            AREditText editText = (AREditText)focusView;
            // When the focus is inside an existing list (i0 is set), a new item is added to that
            // list and no new list block is built.
            if(editText.i0 != null) {
                ((NoteItemAdapter)(((RecyclerView) editText.i0).getAdapter())).addNewItem();
                onItemRemoved(editText.i0);
                return;
            }
        }
        contentLoaded = true;
        // The title stops taking input while the list is built. It is enabled again after 500 ms
        // so the title does not take the focus.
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
        if(value1 != null) {
            items.addAll(value1);
        }
        else {
            // A new empty list starts with one item. That item takes the current font size and
            // color only when they are set (above 0 and not 0).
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
        NoteItemAdapter adapter = new NoteItemAdapter(context, view, items);
        adapter.footerView = recyclerView;

        recyclerView.setAdapter(adapter);
        view.addView(recyclerView);

        final View itemView = LayoutInflater.from(context).
                inflate(R.layout.item_add_upcoming, null);
        itemView.setTag("view_new_insert");

        LinearLayout addButton = (LinearLayout) itemView.findViewById(R.id.ll_add);
        addButton.setOnClickListener(view1 -> {
            contentLoaded = true;
            UpcomingItem newItem = new UpcomingItem();
            newItem.needFocus = true;
            // A new item copies the due date, font and expanded state of the last item, so the
            // list looks the same.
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
        sortButton.setOnClickListener(v -> {
            boolean max = false;
            for (UpcomingItem item:
                    adapter.getItems()) {
                item.needFocus = false;
               // Each item's expanded state is flipped. max ends up as the last item's new state
               // and is applied to all rows, and it stays false for an empty list.
               max = !item.expanded;
               item.expanded = !item.expanded;


            }
            UpcomingTouchCallback.expanded = max;
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)
                    itemView.findViewById(R.id.img_add).getLayoutParams();
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)
                    itemView.findViewById(R.id.img_sort).getLayoutParams();
            int px = Utility.dip2px(context, 18);
            // The add and sort icons are moved in further (50dp instead of 18dp) while the items
            // are expanded.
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
        // These app variants set the add row height to 0, so its buttons are never shown.
        if(AppVariant.isLightNotesPackage() || AppVariant.isUltraNotesPackage()) {
            itemView.getLayoutParams().height = 0;
        }
        final View itemView1 = LayoutInflater.from(context).
                inflate(R.layout.item_clear_upcoming, null);
        itemView1.setTag(recyclerView);
        LinearLayout clearButton = (LinearLayout) itemView1.findViewById(R.id.ll_clear_upcoming);
        clearButton.setOnClickListener(v -> {
            // Clear only marks every item as not completed. It keeps the items.
            for (UpcomingItem item:
                    adapter.getItems()) {
                item.completed = false;
                item.needFocus = false;
            }
            adapter.notifyDataSetChanged();

        });
        itemView1.setVisibility(View.GONE);
        view.addView(itemView1);
        if(!editMode) {
            itemView.setVisibility(View.GONE);
        }
        new ItemTouchHelper(new UpcomingTouchCallback(this, items, adapter)).attachToRecyclerView(recyclerView);
        if(inCursor) {
            insertBlockAtCursor(new IndexCallback() {
                @Override
                public void onIndex(int index) {
                    binding.contentLayout.addView(view, index);
                }
            });
            // drop an empty leading text block in front of the new list
            if(binding.contentLayout.indexOfChild(view) == 1) {
                View firstEditView = binding.contentLayout.getChildAt(0);
                AREditText editText = (AREditText) firstEditView.findViewWithTag("arEditText");
                if(Utility.isNullOrEmpty(editText.getText().toString())) {
                    binding.contentLayout.removeView(firstEditView);
                }
            }
        }
        else {
            binding.contentLayout.addView(view);
        }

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
        // In edit mode the first item is focused after 100 ms, so the RecyclerView has laid out
        // its rows first.
        if(editMode) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusEditorAt(recyclerView, 0);
                }
            }, 100);

        }
    }


    public static void launch(Context context, long noteId, long folderId, long createDate,
                              String backgroundUri, String action) {
        Intent intent = new Intent(context, NoteDetailActivity.class);
        intent.putExtra("folderId", folderId);
        intent.putExtra("noteId", noteId);
        intent.putExtra("createDate", createDate);
        intent.putExtra("background", backgroundUri);
        // The action extra is added only when it is not empty. An empty string counts as no
        // action.
        if(!Utility.isNullOrEmpty(action)) {

            intent.putExtra("action", action);
        }

        ((Activity) context).startActivityForResult(intent, PrefKeys.REQUEST_CODE_NOTE_DETAIL);
    }
    public static void startWithAction(Context context, long noteId, long folderId, String action) {
        launch(context, noteId, folderId, 0, "", action);
    }
    public static void startWithBackground(Context context, String backgroundUri) {
        // Opens a new note (id 0) in folder 1 with the given background.
        launch(context, 0, 1, 0, backgroundUri, "");
    }

    private boolean isDarkBackground() {
        // A background counts as dark when its value holds "/dark". A null background counts as
        // not dark.
        return Utility.getSafeString(background).contains("/dark");
    }
    private boolean canInsertBlock() {
        return !isSpecialBackground(background) && !isDarkBackground();
    }
    private boolean isSpecialBackground(String background) {
        // The comparison ignores case and "#", so "#FFAA00" matches "ffaa00". This is a contains
        // check, so a palette color that appears anywhere inside the value also counts. A null
        // background throws here.
        background = background.replace("#","").toLowerCase(Locale.ROOT);
        for (String color : PrefKeys.BACKGROUND_COLORS) {
            color = color.replace("#","").toLowerCase(Locale.ROOT);
            if(background.contains(color)) {
                return true;
            }
        }
        return false;
    }

    private boolean isVideoFile(String path) {
        // Only .mp4, .mpeg and .3gp endings count as video, in any letter case.
        return path.toLowerCase(Locale.ROOT).endsWith(".mp4") || path.toLowerCase(Locale.ROOT).endsWith(".mpeg")
                || path.toLowerCase(Locale.ROOT).endsWith(".3gp");
    }


    private void applyTint() {
        binding.imgMore.setImageTintList(DialogHelper.unselectedTint());
        binding.imgFont.setImageTintList(DialogHelper.unselectedTint());

        binding.imgChecklist.setImageTintList(DialogHelper.unselectedTint());

        binding.imgAttach.setImageTintList(DialogHelper.unselectedTint());
        binding.imgRecord.setImageTintList(DialogHelper.unselectedTint());
        binding.imgTag.setImageTintList(DialogHelper.unselectedTint());
        binding.imgBack.setImageTintList(DialogHelper.unselectedTint());
        // The file icon is tinted only when there is no attachment size. Otherwise the tint is
        // removed so the icon keeps its own colors.
        if(fileSizeBytes == 0) {
            binding.imgFile.setImageTintList(DialogHelper.unselectedTint());
        }

        else {

            binding.imgFile.setImageTintList(null);

        }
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
        binding.tvCategory.setTextColor(Color.WHITE);
        binding.titleEdit.setTextColor(Color.WHITE);
        // Black or unset text is switched to white for the dark look. Any other color the user
        // picked is kept.
        if(textColor == Color.BLACK || textColor == 0) {
            textColor = Color.WHITE;

        }
        fontStyle.fontColor = Color.WHITE;
        updateForegroundColors(true);

        // Redraws every list block so its rows use the new colors, and tints each list's add icon.
        for (int i = 0; i < binding.contentLayout.getChildCount(); i++) {
            View childAt = binding.contentLayout.getChildAt(i);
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

}
