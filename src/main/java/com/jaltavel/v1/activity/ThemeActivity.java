/*
 * Lets the user browse a fixed set of themes in a banner and apply one. Each ThemeItem holds a
 * cover image, an accent colour and the name saved to preferences. At start, the saved theme is
 * marked selected, unless a themeName extra names another theme to open on. Swiping moves the
 * selected flag, which the adapter draws as a coloured frame, and updateButton shows whether that
 * theme is already in use. Applying a theme saves its name, switches night mode when needed,
 * broadcasts the change and finishes. In first-run mode, the bar is hidden and both buttons lead
 * on to MainActivity.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.StatusBarUtil;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivityThemeBinding;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.PrefKeys;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnPageChangeListener;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends BaseThisActivity {

    ActivityThemeBinding binding;
    ArrayList<ThemeItem> themes = new ArrayList<>();
    /**
     * Filled from the intent in initLayout. Null or empty means open on the saved theme.
     */
    String themeName = "";
    /**
     * True only when started through startFirst with true. It hides the top bar, leaves the Use
     * button text alone and sends the user on to MainActivity.
     */
    boolean isFirst = false;


    public static void startWithTheme(Context context, String themeName) {
        Intent intent = new Intent(context, ThemeActivity.class);
        intent.putExtra("themeName", themeName);
        context.startActivity(intent);
    }

    public static void startFirst(Context context, boolean isFirst) {
        Intent intent = new Intent(context, ThemeActivity.class);
        intent.putExtra("isFirst", isFirst);
        context.startActivity(intent);
    }

    private void updateButton(boolean hasUsed, int color) {
        // The eight radii are the x and y radius for each of the four corners, here all 6 dp.
        int radius = Utility.dip2px(context, 6);
        RoundRectShape rr = new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null);
        ShapeDrawable echo_shape = new ShapeDrawable(rr);
        echo_shape.getPaint().setColor(color);
        echo_shape.getPaint().setAntiAlias(true);//Anti aliasing
        echo_shape.getPaint().setStyle(Paint.Style.FILL);

        // In first-run mode only the colours change. The button text and enabled state stay as the
        // layout sets them.
        if (!isFirst) {
            // A theme already in use gets a white, disabled button marked as used. Any other theme
            // gets a button filled with its own colour and white text.
            if (hasUsed) {
                echo_shape.getPaint().setColor(Color.WHITE);
                binding.tvUse.setTextColor(Color.BLACK);
                binding.tvUse.setText(R.string.used);
                binding.tvUse.setEnabled(false);
            } else {
                binding.tvUse.setTextColor(Color.WHITE);
                binding.tvUse.setText(R.string.imme_use);
                binding.tvUse.setEnabled(true);
            }
        }

        binding.tvLatter.setTextColor(color);

        binding.llUse.setBackground(echo_shape);
    }

    @Override
    public void initListeners() {
        ThemeItem d = new ThemeItem();
        d.coverRes = R.mipmap.ic_banner_theme_default;
        d.color = Color.parseColor("#9750FB");
        Color.parseColor("#F3F3FF");
        d.name = "Default";
        themes.add(d);

        d = new ThemeItem();
        d.coverRes = R.mipmap.ic_banner_theme_pink_cyan;
        d.color = Color.parseColor("#FF6DA2");
        Color.parseColor("#B7F6F6");
        d.name = "pink_cyan";
        themes.add(d);

        d = new ThemeItem();
        d.coverRes = R.mipmap.ic_banner_theme_dark_purple;
        d.color = Color.parseColor("#8164CD");
        Color.parseColor("#1D1B20");
        d.name = "dark_purple";
        themes.add(d);


        d = new ThemeItem();
        d.coverRes = R.mipmap.ic_banner_theme_enchantress;
        d.color = Color.parseColor("#335EE1");
        Color.parseColor("#E1EEF8");
        d.name = "blue_enchantress";
        themes.add(d);

        binding.tvLatter.setTextColor(d.color);


        d = new ThemeItem();
        d.coverRes = R.mipmap.ic_banner_theme_grass;
        d.color = Color.parseColor("#79C85B");
        Color.parseColor("#F3F6DA");
        d.name = "Grass";
        themes.add(d);

        d = new ThemeItem();
        d.coverRes = R.mipmap.ic_banner_theme_star_desert;
        d.color = Color.parseColor("#FE8493");
        Color.parseColor("#F4ECF1");
        d.name = "star_desert";
        themes.add(d);

        d = new ThemeItem();
        d.coverRes = R.mipmap.ic_banner_theme_green_gray;
        d.color = Color.parseColor("#54DBC7");
        Color.parseColor("#EFF1EF");
        d.name = "green_gray";
        themes.add(d);

        d = new ThemeItem();
        d.coverRes = R.mipmap.ic_banner_theme_sand_dune;
        d.color = Color.parseColor("#FF9C23");
        Color.parseColor("#FBF4E1");
        d.name = "sand_dune";
        themes.add(d);


        d = new ThemeItem();
        d.coverRes = R.mipmap.ic_banner_theme_dark_cyan_green;
        d.color = Color.parseColor("#75F8E3");
        Color.parseColor("#1B1C17");
        d.name = "dark_cyan_green";
        themes.add(d);


        // If the saved name matches no theme, selectedItem stays the first theme but its selected
        // flag stays false. For example, a saved "Grass" selects the fifth item, at index 4.
        String configTheme = SPUtils.getInstance().getString(PrefKeys.KEY_THEME, "Default");
        int index;
        ThemeItem selectedItem = themes.get(0);
        for (ThemeItem themeItem : themes) {
            if (themeItem.name.equals(configTheme)) {
                selectedItem = themeItem;
                themeItem.selected = true;
                break;
            }
        }

        ThemeItem selectedTheme = null;
        // The lookup runs only for a non-empty extra. An unknown name leaves selectedTheme null,
        // and the screen falls back to the saved theme.
        if (!Utility.isNullOrEmpty(themeName)) {
            for (ThemeItem themeItem : themes) {
                if (themeItem.name.equals(themeName)) {
                    selectedTheme = themeItem;
                    break;
                }
            }
        }

        binding.banner.setBannerGalleryEffect(Utility.dip2px(context, 22), Utility.dip2px(context, 6));
        ThemeBannerAdapter adapter = new ThemeBannerAdapter(themes);
        // false turns off infinite looping, so page positions equal indices in themes.
        // onPageSelected and the Use button both depend on that.
        binding.banner.setAdapter(adapter, false);
        binding.banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Exactly one item ends up flagged, the page now showing, so only that card is
                // framed.
                for (ThemeItem theme: themes) {
                    theme.selected = false;
                }
                ThemeItem selectedItem = themes.get(i);
                selectedItem.selected = true;
                // The adapter refresh is deferred by 50 ms instead of running inside the
                // page-change callback.
                binding.banner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                }, 50);
                // The saved theme is read again on every change, so the button reflects the last
                // applied theme, not the one at start.
                String configTheme = SPUtils.getInstance().getString(PrefKeys.KEY_THEME, "Default");
                boolean hasUsed = selectedItem.name.equals(configTheme);
                updateButton(hasUsed, selectedItem.color);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        binding.tvLatter.setOnClickListener(view -> {
            MainActivity.start2(context);
            finish();
        });

        binding.llUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page index is clamped to 0 through size minus 1 before it is used with
                // themes.get.
                int currentPage = binding.banner.getCurrentItem();
                if (currentPage < 0) {
                    currentPage = 0;
                }
                if (currentPage >= themes.size()) {
                    currentPage = themes.size() - 1;
                }
                ThemeItem themeItem = themes.get(currentPage);
                // Non-premium users who pick a VIP-only theme are sent to VipActivity, and nothing
                // is saved.
                if (!AppState.isPremium && themeItem.vipOnly) {
                    VipActivity.start(context);
                    return;
                }
                SPUtils.getInstance().put(PrefKeys.KEY_THEME, themeItem.name);
                updateButton(true, themeItem.color);
                int currentMode = SPUtils.getInstance().getInt(PrefKeys.KEY_DARK_MODE, 0);
                int newMode = 0;
                // Only names containing "dark_" select dark mode 1. Here those are dark_purple and
                // dark_cyan_green. Every other theme selects 0.
                if (themeItem.name.contains("dark_")) {
                    newMode = 1;
                }
                // Night mode is changed only when the mode actually differs.
                // AppCompatDelegate.setDefaultNightMode recreates running activities, so this is
                // skipped between two light themes.
                if (currentMode != newMode) {
                    AppState.isAdShown = true;
                    AppState.isRated = true;
                    if (newMode == 1) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    }
                    SPUtils.getInstance().put(PrefKeys.KEY_DARK_MODE, newMode);
                }
                // Other screens learn of the change through the ACTION_THEME_CHANGED broadcast.
                Intent intent = new Intent();
                intent.setAction(PrefKeys.ACTION_THEME_CHANGED);
                sendBroadcast(intent);
                // In first-run mode, applying a theme continues to MainActivity. Otherwise the
                // screen just closes.
                if (isFirst) {
                    MainActivity.start2(context);
                }
                finish();
            }
        });

        if (isFirst) {
            binding.includeBar.rootView.setVisibility(View.GONE);
        }
        //能直接跳转Theme
        if (selectedTheme != null) {
            // Opening on a requested theme moves the selected flag away from the saved one. The
            // button reads used only when both are the same item. For example, a saved Default
            // with themeName "Grass" gives index 4 and an enabled button in #79C85B.
            selectedItem.selected = false;
            index = themes.indexOf(selectedTheme);
            selectedTheme.selected = true;
            boolean hasUsed = selectedTheme == selectedItem;
            updateButton(hasUsed, selectedTheme.color);
        } else {
            // Without a requested theme, the banner opens on the saved theme, or on the first
            // theme if the saved name matched none, and the button shows it as used.
            index = themes.indexOf(selectedItem);
            updateButton(true, selectedItem.color);
        }

        // false jumps straight to the page without animating.
        binding.banner.setCurrentItem(index, false);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The VIP badge is hidden on each resume once premium is active. Nothing here shows it
        // again.
        if (AppState.isPremium) {
            binding.imgVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void initLayout() {
        binding = ActivityThemeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtil.setColor(this, BaseFragmentActivity.getMainGrayColor(context), 1);
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        // themeName is null when the extra is absent, which the isNullOrEmpty check in
        // initListeners handles.
        themeName = getIntent().getStringExtra("themeName");
        // The extra is removed after it is read, so any later read of this intent gets null.
        getIntent().removeExtra("themeName");
    }

    class ThemeItem {
        public int coverRes;
        public int color;
        /**
         * Set only for the one card to frame. onPageSelected and the start-up logic in
         * initListeners change it.
         */
        public boolean selected;
        public String name;
        /**
         * Checked by the Use button against AppState.isPremium.
         */
        public boolean vipOnly;
    }

    public class ThemeBannerAdapter extends BannerAdapter<ThemeItem, ThemeViewHolder> {
        public ThemeBannerAdapter(List<ThemeItem> mDatas) {
            super(mDatas);
        }

        @Override
        public void onBindView(ThemeViewHolder holder, ThemeItem data, int position, int size) {
            holder.cover.setImageResource(data.coverRes);
            // The selected card gets a 12 dp rounded fill in its theme colour behind the cover,
            // which shows as a frame. Other cards get a transparent background, so a reused holder
            // loses any old frame.
            if (data.selected) {
                int radius = Utility.dip2px(context, 12);
                RoundRectShape rr = new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null);
                ShapeDrawable echo_shape = new ShapeDrawable(rr);
                echo_shape.getPaint().setColor(data.color);
                echo_shape.getPaint().setAntiAlias(true);//Anti aliasing
                echo_shape.getPaint().setStyle(Paint.Style.FILL);
                holder.container.setBackground(echo_shape);
            } else {
                ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
                holder.container.setBackground(colorDrawable);
            }
        }

        @Override
        public ThemeViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // The view is inflated without a parent, so MATCH_PARENT params are set by hand for
            // both width and height.
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_theme, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            ThemeViewHolder holder = new ThemeViewHolder(view);
            return holder;
        }

        @Override
        public int getItemCount() {
            // This counts the same themes list passed to the constructor, so the count and the
            // bound data agree.
            return themes.size();
        }
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        LinearLayout container;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.img_cover);
            container = itemView.findViewById(R.id.ll_container);
        }
    }
}
