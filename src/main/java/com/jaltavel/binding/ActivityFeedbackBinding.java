/*
 * Gives typed access to the feedback layout's root and its content text field. Both inflate
 * methods build the tree from the layout resource and pass it to bind, which looks up five
 * required children by id before the constructor runs. The first child found absent ends binding
 * with a NullPointerException naming its id. The fields are final and set once, so a binding stays
 * tied to the tree it was built from.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityFeedbackBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContact,
      @NonNull EditText etContent, @NonNull RelativeLayout rlCapture1,
      @NonNull RelativeLayout rlCapture2, @NonNull RelativeLayout rlCapture3) {
    this.rootView = rootView;
    this.etContent = etContent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes have no container to produce
   * layout params from, and the view is left unattached.
   */
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    // Passing true with a null parent fails at addView, so callers that ask to attach must also
    // pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Only a break leaves this block without returning, so the code after it sees id set to the
    // first lookup that failed; if et_contact is found but et_content is not, the message names
    // et_content.
    missingId: {
      id = R.id.et_contact;
      EditText etContact = rootView.findViewById(id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rl_capture_1;
      RelativeLayout rlCapture1 = rootView.findViewById(id);
      if (rlCapture1 == null) {
        break missingId;
      }

      id = R.id.rl_capture_2;
      RelativeLayout rlCapture2 = rootView.findViewById(id);
      if (rlCapture2 == null) {
        break missingId;
      }

      id = R.id.rl_capture_3;
      RelativeLayout rlCapture3 = rootView.findViewById(id);
      if (rlCapture3 == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a tree with another root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityFeedbackBinding((LinearLayout) rootView, etContact, etContent, rlCapture1,
          rlCapture2, rlCapture3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
