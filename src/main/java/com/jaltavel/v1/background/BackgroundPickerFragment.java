/*
 * Builds a grid of note-background choices for one category, passed in as a serialized
 * BackgroundImageModel, and reports the user's pick through an IOnClickCallback. setView reads the
 * category and inflates the layout, so it must run before initData, which reads both
 * backgroundImage and binding. initControl registers a receiver for subscription and refresh
 * broadcasts, and onDestroy removes it. initData fills backgroundList from built-in colour pairs,
 * asset folders and the model's own list, then attaches the adapter. The inner adapter and the
 * click listener share backgroundList and currentColor: a click flips isChecked flags or rewrites
 * a path, and notifyDataSetChanged redraws each cell from those fields.
 */
package com.jaltavel.v1.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bytsh.bytshlib.base.BaseFragment;
import com.bytsh.bytshlib.base.BaseNewAdapter;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.ColorUtils;
import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.FragmentBackgroundImageBinding;
import com.jaltavel.v1.activity.BaseFragmentActivity;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.view.MessageDialog;
import com.jaltavel.v1.view.PaletteColorPopup;
import com.jaltavel.v1.vo.BackgroundImageModel;
import com.jaltavel.v1.vo.ColorItem;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.TemplateItem;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.util.ArrayList;

public class BackgroundPickerFragment extends BaseFragment {
    BackgroundAdapter adapter;
    FragmentBackgroundImageBinding binding;
    ArrayList<BackgroundImageModel> backgroundList = new ArrayList<>();
    /**
     * Each entry is a "start,end" pair of hex colours, turned into a color_background cell for the
     * "gradient" category outside the TidyNotes variant.
     */
    String[] gradientColors = {
            "#FFEEC7,#FFC2F3",
            "#FFF3DE,#D7A1FF",
            "#FFECD3,#FFA697",
            "#DFFFF7,#F5CFFF",
            "#CFFFEA,#55D3FF",
            "#FFE9CF,#76EFFF",
            "#FFE6E6,#FFF1B1"
    };
    /**
     * Both halves of each pair are equal, so the same "start,end" format renders a flat colour;
     * used for the "color" category.
     */
    String[] solidColors = {
            "#DAF7F5,#DAF7F5",
            "#CFECFE,#CFECFE",
            "#FFE1DC,#FFE1DC",
            "#EBE2FE,#EBE2FE",
            "#FDF1DB,#FDF1DB",
            "#FFE3EA,#FFE3EA",
            "#D5F6FA,#D5F6FA",
            "#E5EAFF,#E5EAFF"
    };

    /**
     * Flat colour pairs appended after the images of the "hot" category, except in the TidyNotes
     * variant.
     */
    String[] hotColors = {
            "#BEEEC6,#BEEEC6",
            "#DAF7F5,#DAF7F5",
            "#EBE2FE,#EBE2FE",
            "#FDF1DB,#FDF1DB",
    };
    /**
     * Category being shown; its name selects the branch of initData that fills backgroundList.
     */
    BackgroundImageModel backgroundImage;

