/*
 * Gives typed access to the dialog_repeat layout, exposing the repeat container and the cancel and
 * ok text views. bind requires four ids under a LinearLayout root and builds the instance once all
 * of them are found. Otherwise it throws a NullPointerException that names the first missing id.
 * The inflate overloads create the layout and pass its root to bind.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogRepeatBinding {
  private final LinearLayout rootView;

  public final LinearLayout repeatContainer;

  public final TextView tvCancel;

  public final TextView tvOk;

  /**
   * Parameters follow the lookup order in bind. Three of them are LinearLayouts in sequence, so a
   * reordering would compile but bind the wrong views.
   */
  private DialogRepeatBinding(LinearLayout rootView, LinearLayout llContainer,
      LinearLayout repeatContainer, TextView tvCancel, TextView tvOk) {
    this.rootView = rootView;
    this.repeatContainer = repeatContainer;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogRepeatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogRepeatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the returned root is this layout's view.
    // Attaching, when requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_repeat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRepeatBinding bind(View rootView) {
    int id;
    // A null lookup breaks here with id left on that lookup, so the error names the first missing
    // view in this order.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_repeat_container;
      LinearLayout repeatContainer = (LinearLayout) rootView.findViewById(id);
      if (repeatContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // Runs only after all four views resolve. The root is cast to LinearLayout here and throws
      // ClassCastException if it is another type.
      return new DialogRepeatBinding((LinearLayout) rootView, llContainer, repeatContainer,
          tvCancel, tvOk);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
