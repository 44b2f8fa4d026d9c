/*
 * Binds the activity_category layout so callers reach its add-category row and data list through
 * typed fields instead of repeated lookups. Callers either inflate, which builds the layout and
 * then binds it, or call bind on a view tree they already hold. Both paths end in bind, which
 * checks every required child id in a fixed order and builds the instance only when all are found.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityCategoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddCategory;

  @NonNull
  public final RecyclerView rvData;

  private ActivityCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddCategory, @NonNull LinearLayout llDragTips,
      @NonNull RecyclerView rvData, @NonNull TextView tvNewNote) {
    this.rootView = rootView;
    this.llAddCategory = llAddCategory;
    this.rvData = rvData;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters without
    // attaching, so the returned view is the layout's own root, which is what bind expects. If
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the last id tried names the missing view.
    int id;
    missingId: {
      id = R.id.ll_add_category;
      LinearLayout llAddCategory = rootView.findViewById(id);
      if (llAddCategory == null) {
        break missingId;
      }

      id = R.id.ll_drag_tips;
      LinearLayout llDragTips = rootView.findViewById(id);
      if (llDragTips == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_new_note;
      TextView tvNewNote = rootView.findViewById(id);
      if (tvNewNote == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top element must be a LinearLayout; any
      // other root type throws ClassCastException here instead of the missing-view exception.
      return new ActivityCategoryBinding((LinearLayout) rootView, llAddCategory, llDragTips, rvData,
          tvNewNote);
    }
    // Example: if ll_drag_tips is absent, the break leaves id at R.id.ll_drag_tips, and the
    // message ends with a resource name of the form <package>:id/ll_drag_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
