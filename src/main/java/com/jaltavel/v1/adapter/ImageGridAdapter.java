package com.jaltavel.v1.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.vo.ImageItem;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ImageItem> items;
    private final ArrayList<ImageItem> selected;
    private OnImageSelectListener onImageSelectListener;

    public interface OnImageSelectListener {
        void onImageSelect(int position, ImageItem image);
    }

    public ImageGridAdapter(Context context, ArrayList<ImageItem> items, ArrayList<ImageItem> selected) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<>();
        this.selected = selected != null ? selected : new ArrayList<>();
    }

    public List<ImageItem> getItems() {
        return items;
    }

    public List<ImageItem> getSelectedItems() {
        return new ArrayList<>(selected);
    }

    public void selectItem(ImageItem image) {
        if (indexOfSelected(image) < 0) {
            selected.add(image);
        }
    }

    public void deselectItem(ImageItem image) {
        int index = indexOfSelected(image);
        if (index >= 0) {
            selected.remove(index);
        }
    }

    public void clearSelection() {
        selected.clear();
    }

    public void setOnImageSelectListener(OnImageSelectListener listener) {
        this.onImageSelectListener = listener;
    }

    private int indexOfSelected(ImageItem image) {
        for (int i = 0; i < selected.size(); i++) {
            ImageItem item = selected.get(i);
            if (item == image) {
                return i;
            }
            if (item.ablumImageId != null && item.ablumImageId.equals(image.ablumImageId)) {
                return i;
            }
            if (item.ablumImageId == null && item.imagePath != null && item.imagePath.equals(image.imagePath)) {
                return i;
            }
        }
        return -1;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        if (cell == null) {
            cell = createCell();
        }
        ImageView thumbView = cell.findViewById(R.id.thumbView);
        ImageView coverView = cell.findViewById(R.id.coverView);
        ImageView uncheckedView = cell.findViewById(R.id.uncheckedView);
        TextView countView = cell.findViewById(R.id.countView);
        RelativeLayout cameraView = cell.findViewById(R.id.cameraView);

        ImageItem image = items.get(position);
        if ("camera".equals(image.imagePath)) {
            Glide.with(context).clear(thumbView);
            thumbView.setImageDrawable(null);
            cameraView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.GONE);
            uncheckedView.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
            return cell;
        }

        cameraView.setVisibility(View.GONE);
        Glide.with(context).load(image.imagePath).placeholder(R.mipmap.image_loading).centerCrop().into(thumbView);
        int index = indexOfSelected(image);
        if (index >= 0) {
            coverView.setVisibility(View.VISIBLE);
            countView.setVisibility(View.VISIBLE);
            countView.setText(String.valueOf(index + 1));
            uncheckedView.setVisibility(View.GONE);
        } else {
            coverView.setVisibility(View.GONE);
            countView.setVisibility(View.GONE);
            uncheckedView.setVisibility(View.VISIBLE);
        }
        return cell;
    }

    private View createCell() {
        FrameLayout cell = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        int padding = Utility.dip2px(context, 1);
        cell.setPadding(padding, padding, padding, padding);

        ImageView thumbView = new ImageView(context);
        thumbView.setId(R.id.thumbView);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(thumbView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView coverView = new ImageView(context);
        coverView.setId(R.id.coverView);
        coverView.setBackgroundColor(Color.parseColor("#66000000"));
        cell.addView(coverView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int markSize = Utility.dip2px(context, 22);
        int markMargin = Utility.dip2px(context, 6);

        ImageView uncheckedView = new ImageView(context);
        uncheckedView.setId(R.id.uncheckedView);
        uncheckedView.setImageResource(R.mipmap.ic_checkbox_normal);
        FrameLayout.LayoutParams uncheckedParams = new FrameLayout.LayoutParams(markSize, markSize, Gravity.TOP | Gravity.END);
        uncheckedParams.setMargins(markMargin, markMargin, markMargin, markMargin);
        cell.addView(uncheckedView, uncheckedParams);

        TextView countView = new TextView(context);
        countView.setId(R.id.countView);
        countView.setGravity(Gravity.CENTER);
        countView.setTextColor(Color.WHITE);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(context.getColor(R.color.main_color));
        countView.setBackground(badge);
        FrameLayout.LayoutParams countParams = new FrameLayout.LayoutParams(markSize, markSize, Gravity.TOP | Gravity.END);
        countParams.setMargins(markMargin, markMargin, markMargin, markMargin);
        cell.addView(countView, countParams);

        RelativeLayout cameraView = new RelativeLayout(context);
        cameraView.setId(R.id.cameraView);
        cameraView.setBackgroundColor(Color.parseColor("#33000000"));
        ImageView cameraIcon = new ImageView(context);
        cameraIcon.setImageResource(android.R.drawable.ic_menu_camera);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        cameraView.addView(cameraIcon, iconParams);
        cell.addView(cameraView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return cell;
    }
}
