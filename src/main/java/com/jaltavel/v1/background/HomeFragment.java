package com.jaltavel.v1.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytsh.bytshlib.base.BaseFragment;
import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.FragmentMainBinding;
import com.jaltavel.v1.activity.MainActivity;
import com.jaltavel.v1.activity.NoteDetailActivity;
import com.jaltavel.v1.adapter.ItemTouchAdapter;
import com.jaltavel.v1.adapter.ItemTouchCallback;
import com.jaltavel.v1.adapter.NoteListAdapter;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.decoration.SpacingDecoration;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    private static final int PAGE_SIZE = 200;

    public static boolean isSelectMode = false;
    public static boolean selectMode = false;

    FragmentMainBinding binding;
    NoteListAdapter adapter;
    private final ArrayList<Note> notes = new ArrayList<>();
    private Folder folder;
    private boolean isHome;
    private int topMargin;
    private boolean swipeable;
    private boolean refreshAndLoadDisabled;
    private int pageIndex = 1;
    private int loadSeq;
    private IOnClickCallback<Note> itemClickCallback;
    private View.OnLongClickListener itemLongClickListener;
    private BroadcastReceiver recoverReceiver;

    public static HomeFragment newInstance(Folder folder) {
        return newInstanceWithMargin(folder, false, 0);
    }

    public static HomeFragment newInstanceWithHome(Folder folder, boolean isHome) {
        return newInstanceWithMargin(folder, isHome, 0);
    }

    public static HomeFragment newInstanceWithMargin(Folder folder, boolean isHome, int topMargin) {
        HomeFragment fragment = new HomeFragment();
        fragment.isHome = isHome;
        fragment.topMargin = topMargin;
        fragment.setFolder(folder);
        return fragment;
    }

    @Override
    public View setView(LayoutInflater inflater) {
        binding = FragmentMainBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initControl(View rootView) {
        if (topMargin > 0) {
            binding.getRoot().setPadding(0, topMargin, 0, 0);
        }
        adapter = new NoteListAdapter(notes, folder, mCtx);
        adapter.setShowRemindTime(folder != null && folder.folderId == -1);
        adapter.setOnItemClicked(v -> onNoteClicked((Note) v.getTag()));
        adapter.setOnLongItemClicked(itemLongClickListener);
        binding.rvData.setHasFixedSize(false);
        applyLayout(false);
        binding.rvData.setAdapter(adapter);
        binding.rvData.addItemDecoration(new SpacingDecoration(0));

        ItemTouchCallback touchCallback = new ItemTouchCallback(new ItemTouchAdapter() {
            @Override
            public void onItemMove(int fromPosition, int toPosition) {
                adapter.onItemMove(fromPosition, toPosition);
            }

            @Override
            public void onItemSwiped(int position) {
                adapter.onItemDismiss(position);
                clearReminder(position);
            }
        }) {
            @Override
            public boolean isLongPressDragEnabled() {
                return isHome;
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return swipeable;
            }
        };
        new ItemTouchHelper(touchCallback).attachToRecyclerView(binding.rvData);

        binding.smartRefresh.setOnRefreshListener(layout -> loadNotes());
        binding.smartRefresh.setOnLoadMoreListener(layout -> loadMoreNotes());
        binding.smartRefresh.setEnableLoadMore(isHome && !refreshAndLoadDisabled);
        if (refreshAndLoadDisabled) {
            binding.smartRefresh.setEnableRefresh(false);
        }

        if (isHome) {
            recoverReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Note note = (Note) intent.getSerializableExtra("note");
                    if (note != null) {
                        refreshNote(note.noteId);
                    }
                }
            };
            IntentFilter filter = new IntentFilter(PrefKeys.ACTION_NOTE_RECOVERED);
            if (Build.VERSION.SDK_INT >= 33) {
                mCtx.registerReceiver(recoverReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mCtx.registerReceiver(recoverReceiver, filter);
            }
        }
    }

    @Override
    public void initData(View rootView) {
        loadNotes();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (recoverReceiver != null) {
            mCtx.unregisterReceiver(recoverReceiver);
            recoverReceiver = null;
        }
        binding = null;
    }

    @Override
    public void onClicked() {
        if (binding != null && notes.size() > 0) {
            binding.rvData.smoothScrollToPosition(0);
        }
    }

    public void loadNotes() {
        if (binding == null) {
            return;
        }
        final int seq = ++loadSeq;
        if (!isHome) {
            notes.clear();
            if (folder != null && folder.noteList != null) {
                notes.addAll(folder.noteList);
            }
            adapter.notifyDataSetChanged();
            binding.smartRefresh.finishRefresh();
            updateEmptyView();
            return;
        }
        final Folder queryFolder = folder;
        mProgressDlg.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... params) {
                return queryPage(queryFolder, 1);
            }

            @Override
            public void onMainExecute(Object result) {
                if (seq != loadSeq || binding == null) {
                    return;
                }
                List<Note> page = result instanceof List ? (List<Note>) result : new ArrayList<>();
                pageIndex = 1;
                notes.clear();
                notes.addAll(page);
                adapter.notifyDataSetChanged();
                binding.smartRefresh.finishRefresh();
                binding.smartRefresh.setNoMoreData(page.size() < PAGE_SIZE);
                updateEmptyView();
            }
        }, false);
    }

    private void loadMoreNotes() {
        if (binding == null || !isHome) {
            return;
        }
        final int seq = loadSeq;
        final int nextPage = pageIndex + 1;
        final Folder queryFolder = folder;
        mProgressDlg.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... params) {
                return queryPage(queryFolder, nextPage);
            }

            @Override
            public void onMainExecute(Object result) {
                if (seq != loadSeq || binding == null) {
                    return;
                }
                List<Note> page = result instanceof List ? (List<Note>) result : new ArrayList<>();
                pageIndex = nextPage;
                int start = notes.size();
                notes.addAll(page);
                adapter.notifyItemRangeInserted(start, page.size());
                if (page.size() < PAGE_SIZE) {
                    binding.smartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    binding.smartRefresh.finishLoadMore();
                }
                updateEmptyView();
            }
        }, false);
    }

    private List<Note> queryPage(Folder queryFolder, int page) {
        long folderId = queryFolder == null ? 0L : queryFolder.folderId;
        String orderBy = SPUtils.getInstance().getString(PrefKeys.SORT_TYPE, "");
        return NoteDatabase.getInstance().queryNotesPage(folderId, "", orderBy, 0, page);
    }

    public void clearNotes() {
        loadSeq++;
        notes.clear();
        pageIndex = 1;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    public Folder getFolder() {
        return folder;
    }

    public void setFolder(Folder folder) {
        if (this.folder != null && this.folder != folder && this.folder.fragment == this) {
            this.folder.fragment = null;
        }
        this.folder = folder;
        if (folder != null) {
            folder.fragment = this;
        }
    }

    public ArrayList<Note> getSelectedNotes() {
        ArrayList<Note> selected = new ArrayList<>();
        for (Note note : notes) {
            if (note.isSelected) {
                selected.add(note);
            }
        }
        return selected;
    }

    public void removeNote(Note note) {
        if (note == null) {
            return;
        }
        int index = indexOf(note.noteId);
        if (folder != null && folder.noteList != null) {
            removeById(folder.noteList, note.noteId);
        }
        if (index >= 0) {
            notes.remove(index);
            if (adapter != null) {
                adapter.notifyItemRemoved(index);
            }
        }
        updateEmptyView();
    }

    public void removeNotes(ArrayList<Note> list) {
        if (list == null) {
            return;
        }
        for (Note note : list) {
            removeById(notes, note.noteId);
            if (folder != null && folder.noteList != null) {
                removeById(folder.noteList, note.noteId);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    public void refreshNote(long noteId) {
        if (noteId <= 0) {
            loadNotes();
            return;
        }
        Note fresh = NoteDatabase.getInstance().getNoteById(noteId);
        int index = indexOf(noteId);
        boolean belongs = fresh != null;
        if (isHome && fresh != null) {
            belongs = fresh.status == 0 && (folder == null || folder.isAllFolder() || fresh.folderId == folder.folderId);
        }
        if (index >= 0) {
            if (belongs) {
                fresh.isSelected = notes.get(index).isSelected;
                notes.set(index, fresh);
                if (adapter != null) {
                    adapter.notifyItemChanged(index);
                }
            } else {
                removeNote(notes.get(index));
            }
        } else if (belongs && isHome) {
            loadNotes();
        }
    }

    public void onNoteAction(long noteId, String action) {
        if (noteId <= 0) {
            loadNotes();
        } else {
            refreshNote(noteId);
        }
    }

    public void restoreViewType() {
        applyLayout(false);
    }

    public void applyLayout(boolean reload) {
        if (binding == null || adapter == null) {
            return;
        }
        int layoutMode = SPUtils.getInstance().getInt(PrefKeys.KEY_LAYOUT_MODE, 2);
        int itemType = SPUtils.getInstance().getInt(PrefKeys.KEY_ITEM_TYPE, AppSettings.getDefaultViewMode());
        if (AppVariant.isDiaryPackage()) {
            layoutMode = 1;
        }
        if (layoutMode == 1) {
            binding.rvData.setLayoutManager(new LinearLayoutManager(mCtx));
        } else {
            binding.rvData.setLayoutManager(new GridLayoutManager(mCtx, 2));
        }
        adapter.setLayoutMode(layoutMode);
        adapter.setItemType(itemType);
        adapter.notifyDataSetChanged();
        if (reload) {
            loadNotes();
        }
    }

    public void setLayoutMode(int layoutMode) {
        SPUtils.getInstance().put(PrefKeys.KEY_LAYOUT_MODE, layoutMode);
        applyLayout(false);
    }

    public void clearSelection(boolean refresh) {
        for (Note note : notes) {
            note.isSelected = false;
        }
        if (refresh && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void selectAll(boolean select) {
        for (Note note : notes) {
            note.isSelected = select;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setSelectMode(boolean mode) {
        isSelectMode = mode;
        selectMode = mode;
        if (!mode) {
            clearSelection(true);
        }
    }

    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        if (binding != null) {
            binding.getRoot().setPadding(0, topMargin, 0, 0);
        }
    }

    public void disableRefreshAndLoad() {
        refreshAndLoadDisabled = true;
        if (binding != null) {
            binding.smartRefresh.setEnableRefresh(false);
            binding.smartRefresh.setEnableLoadMore(false);
        }
    }

    public void setItemClickCallback(IOnClickCallback<Note> callback) {
        this.itemClickCallback = callback;
    }

    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        this.itemLongClickListener = listener;
        if (adapter != null) {
            adapter.setOnLongItemClicked(listener);
        }
    }

    private void onNoteClicked(Note note) {
        if (note == null) {
            return;
        }
        if (isSelectMode || selectMode) {
            isSelectMode = true;
            selectMode = true;
            note.isSelected = !note.isSelected;
            int index = notes.indexOf(note);
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).updateSelectedCount(getSelectedNotes().size());
            }
            return;
        }
        if (note.locked == 1L) {
            DialogHelper.showUnlockDialog(mCtx, 1, getView(), new IOnClickCallback() {
                @Override
                public void onClick(Object result) {
                    if ("ok".equals(Utility.getSafeString(result))) {
                        openNote(note);
                    }
                }
            });
            return;
        }
        openNote(note);
    }

    private void openNote(Note note) {
        if (itemClickCallback != null) {
            itemClickCallback.onClick(note);
        } else {
            NoteDetailActivity.start(mCtx, note.noteId, note.folderId);
        }
    }

    private void clearReminder(int position) {
        if (position < 0 || position >= notes.size()) {
            return;
        }
        Note note = notes.get(position);
        note.remindTime = 0;
        note.repeatMode = 0;
        NoteDatabase.getInstance().updateNoteRemind(note);
        removeNote(note);
    }

    private int indexOf(long noteId) {
        for (int i = 0; i < notes.size(); i++) {
            if (notes.get(i).noteId == noteId) {
                return i;
            }
        }
        return -1;
    }

    private static void removeById(List<Note> list, long noteId) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).noteId == noteId) {
                list.remove(i);
            }
        }
    }

    private void updateEmptyView() {
        if (binding != null) {
            binding.llNoNote.setVisibility(notes.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
