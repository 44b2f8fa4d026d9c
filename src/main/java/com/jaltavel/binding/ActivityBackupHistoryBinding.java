/*
 * Builds a typed holder for the activity_backup_history layout, either by inflating it or by
 * binding a view tree the caller already has. Inflation ends in bind, which looks up five children
 * in a fixed order and throws on the first one missing. Only three of them, llFileManager, lvData
 * and tvNoBackup, are kept as public fields. The other two still have to be present for bind to
 * succeed.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityBackupHistoryBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFileManager;

  @NonNull
  public final ListView lvData;

  @NonNull
  public final TextView tvNoBackup;

  private ActivityBackupHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIcon, @NonNull LinearLayout llFileManager, @NonNull ListView lvData,
      @NonNull TextView tvFileName, @NonNull TextView tvNoBackup) {
    this.rootView = rootView;
    this.llFileManager = llFileManager;
    this.lvData = lvData;
    this.tvNoBackup = tvNoBackup;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout params while
    // this call still returns the layout root. The addView below does the attaching, and it needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_backup_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // img_icon and tv_file_name are still required: if either is absent from the layout, bind
      // throws even though no field keeps it.
      id = R.id.img_icon;
      ImageView imgIcon = (ImageView) rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.ll_file_manager;
      LinearLayout llFileManager = (LinearLayout) rootView.findViewById(id);
      if (llFileManager == null) {
        break missingId;
      }

      id = R.id.lv_data;
      ListView lvData = (ListView) rootView.findViewById(id);
      if (lvData == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = (TextView) rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_no_backup;
      TextView tvNoBackup = (TextView) rootView.findViewById(id);
      if (tvNoBackup == null) {
        break missingId;
      }

      return new ActivityBackupHistoryBinding((LinearLayout) rootView, imgIcon, llFileManager,
          lvData, tvFileName, tvNoBackup);
    }
    // Reached only through a break, so id still holds the lookup that failed. For example, a
    // missing lv_data gives a message ending in id/lv_data, even if tv_no_backup is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
