/*
 * Colour picker with a row of main colours and a row of shades. Tapping a main colour outlines it
 * and repaints the shade row from the palette keyed by that colour's tag. Tapping a shade shows
 * its marker, and OK reports the tag of the first shade whose marker is visible. showWithListener
 * shows the dialog, sets its width to 80% of the screen, installs every click handler and the
 * dismiss listener, and fills the palettes last. Those palettes are ready before any click can
 * run, because clicks arrive later on the main thread.
 */
package com.jaltavel.v1.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bytsh.bytshlib.utility.Utility;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.HashMap;
import java.util.Map;

public class MarkupColorDialog extends BaseDialogView {

    public MarkupColorDialog(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.dialog_markup_color_choose, null);
    }

    /**
     * Its children are LinearLayouts whose first child is the fill view holding the main colour's
     * hex string in its tag.
     */
    LinearLayout colorContainer;

    /**
     * Its children are RelativeLayouts whose first child is a selection marker; applyPalette
     * stores each child's shade hex in the child's tag.
     */
    LinearLayout gradientContainer;

    /**
     * Keys must match the fill tags exactly, e.g. "#FA4A4A" for the red row.
     */
    Map<String, String[]> colorPalettes = new HashMap<>();

    private void initPalettes() {
        // Each palette has six shades, and applyPalette indexes them by child position, so the
        // shade row may hold at most six children.
        String[] ps1 = new String[]{"#FFFFFF", "#D2D4D6", "#A5A9AD", "#A5A9AD", "#4C545C", "#1F2933",};
        colorPalettes.put("#1F2933", ps1);

        String[] ps2 = new String[]{"#FFFFFF", "#FED2D2", "#FCA4A4", "#FB7777", "#FA4A4A", "#DB2323",};
        colorPalettes.put("#FA4A4A", ps2);

        String[] ps3 = new String[]{"#FFFFFF", "#FFEECC", "#FFDD99", "#FFCC67", "#FFBB34", "#DF9A0E",};
        colorPalettes.put("#FFBB34", ps3);

        String[] ps4 = new String[]{"#FFFFFF", "#CEF1DE", "#9EE3BC", "#6ED59B", "#3DC77A", "#1BA85A",};
        colorPalettes.put("#3DC77A", ps4);

        String[] ps5 = new String[]{"#FFFFFF", "#C9DFF8", "#93BEF2", "#5E9EEC", "#287EE5", "#075EC7",};
        colorPalettes.put("#287EE5", ps5);

        String[] ps6 = new String[]{"#FFFFFF", "#E4D9FC", "#CAB2F8", "#B08CF5", "#9566F2", "#6E3BD4",};
        colorPalettes.put("#9566F2", ps6);
    }

    /**
     * The first visible marker wins; for example, after red is picked and the third shade is
     * marked, this returns "#FCA4A4". With no marker visible it falls back to "#ffffff".
     */
    private String getSelectedColor() {
        for (int i = 0; i < gradientContainer.getChildCount(); i++) {
            RelativeLayout view = (RelativeLayout) gradientContainer.getChildAt(i);
            if (view.getChildAt(0).getVisibility() == View.VISIBLE) {
                String color = Utility.getSafeString(view.getTag());
                return color;
            }
        }

        return "#ffffff";
    }

    /**
     * Removes the outline drawable that selectColor set by painting every fill transparent.
     */
    private void clearColorSelection() {
        for (int i = 0; i < colorContainer.getChildCount(); i++) {
            LinearLayout view = (LinearLayout) colorContainer.getChildAt(i);
            View fill = view.getChildAt(0);
            fill.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void clearGradientSelection() {
        for (int i = 0; i < gradientContainer.getChildCount(); i++) {
            RelativeLayout view = (RelativeLayout) gradientContainer.getChildAt(i);
            View fill = view.getChildAt(0);
            fill.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * mainColor must be one of the map's keys. For "#3DC77A", child 0 gets "#FFFFFF" and child 5
     * gets "#1BA85A", in both tag and background.
     */
    private void applyPalette(String mainColor) {
        String[] palette = colorPalettes.get(mainColor);
        for (int i = 0; i < gradientContainer.getChildCount(); i++) {
            View view = gradientContainer.getChildAt(i);
            view.setTag(palette[i]);
            view.setBackgroundColor(Color.parseColor(palette[i]));
        }
    }

    /**
     * Shade markers are not cleared here, so a marked position stays marked and now stands for the
     * same position in the new palette.
     */
    private void selectColor(View parent) {
        LinearLayout view = (LinearLayout) parent;
        View fill = view.getChildAt(0);

        fill.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_border_blue_4));

        String color = Utility.getSafeString(fill.getTag());
        applyPalette(color);
    }

    private void selectGradient(View parent) {
        RelativeLayout view = (RelativeLayout) parent;
        View fill = view.getChildAt(0);
        fill.setVisibility(View.VISIBLE);
    }

    public void showWithListener(ColorChooseListener listener) {
        super.show();


        LinearLayout ll_container = contentView.findViewById(R.id.ll_container);
        // 80% of the display width, e.g. 864 px on a screen 1080 px wide.
        ll_container.getLayoutParams().width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8F);

        contentView.findViewById(R.id.img_close).setOnClickListener(v -> {
            dismiss();
        });

        colorContainer = contentView.findViewById(R.id.ll_color_container);
        for (int i = 0; i < colorContainer.getChildCount(); i++) {
            View colorView = colorContainer.getChildAt(i);
            // Clearing every outline before drawing the new one leaves only one main colour
            // outlined.
            colorView.setOnClickListener(v -> {
                // 清除已选中的颜色
                clearColorSelection();
                selectColor(v);
            });
        }

        gradientContainer = contentView.findViewById(R.id.ll_gradient_container);
        for (int i = 0; i < gradientContainer.getChildCount(); i++) {
            View gradientView = gradientContainer.getChildAt(i);
            gradientView.setOnClickListener(v -> {

                // Hiding all markers first leaves at most one visible, which getSelectedColor
                // relies on.
                clearGradientSelection();
                selectGradient(v);

            });
        }

        contentView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            // Dismissing does not reset the views, so the selection can still be read after this
            // call.
            dismiss();


            if (listener != null) {
                String color = getSelectedColor();
                listener.onColorChosen(color);
            }
        });

        Dialog dialog = getDialog();
        // Fires on every dismissal, including close, back, an outside tap and OK, so onDismissed
        // is reported in each case.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });

        // put replaces the same six keys, so calling showWithListener again does not grow the map.
        initPalettes();
    }

    /**
     * onColorChosen is called only from the OK button; onDismissed is called on every dismissal.
     */
    public interface ColorChooseListener {
        void onDismissed();

        void onColorChosen(String color);
    }
}
