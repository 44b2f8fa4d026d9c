/*
 * Gives typed access to the views of the activity_vip layout. Both inflate overloads build the
 * layout and pass its root to bind, and callers may also pass an existing root to bind themselves.
 * bind looks up each required id in a fixed order and constructs the instance only if all of them
 * are found. The first absent id is reported by resource name in a NullPointerException, and the
 * root itself must be a LinearLayout.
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

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

/**
 * Instances come only from bind because the constructor is private, and each public field is
 * final.
 */
public final class ActivityVipBinding {
  private final LinearLayout rootView;

  public final ImageView imgClose;

  public final ImageView imgRecommend;

  public final ImageView imgRecommendOk;

  /**
   * Declared as FrameLayout to match the cast in bind. Code that uses LinearLayout-only methods on
   * it will not compile.
   */
  public final FrameLayout llLifetime;

  public final LinearLayout llMonthly;

  public final LinearLayout llYearly;

  public final TextView tvLifetimeThroughOff;

  public final TextView tvPriceLifetime;

  public final TextView tvPriceMonthly;

  public final TextView tvPriceMonthlySmall;

  public final TextView tvPriceYearly;

  public final TextView tvPriceYearlySmall;

  public final TextView tvPrivacyPolicy;

  public final TextView tvRestore;

  /**
   * A LinearLayout, not a TextView, to match the cast in bind, so TextView methods such as setText
   * are not available on it.
   */
  public final LinearLayout tvSubscribe;

  public final TextView tvTermsOfUse;

  public final TextView tvYearlyThroughOff;

