/*
 * Binds the fragment_background_image layout, whose only required child is the gv_data GridView
 * under a root LinearLayout. inflate produces the tree and bind checks that single id. The holder
 * therefore fails only when gv_data is absent or the root is not a LinearLayout.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class FragmentBackgroundImageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gvData;

  private FragmentBackgroundImageBinding(@NonNull LinearLayout rootView, @NonNull GridView gvData) {
    this.rootView = rootView;
    this.gvData = gvData;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_background_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is reused here so that freshly inflated views and existing views go through the same
    // checks.
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.gv_data;
      GridView gvData = rootView.findViewById(id);
      if (gvData == null) {
        break missingId;
      }

      return new FragmentBackgroundImageBinding((LinearLayout) rootView, gvData);
    }
    // gv_data is the only lookup that can break out, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
