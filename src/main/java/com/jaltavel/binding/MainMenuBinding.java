/*
 * Resolves the main menu's child views from a root that has already been inflated elsewhere, since
 * only bind is offered. Eleven ImageViews and twelve LinearLayouts are looked up by id, and the
 * result holds direct references, so menu code never has to search the tree again.
 */
package com.jaltavel.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

/**
 * Instances are immutable holders: every field is final and assigned once in the private
 * constructor, so a binding always reflects the view tree it was built from.
 */
public final class MainMenuBinding {
  @NonNull
  public final ImageView imgAllNotes;

  @NonNull
  public final ImageView imgCategory;

  @NonNull
  public final ImageView imgEmailToUs;

  @NonNull
  public final ImageView imgFavor;

  @NonNull
  public final ImageView imgGarbage;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgRemind;

  @NonNull
  public final ImageView imgSet;

  @NonNull
  public final ImageView imgSync;

  @NonNull
  public final ImageView imgTag;

  @NonNull
  public final ImageView imgWidget;

  /**
   * Each LinearLayout field shares its suffix with an image field, such as llFavor with imgFavor,
   * except llCloseMenu, which has no image.
   */
  @NonNull
  public final LinearLayout llAllNotes;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llCloseMenu;

  @NonNull
  public final LinearLayout llEmailToUs;

  @NonNull
  public final LinearLayout llFavor;

  @NonNull
  public final LinearLayout llGarbage;

  @NonNull
  public final LinearLayout llLock;

  @NonNull
  public final LinearLayout llRemind;

  @NonNull
  public final LinearLayout llSet;

  @NonNull
  public final LinearLayout llSync;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final LinearLayout llWidget;

