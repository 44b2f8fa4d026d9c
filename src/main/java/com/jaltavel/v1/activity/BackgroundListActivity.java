/*
 * Shows note background templates in tabs. initListeners reads the background config from assets,
 * turns folder entries into one item per image file, and builds the category list. loadData then
 * binds that same list to a tab strip and to a ViewPager of TemplateBackgroundFragment pages.
 * Selecting a page moves the isChecked flag to that category and updates the title count. A picked
 * item goes to the static callback stored by start, and the activity finishes; a refresh broadcast
 * and onResume redraw the page fragments already created.
 */
package com.jaltavel.v1.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.GsonUtils;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivityBackgroundListBinding;
import com.jaltavel.v1.background.TemplateBackgroundFragment;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.BackgroundImageModel;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.TemplateItem;
import com.jaltavel.v1.vo.TemplateItem.TemplateItemType;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class BackgroundListActivity extends BaseThisActivity {

    /**
     * Set by start before the activity launches and read by each page's click handler. Because it
     * is static, it holds the most recent caller's callback, and nothing here clears it.
     */
    static IOnClickCallback<TemplateItem> pickCallback;
    ActivityBackgroundListBinding binding;
    /**
     * One entry per tab, in this order: all, classic, cartoon, gradient, dark. Each entry also
     * caches its page fragment once getItem has created it.
     */
    ArrayList<BackgroundImageModel> categories = new ArrayList<>();
    CommonNavigator navigator;
    /**
     * Passed unchanged to every page fragment. initLayout overwrites the empty default, so this is
     * null when the launching intent has no "from" extra.
     */
    String from = "";

    @Override
    public void initLayout() {
        binding = ActivityBackgroundListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        from = getIntent().getStringExtra("from");
    }

    /**
     * Builds one title view per category. Each tab stores its own index as a tag, so a single
     * click handler can map a tap back to a pager page.
     */
    private void setupNavigator() {
        navigator = new CommonNavigator(context);

        net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter adapter = new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(BackgroundListActivity.this.context);
                indicator.c(false, categories.size(), 0);
                return indicator;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                BackgroundImageModel model = categories.get(index);

                CommonPagerTitleView titleView = new CommonPagerTitleView(BackgroundListActivity.this.context);
                titleView.setPadding(0, 0, Utility.dip2px(BackgroundListActivity.this.context, 16.0f), 0);
                TextView titleContainer = new TextView(BackgroundListActivity.this.context);
                titleContainer.setTag("tv_title");
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                        (ViewGroup.LayoutParams.MATCH_PARENT, Utility.dip2px(BackgroundListActivity.this.context, 32.0f));
                int padding = Utility.dip2px(BackgroundListActivity.this.context, 16.0f);
                titleContainer.setPadding(padding, 0, padding, 0);
                titleContainer.setLayoutParams(layoutParams);
                titleContainer.setGravity(Gravity.CENTER);
                titleContainer.setText(model.name);
                titleContainer.setBackgroundResource(R.drawable.selector_indicator);
                titleContainer.setTextColor(getResources().getColorStateList(R.color.selector_indicator_text_color));
                // The selector drawable and text colour follow isChecked, so the highlighted tab
                // depends on onPageSelected keeping that flag current, not on the pager itself.
                titleContainer.setSelected(model.isChecked);

                titleView.addView(titleContainer);
                // The shared click lambda reads this tag. For example, tapping the third tab reads
                // 2 and moves the pager to page 2, whose listener then moves the checked flag.
                titleView.setTag(index);
                titleView.setOnClickListener(v -> {
                    int i = Utility.getSafeInt32(v.getTag());
                    BackgroundImageModel tmpModel = BackgroundListActivity.this.categories.get(i);
                    BackgroundListActivity.this.binding.vpPager.setCurrentItem(i);
                });

                return titleView;
            }
        };
        navigator.setAdapter(adapter);
        binding.indicator.setNavigator(navigator);
    }


    /**
     * Attaches the fragment pager over categories and links it to the tab strip. The page listener
     * keeps exactly one category checked and keeps the title count current.
     */
    private void setupViewPager() {
        // 1: only the current fragment is resumed
        TemplatePagerAdapter adapter = new TemplatePagerAdapter(getSupportFragmentManager(), 1);
        binding.vpPager.setAdapter(adapter);
        net.lucode.hackware.magicindicator.c_2.a(binding.indicator, binding.vpPager);

        binding.vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Clearing every flag first keeps the selection exclusive. For example, moving
                // from page 0 to page 2 unchecks the all category and checks the cartoon category.
                for (BackgroundImageModel model: categories) {
                    model.isChecked = false;
                }
                BackgroundImageModel model = categories.get(i);
                model.isChecked = true;
                navigator.getAdapter().e();

                // The title shows the item count of the selected category.
                updateTitle(model.arrayTemplateItems.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * The callback is stored in a static field because an Intent cannot carry it; "from" travels
     * as an extra and reaches the fragments through initLayout.
     */
    public static void start(Context context, String from, IOnClickCallback<TemplateItem> callback) {
        pickCallback = callback;
        Intent intent = new Intent(context, BackgroundListActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * The tab strip must be built before the pager, because the page listener in setupViewPager
     * calls navigator, which setupNavigator creates.
     */
    @Override
    public void loadData() {
        setupNavigator();
        setupViewPager();
    }

    private void updateTitle(int count) {
        // If the string resource reads "Background" and count is 30, the title becomes
        // "Background(30)".
        String title = String.format("%s(%d)", getString(R.string.bacground_image), count);
        this.setTitleText(title);
    }

    /**
     * Builds all category data despite its name. It parses the asset config, fills each entry's
     * images, assembles five categories in tab order, then registers the refresh receiver.
     */
    @Override
    public void initListeners() {

        ArrayList<String> darkArray = new ArrayList<String>();
        // Asset URIs unlocked by purchase, read from shared preferences; the set is empty when
        // nothing has been stored.
        Set<String> purchasedItems = SPUtils.getInstance().getStringSet(PrefKeys.UNLOCKED_TEMPLATES, new HashSet<>());

        // Each parsed top-level entry either names an asset folder to list at runtime or carries
        // its own images list.
        ArrayList<TemplateItem> templateItems = (ArrayList<TemplateItem>) GsonUtils.fromJson(Utility.getJsonConfig(context, "templateconfig/background_all_config.json"), new TypeToken<ArrayList<TemplateItem>>() {
        }.getType());

        for (TemplateItem data : templateItems) {
            // Folder entries get one item per file in the asset directory at filePath. The folder
            // named "dark" marks its entry as a dark background.
            if (data.isFolder) {
                boolean isDarkDir =false;
                if("dark".equals(data.name)) {
                    isDarkDir = true;
                }
                try {
                    String[] fileNameArray = getAssets().list(data.filePath);
                    try {
                        Arrays.sort(fileNameArray, new Comparator<String>() {
                            @Override
                            public int compare(String left, String right) {
                                int lNumber = Utility.getSafeInt32(left.replace("@3x.webp", ""));
                                int rNumber = Utility.getSafeInt32(right.replace("@3x.webp", ""));
                                if (lNumber > 0 && rNumber > 0) {
                                    return lNumber - rNumber;
                                }
                                return left.compareTo(right);
                            }
                        });
                    } catch (Exception e) {
                        // If sorting fails, the files keep the order in which the asset listing
                        // returned them.
                        e.printStackTrace();
                    }

                    for (String fileName: fileNameArray) {
                        TemplateItem imageData = new TemplateItem();
                        imageData.templateItemType = TemplateItemType.TYPE_NOTE_BACKGROUND;
                        imageData.filePath = "file:///android_asset/" + data.filePath + "/" + fileName;

                        data.isDarkBackground = isDarkDir;
                        if (!darkArray.contains(data.filePath + "/" + fileName)) {
                            data.images.add(imageData);
                        }
                    }
                }  catch (IOException e) {
                    // the folder cannot be listed, skip it
                }
            } else if (data.images != null) {
                for (TemplateItem imageData : data.images) {
                    if (Utility.getSafeString(imageData.filePath).startsWith("#")) {

                    } else {
                        imageData.filePath = "file:///android_asset/" + imageData.filePath.replace("file:///android_asset/", "");
                    }

                }
            }

            if (data.images != null) {
                for (TemplateItem imageData : data.images) {
                    imageData.isVip = true;
                    // Unlocks are matched against the full asset URI, so stored keys must use the
                    // same normalised form.
                    if (purchasedItems.contains(imageData.filePath)) {
                        imageData.isVip = false;
                    }
                    if (AppState.isPremium) {
                        imageData.isVip = false;
                    }

                    imageData.isVip = false;
                }
            }
        }

        //全部分类
        {
            // The all category holds the same item objects as the other categories, not copies.
            // The path rewrites below therefore also change what the classic, cartoon and dark
            // tabs load.
            BackgroundImageModel model = new BackgroundImageModel();
            model.name = getString(R.string.default_category_1);
            model.arrayTemplateItems = new ArrayList<>();
            for (TemplateItem data: templateItems) {
                // Every config entry needs a non-null images list at this point, or addAll throws.
                model.arrayTemplateItems.addAll(data.images);

                for (TemplateItem imageModel: data.images) {
                    if ("cartoon".equals(data.name)) {
                        imageModel.filePath = imageModel.filePath.replace("cartoon/", "cartoon_medium/");
                    } else if ("classic".equals(data.name)) {
                        imageModel.filePath = imageModel.filePath.replace("classic/", "classic_medium/");
                    } else if ("dark".equals(data.name)) {
                        imageModel.filePath = imageModel.filePath.replace("dark/", "dark_medium/");
                    } else if ("grid".equals(data.name)) {

                    } else if ("hot".equals(data.name)) {

                    } else if ("nature".equals(data.name)) {

                    }
                    // Items defined in the config are also forced to the background type. That
                    // type selects the background placeholder and the download check in the
                    // adapter.
                    imageModel.templateItemType = TemplateItemType.TYPE_NOTE_BACKGROUND;
                }

            }
            for (int i = 0; i < darkArray.size(); i++) {
                int reverseIndex = darkArray.size() - i - 1;

                TemplateItem imageModel = new TemplateItem();
                imageModel.templateItemType = TemplateItemType.TYPE_NOTE_BACKGROUND;
                imageModel.filePath = "file:///android_asset/" + darkArray.get(reverseIndex);
                imageModel.isDarkBackground = imageModel.filePath.contains("/dark/");
                model.arrayTemplateItems.add(0, imageModel);
                if (reverseIndex >= 3 && !AppState.isPremium) {
                    if (!purchasedItems.contains(imageModel.filePath)) {
                        imageModel.isVip = true;
                    }
                }
            }

            // Only this first category starts checked, which matches the pager's initial page 0,
            // so the first tab starts highlighted.
            model.isChecked = true;

            categories.add(model);

            // Sets the title for the initially shown all category; after that, onPageSelected
            // keeps it current.
            updateTitle(model.arrayTemplateItems.size());
        }
        //经典分类
        {
            BackgroundImageModel model = new BackgroundImageModel();
            model.name = getString(R.string.classic);
            model.arrayTemplateItems = new ArrayList<>();
            // Collects the images of the entry named "classic". The blocks below follow the same
            // pattern for their own names, and a name missing from the config gives an empty tab.
            for (TemplateItem data: templateItems) {

                if ("classic".equals(data.name)) {
                    model.arrayTemplateItems.addAll(data.images);
                }
            }

            categories.add(model);
        }
        //卡通分类
        {
            BackgroundImageModel model = new BackgroundImageModel();
            model.name = getString(R.string.cartoon);
            model.arrayTemplateItems = new ArrayList<>();
            for (TemplateItem data: templateItems) {

                if ("cartoon".equals(data.name)) {
                    model.arrayTemplateItems.addAll(data.images);
                }
            }

            categories.add(model);
        }
        //渐变分类
        {
            BackgroundImageModel model = new BackgroundImageModel();
            model.name = getString(R.string.gradient);
            model.arrayTemplateItems = new ArrayList<>();
            for (TemplateItem data: templateItems) {

                if ("gradient".equals(data.name)) {
                    model.arrayTemplateItems.addAll(data.images);
                }
            }

            categories.add(model);
        }
        //暗黑分类
        {
            BackgroundImageModel model = new BackgroundImageModel();
            model.name = getString(R.string.dark);
            model.arrayTemplateItems = new ArrayList<>();
            for (TemplateItem data: templateItems) {

                if ("dark".equals(data.name)) {
                    model.arrayTemplateItems.addAll(data.images);
                }
            }

            categories.add(model);
        }


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PrefKeys.ACTION_REFRESH_TEMPLATES);
        // Registered on context and unregistered on the same context in onDestroy.
        context.registerReceiver(refreshReceiver, intentFilter);

    }




    /**
     * Redraws only fragments that getItem has already cached. Pages never visited have no fragment
     * yet and are built fresh when first shown.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PrefKeys.ACTION_REFRESH_TEMPLATES.equals(intent.getAction())) {
                //刷新列表状态
                for (BackgroundImageModel model: categories) {
                    if (model.fragment instanceof TemplateBackgroundFragment) {
                        TemplateBackgroundFragment fragment = (TemplateBackgroundFragment) model.fragment;
                        fragment.refreshAdapter();
                    }
                }
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        context.unregisterReceiver(refreshReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When premium is active, clears the VIP flag on every item in every category and redraws
        // the existing pages, so badges disappear without rebuilding the list.
        if (AppState.isPremium) {
            for (BackgroundImageModel model: categories) {
                for (TemplateItem templateItem: model.arrayTemplateItems) {
                    templateItem.isVip = false;
                }
                if (model.fragment instanceof TemplateBackgroundFragment) {
                    TemplateBackgroundFragment fragment = (TemplateBackgroundFragment) model.fragment;
                    fragment.refreshAdapter();
                }
            }
        }
    }

    class TemplatePagerAdapter extends FragmentStatePagerAdapter {

        public TemplatePagerAdapter(@NonNull FragmentManager fm, int mode) {
            super(fm, mode);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged.
            // getItem then hands back the fragment cached on the category.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            BackgroundImageModel model = categories.get(position);

            // Caching the fragment on the category lets the refresh receiver and onResume reach
            // it. It also means repeated getItem calls for the same position return the same
            // instance.
            if (model.fragment == null) {
                TemplateBackgroundFragment fragment = TemplateBackgroundFragment.newInstance(model, from);
                fragment.setOnClickCallback(new IOnClickCallback<TemplateItem>() {
                    @Override
                    public void onClick(TemplateItem object) {
                        // With no callback set, taps do nothing and the picker stays open.
                        // Otherwise it finishes first and then delivers the picked item.
                        if (pickCallback != null) {
                            finish();
                            pickCallback.onClick(object);
                        }
                    }
                });
                model.fragment = fragment;
            }

            return model.fragment;
        }

        @Override
        public int getCount() {
            return categories.size();
        }
    }
}
