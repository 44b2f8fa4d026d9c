/*
 * Wraps the dialog_dateformat layout so callers reach the four date-format choices, the sort
 * container and the confirm and cancel buttons through typed fields. inflate creates the layout
 * and hands its root to bind, which searches for each required ID in order. The first ID not found
 * ends the search and is reported by name in a NullPointerException, so a binding exists only when
 * all the lookups succeed.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogDateformatBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout llSortContainer;

  @NonNull
  public final TextView tvAlright;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDateFormat1;

  @NonNull
  public final TextView tvDateFormat2;

  @NonNull
  public final TextView tvDateFormat3;

  @NonNull
  public final TextView tvDateFormat4;

  private DialogDateformatBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llSortContainer,
      @NonNull TextView tvAlright, @NonNull TextView tvCancel, @NonNull TextView tvDateFormat1,
      @NonNull TextView tvDateFormat2, @NonNull TextView tvDateFormat3,
      @NonNull TextView tvDateFormat4) {
    this.root = rootView;
    this.llSortContainer = llSortContainer;
    this.tvAlright = tvAlright;
    this.tvCancel = tvCancel;
    this.tvDateFormat1 = tvDateFormat1;
    this.tvDateFormat2 = tvDateFormat2;
    this.tvDateFormat3 = tvDateFormat3;
    this.tvDateFormat4 = tvDateFormat4;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogDateformatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is attached nowhere and receives no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateformatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attach set to false so that it returns the dialog's root rather than
    // parent; bind must receive that root for its searches to start in the right place.
    View root = inflater.inflate(R.layout.dialog_dateformat, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateformatBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code with id still set
    // to the failing ID. For example, if tv_date_format_3 returns null, tv_date_format_4 is never
    // looked up and the error names tv_date_format_3.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_sort_container;
      LinearLayout llSortContainer = rootView.findViewById(id);
      if (llSortContainer == null) {
        break missingId;
      }

      id = R.id.tv_alright;
      TextView tvAlright = rootView.findViewById(id);
      if (tvAlright == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_date_format_1;
      TextView tvDateFormat1 = rootView.findViewById(id);
      if (tvDateFormat1 == null) {
        break missingId;
      }

      id = R.id.tv_date_format_2;
      TextView tvDateFormat2 = rootView.findViewById(id);
      if (tvDateFormat2 == null) {
        break missingId;
      }

      id = R.id.tv_date_format_3;
      TextView tvDateFormat3 = rootView.findViewById(id);
      if (tvDateFormat3 == null) {
        break missingId;
      }

      id = R.id.tv_date_format_4;
      TextView tvDateFormat4 = rootView.findViewById(id);
      if (tvDateFormat4 == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root has a different
      // type, even though every child lookup passed.
      return new DialogDateformatBinding((LinearLayout) rootView, llContainer, llSortContainer,
          tvAlright, tvCancel, tvDateFormat1, tvDateFormat2, tvDateFormat3, tvDateFormat4);
    }
    // Expands the numeric ID into its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