  /**
   * The root is required as an argument but not stored. Callers who need it keep their own
   * reference to the view they passed to bind.
   */
  private MainMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAllNotes,
      @NonNull ImageView imgCategory, @NonNull ImageView imgEmailToUs, @NonNull ImageView imgFavor,
      @NonNull ImageView imgGarbage, @NonNull ImageView imgLock, @NonNull ImageView imgRemind,
      @NonNull ImageView imgSet, @NonNull ImageView imgSync, @NonNull ImageView imgTag,
      @NonNull ImageView imgWidget, @NonNull LinearLayout llAllNotes,
      @NonNull LinearLayout llCategory, @NonNull LinearLayout llCloseMenu,
      @NonNull LinearLayout llEmailToUs, @NonNull LinearLayout llFavor,
      @NonNull LinearLayout llGarbage, @NonNull LinearLayout llLock,
      @NonNull LinearLayout llRemind, @NonNull LinearLayout llSet, @NonNull LinearLayout llSync,
      @NonNull LinearLayout llTag, @NonNull LinearLayout llWidget) {
    this.imgAllNotes = imgAllNotes;
    this.imgCategory = imgCategory;
    this.imgEmailToUs = imgEmailToUs;
    this.imgFavor = imgFavor;
    this.imgGarbage = imgGarbage;
    this.imgLock = imgLock;
    this.imgRemind = imgRemind;
    this.imgSet = imgSet;
    this.imgSync = imgSync;
    this.imgTag = imgTag;
    this.imgWidget = imgWidget;
    this.llAllNotes = llAllNotes;
    this.llCategory = llCategory;
    this.llCloseMenu = llCloseMenu;
    this.llEmailToUs = llEmailToUs;
    this.llFavor = llFavor;
    this.llGarbage = llGarbage;
    this.llLock = llLock;
    this.llRemind = llRemind;
    this.llSet = llSet;
    this.llSync = llSync;
    this.llTag = llTag;
    this.llWidget = llWidget;
  }

  /**
   * Looks up each required view in a fixed order and fails on the first one absent; a layout
   * lacking any of these twenty-three ids cannot produce a binding.
   */
  @NonNull
  public static MainMenuBinding bind(@NonNull View rootView) {
    // id always holds the id last tried, which is what the error message after the block reports.
    int id;
    // A labeled block lets any failed lookup leave with one break and skip the return, so all
    // checks share a single throw instead of each building its own exception.
    missingId: {
      // ImageViews are checked before LinearLayouts. If both img_lock and ll_lock were missing,
      // the error would name img_lock because it comes first.
      id = R.id.img_all_notes;
      ImageView imgAllNotes = rootView.findViewById(id);
      if (imgAllNotes == null) {
        break missingId;
      }

      id = R.id.img_category;
      ImageView imgCategory = rootView.findViewById(id);
      if (imgCategory == null) {
        break missingId;
      }

      id = R.id.img_email_to_us;
      ImageView imgEmailToUs = rootView.findViewById(id);
      if (imgEmailToUs == null) {
        break missingId;
      }

      id = R.id.img_favor;
      ImageView imgFavor = rootView.findViewById(id);
      if (imgFavor == null) {
        break missingId;
      }

      id = R.id.img_garbage;
      ImageView imgGarbage = rootView.findViewById(id);
      if (imgGarbage == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = rootView.findViewById(id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.img_remind;
      ImageView imgRemind = rootView.findViewById(id);
      if (imgRemind == null) {
        break missingId;
      }

      id = R.id.img_set;
      ImageView imgSet = rootView.findViewById(id);
      if (imgSet == null) {
        break missingId;
      }

      id = R.id.img_sync;
      ImageView imgSync = rootView.findViewById(id);
      if (imgSync == null) {
        break missingId;
      }

      id = R.id.img_tag;
      ImageView imgTag = rootView.findViewById(id);
      if (imgTag == null) {
        break missingId;
      }

      id = R.id.img_widget;
      ImageView imgWidget = rootView.findViewById(id);
      if (imgWidget == null) {
        break missingId;
      }

      // From here the LinearLayout rows are checked in the same suffix order as the images above.
      id = R.id.ll_all_notes;
      LinearLayout llAllNotes = rootView.findViewById(id);
      if (llAllNotes == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout llCategory = rootView.findViewById(id);
      if (llCategory == null) {
        break missingId;
      }

      // ll_close_menu is checked between ll_category and ll_email_to_us, so a missing close row is
      // reported before any later row.
      id = R.id.ll_close_menu;
      LinearLayout llCloseMenu = rootView.findViewById(id);
      if (llCloseMenu == null) {
        break missingId;
      }

      id = R.id.ll_email_to_us;
      LinearLayout llEmailToUs = rootView.findViewById(id);
      if (llEmailToUs == null) {
        break missingId;
      }

      id = R.id.ll_favor;
      LinearLayout llFavor = rootView.findViewById(id);
      if (llFavor == null) {
        break missingId;
      }

      id = R.id.ll_garbage;
      LinearLayout llGarbage = rootView.findViewById(id);
      if (llGarbage == null) {
        break missingId;
      }

      id = R.id.ll_lock;
      LinearLayout llLock = rootView.findViewById(id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.ll_remind;
      LinearLayout llRemind = rootView.findViewById(id);
      if (llRemind == null) {
        break missingId;
      }

      id = R.id.ll_set;
      LinearLayout llSet = rootView.findViewById(id);
      if (llSet == null) {
        break missingId;
      }

      id = R.id.ll_sync;
      LinearLayout llSync = rootView.findViewById(id);
      if (llSync == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayout llTag = rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.ll_widget;
      LinearLayout llWidget = rootView.findViewById(id);
      if (llWidget == null) {
        break missingId;
      }

      // The cast assumes the root view is a LinearLayout. A root of another type throws
      // ClassCastException, but only after all lookups have succeeded.
      return new MainMenuBinding((LinearLayout) rootView, imgAllNotes, imgCategory, imgEmailToUs,
          imgFavor, imgGarbage, imgLock, imgRemind, imgSet, imgSync, imgTag, imgWidget, llAllNotes,
          llCategory, llCloseMenu, llEmailToUs, llFavor, llGarbage, llLock, llRemind, llSet,
          llSync, llTag, llWidget);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
