/*
 * Lists note folders (categories) and lets the user add them, drag them into a new order, and
 * rename or delete them from a per-row menu. loadData fetches the folders on a background thread
 * inside a progress dialog and refills the shared folders list, which the inner adapter reads for
 * every row. A drag swaps list entries, renumbers orderNum for every folder and saves each one.
 * Leaving the screen always broadcasts a folder-changed action, so listeners can reload.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivityCategoryBinding;
import com.jaltavel.v1.adapter.ItemTouchAdapter;
import com.jaltavel.v1.adapter.ItemTouchCallback;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.PrefKeys;
import com.lxj.xpopup.XPopup;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CategoryActivity extends BaseThisActivity {

    ActivityCategoryBinding binding;
    /**
     * Owned by the activity and read directly by the adapter; it must only change on the main
     * thread, followed by a notify call.
     */
    ArrayList<Folder> folders = new ArrayList<>();
    CategoryAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        binding = ActivityCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListeners() {
        setTitleRes(R.string.category);

        binding.llAddCategory.setOnClickListener(v -> DialogHelper.showTagEditDialog(context, 0,
                getString(R.string.input_category), 1, new CategoryAddCallback(this)));

        // The adapter is created here, before loadData fills the list, so it starts out empty.
        adapter = new CategoryAdapter();
        binding.rvData.setLayoutManager(new LinearLayoutManager(context));
        binding.rvData.setAdapter(adapter);
        // ItemTouchCallback turns drag gestures on the list into onItemMove calls on this adapter.
        new ItemTouchHelper(new ItemTouchCallback(adapter)).attachToRecyclerView(binding.rvData);
    }

    @Override
    public void loadData() {
        progressDialog.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... strings) {
                return NoteDatabase.getInstance().getFolders();
            }

            @Override
            public void onMainExecute(Object o) {
                folders.clear();
                // Any result that is not a List leaves the list empty, so the screen shows no rows
                // instead of failing on the cast.
                if (o instanceof List) {
                    folders.addAll((Collection<? extends Folder>) o);
                }
                // A full refresh, because every row may have changed.
                adapter.notifyDataSetChanged();
            }
        }, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent on every exit, whether or not anything changed.
        sendBroadcast(new Intent(PrefKeys.ACTION_FOLDER_CHANGED));
    }

    class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> implements ItemTouchAdapter {

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Swaps only the two given positions; a longer drag reaches here once per step, moving
            // the item one place each time.
            Collections.swap(folders, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            // Renumbers the whole list to match the current positions. For example, after row 3
            // moves to 2, both rows get new orderNum values. Every folder is written to the
            // database on every step, not just the two that were swapped.
            for (int i = 0; i < folders.size(); i++) {
                Folder folder = folders.get(i);
                folder.orderNum = i;
                folder.updateDate = System.currentTimeMillis();
                NoteDatabase.getInstance().saveEntity(folder);
            }
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the width (-1, match parent) and height (-2, wrap
            // content) are set on the next line instead.
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycleview_category, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            return new CategoryViewHolder(CategoryActivity.this, view);
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, int position) {
            Folder folder = folders.get(position);
            holder.categoryName.setText(folder.folderName);
            // Each bind queries the note count on the main thread.
            holder.countText.setText("(" + NoteDatabase.getInstance().getNoteCount(folder.folderId) + ")");
            // The bound folder is kept in the view's tag because the click listener is created
            // once per holder and must act on whatever folder the recycled row currently shows.
            holder.moreButton.setTag(folder);
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }
    }

    /**
     * Static, so it holds the activity through an explicit field rather than an implicit outer
     * reference.
     */
    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final CategoryActivity activity;
        TextView categoryName;
        TextView countText;
        ImageView moreButton;

        public CategoryViewHolder(CategoryActivity activity, View itemView) {
            super(itemView);
            this.activity = activity;
            categoryName = itemView.findViewById(R.id.tv_category);
            countText = itemView.findViewById(R.id.tv_count);
            moreButton = itemView.findViewById(R.id.img_more);
            moreButton.setOnClickListener(v -> {
                // Read at click time rather than at construction, so recycling a row never leaves
                // a stale folder in the menu.
                Folder folder = (Folder) v.getTag();
                // The label array and the icon array are paired by index: rename goes with
                // ic_rename and delete with ic_delete_gray. The chosen item is handled by
                // CategoryItemMenuCallback together with this holder and the tapped folder.
                new XPopup.Builder(activity.context).f(BaseFragmentActivity.isDarkTheme()).c(v)
                        .h(Utility.dip2px(activity.context, 6)).d(false)
                        .a(new String[]{activity.getString(R.string.rename), activity.getString(R.string.delete)},
                                new int[]{R.mipmap.ic_rename, R.mipmap.ic_delete_gray},
                                new CategoryItemMenuCallback(this, folder), 0, R.layout.item_menu_popup_item)
                        .H();
            });
        }
    }
}
