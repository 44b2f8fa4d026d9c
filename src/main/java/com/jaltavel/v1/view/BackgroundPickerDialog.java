/*
 * Picker dialog fragment that lists note backgrounds as pager tabs, one page fragment per group,
 * and hands the chosen background to a callback. onCreateView sizes the window and calls
 * setupViews. setupViews wires the buttons, fills the shared backgrounds list through
 * loadBackgrounds, and then builds the tab indicator and pager that both read that list. Page taps
 * go through BackgroundClickHandler, which writes selectedBackground. The OK button then sends it
 * with the apply-to-all flag and moves it to the end of the recent backgrounds list in the note
 * database.
 */
package com.jaltavel.v1.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.gson.reflect.TypeToken;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.GsonUtils;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.PopupBackgroundBinding;
import com.jaltavel.v1.activity.BaseFragmentActivity;
import com.jaltavel.v1.background.BackgroundPickerFragment;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.vo.BackgroundImageModel;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog for picking a note background.
 */
public class BackgroundPickerDialog extends DialogFragment {
    /**
     * Set from getContext() in onCreateView, before setupViews uses it.
     */
    Context hostContext;

    PopupBackgroundBinding binding;
    /**
     * Raw callback given BackgroundImageModel values; while it is null, taps and OK report
     * nothing.
     */
    IOnClickCallback backgroundCallback;
    /**
     * One entry per tab, filled by loadBackgrounds; tab titles, indicator count and pager pages
     * all index into it.
     */
    ArrayList<BackgroundImageModel> backgrounds = new ArrayList<>();
    BackgroundPagerAdapter pagerAdapter;

    /**
     * Toggled by the check row and copied into isApplyAll when OK is tapped.
     */
    boolean applyToAll = false;
    /**
     * Last item tapped in any page, written by BackgroundClickHandler; OK reports nothing while it
     * is null.
     */
    BackgroundImageModel selectedBackground = null;

