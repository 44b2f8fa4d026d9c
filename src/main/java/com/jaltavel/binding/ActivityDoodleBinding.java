/*
 * Binds the activity_doodle layout to typed view references, so callers can reach the
 * PenBezierPathDemo view, the gv_color grid, the undo, redo and save icons, the pen and erase
 * containers and two sliders without doing their own lookups. Both inflate overloads expand
 * R.layout.activity_doodle and pass the root to bind, which resolves each required id in a fixed
 * order and builds the instance through the private constructor. A layout that lacks any of those
 * ids never yields a binding, because bind throws instead, so a caller holds either every view or
 * an exception. All fields are final and set once.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.jaltavel.v1.view.custom.PenBezierPathDemo;
import com.google.android.material.slider.Slider;
import com.lihang.ShadowLayout;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityDoodleBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the given view to RelativeLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.bezier_path, an id that does not match the field name, so search the XML by
   * that id when tracing this view.
   */
  @NonNull
  public final PenBezierPathDemo penBezierPath;

  @NonNull
  public final CardView cvEraseSize;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final GridView gvColor;

  @NonNull
  public final ImageView imgRedo;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageView imgUndo;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final LinearLayout llEraseContainer1;

  @NonNull
  public final LinearLayout llPen3;

  @NonNull
  public final LinearLayout llPenConfigContainer;

  @NonNull
  public final LinearLayout llPenContainer;

  @NonNull
  public final ShadowLayout slPenConfigContainer;

  @NonNull
  public final Slider sliderErase;

  @NonNull
  public final Slider sliderW;

  /**
   * Called only from bind after every lookup has succeeded, so no argument is null here. The
   * parameters follow bind's lookup order, and several share a view type, so a swapped argument
   * would still compile.
   */
  private ActivityDoodleBinding(@NonNull RelativeLayout rootView,
      @NonNull PenBezierPathDemo penBezierPath, @NonNull CardView cvEraseSize,
      @NonNull FrameLayout flContainer, @NonNull GridView gvColor, @NonNull ImageView imgMore,
      @NonNull ImageView imgRedo, @NonNull ImageView imgSave, @NonNull ImageView imgShare,
      @NonNull ImageView imgUndo, @NonNull LinearLayout llBackground,
      @NonNull LinearLayout llErase, @NonNull LinearLayout llEraseContainer1,
      @NonNull LinearLayout llPen1, @NonNull LinearLayout llPen2, @NonNull LinearLayout llPen3,
      @NonNull LinearLayout llPen4, @NonNull LinearLayout llPenConfigContainer,
      @NonNull LinearLayout llPenContainer, @NonNull RelativeLayout rlTitleContainer,
      @NonNull ShadowLayout slPenConfigContainer, @NonNull Slider sliderErase,
      @NonNull Slider sliderW) {
    this.rootView = rootView;
    this.penBezierPath = penBezierPath;
    this.cvEraseSize = cvEraseSize;
    this.flContainer = flContainer;
    this.gvColor = gvColor;
    this.imgRedo = imgRedo;
    this.imgSave = imgSave;
    this.imgUndo = imgUndo;
    this.llBackground = llBackground;
    this.llEraseContainer1 = llEraseContainer1;
    this.llPen3 = llPen3;
    this.llPenConfigContainer = llPenConfigContainer;
    this.llPenContainer = llPenContainer;
    this.slPenConfigContainer = slPenConfigContainer;
    this.sliderErase = sliderErase;
    this.sliderW = sliderW;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes produce no LayoutParams; use the
   * three-argument form when the view will go into a known ViewGroup.
   */
  @NonNull
  public static ActivityDoodleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so parent only supplies LayoutParams, then adds the root
   * itself when attachToParent is true, which requires a non-null parent. addView runs before
   * bind, so if an id is missing the exception is thrown with the root already attached to parent.
   */
  @NonNull
  public static ActivityDoodleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_doodle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id that findViewById cannot find, and id still holds that last attempted
   * value, so the error names it. For example, if cv_erase_size is absent, bezier_path passes, id
   * becomes R.id.cv_erase_size, the null check breaks out, and the message reads 'Missing required
   * view with ID: ' plus that resource's full name. Later ids are not checked, so only the first
   * gap is reported.
   */
  @NonNull
  public static ActivityDoodleBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null check jumps past the return to the shared error path below, instead
    // of needing a throw for each lookup.
    missingId: {
      id = R.id.bezier_path;
      PenBezierPathDemo penBezierPath = rootView.findViewById(id);
      if (penBezierPath == null) {
        break missingId;
      }

      id = R.id.cv_erase_size;
      CardView cvEraseSize = rootView.findViewById(id);
      if (cvEraseSize == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.gv_color;
      GridView gvColor = rootView.findViewById(id);
      if (gvColor == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_redo;
      ImageView imgRedo = rootView.findViewById(id);
      if (imgRedo == null) {
        break missingId;
      }

      id = R.id.img_save;
      ImageView imgSave = rootView.findViewById(id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_undo;
      ImageView imgUndo = rootView.findViewById(id);
      if (imgUndo == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = rootView.findViewById(id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.ll_erase;
      LinearLayout llErase = rootView.findViewById(id);
      if (llErase == null) {
        break missingId;
      }

      id = R.id.ll_erase_container_1;
      LinearLayout llEraseContainer1 = rootView.findViewById(id);
      if (llEraseContainer1 == null) {
        break missingId;
      }

      id = R.id.ll_pen_1;
      LinearLayout llPen1 = rootView.findViewById(id);
      if (llPen1 == null) {
        break missingId;
      }

      id = R.id.ll_pen_2;
      LinearLayout llPen2 = rootView.findViewById(id);
      if (llPen2 == null) {
        break missingId;
      }

      id = R.id.ll_pen_3;
      LinearLayout llPen3 = rootView.findViewById(id);
      if (llPen3 == null) {
        break missingId;
      }

      id = R.id.ll_pen_4;
      LinearLayout llPen4 = rootView.findViewById(id);
      if (llPen4 == null) {
        break missingId;
      }

      id = R.id.ll_pen_config_container;
      LinearLayout llPenConfigContainer = rootView.findViewById(id);
      if (llPenConfigContainer == null) {
        break missingId;
      }

      id = R.id.ll_pen_container;
      LinearLayout llPenContainer = rootView.findViewById(id);
      if (llPenContainer == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = rootView.findViewById(id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.sl_pen_config_container;
      ShadowLayout slPenConfigContainer = rootView.findViewById(id);
      if (slPenConfigContainer == null) {
        break missingId;
      }

      id = R.id.slider_erase;
      Slider sliderErase = rootView.findViewById(id);
      if (sliderErase == null) {
        break missingId;
      }

      id = R.id.slider_w;
      Slider sliderW = rootView.findViewById(id);
      if (sliderW == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups have succeeded; the cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new ActivityDoodleBinding((RelativeLayout) rootView, penBezierPath, cvEraseSize,
          flContainer, gvColor, imgMore, imgRedo, imgSave, imgShare, imgUndo, llBackground,
          llErase, llEraseContainer1, llPen1, llPen2, llPen3, llPen4, llPenConfigContainer,
          llPenContainer, rlTitleContainer, slPenConfigContainer, sliderErase, sliderW);
    }
    // Converts the numeric id into its full package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
