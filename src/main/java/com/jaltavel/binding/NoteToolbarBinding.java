/*
 * Binds the views of a note-editing toolbar whose root is a HorizontalScrollExt. The class only
 * offers bind, so the caller must already have inflated the tree and pass its root. bind checks
 * twenty-nine child IDs in a fixed order, plus a cast of the root. It throws on the first problem,
 * so a binding object only exists when all of them succeed. The constructor then copies the needed
 * views into public final fields that callers use directly.
 */
package com.jaltavel.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltavel.v1.view.custom.HorizontalScrollExt;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

/** View binding whose root is a {@link HorizontalScrollExt}. */
public final class NoteToolbarBinding {
  @NonNull
  public final ImageView imgAttach;

  @NonNull
  public final ImageView imgCollapseKeyboard;

  @NonNull
  public final ImageView imgDoodle;

  @NonNull
  public final ImageView imgEvent;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgExpand0;

  @NonNull
  public final ImageView imgFace;

  @NonNull
  public final ImageView imgFont;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final ImageView imgOrder;

  @NonNull
  public final ImageView imgPalette;

  @NonNull
  public final ImageView imgPdf;

  @NonNull
  public final ImageView imgRecord;

  @NonNull
  public final ImageView imgRedo;

  @NonNull
  public final ImageView imgUnOrder;

  @NonNull
  public final ImageView imgUndo;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llToolsContainer;

  /**
   * This is the very view passed to bind, cast to HorizontalScrollExt. The binding keeps no
   * separate root field, so this field serves as the root.
   */
  @NonNull
  public final HorizontalScrollExt rootScroll;

  @NonNull
  public final View viewImageAttachDot;

  @NonNull
  public final View viewImageBackgroundDot;

  @NonNull
  public final View viewLine;

  /**
   * Receives every looked-up view and the root in lookup order; each public field is assigned from
   * the argument of the same name.
   */
  private NoteToolbarBinding(@NonNull HorizontalScrollExt rootView, @NonNull ImageView imgAttach,
      @NonNull ImageView imgCollapseKeyboard, @NonNull ImageView imgDoodle,
      @NonNull ImageView imgEvent, @NonNull ImageView imgEvent1, @NonNull ImageView imgExpand,
      @NonNull ImageView imgExpand0, @NonNull ImageView imgFace, @NonNull ImageView imgFont,
      @NonNull ImageView imgFont0, @NonNull ImageView imgImage, @NonNull ImageView imgImage1,
      @NonNull ImageView imgOrder, @NonNull ImageView imgOrder1, @NonNull ImageView imgPalette,
      @NonNull ImageView imgPalette1, @NonNull ImageView imgPdf, @NonNull ImageView imgRecord,
      @NonNull ImageView imgRedo, @NonNull ImageView imgUnOrder, @NonNull ImageView imgUnOrder1,
      @NonNull ImageView imgUndo, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llToolsContainer, @NonNull LottieAnimationView lottieView,
      @NonNull HorizontalScrollExt rootScroll, @NonNull View viewImageAttachDot,
      @NonNull View viewImageBackgroundDot, @NonNull View viewImageImportDot,
      @NonNull View viewLine) {
    this.imgAttach = imgAttach;
    this.imgCollapseKeyboard = imgCollapseKeyboard;
    this.imgDoodle = imgDoodle;
    this.imgEvent = imgEvent;
    this.imgExpand = imgExpand;
    this.imgExpand0 = imgExpand0;
    this.imgFace = imgFace;
    this.imgFont = imgFont;
    this.imgImage = imgImage;
    this.imgOrder = imgOrder;
    this.imgPalette = imgPalette;
    this.imgPdf = imgPdf;
    this.imgRecord = imgRecord;
    this.imgRedo = imgRedo;
    this.imgUnOrder = imgUnOrder;
    this.imgUndo = imgUndo;
    this.llContainer = llContainer;
    this.llToolsContainer = llToolsContainer;
    this.rootScroll = rootScroll;
    this.viewImageAttachDot = viewImageAttachDot;
    this.viewImageBackgroundDot = viewImageBackgroundDot;
    this.viewLine = viewLine;
  }

