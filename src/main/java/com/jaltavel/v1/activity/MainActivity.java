/*
 * Runs the app's main screen: a bottom tab bar of note, calendar, stats, gallery and settings
 * fragments, a folder picker over the home note list, a side drawer or popup menu, selection mode
 * with bulk delete, and buttons that open the note editor. initLayout inflates the binding,
 * loadData advances the entry counter, and initListeners wires the views, builds the tabs, starts
 * the folder load and registers the refresh receiver. The shared folders list and selectedFolder
 * drive both the folder popup and the home list. pendingNoteId carries a note id from onNewIntent
 * or onResume into a single list refresh. Each onResume also shows promotion prompts at set entry
 * counts and imports any file handed in through the launching intent.
 */
package com.jaltavel.v1.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytsh.bytshlib.base.BaseFragment;
import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.thirdpackage.flowingdrawer.FlowingDrawer;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.LocaleUtils;
import com.bytsh.bytshlib.utility.StatusBarUtil;
import com.bytsh.bytshlib.utility.Utility;
import com.chinalwb.are.AREditText;
import com.jaltavel.binding.ActivityMainBinding;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.background.BackupSettingsFragment;
import com.jaltavel.v1.background.CalendarFragment;
import com.jaltavel.v1.background.GalleryFragment;
import com.jaltavel.v1.background.HomeFragment;
import com.jaltavel.v1.background.MenuFragment;
import com.jaltavel.v1.background.StatsFragment;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.utility.GoogleAdsUtils;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.view.BackupRestoreView;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.view.ExitPopupDialog;
import com.jaltavel.v1.view.custom.TabLinearLayout;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.NoteBase;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.widget.AppWidgetBase;
import com.jaltavel.v1.widget.WidgetStyleActivity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds on the base activity's lifecycle hooks (initLayout, loadData, initListeners) and uses its
 * context and progressDialog fields.
 */
public class MainActivity extends BaseActivity_v1 {

    /**
     * View binding for the whole screen; it is created in initLayout, and almost every handler
     * reads views through it.
     */
    ActivityMainBinding binding;

    /**
     * Home note list; it is also the fragment that folder changes, refreshes and selection mode
     * act on.
     */
    HomeFragment noteListFragment;
    CalendarFragment calendarFragment;
    BackupSettingsFragment moreFragment;
    StatsFragment statsFragment;
    GalleryFragment galleryFragment;

    LinearLayout firstGuiderLayout;
    /**
     * Folders from the database, followed by one trailing entry with folderId -1 that stands for
     * the "add category" row. Positions match the rows of the folder popup.
     */
    ArrayList<Folder> folders = new ArrayList<>();
    /**
     * Guard flag set while a folder load is in flight, so that overlapping calls to loadFolders
     * return at once.
     */
    boolean isLoadingFolders = false;
    // 当前选定的目录
    Folder selectedFolder = null;

    ExitPopupDialog adDialog;
    /**
     * Entry count for which a promotion dialog was last handled. Starting at -1 means no count
     * matches before loadData sets it.
     */
    int lastPromptCount = -1;
    /**
     * Note id waiting to be refreshed in the home list. Zero means no note, and refreshPendingNote
     * ignores any value that is not positive.
     */
    long pendingNoteId = 0L;
    ImageView todoImageView;
    ImageView drawImageView;
    ImageView recordImageView;
    ImageView imageImageView;
    /**
     * Set by onNewIntent so that the next onResume skips its own refresh of
     * AppState.currentNoteId. onNewIntent has already refreshed the note, and the flag stops a
     * second refresh.
     */
    boolean resumingFromNewIntent = false;


    /**
     * Hides the dimming overlay and closes the drawer with animation. Every drawer item calls this
     * before it acts, so the menu never stays open behind a new screen.
     */
    private void hideDrawerMenu() {
        binding.viewAlpha.setVisibility(View.GONE);
        binding.drawer.closeMenu(true);
    }

    /**
     * Returns the folder the home list currently shows, or null before the tab bar has created the
     * fragment.
     */
    private Folder getCurrentFolder() {
        if (noteListFragment != null) {
            return noteListFragment.getFolder();
        }
        return null;
    }