    /** Builds the background tabs; the diary flavour reads them from background_config.json. */
    private void loadBackgrounds() {
        // In the diary flavour, index 0 is a tab of recent backgrounds and the asset config groups
        // follow; other flavours get four tabs that point at asset folders.
        if (AppVariant.isDiaryPackage()) {
            // Diary flavour: recently used backgrounds followed by the groups from the asset config.
            BackgroundImageModel lastest = new BackgroundImageModel();
            lastest.name = "lastest";
            lastest.path = "";
            lastest.assetPath = "";
            lastest.isVip = false;
            String recent = NoteDatabase.getInstance().getSystemParam(PrefKeys.RECENT_BACKGROUNDS);// 获取最近的背景
            if (!Utility.isNullOrEmpty(recent)) {
                try {
                    // Entries are stored oldest first because OK appends, so reversing the same
                    // list object shows the newest first; stored [A, B] appears as B, A. An
                    // unparsable value leaves the recent tab empty.
                    ArrayList<BackgroundImageModel> arrayList = GsonUtils.fromJson(recent, new TypeToken<ArrayList<BackgroundImageModel>>() {
                    }.getType());
                    lastest.arrayBackgrounds = arrayList;
                    Collections.reverse(arrayList);
                } catch (Exception e) {
                    lastest.arrayBackgrounds = new ArrayList<>();
                }
            } else {
                lastest.arrayBackgrounds = new ArrayList<>();
            }
            backgrounds.add(lastest);
            String json = Utility.getJsonConfig(hostContext, "templateconfig/background_config.json");
            try {
                // Unlocked background keys, held either as an asset URL or as a plain path.
                Set<String> originalVip = SPUtils.getInstance().getStringSet(PrefKeys.UNLOCKED_BACKGROUNDS, new HashSet<>());
                // A config that is not a JSON array throws here, and the catch leaves only the
                // recent tab.
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    BackgroundImageModel model = new BackgroundImageModel();
                    model.name = jsonObject.optString("name");
                    // The group is added before its image list is filled; it is the same list
                    // object, so the images still show up in the tab.
                    backgrounds.add(model);
                    model.arrayBackgrounds = new ArrayList<>();
                    JSONArray backgroundList = jsonObject.optJSONArray("images");
                    for (int j = 0; j < backgroundList.length(); j++) {
                        JSONObject backgroundItem = backgroundList.optJSONObject(j);
                        BackgroundImageModel backgroundImageModel = new BackgroundImageModel();
                        // Each image carries its group's name.
                        backgroundImageModel.name = model.name;
                        backgroundImageModel.path = backgroundItem.optString("filePath");
                        backgroundImageModel.assetPath = backgroundItem.optString("assetPath");
                        backgroundImageModel.isVip = backgroundItem.optBoolean("isVip");
                        // An image without filePath uses its assetPath as path, and path is what
                        // the recent list matches on.
                        if (Utility.isNullOrEmpty(backgroundImageModel.path)) {
                            backgroundImageModel.path = backgroundImageModel.assetPath;
                        }
                        if (AppState.isPremium) {
                            backgroundImageModel.isVip = false;
                        } else {
                            if (originalVip.contains("file:///android_asset/" + backgroundImageModel.assetPath)) {
                                backgroundImageModel.isVip = false;
                            } else if (originalVip.contains(backgroundImageModel.path)) {
                                backgroundImageModel.isVip = false;
                            }
                        }
                        backgroundImageModel.isVip = false;
                        model.arrayBackgrounds.add(backgroundImageModel);
                    }
                }
            } catch (JSONException e) {
            }
        } else {
            // Other flavours: one tab per asset folder under background/.
            for (String key : new String[]{"hot", "grid", "color", "gradient"}) {
                // Each tab holds only a folder path such as background/hot, with no image list.
                BackgroundImageModel backgroundImageModel = new BackgroundImageModel();
                backgroundImageModel.name = key;
                backgroundImageModel.path = "background/" + key;
                backgrounds.add(backgroundImageModel);
            }
        }
    }

    /**
     * The click listeners are set before loadBackgrounds, but the navigator and pager below read
     * backgrounds, so loadBackgrounds must run before them.
     */
    private void setupViews() {
        if (BaseFragmentActivity.isDarkTheme()) {
            binding.imgOk.setImageTintList(DialogHelper.unselectedTint());
        }
        // Folder looked up by the id held in AppState.endTime; a null result skips the category
        // label and the analytics events.
        Folder currentFolder = NoteDatabase.getInstance().getFolderById(AppState.endTime);
        // Controls the whole dialog scrim.
        binding.viewAlpha.setOnClickListener(view -> {
            dismiss();
        });
        binding.imgOk.setOnClickListener(view -> {
            // The dialog closes on every OK tap, even when nothing is reported.
            dismiss();
            if (backgroundCallback == null || selectedBackground == null) {
                return;
            }
            // Analytics fire only when a folder exists and the apply-all box is ticked;
            // isAllFolder picks the event name.
            if (currentFolder != null) {
                if (applyToAll) {
                    if (currentFolder.isAllFolder()) {
                        // Confirm apply to all categories.
                        AnalyticsUtils.logEvent("BG_CHANGED_APPLY_ALL");
                    } else {
                        // Applied to the current category only.
                        AnalyticsUtils.logEvent("BG_CHANGED_APPLY_CURRENT_CAT");
                    }
                }
            }
            // Set before the callback so the receiver sees the choice.
            selectedBackground.isApplyAll = applyToAll;
            backgroundCallback.onClick(selectedBackground);
            // Persist the last used background list.
            String json = NoteDatabase.getInstance().getSystemParam(PrefKeys.RECENT_BACKGROUNDS);
            // An empty stored value starts a fresh array.
            if (Utility.isNullOrEmpty(json)) {
                json = "[]";
            }
            try {
                JSONArray jsonArray = new JSONArray(json);
                // Only the first entry with the same path is removed, so the copy appended below
                // moves it to the end; with [A, B] and A chosen, the result is [B, A].
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject == null) {
                        continue;
                    }
                    // Remove the same background if it already exists.
                    if (jsonObject.optString("path").equals(selectedBackground.path)) {
                        jsonArray.remove(i);
                        break;
                    }
                }
                // Serialised through Gson so every field is kept, with name, isChecked and isVip
                // reset in the saved copy.
                JSONObject json2 = new JSONObject(GsonUtils.toJson(selectedBackground));
                json2.put("name", "");
                json2.put("isChecked", false);
                json2.put("isVip", false);
                jsonArray.put(json2);
                json = jsonArray.toString();
            } catch (JSONException e) {
            }
            // If parsing fails, the string read earlier is written back as it was.
            NoteDatabase.getInstance().saveSystemParam(PrefKeys.RECENT_BACKGROUNDS, json);
        });
        // Fills backgrounds before the navigator and pager below read its size.
        loadBackgrounds();
        if (currentFolder != null) {
            // Folder id 1 shows the all-categories text; any other folder gets the
            // current-category text followed by its name.
            if (currentFolder.folderId == 1) {
                binding.tvApplyCategory.setText(R.string.apply_to_all_category);
            } else {
                binding.tvApplyCategory.setText(getString(R.string.apply_to_current_category) + currentFolder.folderName);
            }
        }
        binding.llCheckContainer.setOnClickListener(view -> {
            // The icon is picked from the old value before flipping it; starting from false, a tap
            // shows the checked icon and sets applyToAll to true.
            if (applyToAll) {
                // Change option to partial apply.
                binding.imgChecked.setImageResource(R.mipmap.ic_radio_normal);
            } else {
                // Change option to all categories.
                binding.imgChecked.setImageResource(R.mipmap.ic_small_checked);
            }
            applyToAll = !applyToAll;
        });
        CommonNavigator commonNavigator = new CommonNavigator(hostContext);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Same count as the pager adapter, since both read backgrounds.
                return backgrounds.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.c(false, backgrounds.size(), context.getResources().getColor(R.color.main_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final BackgroundImageModel iniModel = backgrounds.get(index);
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(hostContext);
                TextView titleTv = new TextView(hostContext);
                titleTv.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, Utility.dip2px(hostContext, 44));
                int padding = Utility.dip2px(hostContext, 16);
                params.setMargins(padding, 0, padding, 0);
                // The title is resolved through Utility.getResByStr from the tab's name, such as
                // hot or lastest.
                titleTv.setText(Utility.getResByStr(hostContext, iniModel.name));
                titleTv.setLayoutParams(params);
                commonPagerTitleView.addView(titleTv);
                // The tag stores the tab index, which is read back on click to move the pager to
                // that page.
                commonPagerTitleView.setTag(index);
                commonPagerTitleView.setOnClickListener(v -> {
                    binding.vpPager.setCurrentItem(Utility.getSafeInt32(v.getTag()));
                });

                return commonPagerTitleView;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Links the indicator and the pager so that swipes and title taps stay in step.
        ViewPagerHelper.bind(binding.magicIndicator, binding.vpPager);
        // Behaviour 1 is FragmentStatePagerAdapter's resume-only-current-fragment mode; the child
        // fragment manager ties the page fragments to this dialog.
        pagerAdapter = new BackgroundPagerAdapter(getChildFragmentManager(), 1);
        binding.vpPager.setAdapter(pagerAdapter);
        // Opens on index 1, which skips the recent tab in the diary flavour and is the grid tab in
        // the other flavours.
        binding.vpPager.setCurrentItem(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured before setupViews, which needs it for the navigator, the asset reads and the
        // sizes.
        hostContext = getContext();
        binding = PopupBackgroundBinding.inflate(inflater);
        // The container and the window both take the full screen width in pixels.
        binding.llContainer.getLayoutParams().width = hostContext.getResources().getDisplayMetrics().widthPixels;

        setCancelable(true);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.animationPopup);
        // An empty BitmapDrawable draws nothing, so only the layout's own background shows.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.getAttributes().width = hostContext.getResources().getDisplayMetrics().widthPixels;
        setupViews();
        return binding.getRoot();
    }

    /**
     * OK and every page handler read this field when tapped, so it can be set after the dialog is
     * shown.
     */
    public void setBackgroundCallback(IOnClickCallback backgroundCallback) {
        this.backgroundCallback = backgroundCallback;
    }

    /**
     * Creates one BackgroundPickerFragment per entry of backgrounds, each with a click handler
     * bound to that tab's model.
     */
    class BackgroundPagerAdapter extends FragmentStatePagerAdapter {
        // Lets the page callbacks reach the dialog.
        final BackgroundPickerDialog dialog = BackgroundPickerDialog.this;

        public BackgroundPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(final int index) {
            final BackgroundImageModel backgroundImageModel = backgrounds.get(index);
            BackgroundPickerFragment fragment = BackgroundPickerFragment.newInstance(backgroundImageModel);
            // The handler gets the tab's model so the more list can write its result into it.
            fragment.setOnClickCallback(new BackgroundClickHandler(this, backgroundImageModel));
            return fragment;
        }

        @Override
        public int getCount() {
            return backgrounds.size();
        }
    }
}
