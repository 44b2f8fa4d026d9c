/*
 * Binds the fragment_stats layout. It covers a custom ChartProgressBar, a ring container, a
 * dropdown icon, six mood images and the date, streak and total texts. inflate creates the tree
 * and calls bind. bind requires thirteen ids in a fixed order, and a missing one stops it and
 * raises an error that names it. The holder keeps each view in a final field, so it is valid only
 * for the tree it was bound to.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltavel.v1.view.chart.bar.ChartProgressBar;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class FragmentStatsBinding {
  private final RelativeLayout rootView;

  public final ChartProgressBar chartProgressBar;

  public final FrameLayout flRingContainer;

  public final ImageView imgDropdown;

  public final ImageView imgMood1;

  public final ImageView imgMood2;

  public final ImageView imgMood3;

  public final ImageView imgMood4;

  public final ImageView imgMood5;

  public final ImageView imgMood6;

  public final TextView tvContinueCount;

  public final TextView tvDate;

  public final TextView tvTotalCount;

  /**
   * The parameters follow the same order as the lookups in bind; the six consecutive ImageView
   * parameters must stay in mood 1 to 6 order, or the images would be assigned to the wrong fields
   * without any error.
   */
  private FragmentStatsBinding(RelativeLayout rootView,
      ChartProgressBar chartProgressBar, FrameLayout flRingContainer,
      ImageView imgDropdown, ImageView imgMood1, ImageView imgMood2,
      ImageView imgMood3, ImageView imgMood4, ImageView imgMood5,
      ImageView imgMood6, TextView tvContinueCount, TextView tvDate,
      TextView tvTotalCount, TextView tvTrend) {
    this.rootView = rootView;
    this.chartProgressBar = chartProgressBar;
    this.flRingContainer = flRingContainer;
    this.imgDropdown = imgDropdown;
    this.imgMood1 = imgMood1;
    this.imgMood2 = imgMood2;
    this.imgMood3 = imgMood3;
    this.imgMood4 = imgMood4;
    this.imgMood5 = imgMood5;
    this.imgMood6 = imgMood6;
    this.tvContinueCount = tvContinueCount;
    this.tvDate = tvDate;
    this.tvTotalCount = tvTotalCount;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentStatsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentStatsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root gets its layout params from parent but is attached only if attachToParent is true,
    // which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order runs chartProgressBar, fl_ring_container, img_dropdown, img_mood_1 to img_mood_6,
   * then the four texts; the first null leaves the block with that view's id.
   */
  public static FragmentStatsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This id is written in camelCase, unlike the others, so the layout must use exactly
      // chartProgressBar, and the view must be the app's ChartProgressBar class.
      id = R.id.chartProgressBar;
      ChartProgressBar chartProgressBar = (ChartProgressBar) rootView.findViewById(id);
      if (chartProgressBar == null) {
        break missingId;
      }

      id = R.id.fl_ring_container;
      FrameLayout flRingContainer = (FrameLayout) rootView.findViewById(id);
      if (flRingContainer == null) {
        break missingId;
      }

      id = R.id.img_dropdown;
      ImageView imgDropdown = (ImageView) rootView.findViewById(id);
      if (imgDropdown == null) {
        break missingId;
      }

      // Each of the six mood images has its own id and each one is required; a layout that has
      // only five mood images fails at img_mood_6.
      id = R.id.img_mood_1;
      ImageView imgMood1 = (ImageView) rootView.findViewById(id);
      if (imgMood1 == null) {
        break missingId;
      }

      id = R.id.img_mood_2;
      ImageView imgMood2 = (ImageView) rootView.findViewById(id);
      if (imgMood2 == null) {
        break missingId;
      }

      id = R.id.img_mood_3;
      ImageView imgMood3 = (ImageView) rootView.findViewById(id);
      if (imgMood3 == null) {
        break missingId;
      }

      id = R.id.img_mood_4;
      ImageView imgMood4 = (ImageView) rootView.findViewById(id);
      if (imgMood4 == null) {
        break missingId;
      }

      id = R.id.img_mood_5;
      ImageView imgMood5 = (ImageView) rootView.findViewById(id);
      if (imgMood5 == null) {
        break missingId;
      }

      id = R.id.img_mood_6;
      ImageView imgMood6 = (ImageView) rootView.findViewById(id);
      if (imgMood6 == null) {
        break missingId;
      }

      id = R.id.tv_continue_count;
      TextView tvContinueCount = (TextView) rootView.findViewById(id);
      if (tvContinueCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = (TextView) rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_trend;
      TextView tvTrend = (TextView) rootView.findViewById(id);
      if (tvTrend == null) {
        break missingId;
      }

      // All thirteen views were found; the root must still be a RelativeLayout, or this cast
      // throws.
      return new FragmentStatsBinding((RelativeLayout) rootView, chartProgressBar, flRingContainer,
          imgDropdown, imgMood1, imgMood2, imgMood3, imgMood4, imgMood5, imgMood6, tvContinueCount,
          tvDate, tvTotalCount, tvTrend);
    }
    // The int id becomes a name like package:id/img_mood_4 so the error points at the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
