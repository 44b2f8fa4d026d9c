/*
 * Wraps the what's-new dialog and gives fields for its close control, banner image and three text
 * views, while the LinearLayout root stays private behind getRoot. bind checks six ids, including
 * a container, in the order written and constructs the binding only when all six are found.
 * inflate creates the tree from the dialog layout and delegates to bind, so both entry points fail
 * the same way on a layout missing one of these children.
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

public final class DialogWhatsNewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnClose is declared as TextView, so the view at btn_close may be a TextView or any subclass
   * of it, such as Button.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final TextView tvDayNight;

  @NonNull
  public final TextView tvImportVideo;

  @NonNull
  public final TextView tvNoteSearch;

  private DialogWhatsNewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose,
      @NonNull ImageView imgBanner, @NonNull LinearLayout llContainer, @NonNull TextView tvDayNight,
      @NonNull TextView tvImportVideo, @NonNull TextView tvNoteSearch) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgBanner = imgBanner;
    this.tvDayNight = tvDayNight;
    this.tvImportVideo = tvImportVideo;
    this.tvNoteSearch = tvNoteSearch;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhatsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root; adding the view happens
    // below and needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_whats_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhatsNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // A view at this id that is not a TextView makes the assignment throw ClassCastException,
      // since findViewById casts to the declared type.
      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_banner;
      ImageView imgBanner = rootView.findViewById(id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_day_night;
      TextView tvDayNight = rootView.findViewById(id);
      if (tvDayNight == null) {
        break missingId;
      }

      id = R.id.tv_import_video;
      TextView tvImportVideo = rootView.findViewById(id);
      if (tvImportVideo == null) {
        break missingId;
      }

      id = R.id.tv_note_search;
      TextView tvNoteSearch = rootView.findViewById(id);
      if (tvNoteSearch == null) {
        break missingId;
      }

      return new DialogWhatsNewBinding((LinearLayout) rootView, btnClose, imgBanner, llContainer,
          tvDayNight, tvImportVideo, tvNoteSearch);
    }
    // Runs only after a break, when id still names the failed lookup; with btn_close and
    // img_banner present but ll_container absent, the message gives ll_container's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
