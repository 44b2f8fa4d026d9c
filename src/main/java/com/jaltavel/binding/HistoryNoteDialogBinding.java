/*
 * Binds the views of the history-note dialog layout to typed fields. An inflate overload builds
 * the tree from R.layout.dialog_history_note and hands it to bind, or bind is called on an
 * existing tree. bind looks up the container, the list and the title in order and throws on the
 * first one missing, so a binding exists only for a complete tree.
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

/** ViewBinding for {@code dialog_history_note.xml}. */
public final class HistoryNoteDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ListView lvData;

  @NonNull
  public final TextView tvTitle;

  private HistoryNoteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout root, @NonNull ListView lvData,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.lvData = lvData;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryNoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; addView below
    // attaches when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_history_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryNoteDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ll_container, lv_data, tv_title; the first null ends the block, and
    // id still names that view for the message.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      // This cast runs after ll_container is found, so a missing ll_container is reported as a
      // missing view even if the root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.lv_data;
      ListView lvData = rootView.findViewById(id);
      if (lvData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root reference is passed for both the rootView and root parameters.
      return new HistoryNoteDialogBinding(root, llContainer, root, lvData, tvTitle);
    }
    // Converts the numeric ID into its full resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
