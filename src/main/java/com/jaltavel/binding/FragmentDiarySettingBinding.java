/*
 * Binds the fragment_diary_setting layout, a settings screen made of icon images, LinearLayout
 * rows and a few texts for account and sync state. bind performs twenty-two lookups in a fixed
 * order (images first, then rows, then texts) and passes all found views to the constructor. Any
 * missing id aborts with a NullPointerException that names it. The public fields are final and set
 * once, so callers read views from the holder but cannot swap them.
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

public final class FragmentDiarySettingBinding {
  /**
   * Every other field is a descendant of this root found by bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final ImageView imgPassword;

  @NonNull
  public final ImageView imgRemind;

  @NonNull
  public final ImageView imgShareApp;

  @NonNull
  public final ImageView imgSyncTime;

  @NonNull
  public final ImageView imgTheme;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llLocalBackup;

  @NonNull
  public final LinearLayout llPassword;

  @NonNull
  public final LinearLayout llRemind;

  @NonNull
  public final LinearLayout llShareApp;

  @NonNull
  public final LinearLayout llSyncNow;

  @NonNull
  public final LinearLayout llTheme;

  /**
   * ll_theme_container is a separate id from ll_theme, so both must exist in the layout even if
   * one sits inside the other.
   */
  @NonNull
  public final LinearLayout llThemeContainer;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvLastSyncTime;

  @NonNull
  public final TextView tvSync;

  /**
   * Parameter order matches the lookup order in bind, which is alphabetical by id within the img,
   * ll and tv groups. Adding a view means keeping the constructor call and this list in step.
   */
  private FragmentDiarySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgArrowRight, @NonNull ImageView imgArrowRight1,
      @NonNull ImageView imgDelete, @NonNull ImageView imgHelp, @NonNull ImageView imgLocalBackup,
      @NonNull ImageView imgPassword, @NonNull ImageView imgRemind, @NonNull ImageView imgShareApp,
      @NonNull ImageView imgSyncTime, @NonNull ImageView imgTheme, @NonNull LinearLayout llDelete,
      @NonNull LinearLayout llHelp, @NonNull LinearLayout llLocalBackup,
      @NonNull LinearLayout llPassword, @NonNull LinearLayout llRemind,
      @NonNull LinearLayout llShareApp, @NonNull LinearLayout llSyncNow,
      @NonNull LinearLayout llTheme, @NonNull LinearLayout llThemeContainer,
      @NonNull TextView tvAccount, @NonNull TextView tvLastSyncTime, @NonNull TextView tvSync) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgHelp = imgHelp;
    this.imgPassword = imgPassword;
    this.imgRemind = imgRemind;
    this.imgShareApp = imgShareApp;
    this.imgSyncTime = imgSyncTime;
    this.imgTheme = imgTheme;
    this.llDelete = llDelete;
    this.llHelp = llHelp;
    this.llLocalBackup = llLocalBackup;
    this.llPassword = llPassword;
    this.llRemind = llRemind;
    this.llShareApp = llShareApp;
    this.llSyncNow = llSyncNow;
    this.llTheme = llTheme;
    this.llThemeContainer = llThemeContainer;
    this.tvAccount = tvAccount;
    this.tvLastSyncTime = tvLastSyncTime;
    this.tvSync = tvSync;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiarySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent; only the three-argument overload applies a container's layout
    // params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiarySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the returned view is this layout's LinearLayout root, which the cast
    // in bind relies on; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_diary_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiarySettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The two arrow images come first in the search order; if either is missing, the failure
      // names it before any row or text is checked.
      id = R.id.img_arrow_right;
      ImageView imgArrowRight = rootView.findViewById(id);
      if (imgArrowRight == null) {
        break missingId;
      }

      // img_arrow_right_1 is a distinct id from img_arrow_right; removing either from the layout
      // makes bind throw.
      id = R.id.img_arrow_right_1;
      ImageView imgArrowRight1 = rootView.findViewById(id);
      if (imgArrowRight1 == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_help;
      ImageView imgHelp = rootView.findViewById(id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.img_local_backup;
      ImageView imgLocalBackup = rootView.findViewById(id);
      if (imgLocalBackup == null) {
        break missingId;
      }

      id = R.id.img_password;
      ImageView imgPassword = rootView.findViewById(id);
      if (imgPassword == null) {
        break missingId;
      }

      id = R.id.img_remind;
      ImageView imgRemind = rootView.findViewById(id);
      if (imgRemind == null) {
        break missingId;
      }

      id = R.id.img_share_app;
      ImageView imgShareApp = rootView.findViewById(id);
      if (imgShareApp == null) {
        break missingId;
      }

      id = R.id.img_sync_time;
      ImageView imgSyncTime = rootView.findViewById(id);
      if (imgSyncTime == null) {
        break missingId;
      }

      id = R.id.img_theme;
      ImageView imgTheme = rootView.findViewById(id);
      if (imgTheme == null) {
        break missingId;
      }

      // Row lookups start here, after all ten images have been found.
      id = R.id.ll_delete;
      LinearLayout llDelete = rootView.findViewById(id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_help;
      LinearLayout llHelp = rootView.findViewById(id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.ll_local_backup;
      LinearLayout llLocalBackup = rootView.findViewById(id);
      if (llLocalBackup == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = rootView.findViewById(id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_remind;
      LinearLayout llRemind = rootView.findViewById(id);
      if (llRemind == null) {
        break missingId;
      }

      id = R.id.ll_share_app;
      LinearLayout llShareApp = rootView.findViewById(id);
      if (llShareApp == null) {
        break missingId;
      }

      id = R.id.ll_sync_now;
      LinearLayout llSyncNow = rootView.findViewById(id);
      if (llSyncNow == null) {
        break missingId;
      }

      id = R.id.ll_theme;
      LinearLayout llTheme = rootView.findViewById(id);
      if (llTheme == null) {
        break missingId;
      }

      id = R.id.ll_theme_container;
      LinearLayout llThemeContainer = rootView.findViewById(id);
      if (llThemeContainer == null) {
        break missingId;
      }

      // The three texts are checked last; reaching the return below means all twenty-two lookups
      // succeeded.
      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_last_sync_time;
      TextView tvLastSyncTime = rootView.findViewById(id);
      if (tvLastSyncTime == null) {
        break missingId;
      }

      id = R.id.tv_sync;
      TextView tvSync = rootView.findViewById(id);
      if (tvSync == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top view is not a LinearLayout passes every
      // lookup and still fails at this line with ClassCastException.
      return new FragmentDiarySettingBinding((LinearLayout) rootView, imgArrowRight, imgArrowRight1,
          imgDelete, imgHelp, imgLocalBackup, imgPassword, imgRemind, imgShareApp, imgSyncTime,
          imgTheme, llDelete, llHelp, llLocalBackup, llPassword, llRemind, llShareApp, llSyncNow,
          llTheme, llThemeContainer, tvAccount, tvLastSyncTime, tvSync);
    }
    // Example: with tv_last_sync_time missing, twenty lookups succeed, the twenty-first breaks,
    // and the message names id/tv_last_sync_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
