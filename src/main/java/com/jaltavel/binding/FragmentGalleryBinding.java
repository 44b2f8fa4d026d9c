/*
 * Wraps the fragment_gallery layout, exposing the empty-state container and the data list through
 * typed fields. inflate creates the layout and passes its root to bind, which finds each required
 * ID in order and throws at the first one missing, naming it.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class FragmentGalleryBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout llNoGallery;

  /**
   * Bound from the rv_data ID, so it is the view with that ID that must be a ListView; renaming
   * the field leaves the lookup unchanged.
   */
  @NonNull
  public final ListView dataList;

  private FragmentGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNoGallery, @NonNull ListView dataList, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.llNoGallery = llNoGallery;
    this.dataList = dataList;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false returns the fragment root for bind; when attachToParent
    // is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    // After a break, id holds the ID that failed; if rv_data returns null, tv_title is never
    // searched and the error names rv_data.
    missingId: {
      id = R.id.ll_no_gallery;
      LinearLayout llNoGallery = rootView.findViewById(id);
      if (llNoGallery == null) {
        break missingId;
      }

      id = R.id.rv_data;
      ListView dataList = rootView.findViewById(id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new FragmentGalleryBinding((RelativeLayout) rootView, llNoGallery, dataList, tvTitle);
    }
    // Converts the ID to its package:id/name string so the exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
