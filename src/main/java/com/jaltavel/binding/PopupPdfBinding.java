/*
 * Gives typed access to the popup_pdf layout: four images, four import LinearLayouts and a cancel
 * text view under a LinearLayout root. bind resolves ten ids in the order written and stops at the
 * first that is absent: the images first, then ll_container, the four import layouts and
 * tv_cancel. inflate builds the tree from the popup layout and hands it to bind, and bind is the
 * only caller of the private constructor, so every construction path runs the same checks. The
 * fields are final and set once.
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

public final class PopupPdfBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDoc;

  @NonNull
  public final ImageView imgPdf;

  @NonNull
  public final ImageView imgPpt;

  @NonNull
  public final ImageView imgXls;

  /**
   * llImportExcel pairs with the id ll_import_excel, while its matching image field is imgXls from
   * img_xls, so a search for one name will not find the other.
   */
  @NonNull
  public final LinearLayout llImportDoc;

  @NonNull
  public final LinearLayout llImportExcel;

  @NonNull
  public final LinearLayout llImportPdf;

  @NonNull
  public final LinearLayout llImportPpt;

  @NonNull
  public final TextView tvCancel;

  private PopupPdfBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgDoc,
      @NonNull ImageView imgPdf, @NonNull ImageView imgPpt, @NonNull ImageView imgXls,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llImportDoc,
      @NonNull LinearLayout llImportExcel, @NonNull LinearLayout llImportPdf,
      @NonNull LinearLayout llImportPpt, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.imgDoc = imgDoc;
    this.imgPdf = imgPdf;
    this.imgPpt = imgPpt;
    this.imgXls = imgXls;
    this.llImportDoc = llImportDoc;
    this.llImportExcel = llImportExcel;
    this.llImportPdf = llImportPdf;
    this.llImportPpt = llImportPpt;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that container;
    // the attach step below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popup_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPdfBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // If, say, the four images and ll_container are found but ll_import_doc is not, control breaks
    // here with id set to ll_import_doc, and the last four lookups never run.
    missingId: {
      id = R.id.img_doc;
      ImageView imgDoc = rootView.findViewById(id);
      if (imgDoc == null) {
        break missingId;
      }

      id = R.id.img_pdf;
      ImageView imgPdf = rootView.findViewById(id);
      if (imgPdf == null) {
        break missingId;
      }

      id = R.id.img_ppt;
      ImageView imgPpt = rootView.findViewById(id);
      if (imgPpt == null) {
        break missingId;
      }

      id = R.id.img_xls;
      ImageView imgXls = rootView.findViewById(id);
      if (imgXls == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_import_doc;
      LinearLayout llImportDoc = rootView.findViewById(id);
      if (llImportDoc == null) {
        break missingId;
      }

      id = R.id.ll_import_excel;
      LinearLayout llImportExcel = rootView.findViewById(id);
      if (llImportExcel == null) {
        break missingId;
      }

      id = R.id.ll_import_pdf;
      LinearLayout llImportPdf = rootView.findViewById(id);
      if (llImportPdf == null) {
        break missingId;
      }

      id = R.id.ll_import_ppt;
      LinearLayout llImportPpt = rootView.findViewById(id);
      if (llImportPpt == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // All ten children exist at this point; the cast still throws ClassCastException if the root
      // itself is not a LinearLayout.
      return new PopupPdfBinding((LinearLayout) rootView, imgDoc, imgPdf, imgPpt, imgXls,
          llContainer, llImportDoc, llImportExcel, llImportPdf, llImportPpt, tvCancel);
    }
    // getResourceName maps the failed id to its package:type/entry name, which is what the
    // exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
