/*
 * Full-screen pager that previews the images of one media item, whose local path may list several
 * files separated by commas. launch sends videos to an external player through a FileProvider URI
 * and opens this activity for anything else. initLayout reads the item and start page from the
 * intent. loadData builds one MediaImageFragment for each kept path. initListeners wires the page
 * indicator and the edit, save and share buttons, which act on the current page's path. A
 * successful edit result is handed back to the caller and closes the preview.
 */
package com.jaltavel.v1.activity.fragmentmedia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytsh.bytshlib.base.BaseFragment;
import com.bytsh.bytshlib.share2.Share2;
import com.bytsh.bytshlib.thirdpackage.customview.ViewPagerWithZoomImageFixed;
import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utility.StatusBarUtil;
import com.bytsh.bytshlib.utility.Utility;
import com.bytsh.bytshlib.xutils.view.annotation.ContentView;
import com.bytsh.bytshlib.xutils.view.annotation.ViewInject;
import com.bytsh.bytshlib.xutils.x;
import com.jaltavel.v1.activity.BaseFragmentActivity;
import com.jaltavel.v1.activity.CropImageActivity;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.MediaSaver;
import com.jaltavel.v1.vo.MediaItem;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@ContentView(R.layout.activity_multiply_preview)
public class MultiplyPreviewActivity extends BaseFragmentActivity {

    @ViewInject(R.id.vp_pager)
    ViewPagerWithZoomImageFixed viewPager;
    @ViewInject(R.id.tv_page)
    TextView pageIndicator;
    @ViewInject(R.id.img_back)
    ImageView backButton;
    @ViewInject(R.id.img_copy)
    ImageView copyButton;
    @ViewInject(R.id.img_viewon_ins)
    ImageView viewOnInsButton;
    @ViewInject(R.id.img_repost)
    ImageView repostButton;
    @ViewInject(R.id.img_save_to_local)
    ImageView saveButton;
    @ViewInject(R.id.img_share)
    ImageView shareButton;
    @ViewInject(R.id.img_edit_image)
    ImageView editButton;
    /**
     * Holds one page for each kept path, in the same order and with the same size as filePaths
     * after loadData.
     */
    ArrayList<BaseFragment> fragments;
    /**
     * First holds the raw comma split, then is replaced in loadData by only the paths that got a
     * page.
     */
    String[] filePaths;

    /**
     * The media item being previewed; its path list and media type decide which pages exist and
     * which buttons show.
     */
    MediaItem videoHistory;

    PreviewPagerAdapter pagerAdapter;
    /**
     * Page to open first, from the launch intent, with 0 as the default.
     */
    int defaultIndex = 0;

