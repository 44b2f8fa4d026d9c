/*
 * Binds the views of the backup-guide dialog layout to typed fields so callers can reach them
 * without repeated lookups. Callers either use an inflate overload, which builds the tree from
 * R.layout.dialog_how_to_backup and passes it to bind, or call bind on a tree that is already
 * inflated. bind looks up every required child in a fixed order and fails on the first one it
 * cannot find, so a binding object exists only when the whole expected tree is present.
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

/** ViewBinding for {@code dialog_how_to_backup.xml}. */
public final class BackupGuideDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvDownloadAndView;

  @NonNull
  public final TextView tvSend;

  private BackupGuideDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView imgClose, @NonNull LinearLayout llContainer,
      @NonNull TextView tvDownloadAndView, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.imgClose = imgClose;
    this.tvDownloadAndView = tvDownloadAndView;
    this.tvSend = tvSend;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackupGuideDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached, so layout attributes that need a
    // parent are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackupGuideDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params, and attaching
    // is done separately by addView. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_how_to_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackupGuideDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup just tried, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.img_1;
      ImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // ll_container must also be present, or bind throws like for any other missing view.
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_download_and_view;
      TextView tvDownloadAndView = rootView.findViewById(id);
      if (tvDownloadAndView == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException only when every child was found.
      return new BackupGuideDialogBinding((LinearLayout) rootView, img1, img2, imgClose,
          llContainer, tvDownloadAndView, tvSend);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, for example
    // ending in id/img_close, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
