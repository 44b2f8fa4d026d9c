/*
 * Gives typed access to the popup_doodle_background layout, exposing the grid and the close and ok
 * images. bind looks up four ids under the root in order and builds the instance only if all of
 * them resolve. The first one that does not resolve is reported by name in a NullPointerException.
 * The inflate overloads create the layout and hand its root to bind.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class PopupDoodleBackgroundBinding {
  private final LinearLayout rootView;

  public final GridView gridData;

  public final ImageView imgClose;

  public final ImageView imgOk;

  /**
   * Arguments arrive in lookup order. imgClose and imgOk share a type, so swapping them would
   * compile but wire each field to the other view.
   */
  private PopupDoodleBackgroundBinding(LinearLayout rootView, GridView gridData,
      ImageView imgClose, ImageView imgOk, LinearLayout llContainer) {
    this.rootView = rootView;
    this.gridData = gridData;
    this.imgClose = imgClose;
    this.imgOk = imgOk;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupDoodleBackgroundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupDoodleBackgroundBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as this layout's view. LayoutInflater returns
    // the parent when it attaches, which bind could not cast to LinearLayout.
    View root = inflater.inflate(R.layout.popup_doodle_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupDoodleBackgroundBinding bind(View rootView) {
    int id;
    missingId: {
      // findViewById searches only this root's subtree, so the gv_data id, also used by the widget
      // style layout, resolves to this popup's grid.
      id = R.id.gv_data;
      GridView gridData = (GridView) rootView.findViewById(id);
      if (gridData == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.img_ok;
      ImageView imgOk = (ImageView) rootView.findViewById(id);
      if (imgOk == null) {
        break missingId;
      }

      // Still required to be present. If this lookup is the one that fails, id holds
      // R.id.ll_container and the error names it.
      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      return new PopupDoodleBackgroundBinding((LinearLayout) rootView, gridData, imgClose, imgOk,
          llContainer);
    }
    // The full resource name of the failing id makes the message point at the layout entry that
    // must be restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
