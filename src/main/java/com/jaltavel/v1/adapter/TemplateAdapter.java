/*
 * Binds template items to grid cells and chooses how each preview is drawn from its value and
 * type. A "#" value is drawn as a gradient. Fonts load an asset image and show a download badge.
 * Widgets load a mipmap looked up by name. Everything else loads its URI directly. Note
 * backgrounds also get a rounded white border and a download badge when the full-size image is
 * missing locally. Cell sizes are fixed per view holder from the screen width and layout id. A tap
 * opens a preview dialog, and whatever the dialog reports back goes to clickCallback.
 */
package com.jaltavel.v1.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.activity.BaseFragmentActivity;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.TemplateItem;
import com.jaltavel.v1.vo.TemplateItem.TemplateItemType;
import com.makeramen.roundedimageview.RoundedImageView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.util.ArrayList;

public class TemplateAdapter extends RecyclerView.Adapter< TemplateViewHolder > {

    Context context;
    int layoutId;
    ArrayList< TemplateItem > items;
    /**
     * Both values start in dp and the constructor converts them to pixels once; after that,
     * padding is used as pixel padding for font cells.
     */
    int spacing = 8;
    int padding = 8;
    IOnClickCallback< Object > clickCallback;
    String source;

    public TemplateAdapter(Context context, int layoutId, ArrayList< TemplateItem  > items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
        spacing = Utility.dip2px(context, spacing);
        padding = Utility.dip2px(this.context, padding);
        // A layoutId of 0 selects the default item layout. None of the sizing branches in
        // onCreateViewHolder match that layout.
        if (this.layoutId == 0) {
            this.layoutId = R.layout.item_adapter_template;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        TemplateItem item = this.items.get(position);

        int defaultRes;
        if (item.templateItemType == TemplateItemType.TYPE_NOTE_BACKGROUND) {
            defaultRes = R.mipmap.ic_background_placeholder;
        } else if (item.templateItemType == TemplateItemType.TYPE_WIDGET) {
            defaultRes = R.mipmap.ic_theme_placeholder;
        } else {
            defaultRes = R.mipmap.ic_theme_placeholder;
        }
        // Visibility is reset on every bind because holders are recycled; a cell that last showed
        // a gradient would otherwise keep its background view visible.
        holder.backgroundView.setVisibility(View.INVISIBLE);
        // The gradient is drawn on the background view from the colour spec in filePath. The image
        // view is hidden and only given the placeholder.
        if (Utility.getSafeString(item.filePath).startsWith("#")) {
            holder.backgroundView.setVisibility(View.VISIBLE);
            holder.templateImage.setVisibility(View.INVISIBLE);
            holder.templateImage.setImageResource(defaultRes);
            holder.backgroundView.setBackground(item.getGradientDrawable(item.filePath));
        } else {
            if (item.templateItemType == TemplateItemType.TYPE_FONT) {
                holder.templateImage.setVisibility(View.VISIBLE);
                holder.backgroundView.setVisibility(View.VISIBLE);
                holder.backgroundView.setBackgroundResource(R.drawable.selector_template_font);
                // A font filePath is relative to the assets folder, unlike background items, which
                // already hold a full URI. Neither cache is used for these previews.
                Glide.with(context)
                        .load("file:///android_asset/" + item.filePath)
                        .placeholder(defaultRes)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.templateImage);
                // The tint is set in both branches because a recycled view could otherwise keep a
                // white filter in light theme.
                if (BaseFragmentActivity.isDarkTheme()) {
                    holder.templateImage.setColorFilter(Color.WHITE);
                } else {
                    holder.templateImage.setColorFilter(0);
                }
                holder.backgroundView.setPadding(padding, 0, padding, 0);

                holder.downloadImage.setVisibility(View.INVISIBLE);
                // The font file name comes from the preview name. For example,
                // "fonts/NotesSansFree.webp" becomes "fonts/NotesSansFree.otf" under the root
                // directory. The replace changes every "webp" substring, not only the extension.
                String fileName = item.filePath;
                // these fonts are stored as .otf, all others as .ttf
                if (fileName.contains("LoftygoalsRegular-9Y5Xy") ||
                        fileName.contains("Tropikal-Bold") ||
                        fileName.contains("NotesSansFree")) {
                    fileName = fileName.replace("webp", "otf");
                } else {
                    fileName = fileName.replace("webp", "ttf");
                }
                if (!FileUtils.isFileExists(StoragePaths.getRootDir() + File.separator + fileName)) {
                    holder.downloadImage.setVisibility(View.VISIBLE);
                }
            } else if (item.templateItemType == TemplateItemType.TYPE_WIDGET) {
                holder.templateImage.setVisibility(View.VISIBLE);
                // For widgets, filePath holds a mipmap resource name; getIdentifier returns 0 when
                // no resource has that name.
                Integer res = context.getResources().getIdentifier(item.filePath, "mipmap", context.getPackageName());
                Glide.with(context)
                        .load(res)
                        .placeholder(defaultRes)
                        .into(holder.templateImage);
            } else {
                holder.templateImage.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(item.filePath)
                        .placeholder(defaultRes)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                        .into(holder.templateImage);
            }

            if (item.templateItemType == TemplateItemType.TYPE_NOTE_BACKGROUND) {
                if (holder.templateImage instanceof RoundedImageView) {
                    RoundedImageView roundedImageView = (RoundedImageView) holder.templateImage;
                    roundedImageView.setBorderColor(Color.WHITE);
                    roundedImageView.setBorderWidth(Utility.dip2px(context, 2.0f) * 1.0f);
                    roundedImageView.setCornerRadius(Utility.dip2px(context, 12.0f) * 1.0f);
                }
                // The badge is reset here because the generic branch above never sets it, and a
                // recycled view may still show it.
                holder.downloadImage.setVisibility(View.INVISIBLE);
                if (!Utility.isNullOrEmpty(item.filePath)) {
                    String name = item.filePath.replace("file:///android_asset/", "");

                    name = name.replace("_medium", "");
                    name = name.replace(".webp", ".png");

                    boolean isExists = FileUtils.isFileExists(StoragePaths.getBackgroundVipDir() + File.separator + name);
                    if (!isExists) {
                        holder.downloadImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        holder.itemView.setTag(item);
        // For premium users the VIP badge is always hidden, whatever the item's flag says.
        if (!AppState.isPremium) {
            holder.vipImage.setVisibility(item.isVip ? View.VISIBLE : View.GONE);
        } else {
            holder.vipImage.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent,
                                                 int viewType) {
        View view = LayoutInflater.from(context).inflate(this.layoutId, null);

        TemplateViewHolder viewHolder = new TemplateViewHolder(view);

        if (layoutId == R.layout.item_template_note_background) {
            int actualWidth = context.getResources().getDisplayMetrics().widthPixels;

            // Fits four columns with 16dp side margins and three 12dp gaps. For example, on a
            // 1080px screen where 16dp is 48px and 12dp is 36px: (1080 − 96 − 108) / 4 = 219px
            // wide, and 438px tall at the background ratio of 2.
            int actualItemWidth = (int) ((actualWidth - Utility.dip2px(context, 16.0f)*2-Utility.dip2px(context, 12.0f)*3) / 4);
            viewHolder.templateImage.getLayoutParams().width = actualItemWidth;
            viewHolder.templateImage.getLayoutParams().height = actualItemWidth*2;
            viewHolder.cardView.getLayoutParams().width = actualItemWidth;
            viewHolder.cardView.getLayoutParams().height = actualItemWidth*2;
            viewHolder.backgroundView.getLayoutParams().width = actualItemWidth;
            viewHolder.backgroundView.getLayoutParams().height = actualItemWidth*2;
        } else if (layoutId == R.layout.item_template_theme) {
            int actualWidth = context.getResources().getDisplayMetrics().widthPixels;

            int actualItemWidth = (actualWidth - Utility.dip2px(context, 16.0f)*2 - Utility.dip2px(context, 12.0f)*3) / 4;
            viewHolder.templateImage.getLayoutParams().width = (int) (actualItemWidth);
            viewHolder.templateImage.getLayoutParams().height = (int) (actualItemWidth*1.79f);
            viewHolder.backgroundView.getLayoutParams().width = actualItemWidth;
            viewHolder.backgroundView.getLayoutParams().height = (int) (actualItemWidth*1.79f);
        } else if (layoutId == R.layout.item_template_widget) {
            int actualWidth = context.getResources().getDisplayMetrics().widthPixels;

            int actualItemWidth = (actualWidth - Utility.dip2px(context, 16.0f)*2 - Utility.dip2px(context, 12.0f)*3) / 4;
            viewHolder.templateImage.getLayoutParams().width = actualItemWidth;
            viewHolder.templateImage.getLayoutParams().height = (int) (actualItemWidth*1.2f);
            viewHolder.cardView.getLayoutParams().width = actualItemWidth;
            viewHolder.cardView.getLayoutParams().height = (int) (actualItemWidth*1.2f);
            viewHolder.backgroundView.getLayoutParams().width = actualItemWidth;
            viewHolder.backgroundView.getLayoutParams().height = (int) (actualItemWidth*1.2f);
        } else if (layoutId == R.layout.item_template_font) {
            // Font cells keep their layout width and only get a fixed 56dp image height.
            viewHolder.templateImage.getLayoutParams().height = Utility.dip2px(context, 56.0f);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the item from the tag set in onBindViewHolder, so it always
                // acts on whatever item the recycled cell shows now.
                TemplateItem item = (TemplateItem) v.getTag();
                DialogHelper.showTemplatePreview(context, item, source, new IOnClickCallback() {

                    @Override
                    public void onClick(Object object) {
                        if (TemplateAdapter.this.clickCallback != null) {
                            TemplateAdapter.this.clickCallback.onClick(object);
                        }
                    }
                });
            }
        });
        return viewHolder;
    }

    /**
     * Passed to the preview dialog on each tap, so it must be set before the user taps a cell.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public void setClickCallback(IOnClickCallback< Object > clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
