/*
 * Binds the views of a text-formatting bar whose root is a LinearLayout. The class offers only
 * bind, so the caller must supply an already inflated tree. bind requires eleven child IDs in a
 * fixed order and throws on the first one missing. It then casts the root, and the constructor
 * keeps the font-size input and nine image controls as public final fields. No root field or
 * getRoot method exists, so callers need their own reference to the root view.
 */
package com.jaltavel.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

/** View binding for a text formatting bar rooted at a {@link LinearLayout}. */
public final class TextFormatBarBinding {
  /**
   * The only text input in the bar; it is an EditText bound from ID et_font_size.
   */
  @NonNull
  public final EditText etFontSize;

  @NonNull
  public final ImageView imgAlign;

  @NonNull
  public final ImageView imgBackgroundColor;

  @NonNull
  public final ImageView imgThrough;

  @NonNull
  public final ImageView rteBold;

  @NonNull
  public final ImageView rteFontColor;

  @NonNull
  public final ImageView rteItalic;

  @NonNull
  public final ImageView rteUnderline;

  /**
   * Despite the tv prefix, tvAdd and tvReduce are looked up and stored as ImageView, so a TextView
   * under these IDs fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvAdd;

  @NonNull
  public final ImageView tvReduce;

  /**
   * Fields are assigned from the arguments of the same names; the root and llContainer arguments
   * are taken but not stored.
   */
  private TextFormatBarBinding(@NonNull LinearLayout rootView, @NonNull EditText etFontSize,
      @NonNull ImageView imgAlign, @NonNull ImageView imgBackgroundColor,
      @NonNull ImageView imgThrough, @NonNull LinearLayout llContainer, @NonNull ImageView rteBold,
      @NonNull ImageView rteFontColor, @NonNull ImageView rteItalic,
      @NonNull ImageView rteUnderline, @NonNull ImageView tvAdd, @NonNull ImageView tvReduce) {
    this.etFontSize = etFontSize;
    this.imgAlign = imgAlign;
    this.imgBackgroundColor = imgBackgroundColor;
    this.imgThrough = imgThrough;
    this.rteBold = rteBold;
    this.rteFontColor = rteFontColor;
    this.rteItalic = rteItalic;
    this.rteUnderline = rteUnderline;
    this.tvAdd = tvAdd;
    this.tvReduce = tvReduce;
  }

  @NonNull
  public static TextFormatBarBinding bind(@NonNull View rootView) {
    // id always holds the ID just tried, so after a break the exception names that view.
    int id;
    missingId: {
      // Lookups run from et_font_size through tv_reduce in this order; the first null ends the
      // block.
      id = R.id.et_font_size;
      EditText etFontSize = rootView.findViewById(id);
      if (etFontSize == null) {
        break missingId;
      }

      id = R.id.img_align;
      ImageView imgAlign = rootView.findViewById(id);
      if (imgAlign == null) {
        break missingId;
      }

      id = R.id.img_background_color;
      ImageView imgBackgroundColor = rootView.findViewById(id);
      if (imgBackgroundColor == null) {
        break missingId;
      }

      id = R.id.img_through;
      ImageView imgThrough = rootView.findViewById(id);
      if (imgThrough == null) {
        break missingId;
      }

      // ll_container is required here even though the binding keeps no field for it.
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      // These four IDs use camelCase names such as rteBold, unlike the snake_case IDs above, and
      // the layout must declare them exactly so.
      id = R.id.rteBold;
      ImageView rteBold = rootView.findViewById(id);
      if (rteBold == null) {
        break missingId;
      }

      id = R.id.rteFontColor;
      ImageView rteFontColor = rootView.findViewById(id);
      if (rteFontColor == null) {
        break missingId;
      }

      id = R.id.rteItalic;
      ImageView rteItalic = rootView.findViewById(id);
      if (rteItalic == null) {
        break missingId;
      }

      id = R.id.rteUnderline;
      ImageView rteUnderline = rootView.findViewById(id);
      if (rteUnderline == null) {
        break missingId;
      }

      id = R.id.tv_add;
      ImageView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      ImageView tvReduce = rootView.findViewById(id);
      if (tvReduce == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after all eleven lookups. A root of another type therefore
      // throws ClassCastException only when every child was found.
      return new TextFormatBarBinding((LinearLayout) rootView, etFontSize, imgAlign,
          imgBackgroundColor, imgThrough, llContainer, rteBold, rteFontColor, rteItalic,
          rteUnderline, tvAdd, tvReduce);
    }
    // getResourceName gives the full package:type/entry name of the failed ID, for example one
    // ending in id/tv_reduce.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
