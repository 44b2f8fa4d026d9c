/*
 * Searches notes by a typed keyword and shows the matches in a HomeFragment bound to a shared
 * Folder. Pressing the keyboard's search action runs a database query in the background. A note is
 * kept if its lowercased name contains the keyword, or else if any text block or to-do item in its
 * JSON content does. On the main thread the result replaces the folder's note list, the fragment
 * reloads, and the result header and empty-state view are swapped. The screen also adjusts tints
 * and the status bar by theme, and opens the keyboard shortly after start.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.utilcode.util.GsonUtils;
import com.bytsh.bytshlib.utility.StatusBarUtil;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivitySearchBinding;
import com.jaltavel.v1.background.HomeFragment;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.NoteBase;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.UpcomingItem;
import com.google.gson.reflect.TypeToken;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends BaseThisActivity {
    ActivitySearchBinding binding;
    HomeFragment fragment;
    /**
     * Its noteList starts empty in initListeners and is replaced wholesale by each search.
     */
    Folder query = new Folder();

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    //对笔记内容全部转成小写，再作匹配
    //执行搜索
    private void performSearch() {
        //传递最新搜索关键字
        String keyword = binding.etContent.getText().toString().toLowerCase(Locale.ROOT).trim();
        progressDialog.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... strings) {
                // The keyword is also passed to the database filter, and the loop below checks
                // each returned note again.
                List<Note> allNotes = NoteDatabase.getInstance().queryNotesFiltered(0L, keyword, "", 0, -1, -1, -1);
                List<NoteBase> noteList = new ArrayList<>();
                //逐条匹配查询到的数据
                for (NoteBase note : allNotes) {
                    //转成小写再做匹配
                    if (note.noteName.toLowerCase(Locale.ROOT).contains(keyword)) {
                        // A name match adds the note without parsing its content.
                        noteList.add(note);
                    } else {
                        //分别在标题，和内容中判断。
                        try {
                            // Content is read as a JSON array of blocks, each with a type and a
                            // content field. If the content isn't such an array, or an element
                            // isn't an object, an exception is thrown and the empty catch leaves
                            // the note out of the results.
                            boolean isContains = false;
                            //再在笔记内容中判断
                            //转成jsonarray
                            JSONArray jsonArray = new JSONArray(note.noteContent);
                            //开始解析
                            for (int x = 0; x < jsonArray.length(); x++) {
                                //得到项目信息
                                JSONObject jsonObject = jsonArray.optJSONObject(x);

                                //区分类型
                                String type = jsonObject.optString("type");

                                // Only blocks typed type_edittext or type_upcoming are searched.
                                // Any other block type is skipped.
                                if ("type_edittext".equals(type)) {//文字
                                    //数据内容
                                    String content = jsonObject.optString("content");
                                    // Locale.ROOT is used to match the keyword's casing, so the
                                    // comparison is case-insensitive whatever the device language.
                                    content = content.toLowerCase(Locale.ROOT);

                                    if (content.contains(keyword)) {
                                        isContains = true;
                                        break;
                                    }
                                } else if ("type_upcoming".equals(type)) {//代办事项
                                    //判断内容
                                    JSONArray contentJsonArray = jsonObject.optJSONArray("content");
                                    // To-do content is read as a list of UpcomingItem, and each
                                    // item's content field (which the editor writes) is matched.
                                    ArrayList<UpcomingItem> itemList = GsonUtils.fromJson(contentJsonArray.toString(), new TypeToken<ArrayList<UpcomingItem>>() {
                                    }.getType());

                                    // The inner break leaves only this item loop. The isContains
                                    // check below then ends the loop over blocks.
                                    for (UpcomingItem item : itemList) {
                                        if (item.content.toLowerCase(Locale.ROOT).contains(keyword)) {
                                            isContains = true;
                                            break;
                                        }
                                    }

                                    //如果判断成功就停止
                                    if (isContains) {
                                        break;
                                    }
                                }
                            }

                            // For example, take a note named "Monday" with a text block "Bought
                            // milk" and the keyword "milk". The name test fails, the first text
                            // block matches, and the note is added.
                            if (isContains) {
                                noteList.add(note);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                return noteList;
            }

            @Override
            public void onMainExecute(Object obj) {
                //添加到查询结果
                query.noteList = (List<Note>) obj;
                // The list built in doInBackground has already become the folder's note list, so
                // the fragment redraws exactly the filtered notes.
                fragment.loadNotes();
                // With no results, the header is removed with GONE and the empty-state view is
                // shown. With results, the empty-state view only turns INVISIBLE. Either way,
                // focus then returns to the input with the cursor at the end.
                if (query.noteList.size() == 0) {
                    binding.tvSearchResult.setVisibility(View.GONE);
                    binding.llNoData.setVisibility(View.VISIBLE);
                } else {
                    binding.tvSearchResult.setVisibility(View.VISIBLE);
                    binding.llNoData.setVisibility(View.INVISIBLE);
                }

                //获取焦点
                binding.etContent.requestFocus();
                //内容末尾
                binding.etContent.setSelection(binding.etContent.length());
            }
        });
    }

    @Override
    public void initLayout() {
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        //专门处理图标显示问题
        if (BaseFragmentActivity.isDarkTheme()) {
            // There are three cases. In dark theme only the search icon is tinted. In the diary
            // package variant the status bar color comes from BaseFragmentActivity, and if dark
            // theme is enabled toggleStatusBarLight runs and the back button is tinted. Otherwise
            // the status bar uses the white background color.
            binding.imgSearch.setImageTintList(DialogHelper.unselectedTint());
        } else if (AppVariant.isDiaryPackage()) {
            //设置状态栏背景色
            StatusBarUtil.setColor(this, BaseFragmentActivity.getStatusBarColor(context), 1);

            if (BaseFragmentActivity.isDarkThemeEnabled()) {
                toggleStatusBarLight();

                ImageButton imgBtnBack = (ImageButton) findViewById(com.bytsh.bytshlib.R.id.btn_back);
                imgBtnBack.setImageTintList(DialogHelper.selectedTint());
            }
        } else {
            //设置状态栏背景色
            StatusBarUtil.setColor(this, getColor(R.color.main_white_background), 1);
        }
    }

    @Override
    public void initListeners() {
        query.folderId = -1L;
        // An empty list is set before the fragment is created, so the fragment starts with no
        // notes until the first search.
        query.noteList = new ArrayList<>();

        //展示出search后的笔记列表
        fragment = HomeFragment.newInstance(query);
        //切换过去
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        fm.add(R.id.fl_container, fragment);
        fm.commit();

        //点击取消搜索
        binding.tvCancel.setOnClickListener((v) -> {
            finish();
        });

        //执行搜索
        binding.etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断用户是否按下搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the keyboard's search action starts a search. Typing or clearing the
                    // text never reruns it, so earlier results stay on screen.
                    performSearch();
                }
                // Returning false leaves the default handling of the editor action in place.
                return false;
            }
        });

        //输入框文本监听
        binding.etContent.addTextChangedListener(new TextWatcher() {

            // The field's current length decides the clear button's visibility, so it hides as
            // soon as the text becomes empty, including after the clear button sets it to "".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //监听输入框的输入，输入内容后才显示清除
                binding.imgClear.setVisibility(binding.etContent.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

        });

        //点击清除内容
        binding.imgClear.setOnClickListener((v) -> {
            //清除输入的内容
            binding.etContent.setText("");
        });

        //延迟打开输入法
        new Handler().postDelayed(new Runnable() {
            // Runs 300 ms after setup rather than immediately, then requests focus and shows the
            // soft keyboard on the input.
            @Override
            public void run() {
                //获取焦点
                binding.etContent.requestFocus();
                Utility.showInput(context, binding.etContent);
            }
        }, 300L);
    }

    @Override
    public void loadData() {

    }

    /**
     * Relies on initListeners having already created fragment, because it is used here without a
     * null check.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //禁用刷新和加载
        fragment.disableRefreshAndLoad();
    }

}