    /**
     * In the non-video branch the context is cast to Activity for startActivityForResult, so it
     * must be one. If the video chooser fails to start, an error toast is shown.
     */
    public static void launch(Context context, MediaItem videoHistory, int position) {
        // videos open in an external player, everything else in this preview
        if (Utility.isVideo(videoHistory.local_file_path)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The URI comes from the app's FileProvider under the package name plus
                // .fileprovider, and the read grant lets the chosen app open it. The type is
                // always video/mp4, whatever the extension.
                intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(videoHistory.local_file_path)), "video/mp4");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(intent, ""));
            } catch (Exception e) {
                Utility.toastMakeError(context, context.getString(R.string.oper_err));
            }
        } else {
            Intent i = new Intent(context, MultiplyPreviewActivity.class);
            i.putExtra("videoHistory", videoHistory);
            i.putExtra("defaultIndex", position);
            ((Activity) context).startActivityForResult(i, PrefKeys.REQUEST_PREVIEW);
        }
    }

    /**
     * For example, three pages at position 1 show 2/3. One page hides the indicator, and zero
     * pages change neither branch.
     */
    private void updatePageIndicator(int position) {
        if (fragments.size() == 1) {
            pageIndicator.setVisibility(View.INVISIBLE);
        }
        if (fragments.size() > 1) {
            pageIndicator.setText(String.format("%d/%d", position + 1, fragments.size()));
        }
    }

    @Override
    public void initListeners() {
        if (videoHistory == null) {
            finish();
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updatePageIndicator(position);
            }
        });

        backButton.setOnClickListener(v -> finish());

        copyButton.setOnClickListener(v -> {

        });

        viewOnInsButton.setOnClickListener(v -> {

        });

        repostButton.setOnClickListener(v -> {

        });

        editButton.setOnClickListener(v -> {
            // filePaths holds only the paths that got a page, so it shares indexes with the pager.
            String currentFile = filePaths[viewPager.getCurrentItem()];
            CropImageActivity.start(context, currentFile);
        });

        saveButton.setOnClickListener(v -> {
            String currentFile = filePaths[viewPager.getCurrentItem()];
            String fileExt = Utility.getFileExtends(currentFile, true);

            // The copy is named by getDirName of the source, a yyyyMMddHHmmss timestamp of now and
            // the source extension. That copy, not the original, is passed to the gallery saver.
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            String fileName = FileUtils.getDirName(currentFile) + df.format(new Date()) + fileExt;
            Utility.copyFile(new File(currentFile), new File(fileName), true);
            MediaSaver.saveToGallery(context, fileName, false, "");
        });

        shareButton.setOnClickListener(v -> {
            AnalyticsUtils.trackScreen(context, "VIEW_SHARE_CLICK");
            try {
                // Uses the same FileProvider authority as launch. Any failure while building or
                // sharing is swallowed, so a failed share shows nothing.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(filePaths[viewPager.getCurrentItem()]));
                Share2.Builder builder = new Share2.Builder((Activity) context);
                builder.setTitle(getString(com.bytsh.bytshlib.R.string.app_name)).setShareFileUri(uri).setContentType("*/*").build().shareBySystem();
            } catch (Exception e) {

            }
        });

        // MP4 items hide edit and save, while share stays visible.
        if (MediaItem.MEDIA_TYPE_MP4.equals(videoHistory.media_type)) {
            editButton.setVisibility(View.INVISIBLE);
            saveButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void loadData() {
        fragments = new ArrayList<>();
        String localFilePath = Utility.getSafeString(videoHistory.local_file_path);
        // A path with no commas gives a one-element array. An empty string gives one empty path,
        // which becomes a page only for image-typed items.
        filePaths = localFilePath.split("[,]");
        ArrayList<String> pagedPaths = new ArrayList<>();
        for (String path : filePaths) {
            // For image-typed items every path becomes a page; otherwise only names ending in jpg
            // do, so other paths get no page and are dropped from filePaths.
            if (path.endsWith("jpg") || MediaItem.MEDIA_TYPE_IMAGE.equals(videoHistory.media_type)) {
                fragments.add(MediaImageFragment.newInstance(path));
                pagedPaths.add(path);
            } else if (path.endsWith("mp4")) {
            }
        }
        filePaths = pagedPaths.toArray(new String[0]);

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page resumed; neighbouring
        // pages stay merely started.
        pagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        // With state saving off, the pager keeps no page of its own across recreation, so the
        // start page always comes from defaultIndex.
        viewPager.setSaveEnabled(false);
        // The indicator starts at page 1 whatever defaultIndex is. The setCurrentItem call then
        // fires onPageSelected, which updates the indicator when the page changes.
        updatePageIndicator(0);

        viewPager.setCurrentItem(defaultIndex);
        // RESULT_OK is set up front, so the caller sees success even after a plain back press. A
        // later successful edit replaces it with the edit's data.
        setResult(RESULT_OK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful REQUEST_EDIT_IMAGE result is forwarded; its data goes to the caller
        // unchanged and the preview closes.
        if (resultCode == RESULT_OK && requestCode == PrefKeys.REQUEST_EDIT_IMAGE) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void initLayout() {
        // XOR toggles the light-status-bar flag, clearing it if set and setting it if clear, so
        // the status bar icons flip from their current shade.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        x.view().inject(this);
        // videoHistory and defaultIndex are read here, and initListeners and loadData both use
        // videoHistory, so they need this to have run first.
        videoHistory = (MediaItem) launchIntent.getSerializableExtra("videoHistory");
        defaultIndex = launchIntent.getIntExtra("defaultIndex", 0);

        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 1);
    }


    /**
     * Serves the prebuilt fragments list. Returning POSITION_NONE makes the pager treat every page
     * as changed on notifyDataSetChanged and rebuild them.
     */
    class PreviewPagerAdapter extends FragmentStatePagerAdapter {
        public PreviewPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