    /**
     * Builds five tabs in a fixed order: notes, calendar, stats, gallery, more. Index 0 is the
     * home list that setSelectIndex(0) shows first and that imgBack checks for in the Diary
     * variant.
     */
    private void setupTabBar() {
        // Folder id 1 is the fixed folder the home list starts on. The broadcast receiver also
        // refreshes id 1 whenever a note in another folder changes.
        Folder easyNotesSystemFolder = new Folder();
        easyNotesSystemFolder.folderId = 1;
        // The bottom gap for the home list is 56dp, plus 16dp while the drag tips banner is
        // visible (72dp in all). initListeners hides that banner before it calls this method, so
        // the gap matches the banner's final state.
        int fabGap = Utility.dip2px(context, 56);
        if (binding.llDragTips.getVisibility() == View.VISIBLE) {
            fabGap += Utility.dip2px(context, 16);
        }
        noteListFragment = HomeFragment.newInstanceWithMargin(easyNotesSystemFolder, true, fabGap);
        calendarFragment = new CalendarFragment();
        new MenuFragment();
        moreFragment = new BackupSettingsFragment();
        galleryFragment = new GalleryFragment();
        TabLinearLayout tabBar = findViewById(R.id.tabBar);
        TabLinearLayout.TabItem noteTab = new TabLinearLayout.TabItem(context);
        noteTab.iconNormal = R.mipmap.ic_tab_1_n;
        noteTab.iconPressed = R.mipmap.ic_tab_1_p;
        noteTab.fragment = noteListFragment;
        noteTab.title = getString(R.string.note);
        tabBar.addTab(noteTab);
        TabLinearLayout.TabItem calendarTab = new TabLinearLayout.TabItem(context);
        calendarTab.iconNormal = R.mipmap.ic_tab_2_n;
        calendarTab.iconPressed = R.mipmap.ic_tab_2_p;
        calendarTab.title = getString(R.string.calendar);
        calendarTab.fragment = calendarFragment;
        tabBar.addTab(calendarTab);
        TabLinearLayout.TabItem statsTab = new TabLinearLayout.TabItem(context);
        statsTab.iconNormal = R.mipmap.ic_tab_3_n;
        statsTab.iconPressed = R.mipmap.ic_tab_3_p;
        statsTab.title = "stats";
        // The Diary variant gets a real stats fragment. EasyNotes reuses the calendar fragment for
        // this tab, and other variants leave the tab's fragment unassigned.
        if (AppVariant.isDiaryPackage()) {
            statsFragment = new StatsFragment();
            statsTab.fragment = statsFragment;
        } else if (AppVariant.isEasyNotesPackage()) {
            statsTab.fragment = calendarFragment;
        }
        tabBar.addTab(statsTab);
        TabLinearLayout.TabItem galleryTab = new TabLinearLayout.TabItem(context);
        galleryTab.iconNormal = R.mipmap.ic_tab_5_n;
        galleryTab.iconPressed = R.mipmap.ic_tab_5_p;
        galleryTab.title = "gallery";
        galleryTab.fragment = galleryFragment;
        tabBar.addTab(galleryTab);
        TabLinearLayout.TabItem moreTab = new TabLinearLayout.TabItem(context);
        moreTab.iconNormal = R.mipmap.ic_tab_4_n;
        moreTab.iconPressed = R.mipmap.ic_tab_4_p;
        moreTab.title = getString(R.string.more);
        moreTab.fragment = moreFragment;
        tabBar.addTab(moreTab);
        if (AppVariant.isDiaryPackage()) {
            // 日记版本不显示 tab 标题
            tabBar.getTabItems().forEach(tabItem -> {
                tabItem.title = "";
                tabItem.titleView.setText("");
                tabItem.titleView.setVisibility(View.GONE);
            });
            // Clears the first-launch flag on the first Diary start; later starts read false and
            // skip the write.
            if (SPUtils.getInstance().getBoolean(PrefKeys.KEY_FIRST_DIARY_LAUNCH, true)) {
                SPUtils.getInstance().put(PrefKeys.KEY_FIRST_DIARY_LAUNCH, false);
            }
        }
        // Fragments can only be attached after every tab has been added, so this call comes after
        // the last addTab.
        tabBar.bindFragments(getSupportFragmentManager(), R.id.fl_container);
        tabBar.setSelectIndex(0);
        tabBar.setOnTabBarClickedCallback(new TabLinearLayout.OnTabBarClickedCallback() {
            @Override
            public void onTabBarClicked(TabLinearLayout.TabItem tab) {
                // A tab whose title equals the localized search string opens the search screen and
                // does not switch fragments.
                if (getString(R.string.search).equals(tab.title)) {
                    SearchActivity.start(context);
                    return;
                }
                // Switching tabs leaves selection mode by running the same handler as the back
                // arrow.
                if (HomeFragment.isSelectMode) {
                    binding.imgBack.callOnClick();
                }
                if (BaseFragmentActivity.isDarkTheme()) {
                    StatusBarUtil.setColor(MainActivity.this, BaseFragmentActivity.getThemeColor(context), 1);
                } else {
                    StatusBarUtil.setTranslucentForImageViewInFragment(MainActivity.this, 0, null);//全透明
                    //设置状态栏文本字体的颜色
                    if (!BaseFragmentActivity.isLightStatusBar()) {
                        // XOR flips the light-status-bar bit in the current flags, so the dark
                        // status bar icons set elsewhere are turned back off.
                        getWindow().getDecorView().setSystemUiVisibility(((getWindow().getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)));
                    }
                }
                // The title bar is hidden first and then shown again only for the home list. Every
                // other tab also hides the first-use guide.
                binding.rlTitleContainer.setVisibility(View.GONE);
                if (tab.fragment instanceof HomeFragment) {
                    binding.rlTitleContainer.setVisibility(View.VISIBLE);
                } else {
                    if (firstGuiderLayout != null) {
                        firstGuiderLayout.setVisibility(View.GONE);
                    }
                }
                // The new-note button is active for the home and calendar tabs. INVISIBLE, unlike
                // GONE, keeps its space in the layout, so the bar does not shift between tabs.
                if (tab.fragment instanceof HomeFragment || tab.fragment instanceof CalendarFragment) {
                    binding.llNewNote.setVisibility(View.VISIBLE);
                } else {
                    binding.llNewNote.setVisibility(View.INVISIBLE);
                }
                // Lets the chosen fragment react to being selected again or newly shown.
                if (tab.fragment instanceof BaseFragment) {
                    tab.fragment.onClicked();
                }
            }
        });
    }

