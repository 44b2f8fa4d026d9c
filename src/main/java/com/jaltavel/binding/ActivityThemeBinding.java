/*
 * Wraps the activity_theme layout, which holds a Banner, an ImageView, an included bar, a
 * LinearLayout and two TextViews. The inflate overloads create the tree and pass its root to bind.
 * bind resolves six children in order and throws NullPointerException naming the first one
 * missing. The included bar gets its own NavbarBinding, built inside bind, so its children are
 * reached through includeBar rather than through fields of this class.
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

import com.youth.banner.Banner;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityThemeBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView imgVip;

  /**
   * Holds the nested binding returned by NavbarBinding.bind, not the view that was found under
   * include_bar.
   */
  @NonNull
  public final NavbarBinding includeBar;

  @NonNull
  public final LinearLayout llUse;

  @NonNull
  public final TextView tvLatter;

  @NonNull
  public final TextView tvUse;

  private ActivityThemeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull ImageView imgVip, @NonNull NavbarBinding includeBar, @NonNull LinearLayout llUse,
      @NonNull TextView tvLatter, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.banner = banner;
    this.imgVip = imgVip;
    this.includeBar = includeBar;
    this.llUse = llUse;
    this.tvLatter = tvLatter;
    this.tvUse = tvUse;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the view passed to bind is the layout root that its
    // LinearLayout cast expects. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = (ImageView) rootView.findViewById(id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.include_bar;
      // Found without a cast. The null check comes before NavbarBinding.bind, so a missing bar is
      // reported under the include_bar name.
      View includeBar = rootView.findViewById(id);
      if (includeBar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this call throws surfaces ahead of the
      // checks for ll_use, tv_latter and tv_use.
      NavbarBinding binding_includeBar = NavbarBinding.bind(includeBar);

      id = R.id.ll_use;
      LinearLayout llUse = (LinearLayout) rootView.findViewById(id);
      if (llUse == null) {
        break missingId;
      }

      id = R.id.tv_latter;
      TextView tvLatter = (TextView) rootView.findViewById(id);
      if (tvLatter == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = (TextView) rootView.findViewById(id);
      if (tvUse == null) {
        break missingId;
      }

      return new ActivityThemeBinding((LinearLayout) rootView, banner, imgVip, binding_includeBar,
          llUse, tvLatter, tvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
