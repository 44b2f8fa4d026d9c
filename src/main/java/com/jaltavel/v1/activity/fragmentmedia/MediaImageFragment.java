/*
 * Fragment page that shows one image file in a zoomable PhotoView. newInstance stores the path in
 * the arguments bundle, and initControl reads it back. initData loads the file with Glide. A path
 * ending in gif plays as an animated GIF. Any other path is decoded at screen width, with a height
 * scaled to the image's aspect ratio and with memory and disk caches skipped.
 */
package com.jaltavel.v1.activity.fragmentmedia;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bytsh.bytshlib.base.BaseFragment;
import com.bytsh.bytshlib.thirdpackage.photoview.PhotoView;
import com.bytsh.bytshlib.xutils.view.annotation.ContentView;
import com.bytsh.bytshlib.xutils.view.annotation.ViewInject;
import com.bytsh.bytshlib.xutils.x;
import com.jaltavel.v1.utility.BitmapUtils;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;

@ContentView(R.layout.fragment_media_image)
public class MediaImageFragment extends BaseFragment {
    @ViewInject(R.id.photo_view)
    PhotoView photoView;

    String filePath;

    public static BaseFragment newInstance(String filePath) {
        MediaImageFragment fragment = new MediaImageFragment();
        Bundle bundle = new Bundle();
        // The path is stored as a Serializable but read back with getString; both work because the
        // value is a String.
        bundle.putSerializable("filePath", filePath);
        fragment.setArguments(bundle);
        return fragment;
    }

    public MediaImageFragment() {
    }

    @Override
    public void initControl(View rootView) {
        // The fragment must come from newInstance; without arguments, getArguments is null and
        // this line throws.
        filePath = getArguments().getString("filePath");
    }

    @Override
    public void initData(View rootView) {
        // This is a plain case-sensitive suffix test, so a name ending in GIF takes the
        // static-image path.
        if(filePath.endsWith("gif")) {
            Glide.with(mCtx).asGif()
                    .load(new File(filePath))
                    .into(photoView);
        } else {
            int defaultWidth = getResources().getDisplayMetrics().widthPixels;
            int defaultHeight = getResources().getDisplayMetrics().heightPixels;

            int[] dimention = BitmapUtils.getImageSize(filePath);
            // For example, a 1080 px wide screen and a 2000x1000 image give 1080*1000/2000 = 540
            // px. If the width reads 0 or less, the screen height is kept.
            if (dimention[0] > 0) {
                defaultHeight = (int) (defaultWidth * dimention[1] * 1.0f / dimention[0]);
            }
            // With both caches skipped, every load reads the file again, so a file replaced at the
            // same path shows its new content.
            Glide.with(mCtx).load(new File(filePath))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                    .override(defaultWidth, defaultHeight)
                    .into(photoView);
        }
    }

    @Override
    public View setView(LayoutInflater inflater) {
        // Injects the layout from @ContentView and the @ViewInject fields, and returns the
        // inflated root with no parent.
        return x.view().inject(this, inflater, null);
    }

    @Override
    public String getTitle() {
        return null;
    }
}