    /**
     * Wires each drawer row to close the drawer and then act. In the dark theme, every drawer icon
     * is tinted with the dark tint list.
     */
    private void setupDrawerMenu() {
        binding.itemMenu.llAllNotes.setOnClickListener((v -> {
            hideDrawerMenu();
            // "All notes" selects position 0 of the folder list, sets the title, then clears,
            // retargets and reloads the home list in that order. The clear comes first so old
            // notes never show under the new folder name.
            if (folders.size() > 0) {
                selectedFolder = folders.get(0);
                binding.tvCategoryName.setText(selectedFolder.folderName);
                noteListFragment.clearNotes();
                noteListFragment.setFolder(selectedFolder);
                noteListFragment.loadNotes();
            }
        }));
        binding.itemMenu.llRemind.setOnClickListener((v -> {
            hideDrawerMenu();
            RemindActivity.start(context);
        }));
        binding.itemMenu.llFavor.setOnClickListener((v -> {
            hideDrawerMenu();
            FavorActivity.start(context);
        }));
        binding.itemMenu.llCategory.setOnClickListener((v -> {
            hideDrawerMenu();
            CategoryActivity.start(context);
        }));
        binding.itemMenu.llTag.setOnClickListener((v -> {
            hideDrawerMenu();
            TagActivity.start(context);
        }));
        binding.itemMenu.llGarbage.setOnClickListener((v -> {
            hideDrawerMenu();
            RecycleActivity.start(context);
        }));
        binding.itemMenu.llLock.setOnClickListener((v -> {
            hideDrawerMenu();
            LockActivity.start(context);
        }));
        binding.itemMenu.llSync.setOnClickListener((v -> {
            hideDrawerMenu();
            BackupSyncActivity.start(context);
        }));
        binding.itemMenu.llWidget.setOnClickListener((v -> {
            hideDrawerMenu();
            WidgetStyleActivity.launchForNewWidget(context);
        }));
        binding.itemMenu.llCloseMenu.setOnClickListener((v -> {
            hideDrawerMenu();
        }));
        binding.itemMenu.llSet.setOnClickListener((v -> {
            hideDrawerMenu();
            SettingActivity.start(context);
        }));
        // The tint is applied once at setup; a theme change only takes effect through the recreate
        // broadcast handled below.
        if (BaseFragmentActivity.isDarkTheme()) {
            binding.itemMenu.imgAllNotes.setImageTintList(DialogHelper.getDarkTintList());
            binding.itemMenu.imgRemind.setImageTintList(DialogHelper.getDarkTintList());
            binding.itemMenu.imgFavor.setImageTintList(DialogHelper.getDarkTintList());
            binding.itemMenu.imgCategory.setImageTintList(DialogHelper.getDarkTintList());
            binding.itemMenu.imgTag.setImageTintList(DialogHelper.getDarkTintList());
            binding.itemMenu.imgGarbage.setImageTintList(DialogHelper.getDarkTintList());
            binding.itemMenu.imgLock.setImageTintList(DialogHelper.getDarkTintList());
            binding.itemMenu.imgSync.setImageTintList(DialogHelper.getDarkTintList());
            binding.itemMenu.imgWidget.setImageTintList(DialogHelper.getDarkTintList());
            binding.itemMenu.imgSet.setImageTintList(DialogHelper.getDarkTintList());
        }
    }

