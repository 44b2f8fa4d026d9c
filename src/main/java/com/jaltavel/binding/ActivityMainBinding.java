/*
 * Wraps the activity_main layout so callers reach its views through typed fields instead of
 * repeated findViewById calls. Callers use either inflate, which builds the layout and then hands
 * its root to bind, or bind alone on a view tree that already exists. bind looks up every required
 * ID in a fixed order and stops at the first one that is absent, throwing an exception that names
 * it. The included menu is wrapped in its own MainMenuBinding rather than exposed as a raw view.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bytsh.bytshlib.thirdpackage.flowingdrawer.FlowingDrawer;
import com.bytsh.bytshlib.thirdpackage.flowingdrawer.FlowingMenuLayout;
import com.jaltavel.v1.view.custom.TabLinearLayout;
import com.lihang.ShadowLayout;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityMainBinding {
  /**
   * The view that bind received; every public field was found inside its subtree, and getRoot
   * hands it back for setContentView or for adding to a container.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FlowingDrawer drawer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ImageView imgCloseBanner;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final ImageView imgVip;

  /**
   * A nested binding, not a view: bind finds the item_menu view and passes it to
   * MainMenuBinding.bind, so callers reach the included menu's children through this object.
   */
  @NonNull
  public final MainMenuBinding itemMenu;

  @NonNull
  public final LinearLayout llCategoryContainer;

  @NonNull
  public final LinearLayout llDragTips;

  @NonNull
  public final RelativeLayout llNewNote;

  @NonNull
  public final LinearLayout llSelectContainer;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TabLinearLayout tabBar;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvCheckTitle;

  @NonNull
  public final ShadowLayout tvNewNote;

  @NonNull
  public final View viewAlpha;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FlowingDrawer drawer,
      @NonNull FrameLayout flContainer, @NonNull ImageView imgBack, @NonNull ImageView imgChecked,
      @NonNull ImageView imgCloseBanner, @NonNull ImageView imgDelete, @NonNull ImageView imgMenu,
      @NonNull ImageView imgMore, @NonNull ImageView imgSearch, @NonNull ImageView imgVip,
      @NonNull MainMenuBinding itemMenu, @NonNull LinearLayout llCategoryContainer,
      @NonNull LinearLayout llDragTips, @NonNull RelativeLayout llNewNote,
      @NonNull LinearLayout llSelectContainer, @NonNull LinearLayout llTitleContainer,
      @NonNull RelativeLayout rootLayout, @NonNull FlowingMenuLayout menulayout,
      @NonNull RelativeLayout rlTitleContainer, @NonNull CardView slDraw,
      @NonNull TabLinearLayout tabBar, @NonNull TextView tvCategoryName,
      @NonNull TextView tvCheckTitle, @NonNull TextView tvDropDown, @NonNull ShadowLayout tvNewNote,
      @NonNull View viewAlpha) {
    this.root = rootView;
    this.drawer = drawer;
    this.imgBack = imgBack;
    this.imgChecked = imgChecked;
    this.imgCloseBanner = imgCloseBanner;
    this.imgDelete = imgDelete;
    this.imgMenu = imgMenu;
    this.imgMore = imgMore;
    this.imgSearch = imgSearch;
    this.imgVip = imgVip;
    this.itemMenu = itemMenu;
    this.llCategoryContainer = llCategoryContainer;
    this.llDragTips = llDragTips;
    this.llNewNote = llNewNote;
    this.llSelectContainer = llSelectContainer;
    this.rlTitleContainer = rlTitleContainer;
    this.tabBar = tabBar;
    this.tvCategoryName = tvCategoryName;
    this.tvCheckTitle = tvCheckTitle;
    this.tvNewNote = tvNewNote;
    this.viewAlpha = viewAlpha;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to inflate is always false so that inflate returns the layout's own
    // root rather than parent; attaching is done by hand below, so bind always receives the layout
    // root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException, so
    // callers that attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out and is reported by its resource name.
    int id;
    // Each step stores its ID in id before searching, so when a break leaves the block, id still
    // holds the view that was not found. For example, if img_search is absent, the checks stop
    // there and the IDs after it are never looked up.
    missingId: {
      id = R.id.drawerlayout;
      FlowingDrawer drawer = rootView.findViewById(id);
      if (drawer == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_checked;
      ImageView imgChecked = rootView.findViewById(id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.img_close_banner;
      ImageView imgCloseBanner = rootView.findViewById(id);
      if (imgCloseBanner == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = rootView.findViewById(id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = rootView.findViewById(id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.item_menu;
      // Looked up as a plain View because only MainMenuBinding.bind, which takes over this
      // subtree, depends on its contents.
      View itemMenu = rootView.findViewById(id);
      if (itemMenu == null) {
        break missingId;
      }
      MainMenuBinding binditemMenu = MainMenuBinding.bind(itemMenu);

      id = R.id.ll_category_container;
      LinearLayout llCategoryContainer = rootView.findViewById(id);
      if (llCategoryContainer == null) {
        break missingId;
      }

      id = R.id.ll_drag_tips;
      LinearLayout llDragTips = rootView.findViewById(id);
      if (llDragTips == null) {
        break missingId;
      }

      id = R.id.ll_new_note;
      RelativeLayout llNewNote = rootView.findViewById(id);
      if (llNewNote == null) {
        break missingId;
      }

      id = R.id.ll_select_container;
      LinearLayout llSelectContainer = rootView.findViewById(id);
      if (llSelectContainer == null) {
        break missingId;
      }

      id = R.id.ll_title_container;
      LinearLayout llTitleContainer = rootView.findViewById(id);
      if (llTitleContainer == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a RelativeLayout. Because
      // it runs before the menulayout lookup, that error comes ahead of any missing-view report
      // for the IDs after it.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.menulayout;
      FlowingMenuLayout menulayout = rootView.findViewById(id);
      if (menulayout == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = rootView.findViewById(id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.sl_draw;
      CardView slDraw = rootView.findViewById(id);
      if (slDraw == null) {
        break missingId;
      }

      id = R.id.tabBar;
      TabLinearLayout tabBar = rootView.findViewById(id);
      if (tabBar == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_check_title;
      TextView tvCheckTitle = rootView.findViewById(id);
      if (tvCheckTitle == null) {
        break missingId;
      }

      id = R.id.tv_drop_down;
      TextView tvDropDown = rootView.findViewById(id);
      if (tvDropDown == null) {
        break missingId;
      }

      id = R.id.tv_new_note;
      ShadowLayout tvNewNote = rootView.findViewById(id);
      if (tvNewNote == null) {
        break missingId;
      }

      id = R.id.view_alpha;
      View viewAlpha = rootView.findViewById(id);
      if (viewAlpha == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view; the root is cast again here to match
      // the root field's type.
      return new ActivityMainBinding((RelativeLayout) rootView, drawer, flContainer, imgBack,
          imgChecked, imgCloseBanner, imgDelete, imgMenu, imgMore, imgSearch, imgVip, binditemMenu,
          llCategoryContainer, llDragTips, llNewNote, llSelectContainer, llTitleContainer,
          rootLayout, menulayout, rlTitleContainer, slDraw, tabBar, tvCategoryName, tvCheckTitle,
          tvDropDown, tvNewNote, viewAlpha);
    }
    // getResourceName gives the full package:type/entry form of the ID, so a missing tv_new_note
    // produces a message ending in ":id/tv_new_note".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
