/*
 * Popup grid for choosing a doodle background, listing the images from the background/grid assets
 * followed by fixed colour entries. showWithCallback builds that list and fills a
 * DoodleBackgroundAdapter with it. On a tap it closes the popup and passes the callback a path
 * rewritten for the doodle folder. The adapter draws colour entries as small bitmaps, and image
 * entries from a mipmap resource when one matches, otherwise from assets through Glide.
 */
package com.jaltavel.v1.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bytsh.bytshlib.base.BaseNewAdapter;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.PopupDoodleBackgroundBinding;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.IOException;
import java.util.ArrayList;

public class DoodleBackgroundDialog extends BasePopupView {
    PopupDoodleBackgroundBinding binding;

    public DoodleBackgroundDialog(Context context) {
        super(context);
    }

    /**
     * Each entry is two comma-separated colours; the adapter reads only the first, and a tapped
     * colour reaches the callback unchanged.
     */
    String[] backgroundColors = new String[]{"#DAF7F5,#DAF7F5", "#CFECFE,#CFECFE", "#FFE1DC,#FFE1DC", "#EBE2FE,#EBE2FE", "#FDF1DB,#FDF1DB", "#FFE3EA,#FFE3EA", "#D5F6FA,#D5F6FA", "#E5EAFF,#E5EAFF"};

    @Override
    public View createContentView() {
        binding = PopupDoodleBackgroundBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public <T> void showWithCallback(View parent, IOnClickCallback<T> callback) {
        super.showWithCallback(parent, callback);
        if (contentView == null) {
            return;
        }
        // The grid takes half the screen height, for example 1200 px on a 2400 px screen.
        binding.gridData.getLayoutParams().height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f);
        binding.gridData.requestLayout();
        binding.imgClose.setOnClickListener(v -> dismiss());
        // OK only closes the popup; a choice is reported only by tapping a grid item.
        binding.imgOk.setOnClickListener(v -> {
            dismiss();
        });
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            // Both loops are inside the try, so if listing the assets throws, the colour entries
            // are skipped as well and the grid is empty.
            String[] files = context.getResources().getAssets().list("background/grid");
            for (String str : files) {
                arrayList.add("background/grid/" + str);
            }
            for (String color : backgroundColors) {
                arrayList.add(color);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        DoodleBackgroundAdapter adapter = new DoodleBackgroundAdapter(context, arrayList);
        binding.gridData.setAdapter(adapter);
        binding.gridData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                dismiss();
                String path = (String) adapter.getItem(i);
                // Rewrites asset paths for the doodle folder, so background/grid/a.webp becomes
                // doodle/grid/a.png; colour strings contain neither part and pass through as they
                // are.
                path = path.replace("background/", "doodle/").replace(".webp", ".png");
                ((IOnClickCallback) callback).onClick(path);
            }
        });
    }


    /**
     * Items are asset paths or colour strings, told apart in getView by a leading #.
     */
    class DoodleBackgroundAdapter extends BaseNewAdapter {
        ArrayList<String> items;

        public DoodleBackgroundAdapter(Context context, ArrayList<String> items) {
            this.items = items;
            setInflater(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup v) {
            String path = items.get(position);
            if (convertView == null) {
                // Rows are reused, so every view below is set again on each call.
                convertView = getView(R.layout.item_doodle_background);
            }
            // Four columns share the width less three 12dp gaps and two 16dp margins; at 1080 px
            // wide and density 3 that is (1080 - 108 - 96) / 4 = 219 px, used as the card height.
            int size = (int) ((mCtx.getResources().getDisplayMetrics().widthPixels - Utility.dip2px(mCtx, 12) * 3 - Utility.dip2px(mCtx, 16) * 2) / 4 * 1.0f);
            CardView cardView = convertView.findViewById(R.id.cv_background);
            cardView.getLayoutParams().height = size;
            ImageView img_cover = convertView.findViewById(R.id.img_cover);
            if (path.startsWith("#")) {
                // Colour entries get a 16dp square ARGB bitmap, built with the first colour of the
                // pair.
                int width = Utility.dip2px(mCtx, 16);

                int height = width;
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                String[] colors = path.split(",");
                int color = Color.parseColor(colors[0]);
                img_cover.setImageBitmap(cn.hzw.doodle.p.e.b_2.a(bitmap, color));
            } else {
                // The resource name is the path with slashes turned into underscores and .png
                // removed, so background/grid/a.png looks up mipmap background_grid_a; 0 means
                // there is no match.
                int resId = mCtx.getResources().getIdentifier(path.replace("/", "_").replace(".png", ""), "mipmap", mCtx.getPackageName());
                if (resId > 0) {
                    img_cover.setImageResource(resId);
                } else {
                    // Only load through Glide while the hosting activity is alive.
                    if (mCtx instanceof Activity && !((Activity) mCtx).isDestroyed()) {
                        Glide.with(mCtx).load("file:///android_asset/" + path).centerCrop().into(img_cover);
                    }
                }
            }
            return convertView;
        }
    }
}
