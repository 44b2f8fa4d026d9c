/*
 * Binds the activity_tag layout, exposing the ll_add_tag and ll_no_tag rows and the rv_data
 * RecyclerView. inflate builds the tree, and bind verifies four ids before building the immutable
 * holder; a missing one aborts with an exception naming it.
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

public final class TagBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddTag;

  @NonNull
  public final LinearLayout llNoTag;

  @NonNull
  public final RecyclerView rvData;

  /**
   * tvNewNote is required by bind yet not stored, so the binding gives no access to that text
   * view.
   */
  private TagBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAddTag,
      @NonNull LinearLayout llNoTag, @NonNull RecyclerView rvData, @NonNull TextView tvNewNote) {
    this.rootView = rootView;
    this.llAddTag = llAddTag;
    this.llNoTag = llNoTag;
    this.rvData = rvData;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static TagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses the parent only for layout parameters. Attaching is left to addView, so bind
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_add_tag;
      LinearLayout llAddTag = rootView.findViewById(id);
      if (llAddTag == null) {
        break missingId;
      }

      id = R.id.ll_no_tag;
      LinearLayout llNoTag = rootView.findViewById(id);
      if (llNoTag == null) {
        break missingId;
      }

      // rv_data must resolve to a RecyclerView; the typed assignment from findViewById raises
      // ClassCastException if the view has another type.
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

      return new TagBinding((LinearLayout) rootView, llAddTag, llNoTag, rvData, tvNewNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
