/*
 * Binds the backup information dialog: a close image and a close text, plus three labels for a
 * file's name, size and modified time. inflate creates the dialog_backup_information tree and
 * passes its root to bind, and bind can also wrap an existing tree. bind checks six ids in a fixed
 * order and creates the instance only when every one resolves.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogBackupInformationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvModifiedTime;

  private DialogBackupInformationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull LinearLayout llContainer, @NonNull TextView tvClose,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvModifiedTime) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvClose = tvClose;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvModifiedTime = tvModifiedTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBackupInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBackupInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root even when a parent is given,
    // and that root is what bind expects.
    View root = inflater.inflate(R.layout.dialog_backup_information, parent, false);
    // If this flag is true and parent is null, addView fails, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBackupInformationBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the last id tried names the missing view.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // ll_container must be present for binding to succeed, even though the instance offers no
      // field for it.
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_modified_time;
      TextView tvModifiedTime = rootView.findViewById(id);
      if (tvModifiedTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose top element is another type throws
      // ClassCastException here rather than the missing-view exception.
      return new DialogBackupInformationBinding((LinearLayout) rootView, imgClose, llContainer,
          tvClose, tvFileName, tvFileSize, tvModifiedTime);
    }
    // Example: if tv_file_size is missing, the four earlier lookups have passed and id holds
    // R.id.tv_file_size, so the exception message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