  @NonNull
  public static NoteToolbarBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup just tried, so after a break it names the missing view
    // for the exception below.
    int id;
    missingId: {
      // Every lookup in this block is required. A null result ends the block at once, so only the
      // first missing ID in this order is reported, even if several are absent.
      id = R.id.img_attach;
      ImageView imgAttach = rootView.findViewById(id);
      if (imgAttach == null) {
        break missingId;
      }

      id = R.id.img_collapse_keyboard;
      ImageView imgCollapseKeyboard = rootView.findViewById(id);
      if (imgCollapseKeyboard == null) {
        break missingId;
      }

      id = R.id.img_doodle;
      ImageView imgDoodle = rootView.findViewById(id);
      if (imgDoodle == null) {
        break missingId;
      }

      id = R.id.img_event;
      ImageView imgEvent = rootView.findViewById(id);
      if (imgEvent == null) {
        break missingId;
      }

      // img_event_1, like the other IDs ending in _0 or _1, is a separate resource from the
      // unsuffixed ID and must exist on its own.
      id = R.id.img_event_1;
      ImageView imgEvent1 = rootView.findViewById(id);
      if (imgEvent1 == null) {
        break missingId;
      }

      id = R.id.img_expand;
      ImageView imgExpand = rootView.findViewById(id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.img_expand_0;
      ImageView imgExpand0 = rootView.findViewById(id);
      if (imgExpand0 == null) {
        break missingId;
      }

      id = R.id.img_face;
      ImageView imgFace = rootView.findViewById(id);
      if (imgFace == null) {
        break missingId;
      }

      id = R.id.img_font;
      ImageView imgFont = rootView.findViewById(id);
      if (imgFont == null) {
        break missingId;
      }

      id = R.id.img_font_0;
      ImageView imgFont0 = rootView.findViewById(id);
      if (imgFont0 == null) {
        break missingId;
      }

      id = R.id.img_image;
      ImageView imgImage = rootView.findViewById(id);
      if (imgImage == null) {
        break missingId;
      }

      id = R.id.img_image_1;
      ImageView imgImage1 = rootView.findViewById(id);
      if (imgImage1 == null) {
        break missingId;
      }

      id = R.id.img_order;
      ImageView imgOrder = rootView.findViewById(id);
      if (imgOrder == null) {
        break missingId;
      }

      id = R.id.img_order_1;
      ImageView imgOrder1 = rootView.findViewById(id);
      if (imgOrder1 == null) {
        break missingId;
      }

      id = R.id.img_palette;
      ImageView imgPalette = rootView.findViewById(id);
      if (imgPalette == null) {
        break missingId;
      }

      id = R.id.img_palette_1;
      ImageView imgPalette1 = rootView.findViewById(id);
      if (imgPalette1 == null) {
        break missingId;
      }

      id = R.id.img_pdf;
      ImageView imgPdf = rootView.findViewById(id);
      if (imgPdf == null) {
        break missingId;
      }

      id = R.id.img_record;
      ImageView imgRecord = rootView.findViewById(id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.img_redo;
      ImageView imgRedo = rootView.findViewById(id);
      if (imgRedo == null) {
        break missingId;
      }

      id = R.id.img_un_order;
      ImageView imgUnOrder = rootView.findViewById(id);
      if (imgUnOrder == null) {
        break missingId;
      }

      id = R.id.img_un_order_1;
      ImageView imgUnOrder1 = rootView.findViewById(id);
      if (imgUnOrder1 == null) {
        break missingId;
      }

      id = R.id.img_undo;
      ImageView imgUndo = rootView.findViewById(id);
      if (imgUndo == null) {
        break missingId;
      }

      // ll_container and ll_tools_container are distinct IDs; both must be found somewhere under
      // the root.
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_tools_container;
      LinearLayout llToolsContainer = rootView.findViewById(id);
      if (llToolsContainer == null) {
        break missingId;
      }

      // The LottieAnimationView comes from the com.airbnb.lottie library, and the layout must
      // declare it under this ID with that view type.
      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      // This cast sits between the lottie_view lookup and the four dot and line lookups. If the
      // root is not a HorizontalScrollExt and the first twenty-five views are found, it throws
      // ClassCastException. That happens even if view_line is also missing, so which error appears
      // depends on this position.
      HorizontalScrollExt rootScroll = (HorizontalScrollExt) rootView;

      id = R.id.view_image_attach_dot;
      View viewImageAttachDot = rootView.findViewById(id);
      if (viewImageAttachDot == null) {
        break missingId;
      }

      id = R.id.view_image_background_dot;
      View viewImageBackgroundDot = rootView.findViewById(id);
      if (viewImageBackgroundDot == null) {
        break missingId;
      }

      // view_image_import_dot is required like the others, and its absence throws.
      id = R.id.view_image_import_dot;
      View viewImageImportDot = rootView.findViewById(id);
      if (viewImageImportDot == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast is repeated here for the rootView parameter, and rootScroll carries the same
      // object, so both arguments refer to one view.
      return new NoteToolbarBinding((HorizontalScrollExt) rootView, imgAttach, imgCollapseKeyboard,
          imgDoodle, imgEvent, imgEvent1, imgExpand, imgExpand0, imgFace, imgFont, imgFont0,
          imgImage, imgImage1, imgOrder, imgOrder1, imgPalette, imgPalette1, imgPdf, imgRecord,
          imgRedo, imgUnOrder, imgUnOrder1, imgUndo, llContainer, llToolsContainer, lottieView,
          rootScroll, viewImageAttachDot, viewImageBackgroundDot, viewImageImportDot, viewLine);
    }
    // getResourceName gives the full package:type/entry name of the ID that failed, for example
    // ending in id/view_line when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
