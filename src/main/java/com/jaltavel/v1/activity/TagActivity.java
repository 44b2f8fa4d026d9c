/*
 * Shows every tag in a list and keeps that list in step with the database. loadTags fetches the
 * tags inside a progress dialog, refills the shared tags list and toggles an empty-state view.
 * Dragging a row swaps it, then writes a new order number for every tag. Tapping a row opens that
 * tag's notes, and each row's menu button offers rename and delete. initListeners reads binding
 * and creates tagAdapter, so initLayout must run before it, and loadTags must run after it.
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
import com.jaltavel.binding.TagBinding;
import com.jaltavel.v1.adapter.ItemTouchAdapter;
import com.jaltavel.v1.adapter.ItemTouchCallback;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.Tag;
import com.lxj.xpopup.XPopup;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class TagActivity extends BaseThisActivity {

    TagBinding binding;
    /**
     * Backing list for tagAdapter. loadTags refills it in place and onItemMove reorders it, so the
     * adapter has to keep reading this same list object.
     */
    ArrayList<Tag> tags = new ArrayList<>();
    TagAdapter tagAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, TagActivity.class);
        context.startActivity(intent);
    }

    private void loadTags() {
        // The database query runs in doInBackground and its result is passed to onMainExecute,
        // which updates the list and the views.
        progressDialog.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... strings) {
                return NoteDatabase.getInstance().getAllTags();
            }

            @Override
            public void onMainExecute(Object o) {
                // Clearing first stops a second load from adding the same tags twice.
                tags.clear();
                // Any result that is not a List, null included, leaves the list empty, so the
                // empty-state view is shown.
                if (o instanceof List) {
                    tags.addAll((Collection<? extends Tag>) o);
                }
                // INVISIBLE hides the empty-state view but keeps its space in the layout, unlike
                // GONE.
                if (tags.size() == 0) {
                    binding.llNoTag.setVisibility(View.VISIBLE);
                } else {
                    binding.llNoTag.setVisibility(View.INVISIBLE);
                }
                // A full refresh is used because the whole list may have changed.
                tagAdapter.notifyDataSetChanged();
            }
        }, false);
    }

    @Override
    public void initListeners() {

        setTitleRes(R.string.tag);

        binding.llAddTag.setOnClickListener(view -> {
            AnalyticsUtils.logEvent("CREATE_NEW_TAG");
            DialogHelper.showTagEditDialog(context, 0, "", 2, new TagAddCallback(TagActivity.this));
        });

        // The adapter is created here, before loadData runs, because loadTags notifies it.
        tagAdapter = new TagAdapter();
        binding.rvData.setLayoutManager(new LinearLayoutManager(context));
        binding.rvData.setAdapter(tagAdapter);
        // The callback sends drag moves to tagAdapter.onItemMove, which keeps the list and the
        // stored order in step.
        ItemTouchCallback callback = new ItemTouchCallback(tagAdapter);
        new ItemTouchHelper(callback).attachToRecyclerView(binding.rvData);
    }

    @Override
    public void loadData() {
        loadTags();
    }

    @Override
    public void initLayout() {
        binding = TagBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
    }

    class TagAdapter extends RecyclerView.Adapter<TagViewHolder> implements ItemTouchAdapter {

        /**
         * Swaps the two rows, then renumbers every tag. Each drag step rewrites the order of the
         * whole list, so it costs one database call per tag. orderNum counts down: with 3 tags,
         * index 0 gets 3 and index 2 gets 1, which getAllTags reads back in the same order.
         */
        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            Collections.swap(tags, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
            int size = tags.size();
            for (int i = 0; i < size; i++) {
                Tag tag = tags.get(i);
                tag.orderNum = size - i;
                NoteDatabase.getInstance().setTagOrder(tag.tagId, tag.orderNum);
            }
        }

        @Override
        public void onItemSwiped(int position) {

        }

        @Override
        public void onBindViewHolder(TagViewHolder holder, int position) {
            Tag tag = tags.get(position);
            // The bound Tag is stored on the row and on its menu button. The listeners are set
            // once per holder, so they read whichever tag the holder currently shows.
            holder.itemView.setTag(tag);
            holder.categoryName.setText(tag.tagName);
            holder.moreButton.setTag(tag);

            // -1 marks a count not yet loaded. The result is cached on the Tag, so later binds of
            // the same object skip the query.
            if (tag.noteCount == -1) {
                tag.noteCount = NoteDatabase.getInstance().getNoteCountByTag(tag.tagId);
            }

            holder.countText.setText("(" + tag.noteCount + ")");
        }

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated without a parent, so its layout params are set by hand: -1 is
            // MATCH_PARENT width and -2 is WRAP_CONTENT height.
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycleview_category, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            TagViewHolder holder = new TagViewHolder(view);
            holder.itemView.setOnClickListener(v -> {
                // This reads the tag set in onBindViewHolder, not the position the holder was
                // created for.
                Tag newTag = (Tag) v.getTag();
                TagNotesActivity.start(context, newTag);
            });
            return holder;
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }
    }

    class TagViewHolder extends RecyclerView.ViewHolder {
        final TagActivity activity = TagActivity.this;
        TextView categoryName;
        ImageView moreButton;
        TextView countText;

        public TagViewHolder(View itemView) {
            super(itemView);
            categoryName = itemView.findViewById(R.id.tv_category);
            moreButton = itemView.findViewById(R.id.img_more);
            countText = itemView.findViewById(R.id.tv_count);
            // The clicked tag comes from the button's view tag. The popup lists rename and delete
            // with their icons, and TagItemMenuCallback receives the holder and that tag.
            moreButton.setOnClickListener(v -> {
                Tag click_tag = (Tag) v.getTag();
                XPopup.Builder popview = new XPopup.Builder(context);
                popview.f(BaseFragmentActivity.isDarkTheme()).c(v).h(Utility.dip2px(context, 6)).d(false)
                .a(new String[]{getString(R.string.rename), getString(R.string.delete)}, new int[]{R.mipmap.ic_rename, R.mipmap.ic_delete_gray},
                        new TagItemMenuCallback(this, click_tag), 0, R.layout.item_menu_popup_item)
                        .H();
            });
        }
    }

}
