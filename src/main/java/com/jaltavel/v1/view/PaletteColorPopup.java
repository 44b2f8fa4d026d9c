/*
 * Dialog showing a fixed 120-entry palette in a twelve-column grid; tapping a cell dismisses the
 * dialog and hands that cell's ColorItem to the callback. showWithCallback loads the hex table
 * into colors, sizes the container for twelve cells and attaches PaletteAdapter. The adapter reads
 * the same colors list, so grid positions match list indexes.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.cardview.widget.CardView;

import com.bytsh.bytshlib.base.BaseNewAdapter;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogColourChooseBinding;
import com.jaltavel.v1.vo.ColorItem;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;

public class PaletteColorPopup extends BaseDialogView {

    DialogColourChooseBinding binding;
    PaletteAdapter adapter;
    /**
     * Filled by loadColors. Both the adapter and the click listener index into this list.
     */
    ArrayList<ColorItem> colors = new ArrayList<>();
    /**
     * Ten rows of twelve, listed row by row. Every entry must be a valid #RRGGBB string, because
     * loadColors parses each one without a catch.
     */
    public static String[] PALETTE_HEXES = {
            // --- Row 1 (Pastel / very light) ---
            "#D6EDFB", "#D5E0FC", "#D6C8F9", "#E8CCFC", "#F0D5DC", "#F9DBD9", "#F9DBD9", "#FBECD5", "#FAF3D7", "#FDFCDE", "#F8F9DF", "#DFEDD6",
            // --- Row 2 (Light) ---
            "#A4E0F8", "#ADC6FC", "#AA8EF3", "#D896F7", "#E8A8C0", "#F4B8B0", "#F5C7B0", "#F7DBAC", "#F5E4AC", "#FCFCBE", "#F4F2BF", "#D1E7B9",
            // --- Row 3 (Medium-light) ---
            "#79D3F8", "#7BA6F7", "#7E51F4", "#C35FF3", "#DE789D", "#EE9285", "#F3AB83", "#F2CB7E", "#FADA85", "#FDF8A4", "#E9F299", "#BCDA92",
            // --- Row 4 (Medium) ---
            "#59C4FA", "#5284F5", "#582FE1", "#AE42E6", "#D44A7D", "#EF6C5A", "#ED8D51", "#F0B857", "#F6CE5C", "#FAF87D", "#E5EE79", "#A4D06F",
            // --- Row 5 (Medium-dark) ---
            "#489DD4", "#2961F4", "#4925AB", "#8C32B6", "#AB385F", "#EA502E", "#EF7333", "#EFAF41", "#F1CB44", "#FCFC68", "#DAEB5F", "#85BA52",
            // --- Row 6 (Dark) ---
            "#3C89AD", "#2354CC", "#311D8E", "#712998", "#8C2E52", "#D03A22", "#C95C24", "#C7862C", "#C99E38", "#F3EC50", "#C5D045", "#739B42",
            // --- Row 7 (Very dark) ---
            "#2D6C8B", "#19409F", "#260B72", "#5A1F79", "#6F2540", "#A62C15", "#A04516", "#A06C23", "#9F7C28", "#C0BD3C", "#9DA337", "#587835",
            // --- Row 8 (Deep dark) ---
            "#1E4C63", "#122E77", "#180C4C", "#401356", "#4D1629", "#771E10", "#713012", "#744E17", "#735B1B", "#8D8429", "#6F7628", "#405824",
            // --- Row 9 (Almost black) ---
            "#153648", "#0A1952", "#0F0539", "#26083C", "#360D1D", "#541108", "#54220B", "#52350D", "#543D11", "#665F1B", "#4E5718", "#2A3F18",
            // --- Row 10 (Grayscale, light to dark) ---
            "#FFFFFF", "#EBEBEC", "#D6D6D8", "#C2C2C2", "#ADADAD", "#98989A", "#858585", "#6F6F6F", "#5C5C5C", "#474749", "#333335", "#000000"
    };

    public PaletteColorPopup(Context ctx) {
        super(ctx);
    }

    /**
     * Appends one ColorItem per hex in table order, so index i in colors matches index i in
     * PALETTE_HEXES.
     */
    private void loadColors() {
        for (String hex : PALETTE_HEXES) {
            ColorItem item = new ColorItem();
            item.hex = hex;
            item.color = Color.parseColor(hex);
            colors.add(item);
        }
    }

    @Override
    public View createView() {
        binding = DialogColourChooseBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public <T> void showWithCallback(final IOnClickCallback<T> callback) {

        super.showWithCallback(callback);
        if (contentView == null) {
            return;
        }

        // The width is two 16dp spans plus twelve 26dp cells; at 2x density that is 64 + 624 = 688
        // px.
        setContainerWidth(Utility.dip2px(context, 16) * 2 + Utility.dip2px(context, 26) * 12);

        loadColors();

        // 设置颜色
        adapter = new PaletteAdapter(context);
        binding.gvColor.setAdapter(adapter);
        binding.gvColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                dismiss();
                // The unchecked cast hands a ColorItem to the caller whatever T was declared as.
                callback.onClick((T) colors.get(position));
            }
        });

        binding.imgClose.setOnClickListener(v -> dismiss());
    }

    class PaletteAdapter extends BaseNewAdapter {

        public PaletteAdapter(Context context) {
            setInflater(context);
        }

        @Override
        public int getCount() {
            return colors.size();
        }

        /**
         * getItem and getItemId are not used by the click listener, which indexes colors directly.
         */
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
            // A new cell view is inflated on every call, and the card background is the only thing
            // set on it.
            view = LayoutInflater.from(mCtx).inflate(R.layout.item_colour_choose, null);

            CardView cardBg = view.findViewById(R.id.cv_background);

            cardBg.setCardBackgroundColor(item.color);
            return view;
        }
    }
}