    /**
     * The model is stored under the "backgroundImage" key, which setView reads back, so it must be
     * Serializable for putSerializable to accept it.
     */
    public static BackgroundPickerFragment newInstance(BackgroundImageModel model){
        BackgroundPickerFragment fragment = new BackgroundPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("backgroundImage",model);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Receives the chosen BackgroundImageModel; every call site checks it for null, so without a
     * callback picks are simply not reported.
     */
    IOnClickCallback callback;
    public void setOnClickCallback(IOnClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initControl(View v) {
        // Seeded from the app's current theme so the custom_color cell can show its palette dot
        // before the user picks anything.
        currentColor = AppState.currentTheme;
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_SUBSCRIBE_SUCCESS");
        filter.addAction(PrefKeys.ACTION_REFRESH);
        // Both actions only redraw the grid, which matters after a subscription because getView
        // shows VIP badges only while AppState.isPremium is false.
        mCtx.registerReceiver(colorReceiver,filter);
    }

    /**
     * Holds a hex colour, optionally as "start,end"; getView only looks at the part before the
     * first comma.
     */
    String currentColor = "";
    @Override
    public void initData(View v) {
        // Any exception while building the list, such as an IOException from the asset listing,
        // stops the filling, but the adapter below is still attached with whatever was added so
        // far.
        try {
            // contains, not equals, so any category name holding "hot" gets the tool cells at the
            // front: "more" (diary variant only), then "custom", then "custom_color".
            if (backgroundImage.name.contains("hot")){
                if (AppVariant.isDiaryPackage()){
                    BackgroundImageModel imageModel = new BackgroundImageModel();
                    imageModel.name = "more";
                    imageModel.path = "";
                    backgroundList.add(imageModel);
                }
                BackgroundImageModel colorSelect = new BackgroundImageModel();
                colorSelect.name = "custom";
                colorSelect.path = "";
                backgroundList.add(colorSelect);
                BackgroundImageModel customColor = new BackgroundImageModel();
                customColor.name = "custom_color";
                customColor.path = "";
                backgroundList.add(customColor);
            }
            if (backgroundImage.name.equals("color")){
                for (String color: solidColors){
                    BackgroundImageModel model = new BackgroundImageModel();
                    model.name = "color_background";
                    model.path = color;
                    backgroundList.add(model);
                }
            }else if (backgroundImage.name.equals("gradient")){
                // TidyNotes shows the model's own background list in place of the built-in
                // gradients.
                if (AppVariant.isTidyNotesPackage()){
                    backgroundList.addAll(backgroundImage.arrayBackgrounds);
                }else {
                    for (String color: gradientColors){
                        BackgroundImageModel model = new BackgroundImageModel();
                        model.name = "color_background";
                        model.path = color;
                        backgroundList.add(model);
                    }
                }
            }else {
                // Each file under the asset folder becomes one entry, named by its last file name,
                // with a path of folder, separator and file name.
                if(!Utility.isNullOrEmpty(backgroundImage.path)){
                    String[] files = mCtx.getAssets().list(backgroundImage.path);
                    for (String s:files){
                        BackgroundImageModel model = new BackgroundImageModel();
                        model.name = Utility.getLastFileName(s,false);
                        model.path = backgroundImage.path+ File.separator+s;
                        if (backgroundImage.name.equals("hot")){
                            // Hot backgrounds are named like "bg_NN"; numbers from 30 on are premium
                            String[] strs = Utility.getLastFileName(model.path,false).split("_");
                            int number = 0;
                            if (strs.length==2){
                                number = Utility.getSafeInt32(strs[1]);
                            }
                            model.isVip = number >= 30;
                        }

                        // TidyNotes lists VIP images too; other variants drop them here, so only
                        // free asset images reach the grid.
                        if (AppVariant.isTidyNotesPackage()){
                            backgroundList.add(model);
                        }else {
                            if (model.isVip == false){
                                backgroundList.add(model);
                            }
                        }
                    }
                }
                // The model's extra backgrounds come after the asset files and are added without
                // the VIP filter.
                if (backgroundImage.arrayBackgrounds != null){
                    backgroundList.addAll(backgroundImage.arrayBackgrounds);
                }
                if(!AppVariant.isTidyNotesPackage()&&backgroundImage.name.equals("hot")){
                    for (String color: hotColors){
                        BackgroundImageModel model = new BackgroundImageModel();
                        model.name = "color_background";
                        model.path = color;
                        backgroundList.add(model);
                    }
                }
            }
            // Index 3 places the default colour as the fourth cell: in the diary variant right
            // after the three tool cells, otherwise after "custom", "custom_color" and the first
            // background. The non-diary default has no name, so getView draws it through the
            // colour branch because its path starts with "#".
            if (backgroundImage.name.equals("hot")){
                BackgroundImageModel defaultColor = new BackgroundImageModel();
                if (AppVariant.isDiaryPackage()){
                    defaultColor.name = "custom_default_color";
                    defaultColor.path = "#FFFFFF,#FFFFFF";
                }else {
                    defaultColor.path = "#FBF2D5,#FBF2D5";
                }
                backgroundList.add(3,defaultColor);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The adapter reads backgroundList directly, so any later change to an entry only shows
        // after notifyDataSetChanged.
        adapter = new BackgroundAdapter(mCtx);
        binding.gvData.setAdapter(adapter);
        binding.gvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BackgroundImageModel model = backgroundList.get(position);
                // All flags are cleared first so that at most one cell is checked; the palette and
                // dark-mode branches below set none, leaving nothing checked.
                for (BackgroundImageModel n:backgroundList){
                    n.isChecked = false;
                }
                // Only the dialog's confirm action sets isDarkmode and reports the model; the
                // return skips the redraw at the end of this handler.
                if ("custom_darkmode_color".equals(model.name)){
                    AnalyticsUtils.logEvent("DLG_DARKMODE_DISPLAY");
                    MessageDialog dialog =  DialogHelper.createMessageDialog(mCtx, getResources().getString(R.string.enable_darkmode), new IOnClickCallback() {
                        @Override
                        public void onClick(Object obj) {
                            AnalyticsUtils.logEvent("DLG_DARKMODE_CONFIRM");
                            model.isDarkmode = true;
                            if (callback!=null){
                                callback.onClick(model);
                            }
                        }
                    });
                    dialog.setPositiveText(R.string.confirm);
                    dialog.setLoadingVisible(View.GONE);
                    dialog.setCancelOnClicked(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            AnalyticsUtils.logEvent("DLG_DARKMODE_CANCEL");
                        }
                    });
                    return;
                }else if ("custom_color".equals(model.name)) {
                    // The picked colour is kept in currentColor for the palette dot and written as
                    // a flat pair; for example "#AABBCC" becomes the path "#AABBCC,#AABBCC".
                    DialogHelper.showPaletteColorPicker(mCtx, new IOnClickCallback<ColorItem>() {
                        @Override
                        public void onClick(ColorItem color) {
                            AnalyticsUtils.logEvent("BG_CHANGED_FROM_COLOR_WHEEL");
                            currentColor = color.colorValue;
                            model.path = color.colorValue + "," + color.colorValue;
                            if (callback != null) {
                                callback.onClick(model);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else if ("more".equals(model.name)) {
                    model.isChecked = true;
                    if (callback!= null){
                        callback.onClick(model);
                    }
                }else {
                    AnalyticsUtils.logEvent("BG_CHANGED_FROM_DEFAULT");
                    // A user without premium who taps a VIP entry gets a preview; the entry is
                    // only checked and reported from the preview's callback.
                    if (!AppState.isPremium&&model.isVip) {
                        TemplateItem token = new TemplateItem();
                        // Colour entries pass their "start,end" value as-is; image entries are
                        // given an asset URL built from assetPath, or from path when assetPath is
                        // empty, as for entries listed from the asset folder.
                        if (Utility.getSafeString(model.path).startsWith("#")) {
                            token.filePath = model.path;
                        } else {
                            token.filePath = "file:///android_asset/" + (Utility.isNullOrEmpty(model.assetPath) ? model.path : model.assetPath);
                        }
                        token.isVip = model.isVip;
                        token.templateItemType = TemplateItem.TemplateItemType.TYPE_NOTE_BACKGROUND;
                        token.backgroundImageModel = model;
                        // "selectBackground" is the source tag passed to the preview, the same tag
                        // TemplateBackgroundFragment checks before forwarding clicks.
                        DialogHelper.showTemplatePreview(mCtx, token, "selectBackground", new IOnClickCallback() {
                            @Override
                            public void onClick(Object obj) {
                                model.isChecked = true;
                                if (callback != null) {
                                    callback.onClick(model);
                                }
                            }
                        });
                    }
                    else {
                        model.isChecked = true;
                        // This entry is rewritten to a flat colour pair: the main grey in a dark
                        // theme, white otherwise. Because the list entry itself changes, later
                        // redraws show it through the colour branch of getView.
                        if("background/hot/bg_00.png".equals(model.path)){
                            if (BaseFragmentActivity.isDarkTheme()){
                                String colorString = ColorUtils.int2ArgbString(BaseFragmentActivity.getMainGrayColor(mCtx));
                                model.path = colorString+","+colorString;
                            }else {
                                model.path = "#FFFFFF,#FFFFFF";
                            }
                        }
                        if (callback != null) {
                            callback.onClick(model);
                        }
                    }
                }
                // Redraws the grid so check borders and the palette dot follow the new flags and
                // currentColor.
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCtx.unregisterReceiver(colorReceiver);
    }

    BroadcastReceiver colorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_SUBSCRIBE_SUCCESS".equals(intent.getAction())){
                // The adapter exists only once initData has run, so a broadcast that arrives
                // earlier is ignored.
                if (adapter!=null) {
                    adapter.notifyDataSetChanged();
                }
            }else if (PrefKeys.ACTION_REFRESH.equals(intent.getAction())){
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };
    /**
     * Reads the fragment's backgroundList and currentColor directly; getItem and getItemId return
     * fixed values, so the click listener looks entries up in backgroundList by position.
     */
    class BackgroundAdapter extends BaseNewAdapter {

        public BackgroundAdapter(Context context) {
            setInflater(context);
        }

        @Override
        public int getCount() {
            return backgroundList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BackgroundImageModel backgroundImageModel = backgroundList.get(position);
            // A recycled view may carry the state of another kind of cell, which is why the code
            // below resets visibility, colours and text before choosing a branch.
            View view = convertView;
            if (view == null){
                view = getView(R.layout.item_background);
            }
            // Four columns: screen width minus three 12dp gaps and two 16dp side margins
            int itemWidth = (int) (mCtx.getResources().getDisplayMetrics().widthPixels -  Utility.dip2px(mCtx, 12) * 3 - Utility.dip2px(mCtx, 16) * 2) / 4;
            // For a 1080px-wide screen where dip2px gives 36 for 12dp and 48 for 16dp: (1080 - 108
            // - 96) / 4 = 219px wide, and 219 × 1.5 = 328px high.
            int itemHeight = (int) (itemWidth * 1.5f);

            View viewSelecter = view.findViewById(R.id.view_selecter_border);
            viewSelecter.setSelected(backgroundImageModel.isChecked);

            ImageView imgFace = (ImageView) view.findViewById(R.id.img_face);
            ImageView imgFace1 = view.findViewById(R.id.img_face_1);
            TextView tvCustom = view.findViewById(R.id.tv_custom);

            CardView cvBackground = (CardView) view.findViewById(R.id.cv_background);
            CardView cvDot = (CardView) view.findViewById(R.id.cv_dot);
            View viewGradient = view.findViewById(R.id.view_gradient);
            ImageView imgVip = (ImageView) view.findViewById(R.id.img_vip);
            LinearLayout llContainer = view.findViewById(R.id.ll_container);
            TypedValue outValue = new TypedValue();
            // The selectable background is set again on every bind because the custom_color branch
            // replaces it with an image resource.
            mCtx.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            llContainer.setBackgroundResource(outValue.resourceId);
            ImageView imgNeedDownload = view.findViewById(R.id.img_need_download);
            imgNeedDownload.setVisibility(View.INVISIBLE);

            cvBackground.getLayoutParams().height = itemHeight;
            imgFace.setVisibility(View.VISIBLE);
            imgFace.setBackgroundColor(0);
            viewGradient.setVisibility(View.GONE);
            cvDot.setVisibility(View.GONE);
            imgFace1.setVisibility(View.GONE);
            imgVip.setVisibility(View.INVISIBLE);
            tvCustom.setText("");
            // Name checks come before the "#" path check, so a custom_color entry whose path has
            // become a colour pair still draws as the palette tile.
            if ("more".equals(backgroundImageModel.name)){
                imgFace.setVisibility(View.GONE);
                imgFace1.setVisibility(View.VISIBLE);
                imgFace1.setImageResource(R.mipmap.ic_background_more);
                tvCustom.setVisibility(View.VISIBLE);
                tvCustom.setText(R.string.more);
                cvBackground.setCardBackgroundColor(Color.parseColor("#EEF7FF"));
            }
            else if ("custom".equals(backgroundImageModel.name)){
                imgFace.setVisibility(View.GONE);
                imgFace1.setVisibility(View.VISIBLE);
                imgFace1.setImageResource(R.mipmap.ic_background_custom);
                tvCustom.setVisibility(View.VISIBLE);
                tvCustom.setText(R.string.image_libary);
                cvBackground.setCardBackgroundColor(Color.parseColor("#EEF7FF"));
            }else if("custom_default_color".equals(backgroundImageModel.name)){
                imgFace.setVisibility(View.GONE);
                viewGradient.setVisibility(View.VISIBLE);
                // A white-on-white default colour is drawn with a #F3F4F5 border.
                if ("#FFFFFF,#FFFFFF".equals(backgroundImageModel.path)){
                    viewGradient.setBackground(backgroundImageModel.getGradientDrawableWithBorder(Color.parseColor("#F3F4F5")));
                }
            }else if("custom_darkmode_color".equals(backgroundImageModel.name)){
                imgFace.setVisibility(View.GONE);
                viewGradient.setVisibility(View.VISIBLE);
                viewGradient.setBackground(backgroundImageModel.getGradientDrawable());
            }else if ("custom_color".equals(backgroundImageModel.name)){
                cvBackground.setCardBackgroundColor(Color.parseColor("#EEF7FF"));
                llContainer.setBackgroundResource(R.mipmap.background_hot_bg_00);
                imgFace.setVisibility(View.GONE);
                imgFace1.setVisibility(View.VISIBLE);
                imgFace1.setImageResource(R.mipmap.colour_circle);
                tvCustom.setVisibility(View.VISIBLE);
                tvCustom.setText(R.string.more_color);
                // The dot appears only when the first colour of currentColor equals a palette hex
                // exactly as a string; for "#AABBCC,#AABBCC", "#AABBCC" is compared with each
                // entry of PALETTE_HEXES.
                String[] strings = Utility.getSafeString(currentColor).split(",");
                if (Utility.getSafeString(currentColor).startsWith("#")&&strings.length>0){
                    for (String s:PaletteColorPopup.PALETTE_HEXES){
                        if (s.equals(strings[0])){
                            cvDot.setVisibility(View.VISIBLE);
                            cvDot.setCardBackgroundColor(Color.parseColor(s));
                            break;
                        }
                    }
                }
            }
            else if ("color_background".equals(backgroundImageModel.name) || Utility.getSafeString(backgroundImageModel.path).startsWith("#")){
                imgFace.setVisibility(View.GONE);
                viewGradient.setVisibility(View.VISIBLE);
                viewGradient.setBackground(backgroundImageModel.getGradientDrawable());
                if (!AppState.isPremium&&backgroundImageModel.isVip ){
                    imgVip.setVisibility(View.VISIBLE);
                }
            }else {
                imgFace.getLayoutParams().height = itemHeight;
                tvCustom.setVisibility(View.GONE);
                Utility.getLastFileName(backgroundImageModel.path,false).split("_");
                if (!AppState.isPremium&&backgroundImageModel.isVip ){
                    imgVip.setVisibility(View.VISIBLE);
                }
                imgFace.setScaleType(ImageView.ScaleType.FIT_XY);
                // The path becomes a mipmap name, so "background/hot/bg_05.png" is looked up as
                // "background_hot_bg_05"; a bundled resource is used when found, otherwise Glide
                // loads the file from assets.
                int res = mCtx.getResources().getIdentifier(backgroundImageModel.path.replace("/", "_").replace(".png", ""), "mipmap", mCtx.getPackageName());
                if (res > 0) {
                    imgFace.setImageResource(res);
                } else {
                    String path =backgroundImageModel.path;
                    // An entry with an empty path falls back to assetPath.
                    if (Utility.isNullOrEmpty(backgroundImageModel.path)){
                        path = backgroundImageModel.assetPath;
                    }
                    // Any existing asset URL prefix is stripped first so the prefix is never
                    // doubled.
                    Glide.with(mCtx).load("file:///android_asset/" + path.replace("file:///android_asset/", "")).into(imgFace);
                }
                // For an assetPath such as "background/x/y.webp", the badge shows unless
                // "background/x/y.png" exists under the VIP background directory.
                if (Utility.getSafeString(backgroundImageModel.assetPath).startsWith("background")){
                    String fileName = backgroundImageModel.assetPath.replace(".webp",".png");
                    if (!FileUtils.isFileExists(StoragePaths.getBackgroundVipDir()+File.separator+fileName))  {
                        imgNeedDownload.setVisibility(View.VISIBLE);
                    }
                }
                cvBackground.setCardBackgroundColor(Color.TRANSPARENT);
                // In a dark theme the bg_00 image is replaced by a black fill.
                if (BaseFragmentActivity.isDarkTheme()&&"background/hot/bg_00.png".equals(backgroundImageModel.path)){
                    imgFace.setImageResource(0);
                    imgFace.setBackgroundColor(Color.BLACK);
                }
            }

            return view;
        }

    }

    @Override
    public View setView(LayoutInflater inflater) {
        binding = FragmentBackgroundImageBinding.inflate(inflater);
        // Read here so backgroundImage is set before initData uses it; this needs arguments set
        // through newInstance.
        backgroundImage = (BackgroundImageModel) getArguments().getSerializable("backgroundImage");
        return binding.getRoot();
    }
}
