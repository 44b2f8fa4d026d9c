/*
 * Binds the dialog_no_watch_ads layout, either inflated here or supplied by the caller. bind
 * demands six children, checked in order from img_close to tv_title. Only imgClose and llOk are
 * kept as fields; the rest simply have to exist. Every path that returns a binding has passed all
 * six checks.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class DialogNoWatchAdsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Typed as RelativeLayout despite its name; the cast in bind throws ClassCastException if the
   * layout uses another view class under ll_ok.
   */
  @NonNull
  public final RelativeLayout llOk;

  private DialogNoWatchAdsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout llBanner, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout llOk, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.llOk = llOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoWatchAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoWatchAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so bind always receives the layout
    // root. The attach happens below, and only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_no_watch_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoWatchAdsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // ll_banner, ll_container, tv_subtitle and tv_title are checked for presence only. Removing
      // any of them from the layout makes bind throw, although no field exposes them.
      id = R.id.ll_banner;
      LinearLayout llBanner = (LinearLayout) rootView.findViewById(id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_ok;
      RelativeLayout llOk = (RelativeLayout) rootView.findViewById(id);
      if (llOk == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = (TextView) rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogNoWatchAdsBinding((LinearLayout) rootView, imgClose, llBanner, llContainer,
          llOk, tvSubtitle, tvTitle);
    }
    // A missing view produces a NullPointerException carrying the resource name. For example, a
    // missing tv_title gives a message ending in id/tv_title, while a missing img_close stops the
    // search at the very first check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
