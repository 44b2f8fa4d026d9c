/*
 * Inflates or wraps the delete-confirmation dialog layout and resolves its required child views
 * into final fields in one pass, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, which checks each id in a fixed order and builds the object only when
 * every lookup succeeds. Otherwise it throws, naming the first absent id. The resulting instance
 * only holds references, and its root is the exact view passed to bind, cast to LinearLayout.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

/**
 * Holds the views of dialog_delete_note.xml.
 */
public final class MessageBinding {
  /**
   * The view handed to bind, exposed only through getRoot; callers attach or show this view, not
   * the children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, and only after all six lookups have succeeded.
   */
  private MessageBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout llContainer, @NonNull final TextView cancelText,
      @NonNull final TextView deleteText, @NonNull final ProgressBar loadingView,
      @NonNull final TextView subtitleText, @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.deleteText = deleteText;
    this.loadingView = loadingView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without adding the view, so the call returns the inflated root rather than the parent, and
    // bind always receives that root.
    View root = inflater.inflate(R.layout.dialog_delete_note, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Of the six lookups, the first one that returns null breaks out to the throw below, which
    // names its id.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView subtitleText = rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a LinearLayout; any other type fails with
      // ClassCastException even when every child was found.
      return new MessageBinding((LinearLayout) rootView, llContainer, cancelText, deleteText,
          loadingView, subtitleText, titleText);
    }
    // Reached only through a break, so id still holds the failed lookup; if tv_delete is absent,
    // id is R.id.tv_delete and the message ends with its resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
