/*
 * Lets the user pick a note for a home-screen widget whose id arrives in the launch Intent.
 * Folders are loaded from NoteDatabase on every resume into the shared folders list. That list
 * drives both the tab navigator and a ViewPager holding one HomeFragment per folder, cached on
 * each Folder. Tapping a tab pages to that folder, or opens CategoryActivity for the entry with
 * folderId -1, and paging updates each Folder's isSelected flag, which the tab titles read.
 * Tapping a note stores it for the widget, records the widget id against the note, refreshes all
 * widgets and closes the screen.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.SelectNotesBinding;
import com.jaltavel.v1.background.HomeFragment;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.ObjectStore;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.widget.AppWidgetBase;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class SelectNotesActivity extends BaseThisActivity {

    /**
     * Shared by the navigator adapter, the pager adapter and the listeners; loadFolders refills it
     * in place, so every adapter keeps the same list instance.
     */
    ArrayList<Folder> folders = new ArrayList<>();
    /**
     * Widget being configured; 0 when the launch Intent carries no id.
     */
    int appWidgetId;
    CommonNavigator navigator;
    SelectNotesBinding binding;

    /**
     * Builds one title view per folder. Each view keeps its index as a tag so its click handler
     * can find the folder in folders again.
     */
    private void setupIndicator() {
        navigator = new CommonNavigator(context);

        net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter adapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return folders.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(SelectNotesActivity.this.context);

                indicator.c(false, folders.size(), 0);
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                final Folder folder = folders.get(index);
                CommonPagerTitleView titleView = new CommonPagerTitleView(SelectNotesActivity.this.context);

                titleView.setPadding(0,0, Utility.dip2px(SelectNotesActivity.this.context, 16),0);

                TextView titleTv = new TextView(SelectNotesActivity.this.context);
                titleTv.setTag("tv_title");
                int paddingWidth = Utility.dip2px(SelectNotesActivity.this.context, 16);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utility.dip2px(SelectNotesActivity.this.context, 32));
                titleTv.setPadding(paddingWidth, 0, paddingWidth, 0);
                titleTv.setLayoutParams(lp);
                titleTv.setGravity(1| Gravity.CENTER);
                titleTv.setText(folder.folderName);
                titleTv.setBackgroundResource(R.drawable.selector_indicator);
                titleTv.setTextColor(getResources().getColorStateList(R.color.selector_indicator_text_color));
                // Selected state comes from Folder.isSelected, which onPageSelected and
                // loadFolders set.
                titleTv.setSelected(folder.isSelected);

                // the "add category" entry gets an icon
                if(folder.folderId==-1){
                    Drawable drawable= getResources().getDrawable(R.mipmap.ic_note_add);

                    drawable.setBounds(0, 0, Utility.dip2px(SelectNotesActivity.this.context, 20), Utility.dip2px(SelectNotesActivity.this.context, 20));
                    titleTv.setCompoundDrawables(drawable, null,null,null);
                }
                titleView.addView(titleTv);
                titleView.setTag(index);
                titleView.setOnClickListener(view -> {
                    // The tag is turned back into an index and resolved against the list as it is
                    // at click time, since folders is reloaded on resume.
                    int pageIndex = Utility.getSafeInt32(view.getTag());
                    long folderId =folders.get(pageIndex).folderId;
                    if(-1==folderId){
                        CategoryActivity.start(SelectNotesActivity.this.context);
                    }
                    else
                        binding.pager.setCurrentItem(pageIndex);
                });

                return titleView;
            }
        };
        navigator.setAdapter(adapter);
        binding.indicator.setNavigator(navigator);
    }

    private void setupPager() {

        // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page's fragment
        // reaches the resumed state.
        NotePagerAdapter pagerAd =
                new NotePagerAdapter(SelectNotesActivity.this.getSupportFragmentManager(), 1);
        binding.pager.setAdapter(pagerAd);

        net.lucode.hackware.magicindicator.c_2.a(binding.indicator, binding.pager);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // All flags are cleared first so only the new page's folder stays selected; moving
                // from page 0 to page 2 leaves only folders[2] marked.
                for(Folder folder: folders){
                    folder.isSelected = false;
                }
                Folder folder =folders.get(position);
                folder.isSelected = true;
                // The fragment stays null until the pager has asked getItem for this page, so the
                // folder is only passed to a fragment that already exists.
                if (folder.fragment != null) {
                    folder.fragment.setFolder(folders.get(position));
                }
                navigator.getAdapter().e();

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    class NotePagerAdapter extends FragmentStatePagerAdapter {
        public NotePagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        // POSITION_NONE, so pages are rebuilt on every data change
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }

        @Override
        public Fragment getItem(int position) {
            Folder folder = folders.get(position);

            // Each folder's fragment is created once and cached on the Folder, so later requests
            // for the same position return that instance.
            if (folder.fragment == null) {
                folder.fragment = HomeFragment.newInstanceWithHome(folder, true);
                folder.fragment.setItemClickCallback(new IOnClickCallback<Note>() {
                    @Override
                    public void onClick(Note item) {
                        // The picked note is stored under a key built from the widget id, e.g.
                        // "APP_WIDGET_ID_5" for widget 5.
                        ObjectStore.writeSerializable(item, "APP_WIDGET_ID_" + appWidgetId);
                        // remember which widgets show this note
                        String selectedWidgets = SPUtils.getInstance().getString(PrefKeys.NOTE_WIDGET_IDS + item.noteId, "");
                        boolean already = false;
                        // The id list is comma-terminated. "" splits to one empty entry and
                        // becomes "5,". "5," splits to ["5"], so widget 5 is not added twice,
                        // while widget 7 turns it into "5,7,".
                        for(String widgetId: selectedWidgets.split(",")){
                            if(widgetId.equals(String.valueOf(appWidgetId))){
                                already = true;
                                break;
                            }
                        }
                        if(!already){
                            selectedWidgets = selectedWidgets + (appWidgetId) +",";
                        }
                        SPUtils.getInstance().put(PrefKeys.NOTE_WIDGET_IDS + item.noteId, selectedWidgets);
                        // Widgets are refreshed only after both writes, so they can pick up the
                        // newly stored note.
                        AppWidgetBase.updateAllWidgets(context);
                        finish();
                    }
                });

            }

            return folder.fragment;
        }

        @Override
        public int getCount() {
            return folders.size();
        }
    }

    /**
     * Queries the folders off the main thread through the progress dialog, then on the main thread
     * refills the list and refreshes both adapters.
     */
    private void loadFolders(boolean showProgress){
        progressDialog.showDialog(new ProgressDlg.EventsInProgressDlg(){
            @Override
            public Object doInBackground(String... params) {
                List<Folder> folders =NoteDatabase.getInstance().findAllOrdered(Folder.class, "orderNum", false);
                return folders;
            }

            @Override
            public void onMainExecute(Object myObject) {
                // A null result leaves the previous folders and pages as they were.
                if(myObject==null) return;

                List<Folder> folderList = (List<Folder>) myObject;
                folders.clear();
                if (myObject instanceof List) {
                    folders.addAll(folderList);
                }

                if(folders.size()>0){
                    // The first folder becomes the starting tab; an empty result leaves nothing
                    // selected.
                    folders.get(0).isSelected = true;
                }
                binding.pager.getAdapter().notifyDataSetChanged();
                navigator.l();
            }
        }, false);
    }

    @Override
    public void initListeners() {
        setTitleRes(R.string.select_note);
        binding.newNoteText.setOnClickListener(v->{
            // With no folders loaded, the current item is 0 and the size is 0, so this check shows
            // an error instead of indexing an empty list.
            if(binding.pager.getCurrentItem()<folders.size()){
                final Folder folder =folders.get(binding.pager.getCurrentItem());
                NoteDetailActivity.start(context, 0, folder.folderId);
            }
            else{
                Utility.toastMakeError(context, getString(R.string.no_category_selected));
            }
        });
    }

    @Override
    public void loadData() {
        // The indicator is built first because setupPager's page listener uses the navigator
        // field, which would otherwise still be null.
        setupIndicator();
        setupPager();
    }

    @Override
    public void onBackClick(View view) {
        // MainActivity is started before the normal back handling, so closing this screen lands on
        // the main screen.
        MainActivity.start2(context);
        super.onBackClick(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Folders are reloaded on every resume, so categories added through CategoryActivity show
        // up when the user returns.
        loadFolders(true);
    }

    @Override
    public void initLayout() {
        binding= SelectNotesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        appWidgetId = launchIntent.getIntExtra("appWidgetId", 0);
    }


}
