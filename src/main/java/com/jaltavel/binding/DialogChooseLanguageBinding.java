/*
 * Wraps the language-choosing dialog, a LinearLayout root with a container, a ListView and a
 * choose label. Callers either inflate it or bind an existing tree. bind resolves ll_container,
 * lv_data and tv_choose in that order, and returns an object only when all three are present.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogChooseLanguageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ListView lvData;

  @NonNull
  public final TextView tvChoose;

  private DialogChooseLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull ListView lvData, @NonNull TextView tvChoose) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.lvData = lvData;
    this.tvChoose = tvChoose;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed; inflating it against parent without attaching leaves the
    // decision to add the view to the caller's flag.
    View root = inflater.inflate(R.layout.dialog_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseLanguageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // A null from any lookup breaks out with id still holding that lookup's id; with ll_container
    // present and lv_data absent, the error names lv_data and tv_choose is never looked up.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.lv_data;
      ListView lvData = rootView.findViewById(id);
      if (lvData == null) {
        break missingId;
      }

      id = R.id.tv_choose;
      TextView tvChoose = rootView.findViewById(id);
      if (tvChoose == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here
      // even after all three lookups succeed.
      return new DialogChooseLanguageBinding((LinearLayout) rootView, llContainer, lvData, tvChoose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
