/*
 * Binds the share chooser dialog and gives typed access to its three share rows, an image, and two
 * texts. inflate builds dialog_share_choose and defers to bind. bind tries seven ids in a fixed
 * order and builds the instance only when all are found; otherwise it throws, naming the id it
 * stopped at.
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

public final class DialogShareChooseBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPdfVip;

  @NonNull
  public final LinearLayout llShareToImage;

  @NonNull
  public final LinearLayout llShareToPdf;

  @NonNull
  public final LinearLayout llShareToText;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSharePdf;

  private DialogShareChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPdfVip,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llShareToImage,
      @NonNull LinearLayout llShareToPdf, @NonNull LinearLayout llShareToText,
      @NonNull TextView tvCancel, @NonNull TextView tvSharePdf) {
    this.rootView = rootView;
    this.imgPdfVip = imgPdfVip;
    this.llShareToImage = llShareToImage;
    this.llShareToPdf = llShareToPdf;
    this.llShareToText = llShareToText;
    this.tvCancel = tvCancel;
    this.tvSharePdf = tvSharePdf;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is a separate step, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.dialog_share_choose, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareChooseBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the last id tried names the missing view.
    int id;
    missingId: {
      id = R.id.img_pdf_vip;
      // The lookups run in this fixed order, so when several ids are missing, the exception always
      // names the earliest one in the sequence.
      ImageView imgPdfVip = rootView.findViewById(id);
      if (imgPdfVip == null) {
        break missingId;
      }

      id = R.id.ll_container;
      // This view is required even though no field keeps it, so a layout without ll_container
      // cannot be bound.
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_share_to_image;
      LinearLayout llShareToImage = rootView.findViewById(id);
      if (llShareToImage == null) {
        break missingId;
      }

      id = R.id.ll_share_to_pdf;
      LinearLayout llShareToPdf = rootView.findViewById(id);
      if (llShareToPdf == null) {
        break missingId;
      }

      id = R.id.ll_share_to_text;
      LinearLayout llShareToText = rootView.findViewById(id);
      if (llShareToText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_share_pdf;
      TextView tvSharePdf = rootView.findViewById(id);
      if (tvSharePdf == null) {
        break missingId;
      }

      // All seven views are non-null at this point. A root that is not a LinearLayout throws on
      // this cast.
      return new DialogShareChooseBinding((LinearLayout) rootView, imgPdfVip, llContainer,
          llShareToImage, llShareToPdf, llShareToText, tvCancel, tvSharePdf);
    }
    // Example: if both ll_share_to_pdf and tv_cancel are missing, the break happens at
    // ll_share_to_pdf, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