    /**
     * 返回到系统桌面
     */
    private void goHome() {
        // Sends the user to the launcher instead of finishing, so the task stays alive in the
        // background. If no home activity can be started, the activity finishes instead.
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Passes zero ids, so refreshPendingNote treats the result as "no note to refresh".
     */
    public static void start2(Context context) {
        startWithNote(context, 0, 0);
    }

    // 启动主页并传入笔记 ID 和文件夹 ID
    public static void startWithNote(Context context, long noteId, long folderId) {
        // NEW_TASK lets non-activity contexts start this screen. CLEAR_TOP removes activities
        // above an existing instance, and onNewIntent then reads the noteId and folderId extras.
        Intent i = new Intent(context, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("noteId", noteId);
        i.putExtra("folderId", folderId);
        context.startActivity(i);
    }

    /**
     * Refreshes whatever note id is pending; with 0 the home fragment receives a general refresh
     * request.
     */
    private void refreshNoteList() {
        if (noteListFragment != null) {
            noteListFragment.onNoteAction(pendingNoteId, "ACTION_NOTE_REFRESH");
        }
    }

    /**
     * Reads folders on the progress dialog's background callback and rebuilds the list on the main
     * thread. The parameter is not read.
     */
    private void loadFolders(boolean isLastFolder) {
        if (isLoadingFolders) {
            return;
        }
        isLoadingFolders = true;
        progressDialog.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... params) {
                return NoteDatabase.getInstance().getFolders();
            }

            @Override
            public void onMainExecute(Object params) {
                if (params == null) {
                    return;
                }
                List<Folder> folderList = (List<Folder>) params;
                // The list is cleared and refilled rather than replaced, because the popup and
                // other handlers hold on to this same list object.
                folders.clear();
                if (params instanceof List) {
                    folders.addAll(folderList);
                }
                // 添加底部的新建分类按钮
                Folder newFolderBtn = new Folder();
                // The -1 id marks the trailing "add category" row; showFolderPopup opens the
                // category screen when that id is chosen.
                newFolderBtn.folderId = -1;
                newFolderBtn.folderName = getString(R.string.add_category);
                folders.add(newFolderBtn);
                // The sentinel is always appended, so index 0 exists. If the database returns no
                // folders, index 0 is the sentinel itself.
                if (selectedFolder == null) {
                    // 创建时默认选中第一个文件夹
                    selectedFolder = folders.get(0);
                }
                long needSelectFolderId = 0;
                if (selectedFolder != null) {
                    needSelectFolderId = selectedFolder.folderId;
                }
                boolean hasMatchFolder = false;
                // Marks only the first folder whose id matches the selection. If none matches, for
                // example after the selected folder was deleted, the first entry is marked
                // instead.
                for (Folder folder : folders) {
                    if (folder.folderId == needSelectFolderId) {
                        folder.isSelected = true;
                        hasMatchFolder = true;
                        break;
                    }
                }
                if (!hasMatchFolder) {
                    if (folders.size() > 0) {
                        folders.get(0).isSelected = true;
                    }
                }
                // Only this branch clears the loading guard, after the list is complete.
                isLoadingFolders = false;
                if (folders.size() > 0 && selectedFolder != null) {
                    binding.tvCategoryName.setText(selectedFolder.folderName);
                }
                // Id 0 asks the home list for a general update, not one for a specific note.
                noteListFragment.onNoteAction(0L, "ACTION_NOTE_UPDATE");
            }
        }, false);
    }

    /**
     * Sends the pending note id to the home list only when it is positive, then always resets it
     * to 0 so the same note is not refreshed twice.
     */
    private void refreshPendingNote(String action) {
        if (pendingNoteId > 0 && noteListFragment != null) {
            noteListFragment.onNoteAction(pendingNoteId, action);
        }
        pendingNoteId = 0L;
    }

    /**
     * 处理外部传入的文件，复制后按恢复模式打开
     */
    private boolean handleIncomingFile() {
        Uri fileUri = getIntent().getData();
        if (fileUri == null) {
            fileUri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        }
        boolean handled = true;
        if (fileUri != null) {
            try {
                // The import flag is cleared when the restore dialog reports back or when any step
                // throws, so it does not stay set after a failed import.
                AppState.isImporting = true;
                InputStream is = getContentResolver().openInputStream(fileUri);
                // The display name from the content provider goes through importFileName, so only
                // its final path part is used inside the import directory.
                String name = importFileName(androidx.documentfile.provider.DocumentFile.fromSingleUri(context, fileUri).getName());
                File importFile = new File(StoragePaths.getImportDir() + File.separator + name);
                try {
                    new ProgressDlg(context).showDialog(new ProgressDlg.EventsInProgressDlg() {
                        @Override
                        public Object doInBackground(String... params) {
                            try {
                                // A copy error is only logged; the restore dialog still opens on
                                // whatever was written.
                                Utility.copyFile(is, importFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        public void onMainExecute(Object params) {
                            DialogHelper.showBackupRestoreDialog(context, false, BackupRestoreView.MODE_RESTORE,
                                    importFile.getAbsolutePath(), new IOnClickCallback() {
                                        @Override
                                        public void onClick(Object result) {
                                            AppState.isImporting = false;
                                            // Only a "success" result reloads folders and shows
                                            // the toast. The 600 ms delay lets the reload and
                                            // dialog close run before the toast.
                                            if ("success".equals(Utility.getSafeString(result))) {
                                                loadFolders(false);
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Utility.toastMakeSuccess(context, getString(R.string.restore_success));
                                                    }
                                                }, 600);
                                            }
                                        }
                                    });
                        }
                    }, false);
                } catch (Exception e) {
                    AppState.isImporting = false;
                    e.printStackTrace();
                }
            } catch (Exception e) {
                AppState.isImporting = false;
                e.printStackTrace();
                handled = false;
            }
        } else {
            handled = false;
        }
        // The URI and stream extra are removed because onResume calls this method on every resume.
        // Without this, the same file would be imported again each time the screen returns.
        getIntent().setData(null);
        getIntent().removeExtra(Intent.EXTRA_STREAM);
        return handled;
    }

    /**
     * Keeps only the last path part of the name, so "a/b/backup.zip" becomes "backup.zip". It
     * rejects "", "." and "..", which would point at the directory itself or its parent. A null
     * name becomes the string "null" through String.valueOf.
     */
    private static String importFileName(String name) {
        String fileName = new File(String.valueOf(name)).getName();
        if (fileName.isEmpty() || ".".equals(fileName) || "..".equals(fileName)) {
            throw new IllegalArgumentException("Invalid file name: " + name);
        }
        return fileName;
    }

    /**
     * CLEAR_TASK with NEW_TASK removes every activity in the task and starts a fresh instance of
     * this screen.
     */
    public static void restartTask(Context context) {
        Intent i = new Intent(context, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
    }

    /**
     * Shows the folder names in a list attached under the category title. The trailing "add
     * category" row is colored in the main color and the rest in the default text color. Choosing
     * a folder reloads the home list the same way "All notes" does.
     */
    private void showFolderPopup() {
        if (folders.size() == 0) {
            return;
        }
        String[] stringList = new String[folders.size()];
        // The icon array stays all zeros, because the layout used has no icon.
        int[] iconList = new int[folders.size()];
        for (int i = 0; i < folders.size(); i++) {
            stringList[i] = folders.get(i).folderName;
        }
        boolean isUltraPkg = AppVariant.isUltraNotesPackage();
        XPopup.Builder popupBuilder = new XPopup.Builder(context);
        // The single-letter builder methods are used as they stand; their effects are not shown
        // here.
        popupBuilder.f(isDarkTheme());
        popupBuilder.c(binding.llCategoryContainer);
        popupBuilder.d(false);
        popupBuilder.e(isUltraPkg);
        AttachListPopupView view = popupBuilder.asAttachList(stringList, iconList, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                Folder tempSelectedFolder = folders.get(position);
                // The sentinel row opens category management and leaves the current selection as
                // it was.
                if (-1 == tempSelectedFolder.folderId) {
                    CategoryActivity.start(context);
                } else {
                    selectedFolder = tempSelectedFolder;
                    binding.tvCategoryName.setText(selectedFolder.folderName);
                    noteListFragment.clearNotes();
                    noteListFragment.setFolder(selectedFolder);
                    noteListFragment.loadNotes();
                }
            }
        }, 0, R.layout.item_menu_popup_item_no_icon);
        view.H();
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                for (int i = 0; i < folders.size(); i++) {
                    // Colors are reset only for positions 0 to 10, at most 11 rows. Rows further
                    // down that are recycled into view keep the color set when they were bound.
                    if (i > 10) {
                        break;
                    }

                    View childView = layoutManager.findViewByPosition(i);
                    if (childView != null) {
                        TextView tv = childView.findViewById(R.id.tv_text);
                        if (tv != null) {
                            tv.setTextColor(getColor(R.color.default_txt_color));
                        }
                    }
                }
                // 获取最后一个显示的item
                View lastItemView = layoutManager.findViewByPosition(folders.size() - 1);
                if (lastItemView != null) {
                    TextView tv = lastItemView.findViewById(R.id.tv_text);
                    if (tv != null) {
                        tv.setTextColor(getColor(R.color.main_color));
                    }
                }
            }
        });
        // Posting waits until the list has laid out its rows; before that, findViewByPosition
        // returns null and the accent color could not be applied.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // 获取最后一个显示的item
                View lastItemView = layoutManager.findViewByPosition(folders.size() - 1);
                if (lastItemView != null) {
                    TextView tv = lastItemView.findViewById(R.id.tv_text);
                    tv.setTextColor(getColor(R.color.main_color));
                }
            }
        });
    }

    /**
     * Handles the app's own refresh broadcasts while this screen exists. It is registered at the
     * end of initListeners and unregistered in onDestroy.
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PrefKeys.ACTION_NOTE_CHANGED.equals(intent.getAction())) {
                // Every sender hands on the changed Note.
                NoteBase note = (Note) intent.getSerializableExtra("note");
                // Refreshes the changed note's folder, and also folder 1 when the note lives
                // elsewhere. If the note is already in folder 1, the second call is skipped so
                // that folder is not refreshed twice.
                refreshFolderNotes(note.folderId, 0L, "ACTION_NOTE_REFRESH");
                if (note.folderId != 1) {
                    refreshFolderNotes(1, 0L, "ACTION_NOTE_REFRESH");
                }
            } else if (PrefKeys.ACTION_FOLDER_CHANGED.equals(intent.getAction())) {
                loadFolders(false);
            } else if (PrefKeys.ACTION_NOTE_LIST_REFRESH.equals(intent.getAction()) || PrefKeys.ACTION_REFRESH.equals(intent.getAction())) {
                refreshNoteList();
            } else if ("ACTION_REFRESH_ONE_NOTE".equals(intent.getAction())) {
                if (noteListFragment != null) {
                    noteListFragment.refreshNote(intent.getLongExtra("noteId", 0));
                }
            } else if (PrefKeys.ACTION_RECREATE.equals(intent.getAction())) {
                // Rebuilds the activity so theme and other settings read in initLayout and the
                // setup methods apply again.
                recreate();
            }
        }
    };


    @Override
    public void initListeners() {

        // Looks the guide up by tag, so it may be null; every later use checks for null.
        firstGuiderLayout = getWindow().getDecorView().findViewWithTag("llFirstGuider");
        SharedPreferences preferences = getSharedPreferences("note", Context.MODE_PRIVATE);
        // The default data is inserted only once per install. commit writes synchronously, so the
        // flag is saved before anything else runs.
        boolean flag = preferences.getBoolean("isListCreated", false);
        if (!flag) {
            NoteDatabase.getInstance().insertDefaultData();
            SharedPreferences.Editor ed = preferences.edit();
            ed.putBoolean("isListCreated", true);
            ed.commit();
        }

        // Counts each setup of this screen. From the sixth setup on (count above 5) the drag tips
        // banner is hidden. This runs before setupTabBar, which sizes the list gap from the
        // banner's visibility.
        int openCount = SPUtils.getInstance().getInt(PrefKeys.KEY_OPEN_COUNT, 0);
        openCount++;
        SPUtils.getInstance().put(PrefKeys.KEY_OPEN_COUNT, openCount);
        if (openCount > 5) {
            binding.llDragTips.setVisibility(View.GONE);
        }

        binding.imgMenu.setOnClickListener((v -> {
            // The Ultra variant shows a popup menu instead of the side drawer; the other variants
            // open the drawer and show the dimming overlay.
            if (AppVariant.isUltraNotesPackage()) {
                DialogHelper.showMenuPopup(context, getWindow().getDecorView(),
                        new MainActivityMenuClickCallback(MainActivity.this));
            } else {
                binding.drawer.openMenu(true);
                binding.viewAlpha.setVisibility(View.VISIBLE);
            }
        }));
        // Closing the drawer by gesture also hides the overlay, matching hideDrawerMenu.
        binding.drawer.setOnCloseMenuListener(new FlowingDrawer.IOnCloseMenuListener() {
            @Override
            public void onCloseMenu() {
                binding.viewAlpha.setVisibility(View.GONE);
            }
        });
        binding.viewAlpha.setOnClickListener(v -> {
            hideDrawerMenu();
        });
        binding.imgVip.setOnClickListener(v -> {
            VipActivity.start(context);
        });
        binding.imgSearch.setOnClickListener((v -> {
            SearchActivity.start(context);
        }));
        // Closing the banner in the EasyNotes variant also resets the list's top margin to the
        // navigation bar height, since the banner's space is gone.
        binding.imgCloseBanner.setOnClickListener(v -> {
            binding.llDragTips.setVisibility(View.GONE);
            if (AppVariant.isEasyNotesPackage()) {
                if (noteListFragment != null) {
                    noteListFragment.setTopMargin((int) getResources().getDimension(R.dimen.nav_bar_height));
                }
            }
        });
        binding.imgMore.setOnClickListener((v -> {
            // Diary shows a two-item menu (search, sort) with a rounded background on both the
            // container and the list. Other variants show four items: compact view, select, sort
            // and sync.
            if (AppVariant.isDiaryPackage()) {
                int[] iconIds = new int[]{R.mipmap.ic_menu_search, R.mipmap.ic_menu_sort};
                XPopup.Builder popupBuilder = new XPopup.Builder(context);
                popupBuilder.f(isLightStatusBar());
                popupBuilder.c(binding.imgMore);
                popupBuilder.h(Utility.dip2px(context, 6));
                popupBuilder.d(false);
                AttachListPopupView popupView = popupBuilder.asAttachList(
                        new String[]{getString(R.string.search), getString(R.string.sort)},
                        iconIds, new MainActivitySortCallback(MainActivity.this), 0, R.layout.item_menu_popup_item);
                popupView.H();
                FrameLayout frameLayout = popupView.findViewById(R.id.attachPopupContainer);
                frameLayout.setBackgroundResource(R.drawable.shape_popup_background);
                RecyclerView listView = popupView.findViewById(R.id.recyclerView);
                listView.setBackgroundResource(R.drawable.shape_popup_background);
            } else {
                int homeViewType = SPUtils.getInstance().getInt(PrefKeys.KEY_HOME_VIEW_TYPE, 2);
                String listViewText = getString(R.string.grid_view);
                if (homeViewType == 2) {
                    listViewText = getString(R.string.list_view);
                }
                String compactText = getString(R.string.compact_view);
                XPopup.Builder popupBuilder = new XPopup.Builder(context);
                popupBuilder.f(isDarkTheme());
                popupBuilder.c(binding.imgMore);
                popupBuilder.h(Utility.dip2px(context, 6));
                popupBuilder.d(false);
                AttachListPopupView popupView = popupBuilder.asAttachList(
                        new String[]{compactText, getString(R.string.select), getString(R.string.sort), getString(R.string.sync)},
                        new int[]{R.mipmap.ic_menu_compact_view, R.mipmap.ic_more_select, R.mipmap.ic_more_sort, R.mipmap.ic_more_sync},
                        new ViewMenuListener(MainActivity.this), 0, R.layout.item_menu_popup_item);
                popupView.H();
            }

        }));
        // Leaves selection mode: resets the counter text, clears the shared static flag, and hides
        // the selection bar. In Diary the title bar returns only on the home tab (index 0), since
        // other Diary tabs keep it hidden.
        binding.imgBack.setOnClickListener((v -> {
            updateSelectedCount(0);
            HomeFragment.isSelectMode = false;
            binding.llSelectContainer.setVisibility(View.GONE);
            if (AppVariant.isDiaryPackage()) {
                if (binding.tabBar.getSelectedIndex() == 0) {
                    binding.rlTitleContainer.setVisibility(View.VISIBLE);
                }
            } else {
                binding.rlTitleContainer.setVisibility(View.VISIBLE);
            }
            noteListFragment.setSelectMode(false);
        }));
        // Deletes the checked notes only after a confirm dialog. An empty selection shows an error
        // toast and does not open the dialog.
        binding.imgDelete.setOnClickListener((v -> {
            if (noteListFragment == null) {
                return;
            }
            Folder folder = noteListFragment.getFolder();
            ArrayList<Note> selectedList = noteListFragment.getSelectedNotes();
            if (selectedList.size() == 0) {
                Utility.toastMakeError(context, getString(R.string.no_select_notes));
                return;
            }
            DialogHelper.showConfirmDialog(context, getString(R.string.confirm_delete),
                    new SelectAllDeleteListener(MainActivity.this, selectedList, noteListFragment, folder));
        }));
        // Selects every note in the home list and then shows the new count from the list itself.
        binding.imgChecked.setOnClickListener((v -> {
            if (noteListFragment != null) {
                noteListFragment.selectAll(true);
                updateSelectedCount(noteListFragment.getSelectedNotes().size());
            }
        }));
        binding.tvNewNote.setOnClickListener((v -> {
            AnalyticsUtils.logEvent("HOME_NEWNOTE_CLICK");
            // Tidy, Light and Ultra open an empty editor in the current folder. EasyNotes and
            // Diary also pass the calendar's selected day when the calendar tab is active, or 0
            // otherwise. In every case, starting the editor leaves selection mode.
            if (AppVariant.isTidyNotesPackage() || AppVariant.isLightNotesPackage() || AppVariant.isUltraNotesPackage()) {
                Folder folder = noteListFragment.getFolder();
                if (folder != null) {
                    NoteDetailActivity.start(context, 0L, folder.folderId);
                    binding.imgBack.callOnClick();
                } else {
                    Utility.toastMakeError(context, getString(R.string.category_not_exist));
                }
            } else if (AppVariant.isEasyNotesPackage() || AppVariant.isDiaryPackage()) {
                Folder folder = noteListFragment.getFolder();
                if (folder != null) {
                    long selectedDate = 0;
                    TabLinearLayout tabBar = findViewById(R.id.tabBar);
                    BaseFragment currentFragment = tabBar.getCurrentFragment();
                    if (currentFragment instanceof CalendarFragment) {
                        selectedDate = calendarFragment.getSelectedMillis();
                    }
                    NoteDetailActivity.launch(context, 0L, folder.folderId, selectedDate, "", "");
                    binding.imgBack.callOnClick();
                } else {
                    Utility.toastMakeError(context, getString(R.string.category_not_exist));
                }
                if (firstGuiderLayout != null) {
                    firstGuiderLayout.setVisibility(View.GONE);
                }

            }
        }));
        // Drawer listeners are wired here. The quick-action icons below may be missing from some
        // layouts, because findViewById returns null for them.
        setupDrawerMenu();
        todoImageView = findViewById(R.id.img_todo);
        if (todoImageView != null) {
            if (isDarkTheme()) {
                todoImageView.setImageTintList(DialogHelper.getDarkTintList());
            }
            todoImageView.setOnClickListener(v -> {
                Folder folder = noteListFragment.getFolder();
                if (folder != null) {
                    // Each quick-action icon opens a new note (id 0) in the current folder with
                    // its own start action; without a current folder nothing happens.
                    NoteDetailActivity.startWithAction(context, 0L, folder.folderId, "ACTION_TODO");
                }
            });
        }
        drawImageView = findViewById(R.id.img_draw);
        if (drawImageView != null) {
            if (isDarkTheme()) {
                drawImageView.setImageTintList(DialogHelper.getDarkTintList());
            }
            drawImageView.setOnClickListener(v -> {
                Folder folder = noteListFragment.getFolder();
                if (folder != null) {
                    NoteDetailActivity.startWithAction(context, 0L, folder.folderId, "ACTION_DRAW");
                }
            });
        }
        recordImageView = findViewById(R.id.img_record);
        if (recordImageView != null) {
            if (isDarkTheme()) {
                recordImageView.setImageTintList(DialogHelper.getDarkTintList());
            }
            recordImageView.setOnClickListener(v -> {
                Folder folder = noteListFragment.getFolder();
                if (folder != null) {
                    NoteDetailActivity.startWithAction(context, 0L, folder.folderId, "ACTION_RECORD");
                }
            });
        }
        imageImageView = findViewById(R.id.img_image);
        if (imageImageView != null) {
            if (isDarkTheme()) {
                imageImageView.setImageTintList(DialogHelper.getDarkTintList());
            }
            imageImageView.setOnClickListener(v -> {
                Folder folder = noteListFragment.getFolder();
                if (folder != null) {
                    NoteDetailActivity.startWithAction(context, 0L, folder.folderId, "ACTION_IMAGE");
                }
            });
        }
        binding.llCategoryContainer.setOnClickListener(v -> {
            showFolderPopup();
        });
        // The tabs must exist before loadFolders, because its result calls into the home list
        // fragment that setupTabBar creates.
        setupTabBar();
        loadFolders(true);
        if (AppVariant.isDiaryPackage()) {
            if (isLightStatusBar()) {
                binding.imgSearch.setImageTintList(DialogHelper.getLightTintList());
                binding.imgMore.setImageTintList(DialogHelper.getLightTintList());
            }
            View decorView = getWindow().getDecorView();
            TextView titleNameView = (TextView) decorView.findViewWithTag("tvTitleName");
            if (titleNameView != null) {
                // Removes every space from the Diary title text, for example "My Diary" becomes
                // "MyDiary".
                String viewText = titleNameView.getText().toString().replace(" ", "");
                titleNameView.setText(viewText);
            }
        }
        // Logs which home display style is active; 3 is the default when nothing is stored, and 4
        // is compact.
        int displayType = SPUtils.getInstance().getInt(PrefKeys.KEY_DISPLAY_TYPE, 3);
        if (3 == displayType) {
            AnalyticsUtils.logEvent("HOME_DISPLAY_DEFAULT");
        } else if (4 == displayType) {
            AnalyticsUtils.logEvent("HOME_DISPLAY_COMPACT");
        }
        // Directory creation runs on its own thread to keep file system work off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                StoragePaths.initDirectories();
            }
        }).start();

        int launchCount = SPUtils.getInstance().getInt(PrefKeys.KEY_LAUNCH_COUNT, 0);
        // The analytics event fires only for non-premium users on exactly the second launch, and
        // only while the no-ads prompt has not been recorded as shown.
        if (!AppState.isPremium && (2 == launchCount)) {
            if (!SPUtils.getInstance().getBoolean(PrefKeys.KEY_NOADS_DISPLAYED, false)) {
                AnalyticsUtils.logEvent("ENTRYAPP2_NOADS_DISPLAYED");
            }
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(PrefKeys.ACTION_NOTE_CHANGED); // 刷新指定文件夹的笔记列表
        filter.addAction(PrefKeys.ACTION_FOLDER_CHANGED); // 刷新文件夹列表
        filter.addAction(PrefKeys.ACTION_NOTE_LIST_REFRESH); // 刷新当前笔记列表
        filter.addAction(PrefKeys.ACTION_REFRESH);
        filter.addAction("ACTION_REFRESH_ONE_NOTE"); // 刷新单条笔记
        filter.addAction(PrefKeys.ACTION_RECREATE);
        // From API 33 the receiver is registered as not exported, so broadcasts from other apps
        // are not delivered to it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, filter);
        }
    }

    @Override
    public void loadData() {

        // Reads the stored entry count and saves it plus one. lastPromptCount keeps the old value,
        // so it differs from the new count that onResume reads and at most one prompt can appear
        // for it. For example, 3 becomes 4 while lastPromptCount holds 3.
        lastPromptCount = SPUtils.getInstance().getInt(PrefKeys.KEY_ENTRY_COUNT);
        SPUtils.getInstance().put(PrefKeys.KEY_ENTRY_COUNT, lastPromptCount + 1);
        // Every widget is updated each time this screen loads its data.
        AppWidgetBase.updateAllWidgets(context);
        AppState.savedConfig = SPUtils.getInstance().getString(PrefKeys.KEY_SAVED_CONFIG, "");
        AppState.appVersion = Utility.getAppVersion(context);
        boolean premium = AppState.isPremium;
        LocaleUtils.setCurrentLocale(MyApplication.getInstance());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Folders are reloaded only after a successful password setup, because locking can change
        // what the list shows.
        if (resultCode == Activity.RESULT_OK && requestCode == PrefKeys.REQUEST_CODE_SET_PASSWORD) {
            loadFolders(false);
        }
        // Returning from the splash screen shows a full-screen ad only when that preference is
        // set, whatever the result code.
        if (requestCode == PrefKeys.REQUEST_CODE_SPLASH) {
            boolean showAd = SPUtils.getInstance().getBoolean(PrefKeys.KEY_SHOW_FULL_ADS, false);
            if (showAd) {
                GoogleAdsUtils.getInstance().showFullAds();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration at the end of initListeners.
        unregisterReceiver(actionReceiver);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first leaves selection mode. Otherwise it dismisses a showing exit dialog, or shows
        // one when a native ad is loaded and stops there. In all other cases it clears the exiting
        // flag after 1 second and sends the app to the home screen instead of finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.llSelectContainer.getVisibility() == View.VISIBLE) {
                binding.imgBack.callOnClick();
                return true;
            }
            // After the dialog is dismissed, control falls through to goHome, so a second back
            // press leaves the app.
            if (adDialog != null && adDialog.isShowing2()) {
                adDialog.dismiss();
            } else {
                if (GoogleAdsUtils.getInstance().hasUnifiedNativeAds()) {
                    adDialog = new ExitPopupDialog(this);
                    adDialog.show(this.getWindow().getDecorView());
                    return true;
                }
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppState.isExiting = false;
                }
            }, 1000);
            goHome();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Marks this resume as coming from a new intent, so onResume does not refresh a note a
        // second time.
        resumingFromNewIntent = true;
        // setIntent makes handleIncomingFile in the following onResume read this intent, not the
        // one that first created the activity.
        setIntent(intent);
        long noteId = intent.getLongExtra("noteId", 0);
        long folderId = intent.getLongExtra("folderId", 0);
        pendingNoteId = noteId;
        refreshPendingNote("ACTION_NOTE_REFRESH");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the shared editor text color to match the theme; other screens read this static
        // value.
        if (isDarkTheme()) {
            AREditText.n0 = Color.parseColor("#FFFFFE");
        } else {
            AREditText.n0 = Color.parseColor("#000000");
        }
        // When returning from a note the app recorded as current, that note is refreshed in the
        // home list unless onNewIntent already did so.
        if (!resumingFromNewIntent && AppState.currentNoteId > 0) {
            pendingNoteId = AppState.currentNoteId;
            Folder folder = getCurrentFolder();
            if (folder != null) {
                long currentFolderId = folder.folderId;
            }
            refreshPendingNote("ACTION_NOTE_REFRESH");
        }
        resumingFromNewIntent = false;
        if (AppState.isPremium) {
            binding.imgVip.setVisibility(View.GONE);
        }
        // The promotion dialog appears when the entry count is 0 or 4. For other counts it appears
        // only on multiples of 10 (10, 20, ...) and only until the VIP prompt has been recorded.
        // lastPromptCount blocks a repeat for the same count on later resumes.
        int launchCount = SPUtils.getInstance().getInt(PrefKeys.KEY_ENTRY_COUNT);
        if (launchCount == 0 || launchCount == 4) {
            if (lastPromptCount != launchCount) {
                DialogHelper.showPromotionDialog(context, new IOnClickCallback() {
                    @Override
                    public void onClick(Object o) {
                        if ("showFullAds".equals(o)) {
                            GoogleAdsUtils.getInstance().showFullAds();
                        }
                    }
                });
                lastPromptCount = launchCount;
            }
        } else {
            boolean hasPromptVip = SPUtils.getInstance().getBoolean(PrefKeys.KEY_VIP_PROMPTED);
            if (!hasPromptVip) {
                if (launchCount > 0 && (launchCount % 10 == 0) && lastPromptCount != launchCount) {
                    DialogHelper.showPromotionDialog(context, new IOnClickCallback() {
                        @Override
                        public void onClick(Object o) {
                            if ("showFullAds".equals(o)) {
                                GoogleAdsUtils.getInstance().showFullAds();
                            }
                        }
                    });
                    lastPromptCount = launchCount;
                }
            }
        }
        // Runs on every resume; the method clears the intent's data after use, so a file is
        // imported once.
        handleIncomingFile();
        if (AppState.hasPendingPrompt) {
            DialogHelper.showNoticeDialog(context);
        }
        // Both flags are cleared on every resume, so the notice dialog shows at most once per time
        // the flag is set.
        AppState.hasPendingPrompt = false;
        AppState.resumeFlag = false;
        Utility.hiddenInput(context, binding.tvNewNote);
    }

    @Override
    public void initLayout() {
        // Light themes request dark status bar icons before the content view is set.
        if (!isDarkTheme()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The binding must exist before any other setup hook, since the handlers in initListeners
        // read its views.
        binding = ActivityMainBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        StatusBarUtil.setTranslucentForImageView(this, 0, null);//全透明
        //设置状态栏文本字体的颜色
        if (!BaseFragmentActivity.isLightStatusBar()) {
            // XOR flips the light-status-bar bit, undoing the flag set above when the theme does
            // not want a light status bar.
            getWindow().getDecorView().setSystemUiVisibility(((getWindow().getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)));
        }
        if (isDarkTheme()) {
            binding.imgChecked.setImageTintList(DialogHelper.getDarkTintList());
            binding.imgDelete.setImageTintList(DialogHelper.getDarkTintList());
        }
    }

    public void refreshFolderNotes(long folderId, long noteId, String action) {
        // Tidy, Light and Ultra variants refresh the fragment attached to the matching folder;
        // EasyNotes and Diary always refresh the single home list and ignore folderId.
        if (AppVariant.isTidyNotesPackage() || AppVariant.isLightNotesPackage() || AppVariant.isUltraNotesPackage()) {
            for (Folder folder : folders) {
                if (folder.folderId == folderId && folder.fragment instanceof HomeFragment) {
                    folder.fragment.onNoteAction(noteId, action);
                }
            }
        } else if (AppVariant.isEasyNotesPackage() || AppVariant.isDiaryPackage()) {
            if (noteListFragment != null) {
                noteListFragment.onNoteAction(noteId, action);
            }
        }
        // The calendar reloads after any note refresh, whatever the variant, so its marks match
        // the lists.
        if (calendarFragment != null) {
            calendarFragment.reload();
        }
    }

    public void updateSelectedCount(int num) {
        // The count is placed in front of the localized suffix, so 3 gives "3" followed by that
        // text.
        binding.tvCheckTitle.setText(num + getString(R.string.has_select));
    }

    /**
     * Asks each folder's attached home fragment to apply the stored view type again; folders
     * without one are skipped.
     */
    public void refreshAllNoteFragments() {
        for (Folder folder : folders) {
            if (folder.fragment instanceof HomeFragment) {
                folder.fragment.restoreViewType();
            }
        }
    }
}
