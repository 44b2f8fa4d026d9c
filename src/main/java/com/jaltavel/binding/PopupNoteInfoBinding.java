/*
 * Binds R.layout.popup_note_info, with a close image and five text views (tv_char, tv_word,
 * tv_size, tv_create_time, tv_update_time), to typed final fields. inflate expands the layout and
 * hands it to bind. bind requires six ids in order and throws on the first one that is missing;
 * otherwise it casts the LinearLayout root and wraps all views in a new instance.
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

public final class PopupNoteInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * These text views are only located here; their text is whatever the layout sets until callers
   * fill them.
   */
  @NonNull
  public final TextView tvChar;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvWord;

  private PopupNoteInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgClose,
      @NonNull TextView tvChar, @NonNull TextView tvCreateTime, @NonNull TextView tvSize,
      @NonNull TextView tvUpdateTime, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.tvChar = tvChar;
    this.tvCreateTime = tvCreateTime;
    this.tvSize = tvSize;
    this.tvUpdateTime = tvUpdateTime;
    this.tvWord = tvWord;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupNoteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupNoteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent provides LayoutParams without adding the view; the explicit
    // addView below runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_note_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupNoteInfoBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order img_close, tv_char, tv_create_time, tv_size, tv_update_time,
    // tv_word. A layout missing tv_size fails after three successes, with the message naming
    // tv_size.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tv_char;
      TextView tvChar = rootView.findViewById(id);
      if (tvChar == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = rootView.findViewById(id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = rootView.findViewById(id);
      if (tvWord == null) {
        break missingId;
      }

      return new PopupNoteInfoBinding((LinearLayout) rootView, imgClose, tvChar, tvCreateTime,
          tvSize, tvUpdateTime, tvWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
