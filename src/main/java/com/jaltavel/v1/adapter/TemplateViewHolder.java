/*
 * Holds the five views of one template grid cell, looked up once by id, so TemplateAdapter can
 * size them when the holder is created and fill them on each bind.
 */
package com.jaltavel.v1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

class TemplateViewHolder extends RecyclerView.ViewHolder {

    CardView cardView;
    ImageView vipImage;
    ImageView templateImage;
    TextView backgroundView;
    ImageView downloadImage;

    public TemplateViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id that the inflated layout lacks; the adapter only
        // sizes cardView for the note-background and widget layouts.
        cardView = (CardView) itemView.findViewById(R.id.cv_main);
        vipImage = (ImageView) itemView.findViewById(R.id.img_vip);
        templateImage = (ImageView) itemView.findViewById(R.id.img_template);
        backgroundView = (TextView) itemView.findViewById(R.id.view_background);
        downloadImage = (ImageView) itemView.findViewById(R.id.img_need_download);
    }
}
