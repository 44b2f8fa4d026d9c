/*
 * Wraps the fragment_face layout so callers reach the face grid, the unlock and VIP containers and
 * the upgrade text through typed fields. inflate builds the layout and passes its root to bind.
 * bind checks each ID in order and throws at the first one that is missing.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class FragmentFaceBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final GridView gvFace;

  @NonNull
  public final RelativeLayout llUnlockForFree;

  @NonNull
  public final LinearLayout llVipContainer;

  @NonNull
  public final TextView tvUpgradeToPro;

  /**
   * Called only from bind after all the lookups succeeded, so no argument is null.
   */
  private FragmentFaceBinding(@NonNull LinearLayout rootView, @NonNull GridView gvFace,
      @NonNull RelativeLayout llUnlockForFree, @NonNull LinearLayout llVipContainer,
      @NonNull TextView tvUpgradeToPro) {
    this.root = rootView;
    this.gvFace = gvFace;
    this.llUnlockForFree = llUnlockForFree;
    this.llVipContainer = llVipContainer;
    this.tvUpgradeToPro = tvUpgradeToPro;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so inflate returns the fragment's root view rather than parent; any
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaceBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    // id is set before each lookup, so after a break it names the missing view; if gv_face is
    // missing, no other ID is checked.
    missingId: {
      id = R.id.gv_face;
      GridView gvFace = rootView.findViewById(id);
      if (gvFace == null) {
        break missingId;
      }

      id = R.id.ll_unlock_for_free;
      RelativeLayout llUnlockForFree = rootView.findViewById(id);
      if (llUnlockForFree == null) {
        break missingId;
      }

      id = R.id.ll_vip_container;
      LinearLayout llVipContainer = rootView.findViewById(id);
      if (llVipContainer == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_to_pro;
      TextView tvUpgradeToPro = rootView.findViewById(id);
      if (tvUpgradeToPro == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentFaceBinding((LinearLayout) rootView, gvFace, llUnlockForFree,
          llVipContainer, tvUpgradeToPro);
    }
    // Builds the error text from the package-qualified resource name, for example one ending in
    // ":id/ll_vip_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
