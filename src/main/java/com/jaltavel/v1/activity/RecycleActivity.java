/*
 * Shows the recycle bin as a HomeFragment bound to a Folder whose note list is refilled from the
 * database on each resume. Long-pressing a note opens a delete/recover menu handled by
 * RecycleMenuListener, which edits this activity's list and fragment directly. The right title
 * button deletes every listed note after confirmation. The empty-state view is toggled here and in
 * RecycleMenuListener whenever the list may have become empty.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivityRecycleBinding;
import com.jaltavel.v1.background.HomeFragment;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.lxj.xpopup.interfaces.OnSelectListener;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

//垃圾桶
public class RecycleActivity extends BaseThisActivity {
    ActivityRecycleBinding binding;
    HomeFragment fragment;
    /**
     * Passed to the fragment, and read and changed by RecycleMenuListener and
     * DeleteConfirmCallback, which remove notes from its noteList directly.
     */
    Folder query = new Folder();

    //删除选项
    private void deleteAllNotes() {
        //逐个删除
        for (Note x : query.noteList) {
            // Notes are removed from the database one at a time. deleteNotePermanently touches
            // only the database, so the list and the fragment are updated by the caller
            // afterwards.
            deleteNotePermanently(x);
        }
        // The list is cleared only after the loop, because removing entries while the for-each
        // loop walks the list would break the iteration.
        query.noteList.clear();

        // The fragment is reloaded after clearing so it stops showing the deleted notes.
        fragment.loadNotes();
    }

    //删除笔记
    final void deleteNotePermanently(Note note) {
        //从数据库删除这个笔记
        NoteDatabase.getInstance().deleteEntity(Note.class, note.noteId);
    }

    /**
     * The pressed item view's tag must hold its Note. Any other tag type makes the cast inside
     * this method throw ClassCastException.
     */
    private void showItemMenu(View v) {
        //通过v拿到item保存的对象
        Note note = (Note) v.getTag();

        com.lxj.xpopup.a_2.a_3 builder = new com.lxj.xpopup.a_2.a_3(context);

        builder.c(v);
        builder.h(Utility.dip2px(context, 6.0F));
        builder.d(Boolean.FALSE);

        //定义回调
        OnSelectListener menuListener = new RecycleMenuListener(this, note);

        // The two labels and two icons are paired by index. RecycleMenuListener treats position 0
        // as delete and 1 as recover, so this order must match it.
        builder.a(new String[]{getString(R.string.delete), getString(R.string.recover)},
                new int[]{R.mipmap.ic_delete_gray, R.mipmap.ic_rename},
                menuListener, 0, R.layout.item_menu_popup_item).H();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RecycleActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        binding = ActivityRecycleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListeners() {
        setTitleRes(R.string.garbage);

        query.folderId = -1L;
        //展示所有已经删除的笔记
        fragment = HomeFragment.newInstance(query);
        //切换过去
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.add(R.id.fl_container, fragment);
        fm.commit();

        //设置右边按钮为红色
        Button btnCommonRight = (Button) findViewById(R.id.btn_common_right);
        btnCommonRight.setTextColor(Color.parseColor("#FF5050"));
        setRightText(getString(R.string.delete_all), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list short-circuits to an error toast, so the confirmation dialog opens
                // only when there is something to delete.
                if (query.noteList.size() == 0) {
                    Utility.toastMakeError(context, getString(R.string.no_note_delete));
                } else {
                    //弹出提示框
                    DialogHelper.createMessageDialog(context, getString(R.string.confirm_delete_all), new IOnClickCallback() {
                        @Override
                        public void onClick(Object o) {
                            deleteAllNotes();
                            // The empty-state view is shown here because deleteAllNotes does not
                            // touch it.
                            binding.llNoData.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        //获取已删除的笔记列表
        if (fragment != null) {
            // The fragment is null until initListeners creates it. Once it exists, every resume
            // reloads the deleted notes, so changes made on other screens appear when the user
            // returns.
            query.noteList = NoteDatabase.getInstance().queryNotesFiltered(0L, "", "", 1, -1, -1, -1);
            fragment.loadNotes();
            fragment.disableRefreshAndLoad();

            //长按显示一个menu
            fragment.setOnItemLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //弹出删除，或者恢复
                    showItemMenu(v);
                    // Returning false leaves the long press unconsumed after the menu is shown.
                    return false;
                }
            });
        }

        if (query.noteList.size() == 0) {
            binding.llNoData.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the empty-state view's space in the layout while
            // notes are listed.
            binding.llNoData.setVisibility(View.INVISIBLE);
        }
    }
}
