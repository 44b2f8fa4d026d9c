package com.jaltavel.v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bytsh.bytshlib.utility.StatusBarUtil;
import com.bytsh.bytshlib.utility.Utility;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.i.b0;
import com.jaltavel.binding.NoteDetailBinding;
import com.jaltavel.v1.data.ExportHelper;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.view.AdDialog;
import com.jaltavel.v1.view.AudioRecorderPopup;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.view.custom.IndentLinearLayout;
import com.jaltavel.v1.vo.AudioRecord;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.TextStyle;
import com.jaltavel.v1.vo.UpcomingItem;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class NoteDetailActivity extends BaseActivity_v1 {

    static boolean isNewCreate;
    NoteDetailBinding binding;
    Note note;
    long noteId, folderId;
    private String keyword;
    private boolean hasPendingSave;
    AdDialog bottomMenu;
    AREditText contentEditor;
    final String[] menuLabels;
    String backgroundColors = "#FFFFFF,#FFFFFF";

    @Override
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Key code 4 is Back. It first closes the floating panel, then the side panel, and only
        // then checks for changes when in edit mode and the first text is non-empty.
        if (i == 4) {
            if (this.floatingPanel != null && this.floatingPanel.isShowing2()) {
                this.floatingPanel.dismiss();
                return true;
            }
            if (NoteDetailActivity.this.binding.layoutPanel.getVisibility() == View.VISIBLE) {
                binding.btnClosePanel.callOnClick();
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
        // Each pause saves and exports the note and then flushes the database, so leaving the
        // screen keeps the edits.
        this.saveNote(true);
        ExportHelper.exportNote(this.note);
        NoteDatabase.getInstance().flush();
    }

    @Override
    public void onRequestPermissionsResult(int n, String[] array, int[] array2) {
        // The permission result is rebroadcast only for this request code and only when the first
        // permission was granted.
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

    protected void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);

        // Drop the saved state when its parcelled size exceeds the allowed limit
        Parcel obtain = Parcel.obtain();
        obtain.writeValue((Object) bundle);
        byte[] bytes = obtain.marshall();
        obtain.recycle();
        int n;
        if (AppVariant.isEasyNotesPackage()) {
            n = 200 * 1024;
        } else {
            n = 900 * 1024;
        }
        if (bytes.length > n) {
            bundle.clear();
        }
        // A newly created note keeps no saved state. Only its id is written below, and the note
        // object is held in AppState so initLayout can pick it up again.
        if (isNewCreate) {
            bundle.clear();
        }

        // noteId is put in after any clearing, so it always survives, even when the rest of the
        // state was dropped.
        bundle.putLong("noteId", noteId);
        AppState.savedNote = note;
    }

    public void onResume() {
        super.onResume();
        this.refreshViews();
        this.handleShareIntent();
        boolean flag = this.shouldSkipAction();
        if (!flag) {
            // The launch action is stored in noteContentHtml and triggers the matching toolbar
            // button once. It is then cleared, along with the intent extra, so a later resume does
            // not repeat it.
            if ("ACTION_TODO".equals(this.noteContentHtml)) {
                this.binding.bottomToolbar.btnTodo.callOnClick();
            } else if ("ACTION_DRAW".equals(this.noteContentHtml)) {
                this.binding.bottomToolbar.btnDraw.callOnClick();
            } else if ("ACTION_RECORD".equals(this.noteContentHtml)) {
                this.binding.bottomToolbar.btnRecord.callOnClick();
            } else if ("ACTION_IMAGE".equals(this.noteContentHtml)) {
                this.binding.bottomToolbar.btnImage.callOnClick();
            }

            noteContentHtml = "";
            this.getIntent().removeExtra("action");
        }
    }

    @Override
    public void initLayout() {
        this.noteId = this.getIntent().getLongExtra("noteId", 0L);
        this.folderId = this.getIntent().getLongExtra("folderId", 0L);
        // The saved id is used only when the intent carried none, meaning 0.
        if (0L == (this.noteId) && this.savedState != null && this.savedState.containsKey("noteId")) {
            this.noteId = this.savedState.getLong("noteId", 0L);
        }


        this.createDate = this.getIntent().getLongExtra("createDate", 0L);
        this.keyword = this.getIntent().getStringExtra("keyword");
        this.draftId = this.getIntent().getStringExtra("historyId");
        this.noteContentHtml = this.getIntent().getStringExtra("action");
        this.audioPath = this.getIntent().getStringExtra("background");
        if (!Utility.isNullOrEmpty(this.draftId)) {
            this.fromHistory = true;
        }
        if (AppVariant.isLightNotesPackage()) {
            this.background = "#FEFCF2,#FEFCF2";
            this.backgroundColors = "#FEFCF2,#FEFCF2";
        } else if (AppVariant.isUltraNotesPackage()) {
            this.background = "#E9EBEE,#E9EBEE";
            this.backgroundColors = "#E9EBEE,#E9EBEE";
        }

        // For a newly created note the id comes from the note held in AppState by
        // onSaveInstanceState. That holder is then always cleared, so it is read only once.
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

        // An id of 0 or less means the note has not been stored yet.
        this.isNew = this.noteId <= 0L;

        String from = getIntent().getStringExtra("from");

        if ("appWidget".equals(from)) {
            AnalyticsUtils.logEvent("EX_ENTRYNOTE_FROM_WIDGET");
        }
        AppState.endTime = this.folderId;
        StatusBarUtil.setColor(this, Color.parseColor("#000000"), 1);
        // XOR flips the light status bar flag (0x2000), so the result depends on its current
        // state; it is applied only when no dark theme is set or enabled.
        if (!BaseFragmentActivity.isDarkTheme() && !BaseFragmentActivity.isDarkThemeEnabled()) {
            this.getWindow().getDecorView().setSystemUiVisibility(this.getWindow().getDecorView().getSystemUiVisibility() ^ 0x2000);
        }
        // The binding must exist before super.initLayout, which may read its views.
        this.setContentView((this.binding = NoteDetailBinding.inflate(getLayoutInflater())).getRoot());
        super.initLayout();


    }

    public void refreshViews() {
    }

    boolean editMode = false;
    TextStyle fontStyle;
    ImageView headerImage;
    TextView dateView;
    TextView dateText;
    AudioRecorderPopup floatingPanel;
    long createDate;
    boolean isNew;
    boolean fromHistory;
    String draftId;
    boolean contentLoaded;
    String audioPath;
    String background;
    AudioRecord currentTheme;
    String noteContentHtml;
    Map<Integer, String> weekdayNames;
    int pixels;
    int cursorIndex;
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
     * This adapter edits the given list in place, so callers see inserts, removals and check
     * changes in their own list.
     */
    class NoteItemAdapter extends RecyclerView.Adapter<NoteItemViewHolder> {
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
            ArrayList<UpcomingItem> list = items;
            if (list != null) {
                // Setting isNew makes the next bind of the focused or last row request focus once
                // and then clear the flag.
                isNew = true;
                for (UpcomingItem item : list) {
                    item.focused = false;
                }
                UpcomingItem newItem = new UpcomingItem();
                newItem.focused = true;
                if (items.size() > 0) {
                    // For a non-empty list the new item copies indent, color, size and sort
                    // visibility from the item at index - 1, so index must be at least 1 here.
                    UpcomingItem previous = items.get(index - 1);
                    newItem.indent = previous.indent;
                    newItem.textColor = previous.textColor;
                    newItem.textSize = previous.textSize;
                    newItem.showSort = previous.showSort;
                }
                // An index past the end is silently ignored; the focus flags were still cleared
                // above, so no item stays focused in that case.
                if (index <= items.size()) {
                    items.add(index, newItem);
                    notifyItemInserted(index);
                    // Every row is rebound with a payload so each edit text's position tag matches
                    // its shifted index; the payload bind only refreshes that tag.
                    notifyItemRangeChanged(0, items.size(), "payload");
                }
            }
        }

        public ArrayList<UpcomingItem> getItems() {
            return items;
        }

        public void addNewItem() {
            adapterAdd(items.size());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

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
            if (item.isAddButton) {
                // The add button always appends at the end without copying the style of the
                // previous item, unlike adapterAdd.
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
                holder.container.setIsEnableGesture(editMode);
                holder.container.setIncoming(item);


                holder.contentEdit.i0 = this.footerView;
                holder.contentEdit.setTag(position);
                // The t() and s() calls bracket setText so the initial content is loaded between
                // them, before the typeface and check span are applied.
                AREditText.t();
                holder.contentEdit.setText(item.content);

                AREditText.s();
                Typeface typeface = Typeface.DEFAULT;
                if (fontStyle != null && !Utility.isNullOrEmpty(fontStyle.fontPath)) {
                    try {
                        typeface = Typeface.createFromFile(fontStyle.fontPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                holder.contentEdit.setTypeface(typeface);


                holder.removeIcon.setVisibility(item.focused ? View.VISIBLE : View.INVISIBLE);


                holder.contentEdit.setHorizontallyScrolling(false);
                holder.contentEdit.setMaxLines(Integer.MAX_VALUE);
                // A watcher is added on every full bind and none is removed, so a rebound row
                // copies its text into each item it was bound with.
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
                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            // Pressing the keyboard's Next action inserts a new item right after
                            // this row, using the tag position.
                            int index = Utility.getSafeInt32(v.getTag());
                            adapterAdd(index + 1);

                            return true;
                        }
                        return false;
                    }
                });
                holder.contentEdit.setOnClickListener(view -> {
                });

                b0 checkSpan = new com.chinalwb.are.i.c0.f.e_2(holder.contentEdit, null, null);
                checkSpan.setChecked(item.checked);
                // The check span covers the whole current text, from 0 to its length, and follows
                // the item's checked flag.
                checkSpan.b(holder.contentEdit.getEditableText(), 0, holder.contentEdit.getText().length());
                if (item.checked) {
                    holder.checkIcon.setImageResource(R.mipmap.ic_check_black);
                    final int colorGray = Color.GRAY;
                    holder.contentEdit.setTextColor(colorGray);
                } else {
                    holder.checkIcon.setImageResource(R.mipmap.ic_uncheck_black);
                    final int color = context.getResources().getColor(R.color.default_txt_color);
                    holder.contentEdit.setTextColor(color);

                    // A stored text color of 0 means none, so the default color set above is kept.
                    if (item.textColor != 0) {
                        holder.contentEdit.setTextColor(item.textColor);
                    }
                }


                holder.sortIcon.setVisibility(item.showSort ? View.VISIBLE : View.GONE);
                // A size of 0 or less keeps the layout's default text size; positive sizes are in
                // dip.
                if (item.textSize > 0) {
                    holder.contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, item.textSize);
                }
                holder.checkIcon.setTag(item);
                holder.checkIcon.setOnClickListener(view -> {
                    // Tapping a check icon outside edit mode first switches to edit mode and then
                    // still toggles the item.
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
                holder.removeIcon.setOnClickListener(view -> {
                    // The position comes from the tag set at bind time, so it is only correct
                    // while the tags have been refreshed after inserts and removals.
                    final int thisIndex = Utility.getSafeInt32(view.getTag());
                    items.remove(thisIndex);
                    NoteItemAdapter.this.notifyDataSetChanged();
                    onItemRemoved(footerView);
                    // When the last item is removed, the whole list container leaves the content
                    // layout, and its former index is passed on so an empty text field can go
                    // there.
                    if (items.size() == 0) {
                        int linearPos = binding.llContent.indexOfChild(itemsContainer);
                        binding.llContent.removeView(itemsContainer);
                        removeEmptyEditText(linearPos);
                    }
                });

                // Focus is requested only for the last or focused row, only in edit mode, and only
                // once per insertion, because isNew is cleared here. The 300 ms delay runs after
                // the inserted row is laid out.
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
                if (!editMode) {
                    holder.contentEdit.setFocusable(false);
                    holder.removeIcon.setVisibility(View.INVISIBLE);
                }


            }
        }


        @Override
        public void onBindViewHolder(NoteItemViewHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
            holder.contentEdit.setTag(position);
        }

        @Override
        public NoteItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (0 == (viewType)) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_upcoming, null, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                NoteItemViewHolder rv = new NoteItemViewHolder(view);
                // Rows are never recycled, so the listeners and the text watcher added on each
                // bind stay with one row and one item.
                rv.setIsRecyclable(false);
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
            // Each edit is written straight into the bound item's content.
            note.content = s.toString();
        }
    }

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

    public interface OnIndexCallback {
        void onIndex(int index);
    }
}
