/*
 * Gives typed access to the views of the activity_backup_sync layout, so screen code can reach
 * them without doing its own lookups. Both inflate overloads build the layout and then pass its
 * root to bind. Callers may also pass an already inflated root straight to bind. bind looks up
 * every required id under that root and constructs an instance only when all of them resolve. The
 * first id that resolves to nothing ends the lookup and becomes a NullPointerException naming that
 * id. A built instance holds only final references and keeps no other state.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and each public field is
 * assigned once there.
 */
public final class ActivityBackupSyncBinding {
  /**
   * This is the layout's top-level view. bind casts the root it receives to LinearLayout, so a
   * root of any other type fails with ClassCastException before construction.
   */
  private final LinearLayout rootView;

  public final ImageView imgBackupNote;

  public final ImageView imgLocalBackup;

  public final ImageView imgRestoreFromBackup;

  public final ImageView imgRestoreFromLocalBackup;

  public final ImageView imgSync;

  public final ImageView imgSyncVip;

  public final ImageView imgUser;

  public final ImageView imgViaEmailBackup;

  public final LinearLayout llAutoBackup;

  public final LinearLayout llBackupNote;

  public final LinearLayout llLocalBackup;

  public final LinearLayout llRegLogin;

  public final LinearLayout llRestoreFromBackup;

  public final LinearLayout llRestoreFromLocalBackup;

  public final LinearLayout llSelfSync;

  public final LinearLayout llSelfSyncContainer;

  public final LinearLayout llSync;

  public final LinearLayout llSyncContainer;

  public final LinearLayout llUser;

  public final LinearLayout llViaEmailBackup;

  public final TextView tvGoogleBackupTips;

  public final TextView tvLocalBackupPath;

  public final TextView tvLoginEmail;

  public final TextView tvSelfAccount;

  public final TextView tvSelfLoginStatus;

  /**
   * Typed as plain View because bind looks this id up without a cast, so any widget carrying the
   * id satisfies the check.
   */
  public final View viewSpace;

  /**
   * The parameters follow the exact order of the lookups in bind. Many neighbouring parameters
   * share a type, so a swapped pair would still compile but would bind the wrong view to a field.
   */
  private ActivityBackupSyncBinding(LinearLayout rootView,
      ImageView imgAutoBackup, ImageView imgBackupNote,
      ImageView imgLocalBackup, ImageView imgRestoreFromBackup,
      ImageView imgRestoreFromLocalBackup, ImageView imgSelfSync,
      ImageView imgSelfSyncVip, ImageView imgSelfUser,
      ImageView imgSync, ImageView imgSyncVip, ImageView imgUser,
      ImageView imgViaEmailBackup, LinearLayout llAutoBackup,
      LinearLayout llBackupNote, LinearLayout llLocalBackup,
      LinearLayout llRegLogin, LinearLayout llRestoreFromBackup,
      LinearLayout llRestoreFromLocalBackup, LinearLayout llSelfSync,
      LinearLayout llSelfSyncContainer, LinearLayout llSync,
      LinearLayout llSyncContainer, LinearLayout llUser,
      LinearLayout llViaEmailBackup, TextView tvBackup,
      TextView tvGoogleBackupTips, TextView tvLocalBackupPath,
      TextView tvLoginEmail, TextView tvSelfAccount,
      TextView tvSelfLoginStatus, TextView tvSync, View viewSpace) {
    this.rootView = rootView;
    this.imgBackupNote = imgBackupNote;
    this.imgLocalBackup = imgLocalBackup;
    this.imgRestoreFromBackup = imgRestoreFromBackup;
    this.imgRestoreFromLocalBackup = imgRestoreFromLocalBackup;
    this.imgSync = imgSync;
    this.imgSyncVip = imgSyncVip;
    this.imgUser = imgUser;
    this.imgViaEmailBackup = imgViaEmailBackup;
    this.llAutoBackup = llAutoBackup;
    this.llBackupNote = llBackupNote;
    this.llLocalBackup = llLocalBackup;
    this.llRegLogin = llRegLogin;
    this.llRestoreFromBackup = llRestoreFromBackup;
    this.llRestoreFromLocalBackup = llRestoreFromLocalBackup;
    this.llSelfSync = llSelfSync;
    this.llSelfSyncContainer = llSelfSyncContainer;
    this.llSync = llSync;
    this.llSyncContainer = llSyncContainer;
    this.llUser = llUser;
    this.llViaEmailBackup = llViaEmailBackup;
    this.tvGoogleBackupTips = tvGoogleBackupTips;
    this.tvLocalBackupPath = tvLocalBackupPath;
    this.tvLoginEmail = tvLoginEmail;
    this.tvSelfAccount = tvSelfAccount;
    this.tvSelfLoginStatus = tvSelfLoginStatus;
    this.viewSpace = viewSpace;
  }

