/*
 * Dialog with a grid of preset colors ending in a custom entry, plus up to five recently used
 * colors read through SPUtils. Modes 1 and 2 differ in title and preset list; mode 2 starts with
 * fully transparent "#00000000", drawn as a no-color icon. Both grids share one click listener. A
 * normal item toggles its selected flag and goes to selectColor. The custom entry opens the
 * palette popup, and the color picked there is marked selected and sent through selectColor.
 * selectColor reports the item through callback2, records it at the front of the recent list and
 * dismisses shortly after.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bytsh.bytshlib.base.BaseNewAdapter;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogColorChooseBinding;
import com.jaltavel.v1.vo.ColorItem;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;

public class ColorPickerPopup extends BaseDialogView {

    DialogColorChooseBinding binding;
    ColorAdapter colorAdapter;
    /**
     * Callback passed to show(); selectColor reports every picked item through it.
     */
    IOnClickCallback callback2;
    /**
     * Read by ColorAdapter.getView to choose how default and transparent entries are drawn.
     */
    int mode;
    /**
     * Hex value of the custom entry; it is never parsed as a color.
     */
    final String customMarker = "-1";
    final String defaultColor = "#FFFFFE";

    public ColorPickerPopup(Context ctx) {
        super(ctx);
    }

    @Override
    public View createView() {
        binding = DialogColorChooseBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    private void selectColor(ColorItem item) {

        // Only a selected, non-transparent item is recorded. A deselected item is still reported
        // to callback2.
        if (item.selected && !item.hex.equals("#00000000")) {

            // The recent list is a string of comma-terminated entries, newest first. Removing
            // "hex," before prepending keeps each color at most once; for example,
            // "#A8A8A8,#666666," with #666666 chosen becomes "#666666,#A8A8A8,".
            String colorStr = SPUtils.getInstance().getString(PrefKeys.RECENT_COLORS_KEY, "").replace(item.hex + ",", "");

            colorStr = item.hex + "," + colorStr;

            //只记录50字符
            if (colorStr.length() > 50) {
                colorStr = colorStr.substring(0, 50);
            }

            SPUtils.getInstance().put(PrefKeys.RECENT_COLORS_KEY, colorStr);
        }

        callback2.onClick(item);

        // Dismissal is posted 10 ms later, so callback2 runs while the dialog is still showing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 10);
    }

    private AdapterView.OnItemClickListener createItemClickListener() {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // getItem returns null, so items are read through getColors instead.
                ColorAdapter adapter = (ColorAdapter) parent.getAdapter();
                ArrayList<ColorItem> colors = adapter.getColors();

                for (int i = 0; i < colors.size(); i++) {
                    if (i == position) {
                        break;
                    }
                    colors.get(i).selected = false;
                }

                ColorItem item = colors.get(position);
                //最后一个是自定义
                if (customMarker.equals(item.hex)) {
                    DialogHelper.showPaletteColorPicker(context, new IOnClickCallback<ColorItem>() {
                        @Override
                        public void onClick(ColorItem data) {
                            // This popup closes once the palette returns a color, and that color
                            // is then treated as a fresh selection.
                            dismiss();
                            data.selected = true;
                            selectColor(data);
                        }
                    });

                } else {
                    // Because this toggles, a second tap on the same item deselects it;
                    // notifyDataSetChanged redraws its dot.
                    item.selected = !item.selected;
                    colorAdapter.notifyDataSetChanged();
                    selectColor(item);
                }
            }
        };
    }

    /**
     * Builds the preset list for the given mode, then the recent list. A mode other than 1 or 2
     * keeps the first preset list and sets no title here.
     */
    public <T> void show(final int mode, final IOnClickCallback<T> callback) {
        super.show();
        if (contentView == null) {
            return;
        }

        this.mode = mode;

        this.callback2 = callback;

        ArrayList<ColorItem> colors = new ArrayList<>();

        String[] hexes = {defaultColor, "#A8A8A8", "#666666", "#010101", "#F32D21", "#FE13C0", "#FD9A02", "#FFD902", "#00B40E", "#80D532", "#10CCFF", "#02FFCF", "#A136FE", "#3D4EFF", customMarker};
        if (mode == 1) {
            binding.tvTitle.setText(R.string.choose_font_color);
        } else if (mode == 2) {
            binding.tvTitle.setText(R.string.choose_background_color);
            hexes = new String[]{defaultColor, "#FFFF00", "#A8A8A8", "#666666", "#010101", "#F32D21", "#FE13C0", "#FD9A02", "#00B40E", "#80D532", "#10CCFF", "#02FFCF", "#A136FE", "#3D4EFF", customMarker};
            // Overwrites defaultColor in mode 2, so that list starts with transparent instead.
            hexes[0] = "#00000000";
        }

        setWidthRatio80();

        for (String hex : hexes) {
            ColorItem item = new ColorItem();
            item.hex = hex;
            // Color.parseColor would throw on the custom marker, so that item gets no parsed
            // color.
            if (!customMarker.equals(hex)) {
                item.color = Color.parseColor(hex);
            }
            colors.add(item);
        }

        colorAdapter = new ColorAdapter(context, colors);
        binding.gvColor.setAdapter(colorAdapter);
        binding.gvColor.setOnItemClickListener(createItemClickListener());

        //最近使用颜色
        String colorStr = SPUtils.getInstance().getString(PrefKeys.RECENT_COLORS_KEY, "");
        // split drops trailing empty strings, and the empty check skips an empty preference.
        // Unparsable entries are dropped by the catch below.
        String[] colorList = colorStr.split("[,]");
        ArrayList<ColorItem> recentColors = new ArrayList<>();
        for (String color : colorList) {
            if (Utility.isNullOrEmpty(color)) {
                continue;
            }
            //只取前5个
            if (recentColors.size() >= 5) {
                break;
            }
            ColorItem item = new ColorItem();
            item.hex = color;
            try {
                item.color = Color.parseColor(color);
                recentColors.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With no recent colors, both the label and its grid are hidden.
        if (recentColors.size() == 0) {
            binding.tvLastUse.setVisibility(View.GONE);
            binding.gvLastUseColor.setVisibility(View.GONE);
        }

        ColorAdapter lastUsedAdapter = new ColorAdapter(context, recentColors);
        binding.gvLastUseColor.setAdapter(lastUsedAdapter);
        // Uses the same listener as the presets, so a recent color also toggles and is re-recorded
        // at the front.
        binding.gvLastUseColor.setOnItemClickListener(createItemClickListener());

        binding.imgClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    class ColorAdapter extends BaseNewAdapter {

        /**
         * The click listener mutates these same ColorItem objects, and the dot state is read from
         * them on every redraw.
         */
        ArrayList<ColorItem> colors;

        public ColorAdapter(Context context, ArrayList<ColorItem> data) {
            setInflater(context);
            colors = data;
        }

        public ArrayList<ColorItem> getColors() {
            return colors;
        }

        @Override
        public int getCount() {
            return colors.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ColorItem item = colors.get(position);
            if (view == null) {
                view = getView(R.layout.item_color_choose);
            }

            View viewCircle = view.findViewById(R.id.view_circle);
            // Views are recycled, so both overlays are hidden first and shown again only for
            // matching items.
            viewCircle.setVisibility(View.INVISIBLE);
            ImageView imgColour = view.findViewById(R.id.img_colour);
            imgColour.setVisibility(View.INVISIBLE);
            // In mode 2, default and transparent entries show the no-color icon; otherwise they
            // show view_circle.
            if (item.hex.equals(defaultColor) || item.hex.equals("#00000000")) {
                //背景色模式下显示无色图标
                if (mode == 2) {
                    imgColour.setVisibility(View.VISIBLE);
                    imgColour.setImageResource(R.mipmap.ic_no_color);
                } else {
                    viewCircle.setVisibility(View.VISIBLE);
                }
            } else if (customMarker.equals(item.hex)) {
                imgColour.setVisibility(View.VISIBLE);
                imgColour.setImageResource(R.mipmap.colour_circle);
            }

            CardView cardView = view.findViewById(R.id.cv_background);
            cardView.setCardBackgroundColor(item.color);
            View viewDot = view.findViewById(R.id.view_dot);
            // The dot marks items whose selected flag is set.
            viewDot.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
            return view;
        }
    }
}
