/*
 * Wraps the popup_attach layout, whose root must be a LinearLayout, and exposes its five
 * ShadowLayout children as final fields. Both inflate overloads lead into bind, which resolves
 * every child by id once, so later code reads the fields instead of repeating findViewById.
 * Instances can only be made through inflate or bind, because the constructor is private.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lihang.ShadowLayout;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class AttachPopupBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShadowLayout slAudio;

  @NonNull
  public final ShadowLayout slDocument;

  @NonNull
  public final ShadowLayout slDraw;

  @NonNull
  public final ShadowLayout slImage;

  @NonNull
  public final ShadowLayout slVideo;

  private AttachPopupBinding(@NonNull LinearLayout rootView, @NonNull ShadowLayout slAudio,
      @NonNull ShadowLayout slDocument, @NonNull ShadowLayout slDraw,
      @NonNull ShadowLayout slImage, @NonNull ShadowLayout slVideo) {
    this.rootView = rootView;
    this.slAudio = slAudio;
    this.slDocument = slDocument;
    this.slDraw = slDraw;
    this.slImage = slImage;
    this.slVideo = slVideo;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static AttachPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent to false lets the inflater use the parent only
    // for layout parameters. Attaching is done separately below, so the inflated root, not the
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.popup_attach, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachPopupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id naming the first absent view. For
    // example, if sl_audio is found but sl_document is not, the message below names sl_document
    // and the remaining lookups are skipped.
    missingId: {
      id = R.id.sl_audio;
      ShadowLayout slAudio = rootView.findViewById(id);
      if (slAudio == null) {
        break missingId;
      }

      id = R.id.sl_document;
      ShadowLayout slDocument = rootView.findViewById(id);
      if (slDocument == null) {
        break missingId;
      }

      id = R.id.sl_draw;
      ShadowLayout slDraw = rootView.findViewById(id);
      if (slDraw == null) {
        break missingId;
      }

      id = R.id.sl_image;
      ShadowLayout slImage = rootView.findViewById(id);
      if (slImage == null) {
        break missingId;
      }

      id = R.id.sl_video;
      ShadowLayout slVideo = rootView.findViewById(id);
      if (slVideo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new AttachPopupBinding((LinearLayout) rootView, slAudio, slDocument, slDraw, slImage,
          slVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
