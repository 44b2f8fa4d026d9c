/*
 * Binds the record popup layout and exposes ten children: a start image, four LinearLayout
 * controls, four text views and a plain view. bind resolves them in the order written, from
 * img_start to view_alpha, and returns a binding only once every lookup is non-null. A gap ends in
 * a NullPointerException naming the first missing id. inflate creates the tree from the popup
 * layout and ends in bind. Every field is final and is assigned in the private constructor, which
 * only bind calls.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class PopupRecordBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgStart;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llFinish;

  @NonNull
  public final LinearLayout llLanguage;

  @NonNull
  public final LinearLayout llStart;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvImportFile;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvStart;

  /**
   * viewAlpha is typed as View, so any view class at view_alpha satisfies the lookup, and callers
   * get only View methods unless they cast.
   */
  @NonNull
  public final View viewAlpha;

  private PopupRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgStart,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llFinish,
      @NonNull LinearLayout llLanguage, @NonNull LinearLayout llStart,
      @NonNull TextView tvDuration, @NonNull TextView tvImportFile, @NonNull TextView tvLanguage,
      @NonNull TextView tvStart, @NonNull View viewAlpha) {
    this.rootView = rootView;
    this.imgStart = imgStart;
    this.llClose = llClose;
    this.llFinish = llFinish;
    this.llLanguage = llLanguage;
    this.llStart = llStart;
    this.tvDuration = tvDuration;
    this.tvImportFile = tvImportFile;
    this.tvLanguage = tvLanguage;
    this.tvStart = tvStart;
    this.viewAlpha = viewAlpha;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params for the root here; attaching is left to the
    // flag check below, which needs parent non-null when the flag is true.
    View root = inflater.inflate(R.layout.popup_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Lookups stop at the first null: with img_start through ll_start present and tv_duration
    // absent, id holds tv_duration and the four later lookups are skipped.
    missingId: {
      id = R.id.img_start;
      ImageView imgStart = rootView.findViewById(id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = rootView.findViewById(id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.ll_finish;
      LinearLayout llFinish = rootView.findViewById(id);
      if (llFinish == null) {
        break missingId;
      }

      id = R.id.ll_language;
      LinearLayout llLanguage = rootView.findViewById(id);
      if (llLanguage == null) {
        break missingId;
      }

      id = R.id.ll_start;
      LinearLayout llStart = rootView.findViewById(id);
      if (llStart == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_import_file;
      TextView tvImportFile = rootView.findViewById(id);
      if (tvImportFile == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.view_alpha;
      View viewAlpha = rootView.findViewById(id);
      if (viewAlpha == null) {
        break missingId;
      }

      // The cast is applied after all ten lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new PopupRecordBinding((LinearLayout) rootView, imgStart, llClose, llFinish,
          llLanguage, llStart, tvDuration, tvImportFile, tvLanguage, tvStart, viewAlpha);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the error
    // identifies the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