  /**
   * Parameter order must match the constructor call in bind one for one. Adjacent TextView
   * parameters make a swap compile silently while binding the wrong views.
   */
  private ActivityVipBinding(LinearLayout rootView, LinearLayout bottomLin,
      ImageView imgClose, ImageView imgRecommend,
      ImageView imgRecommendOk, LinearLayout lin,
      LinearLayout llDefaultPage, FrameLayout llLifetime,
      LinearLayout llMonthly, LinearLayout llYearly, RelativeLayout topRe,
      TextView tvLifetime, TextView tvLifetimeThroughOff,
      TextView tvPriceLifetime, TextView tvPriceMonthly,
      TextView tvPriceMonthlySmall, TextView tvPriceYearly,
      TextView tvPriceYearlyOffSmall, TextView tvPriceYearlySmall,
      TextView tvPrivacyPolicy, TextView tvRestore,
      LinearLayout tvSubscribe, TextView tvSubscribeDesc,
      TextView tvSubscribeDesc0, TextView tvTermsOfUse, TextView tvTick,
      TextView tvUpgradeToPro, TextView tvYearly,
      TextView tvYearlyThroughOff) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgRecommend = imgRecommend;
    this.imgRecommendOk = imgRecommendOk;
    this.llLifetime = llLifetime;
    this.llMonthly = llMonthly;
    this.llYearly = llYearly;
    this.tvLifetimeThroughOff = tvLifetimeThroughOff;
    this.tvPriceLifetime = tvPriceLifetime;
    this.tvPriceMonthly = tvPriceMonthly;
    this.tvPriceMonthlySmall = tvPriceMonthlySmall;
    this.tvPriceYearly = tvPriceYearly;
    this.tvPriceYearlySmall = tvPriceYearlySmall;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRestore = tvRestore;
    this.tvSubscribe = tvSubscribe;
    this.tvTermsOfUse = tvTermsOfUse;
    this.tvYearlyThroughOff = tvYearlyThroughOff;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means the root's layout_ attributes get no container to resolve
   * against, and the view stays detached.
   */
  public static ActivityVipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws at the addView call, so a parent is required
   * whenever attaching.
   */
  public static ActivityVipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as this layout's root. When
    // LayoutInflater attaches, it returns the parent, which bind would then search and cast
    // wrongly.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, and each result is cast to its expected
   * type. An id on a view of the wrong class therefore throws ClassCastException rather than the
   * missing-id error.
   */
  public static ActivityVipBinding bind(View rootView) {
    // Kept outside the labelled block so the failing lookup's id is still available for the error
    // message after a break.
    int id;
    // A null result at any step breaks here and skips construction. The steps run in this order,
    // so if both tv_restore and tv_tick are absent, only tv_restore is reported.
    missingId: {
      id = R.id.bottomLin;
      LinearLayout bottomLin = (LinearLayout) rootView.findViewById(id);
      if (bottomLin == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // The lookup uses the id exactly as declared in R, and that spelling differs from the field
      // name. Renaming the field leaves the lookup unaffected, while renaming the id requires
      // changing this line.
      id = R.id.img_recommand;
      ImageView imgRecommend = (ImageView) rootView.findViewById(id);
      if (imgRecommend == null) {
        break missingId;
      }

      id = R.id.img_recommand_ok;
      ImageView imgRecommendOk = (ImageView) rootView.findViewById(id);
      if (imgRecommendOk == null) {
        break missingId;
      }

      id = R.id.lin;
      LinearLayout lin = (LinearLayout) rootView.findViewById(id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.ll_default_page;
      LinearLayout llDefaultPage = (LinearLayout) rootView.findViewById(id);
      if (llDefaultPage == null) {
        break missingId;
      }

      // Cast to FrameLayout, so the layout must keep this id on a FrameLayout or bind throws
      // ClassCastException.
      id = R.id.ll_lifetime;
      FrameLayout llLifetime = (FrameLayout) rootView.findViewById(id);
      if (llLifetime == null) {
        break missingId;
      }

      id = R.id.ll_montyly;
      LinearLayout llMonthly = (LinearLayout) rootView.findViewById(id);
      if (llMonthly == null) {
        break missingId;
      }

      id = R.id.ll_yearly;
      LinearLayout llYearly = (LinearLayout) rootView.findViewById(id);
      if (llYearly == null) {
        break missingId;
      }

      id = R.id.topRe;
      RelativeLayout topRe = (RelativeLayout) rootView.findViewById(id);
      if (topRe == null) {
        break missingId;
      }

      id = R.id.tv_lifetime;
      TextView tvLifetime = (TextView) rootView.findViewById(id);
      if (tvLifetime == null) {
        break missingId;
      }

      id = R.id.tv_lifetime_throught_off;
      TextView tvLifetimeThroughOff = (TextView) rootView.findViewById(id);
      if (tvLifetimeThroughOff == null) {
        break missingId;
      }

      id = R.id.tv_price_lifetime;
      TextView tvPriceLifetime = (TextView) rootView.findViewById(id);
      if (tvPriceLifetime == null) {
        break missingId;
      }

      id = R.id.tv_price_monthly;
      TextView tvPriceMonthly = (TextView) rootView.findViewById(id);
      if (tvPriceMonthly == null) {
        break missingId;
      }

      id = R.id.tv_price_monthly_small;
      TextView tvPriceMonthlySmall = (TextView) rootView.findViewById(id);
      if (tvPriceMonthlySmall == null) {
        break missingId;
      }

      id = R.id.tv_price_yearly;
      TextView tvPriceYearly = (TextView) rootView.findViewById(id);
      if (tvPriceYearly == null) {
        break missingId;
      }

      id = R.id.tv_price_yearly_off_small;
      TextView tvPriceYearlyOffSmall = (TextView) rootView.findViewById(id);
      if (tvPriceYearlyOffSmall == null) {
        break missingId;
      }

      id = R.id.tv_price_yearly_small;
      TextView tvPriceYearlySmall = (TextView) rootView.findViewById(id);
      if (tvPriceYearlySmall == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = (TextView) rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = (TextView) rootView.findViewById(id);
      if (tvRestore == null) {
        break missingId;
      }

      // Cast to LinearLayout even though the id begins with tv_. The layout must keep this id on a
      // LinearLayout.
      id = R.id.tv_subscribe;
      LinearLayout tvSubscribe = (LinearLayout) rootView.findViewById(id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_desc;
      TextView tvSubscribeDesc = (TextView) rootView.findViewById(id);
      if (tvSubscribeDesc == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_desc_0;
      TextView tvSubscribeDesc0 = (TextView) rootView.findViewById(id);
      if (tvSubscribeDesc0 == null) {
        break missingId;
      }

      id = R.id.tv_terms_of_use;
      TextView tvTermsOfUse = (TextView) rootView.findViewById(id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.tv_tick;
      TextView tvTick = (TextView) rootView.findViewById(id);
      if (tvTick == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_to_pro;
      TextView tvUpgradeToPro = (TextView) rootView.findViewById(id);
      if (tvUpgradeToPro == null) {
        break missingId;
      }

      id = R.id.tv_yearly;
      TextView tvYearly = (TextView) rootView.findViewById(id);
      if (tvYearly == null) {
        break missingId;
      }

      id = R.id.tv_yearly_throught_off;
      TextView tvYearlyThroughOff = (TextView) rootView.findViewById(id);
      if (tvYearlyThroughOff == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed. The root is cast here, so a
      // non-LinearLayout root fails at this point.
      return new ActivityVipBinding((LinearLayout) rootView, bottomLin, imgClose, imgRecommend,
          imgRecommendOk, lin, llDefaultPage, llLifetime, llMonthly, llYearly, topRe, tvLifetime,
          tvLifetimeThroughOff, tvPriceLifetime, tvPriceMonthly, tvPriceMonthlySmall, tvPriceYearly,
          tvPriceYearlyOffSmall, tvPriceYearlySmall, tvPrivacyPolicy, tvRestore, tvSubscribe,
          tvSubscribeDesc, tvSubscribeDesc0, tvTermsOfUse, tvTick, tvUpgradeToPro, tvYearly,
          tvYearlyThroughOff);
    }
    // getResourceName yields the package:type/entry form of whichever id was being looked up when
    // the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops a missing view from turning into a null field that breaks later, away
    // from its cause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
