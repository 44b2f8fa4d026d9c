/*
 * Binds the fragment_setting layout. It exposes six clickable row containers (favorites, reminder,
 * settings, sync, tags, widget) and the two count texts for favorites and tags. inflate produces
 * the tree and hands it to bind. bind must find all eight ids before it builds the holder with a
 * LinearLayout root, and it throws on the first missing id.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class FragmentSettingBinding {
  private final LinearLayout rootView;

  public final LinearLayout llFavorContainer;

  public final LinearLayout llRemind;

  public final LinearLayout llSet;

  public final LinearLayout llSync;

  public final LinearLayout llTagContainer;

  public final LinearLayout llWidget;

  public final TextView tvFavorCount;

  public final TextView tvTagCount;

  /**
   * The parameter order matches the order bind passes the views; reordering one side without the
   * other would silently swap fields of the same type, since six of them are LinearLayouts.
   */
  private FragmentSettingBinding(LinearLayout rootView,
      LinearLayout llFavorContainer, LinearLayout llRemind,
      LinearLayout llSet, LinearLayout llSync,
      LinearLayout llTagContainer, LinearLayout llWidget,
      TextView tvFavorCount, TextView tvTagCount) {
    this.rootView = rootView;
    this.llFavorContainer = llFavorContainer;
    this.llRemind = llRemind;
    this.llSet = llSet;
    this.llSync = llSync;
    this.llTagContainer = llTagContainer;
    this.llWidget = llWidget;
    this.tvFavorCount = tvFavorCount;
    this.tvTagCount = tvTagCount;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching is left to the caller's flag; a true flag
    // with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from ll_favor_container to tv_tag_count. If ll_sync is the first absent id, the
   * block exits with it and the later lookups never run.
   */
  public static FragmentSettingBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_favor_container;
      LinearLayout llFavorContainer = (LinearLayout) rootView.findViewById(id);
      if (llFavorContainer == null) {
        break missingId;
      }

      id = R.id.ll_remind;
      LinearLayout llRemind = (LinearLayout) rootView.findViewById(id);
      if (llRemind == null) {
        break missingId;
      }

      id = R.id.ll_set;
      LinearLayout llSet = (LinearLayout) rootView.findViewById(id);
      if (llSet == null) {
        break missingId;
      }

      id = R.id.ll_sync;
      LinearLayout llSync = (LinearLayout) rootView.findViewById(id);
      if (llSync == null) {
        break missingId;
      }

      id = R.id.ll_tag_container;
      LinearLayout llTagContainer = (LinearLayout) rootView.findViewById(id);
      if (llTagContainer == null) {
        break missingId;
      }

      id = R.id.ll_widget;
      LinearLayout llWidget = (LinearLayout) rootView.findViewById(id);
      if (llWidget == null) {
        break missingId;
      }

      id = R.id.tv_favor_count;
      TextView tvFavorCount = (TextView) rootView.findViewById(id);
      if (tvFavorCount == null) {
        break missingId;
      }

      id = R.id.tv_tag_count;
      TextView tvTagCount = (TextView) rootView.findViewById(id);
      if (tvTagCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentSettingBinding((LinearLayout) rootView, llFavorContainer, llRemind, llSet,
          llSync, llTagContainer, llWidget, tvFavorCount, tvTagCount);
    }
    // Converts the stored int id to a name like package:id/ll_sync, so the exception says which
    // settings row is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
