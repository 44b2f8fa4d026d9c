/*
 * Binds the fragment_main layout for a fragment. It holds a panel shown when there are no notes, a
 * SwipeRecyclerView list and a SmartRefreshLayout wrapper from third-party libraries. inflate
 * creates the tree and calls bind. bind fills three final fields and needs a RelativeLayout root.
 * A fragment usually calls the three-argument inflate with its container and false, so the
 * fragment manager attaches the root.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class FragmentMainBinding {
  private final RelativeLayout rootView;

  public final LinearLayout llNoNote;

  public final SwipeRecyclerView rvData;

  public final SmartRefreshLayout smartRefresh;

  private FragmentMainBinding(RelativeLayout rootView, LinearLayout llNoNote,
      SwipeRecyclerView rvData, SmartRefreshLayout smartRefresh) {
    this.rootView = rootView;
    this.llNoNote = llNoNote;
    this.rvData = rvData;
    this.smartRefresh = smartRefresh;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false lets the root's layout attributes resolve against the
    // container without adding it twice.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is located anywhere under the root and cast to its exact library class; a plain
   * RecyclerView with id rv_data would fail the cast.
   */
  public static FragmentMainBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_no_note;
      LinearLayout llNoNote = (LinearLayout) rootView.findViewById(id);
      if (llNoNote == null) {
        break missingId;
      }

      id = R.id.rv_data;
      SwipeRecyclerView rvData = (SwipeRecyclerView) rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      // All three views were found. A root of any class other than RelativeLayout throws here.
      return new FragmentMainBinding((RelativeLayout) rootView, llNoNote, rvData, smartRefresh);
    }
    // id still holds the first missing view, so the message names ll_no_note, rv_data or
    // smart_refresh accordingly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
