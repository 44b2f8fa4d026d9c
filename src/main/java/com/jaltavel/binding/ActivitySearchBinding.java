/*
 * Binds the activity_search layout: the query field, the clear and search icons, the cancel and
 * result texts, and the no-data panel. inflate creates the tree and calls bind. bind needs eight
 * ids present in a fixed order and stops at the first one it cannot find. The layout resource and
 * most ids come from the app's R class, but the back-button id is taken from the library's R
 * class. Both kinds are plain ints searched in the same tree.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytsh.bytshlib.R;

public final class ActivitySearchBinding {
  private final RelativeLayout rootView;

  public final EditText etContent;

  public final ImageView imgClear;

  public final ImageView imgSearch;

  public final LinearLayout llNoData;

  public final TextView tvCancel;

  public final TextView tvSearchResult;

  private ActivitySearchBinding(RelativeLayout rootView, ImageButton btnBack,
      EditText etContent, FrameLayout flContainer, ImageView imgClear,
      ImageView imgSearch, LinearLayout llNoData, TextView tvCancel,
      TextView tvSearchResult) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.imgClear = imgClear;
    this.imgSearch = imgSearch;
    this.llNoData = llNoData;
    this.tvCancel = tvCancel;
    this.tvSearchResult = tvSearchResult;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivitySearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The fully qualified app R is spelled out because the imported R in this class is the
    // library's.
    View root = inflater.inflate(diary.journal.mood.tracker.secretdiary.diarywithlock.R.layout.activity_search,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from btn_back to tv_search_result. If et_content and tv_cancel are both absent,
   * the block is left with et_content's id, so only the first missing view is reported.
   */
  public static ActivitySearchBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The view carrying this library id must be an ImageButton or a subclass; any other class
      // makes this cast throw ClassCastException.
      id = R.id.btn_back;
      ImageButton btnBack = (ImageButton) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = diary.journal.mood.tracker.secretdiary.diarywithlock.R.id.et_content;
      EditText etContent = (EditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = diary.journal.mood.tracker.secretdiary.diarywithlock.R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = diary.journal.mood.tracker.secretdiary.diarywithlock.R.id.img_clear;
      ImageView imgClear = (ImageView) rootView.findViewById(id);
      if (imgClear == null) {
        break missingId;
      }

      id = diary.journal.mood.tracker.secretdiary.diarywithlock.R.id.img_search;
      ImageView imgSearch = (ImageView) rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = diary.journal.mood.tracker.secretdiary.diarywithlock.R.id.ll_no_data;
      LinearLayout llNoData = (LinearLayout) rootView.findViewById(id);
      if (llNoData == null) {
        break missingId;
      }

      id = diary.journal.mood.tracker.secretdiary.diarywithlock.R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = diary.journal.mood.tracker.secretdiary.diarywithlock.R.id.tv_search_result;
      TextView tvSearchResult = (TextView) rootView.findViewById(id);
      if (tvSearchResult == null) {
        break missingId;
      }

      // All eight lookups have succeeded here. The root must be a RelativeLayout, or this cast
      // throws even though every child was found.
      return new ActivitySearchBinding((RelativeLayout) rootView, btnBack, etContent, flContainer,
          imgClear, imgSearch, llNoData, tvCancel, tvSearchResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