  /**
   * Returns the same view that was handed to bind, already typed as LinearLayout because bind cast
   * it.
   */
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's own
   * layout_ attributes are ignored and nothing gets attached.
   */
  public static ActivityBackupSyncBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView on it directly.
   */
  public static ActivityBackupSyncBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching the view. LayoutInflater
    // returns the parent instead of the inflated view when it attaches, so attaching separately
    // keeps root pointing at this layout's own top view for bind.
    View root = inflater.inflate(R.layout.activity_backup_sync, parent, false);
    if (attachToParent) {
      // The root is added as the last child of parent, after bind-independent inflation has
      // finished.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds these ids, because findViewById searches rootView and
   * its descendants. Each result is cast to the expected widget type, so an id that sits on a view
   * of another type throws ClassCastException rather than the missing-id error.
   */
  public static ActivityBackupSyncBinding bind(View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Any null lookup breaks out of this block, which skips the constructor call and falls through
    // to the error at the end. Lookups run in this fixed order, so only the first missing id is
    // ever reported.
    missingId: {
      // Suppose this view resolves but img_backup_note does not: the second check breaks with id
      // still equal to R.id.img_backup_note, and the exception names that id.
      id = R.id.img_auto_backup;
      ImageView imgAutoBackup = (ImageView) rootView.findViewById(id);
      if (imgAutoBackup == null) {
        break missingId;
      }

      id = R.id.img_backup_note;
      ImageView imgBackupNote = (ImageView) rootView.findViewById(id);
      if (imgBackupNote == null) {
        break missingId;
      }

      id = R.id.img_local_backup;
      ImageView imgLocalBackup = (ImageView) rootView.findViewById(id);
      if (imgLocalBackup == null) {
        break missingId;
      }

      id = R.id.img_restore_from_backup;
      ImageView imgRestoreFromBackup = (ImageView) rootView.findViewById(id);
      if (imgRestoreFromBackup == null) {
        break missingId;
      }

      id = R.id.img_restore_from_local_backup;
      ImageView imgRestoreFromLocalBackup = (ImageView) rootView.findViewById(id);
      if (imgRestoreFromLocalBackup == null) {
        break missingId;
      }

      id = R.id.img_self_sync;
      ImageView imgSelfSync = (ImageView) rootView.findViewById(id);
      if (imgSelfSync == null) {
        break missingId;
      }

      id = R.id.img_self_sync_vip;
      ImageView imgSelfSyncVip = (ImageView) rootView.findViewById(id);
      if (imgSelfSyncVip == null) {
        break missingId;
      }

      id = R.id.img_self_user;
      ImageView imgSelfUser = (ImageView) rootView.findViewById(id);
      if (imgSelfUser == null) {
        break missingId;
      }

      id = R.id.img_sync;
      ImageView imgSync = (ImageView) rootView.findViewById(id);
      if (imgSync == null) {
        break missingId;
      }

      id = R.id.img_sync_vip;
      ImageView imgSyncVip = (ImageView) rootView.findViewById(id);
      if (imgSyncVip == null) {
        break missingId;
      }

      id = R.id.img_user;
      ImageView imgUser = (ImageView) rootView.findViewById(id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.img_via_email_backup;
      ImageView imgViaEmailBackup = (ImageView) rootView.findViewById(id);
      if (imgViaEmailBackup == null) {
        break missingId;
      }

      id = R.id.ll_auto_backup;
      LinearLayout llAutoBackup = (LinearLayout) rootView.findViewById(id);
      if (llAutoBackup == null) {
        break missingId;
      }

      id = R.id.ll_backup_note;
      LinearLayout llBackupNote = (LinearLayout) rootView.findViewById(id);
      if (llBackupNote == null) {
        break missingId;
      }

      id = R.id.ll_local_backup;
      LinearLayout llLocalBackup = (LinearLayout) rootView.findViewById(id);
      if (llLocalBackup == null) {
        break missingId;
      }

      id = R.id.ll_reg_login;
      LinearLayout llRegLogin = (LinearLayout) rootView.findViewById(id);
      if (llRegLogin == null) {
        break missingId;
      }

      id = R.id.ll_restore_from_backup;
      LinearLayout llRestoreFromBackup = (LinearLayout) rootView.findViewById(id);
      if (llRestoreFromBackup == null) {
        break missingId;
      }

      id = R.id.ll_restore_from_local_backup;
      LinearLayout llRestoreFromLocalBackup = (LinearLayout) rootView.findViewById(id);
      if (llRestoreFromLocalBackup == null) {
        break missingId;
      }

      id = R.id.ll_self_sync;
      LinearLayout llSelfSync = (LinearLayout) rootView.findViewById(id);
      if (llSelfSync == null) {
        break missingId;
      }

      id = R.id.ll_self_sync_container;
      LinearLayout llSelfSyncContainer = (LinearLayout) rootView.findViewById(id);
      if (llSelfSyncContainer == null) {
        break missingId;
      }

      id = R.id.ll_sync;
      LinearLayout llSync = (LinearLayout) rootView.findViewById(id);
      if (llSync == null) {
        break missingId;
      }

      id = R.id.ll_sync_container;
      LinearLayout llSyncContainer = (LinearLayout) rootView.findViewById(id);
      if (llSyncContainer == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = (LinearLayout) rootView.findViewById(id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.ll_via_email_backup;
      LinearLayout llViaEmailBackup = (LinearLayout) rootView.findViewById(id);
      if (llViaEmailBackup == null) {
        break missingId;
      }

      id = R.id.tv_backup;
      TextView tvBackup = (TextView) rootView.findViewById(id);
      if (tvBackup == null) {
        break missingId;
      }

      id = R.id.tv_google_backup_tips;
      TextView tvGoogleBackupTips = (TextView) rootView.findViewById(id);
      if (tvGoogleBackupTips == null) {
        break missingId;
      }

      id = R.id.tv_local_backup_path;
      TextView tvLocalBackupPath = (TextView) rootView.findViewById(id);
      if (tvLocalBackupPath == null) {
        break missingId;
      }

      id = R.id.tv_login_email;
      TextView tvLoginEmail = (TextView) rootView.findViewById(id);
      if (tvLoginEmail == null) {
        break missingId;
      }

      id = R.id.tv_self_account;
      TextView tvSelfAccount = (TextView) rootView.findViewById(id);
      if (tvSelfAccount == null) {
        break missingId;
      }

      id = R.id.tv_self_login_status;
      TextView tvSelfLoginStatus = (TextView) rootView.findViewById(id);
      if (tvSelfLoginStatus == null) {
        break missingId;
      }

      id = R.id.tv_sync;
      TextView tvSync = (TextView) rootView.findViewById(id);
      if (tvSync == null) {
        break missingId;
      }

      id = R.id.view_space;
      View viewSpace = rootView.findViewById(id);
      if (viewSpace == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups found a view. The root cast here is the place
      // where a non-LinearLayout root would throw.
      return new ActivityBackupSyncBinding((LinearLayout) rootView, imgAutoBackup, imgBackupNote,
          imgLocalBackup, imgRestoreFromBackup, imgRestoreFromLocalBackup, imgSelfSync,
          imgSelfSyncVip, imgSelfUser, imgSync, imgSyncVip, imgUser, imgViaEmailBackup,
          llAutoBackup, llBackupNote, llLocalBackup, llRegLogin, llRestoreFromBackup,
          llRestoreFromLocalBackup, llSelfSync, llSelfSyncContainer, llSync, llSyncContainer, llUser,
          llViaEmailBackup, tvBackup, tvGoogleBackupTips, tvLocalBackupPath, tvLoginEmail,
          tvSelfAccount, tvSelfLoginStatus, tvSync, viewSpace);
    }
    // getResourceName returns the id's full package:type/entry name, so the message points at the
    // exact layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a missing view surface at bind time, rather than later when a null field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
