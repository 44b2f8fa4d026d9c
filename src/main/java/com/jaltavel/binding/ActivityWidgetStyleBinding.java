/*
 * Gives typed access to the activity_widget_style layout, exposing the add control and the grid.
 * bind requires four ids under the root and constructs the instance only once all of them resolve.
 * The inflate overloads build the layout and delegate to bind, and the first missing id is
 * reported by name in a NullPointerException.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityWidgetStyleBinding {
  private final LinearLayout rootView;

  public final TextView btnAdd;

  public final GridView gridData;

  private ActivityWidgetStyleBinding(LinearLayout rootView, TextView btnAdd,
      GridView gridData, ImageView imgCloseBanner,
      LinearLayout llDragTips) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.gridData = gridData;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWidgetStyleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly for addView.
   */
  public static ActivityWidgetStyleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root. Attaching inside
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_widget_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup is cast to its widget type, and the first null breaks out to the error, which
   * names that id.
   */
  public static ActivityWidgetStyleBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add;
      TextView btnAdd = (TextView) rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      // findViewById only searches this root's subtree, so gv_data, an id the doodle popup also
      // uses, cannot pick up a grid from another layout.
      id = R.id.gv_data;
      GridView gridData = (GridView) rootView.findViewById(id);
      if (gridData == null) {
        break missingId;
      }

      id = R.id.img_close_banner;
      ImageView imgCloseBanner = (ImageView) rootView.findViewById(id);
      if (imgCloseBanner == null) {
        break missingId;
      }

      id = R.id.ll_drag_tips;
      LinearLayout llDragTips = (LinearLayout) rootView.findViewById(id);
      if (llDragTips == null) {
        break missingId;
      }

      return new ActivityWidgetStyleBinding((LinearLayout) rootView, btnAdd, gridData,
          imgCloseBanner, llDragTips);
    }
    // id still holds the lookup that failed, so the message names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
