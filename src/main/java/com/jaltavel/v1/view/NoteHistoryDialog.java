/*
 * Dialog listing saved history versions of a note; tapping one closes the dialog and opens
 * NoteDetailActivity for that history id. showHistory sets the title and caps the height. It then
 * copies the items into the field list that the inner adapter reads and attaches the adapter. The
 * callback is passed only to the base class.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytsh.bytshlib.base.BaseNewAdapter;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.bytsh.bytshlib.utility.abutils.AbDateUtil;
import com.jaltavel.binding.HistoryNoteDialogBinding;
import com.jaltavel.v1.activity.NoteDetailActivity;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.vo.HistoryItem;
import com.jaltavel.v1.vo.Note;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;

public class NoteHistoryDialog extends BaseDialogView {

    HistoryNoteDialogBinding binding;
    NoteHistoryAdapter historyAdapter;
    /**
     * Shared with the adapter, which reads it by position.
     */
    ArrayList<HistoryItem> historyItems = new ArrayList<>();
    /**
     * Kept for the adapter, which shows word counts from its text.
     */
    Note note;

    public NoteHistoryDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        binding = HistoryNoteDialogBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    public <T> void showHistory(Note note, ArrayList<HistoryItem> historyItems, IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        if (contentView == null) {
            return;
        }
        this.note = note;
        setContainerWidthRatio(0.85f);
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        binding.tvTitle.setText(note.noteName);
        // Rows take 92dp each plus 44dp more; when that exceeds two thirds of the screen, the
        // container is fixed at the cap. At 2400 px and density 3 the cap is 1600 px: five items
        // need 5 × 276 + 132 = 1512 and keep their height, while six need 1788 and are capped.
        int maxHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 2 / 3.0F);
        if (Utility.dip2px(context, 92) * historyItems.size() + Utility.dip2px(context, 44) > maxHeight) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.llContainer.getLayoutParams();
            params.height = maxHeight;
        }
        // The items must be in this field list before the adapter is set below, since the adapter
        // reads only this list.
        this.historyItems.addAll(historyItems);

        historyAdapter = new NoteHistoryAdapter(context);
        binding.lvData.setAdapter(historyAdapter);
    }

    class NoteHistoryAdapter extends BaseNewAdapter {

        public NoteHistoryAdapter(Context context) {
            setInflater(context);
        }

        @Override
        public int getCount() {
            return historyItems.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            final HistoryItem historyItem = historyItems.get(i);
            if (view == null) {
                view = LayoutInflater.from(mCtx).inflate(R.layout.item_history_note, null);
            }
            View containerView = view.findViewById(R.id.sl_container);
            // The tag carries the row's item, so the click reads the current item even after the
            // row view is reused.
            containerView.setTag(historyItem);
            containerView.setOnClickListener(view1 -> {
                dismiss();
                HistoryItem historyItem1 = (HistoryItem) view1.getTag();
                NoteDetailActivity.startWithHistory(mCtx, historyItem1.historyId);
            });
            TextView txtDate = (TextView) view.findViewById(R.id.tv_date);
            // Shows the date in the app's chosen format followed by hours and minutes.
            String timeFormat = String.format(AppSettings.getDateFormat() + " HH:mm");
            txtDate.setText(AbDateUtil.getStringByFormat(historyItem.backupTime, timeFormat));
            TextView txtWords = (TextView) view.findViewById(R.id.tv_words);
            // Counts the words in the note's current text.
            int wordCount = Utility.getWordCount(note.getNoteText());
            txtWords.setText(String.format("%d %s", wordCount, mCtx.getString(R.string.word)));
            return view;
        }
    }
}
