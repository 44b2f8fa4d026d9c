/*
 * Binds the popup_calendar layout: a CalendarView, four arrow ImageViews for month and year, and
 * the tv_month, tv_cancel and tv_ok texts. Both inflate overloads route through bind. bind looks
 * up ten children in a fixed order and throws NullPointerException on the first one missing.
 * calendarLayout and llContainer must exist but are not kept as fields.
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

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class PopupCalendarBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The arrow icons and tvMonth are separate fields. Nothing in this binding updates the label or
   * moves the calendar, so that wiring is done by whatever uses the binding.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView imgNextMonth;

  @NonNull
  public final ImageView imgNextYear;

  @NonNull
  public final ImageView imgPreMonth;

  @NonNull
  public final ImageView imgPreYear;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvOk;

  /**
   * Arguments are positional and several share a type: four ImageViews and three TextViews. The
   * order here must match the call at the end of bind, because swapping two arguments of the same
   * type still compiles.
   */
  private PopupCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ImageView imgNextMonth, @NonNull ImageView imgNextYear,
      @NonNull ImageView imgPreMonth, @NonNull ImageView imgPreYear,
      @NonNull LinearLayout llContainer, @NonNull TextView tvCancel, @NonNull TextView tvMonth,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.imgNextMonth = imgNextMonth;
    this.imgNextYear = imgNextYear;
    this.imgPreMonth = imgPreMonth;
    this.imgPreYear = imgPreYear;
    this.tvCancel = tvCancel;
    this.tvMonth = tvMonth;
    this.tvOk = tvOk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout root, which bind casts to
    // LinearLayout. A true attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.popup_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCalendarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // calendarLayout is checked first, so if both calendar views are missing only calendarLayout
      // is named in the exception.
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = (CalendarLayout) rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = (CalendarView) rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.img_next_month;
      ImageView imgNextMonth = (ImageView) rootView.findViewById(id);
      if (imgNextMonth == null) {
        break missingId;
      }

      id = R.id.img_next_year;
      ImageView imgNextYear = (ImageView) rootView.findViewById(id);
      if (imgNextYear == null) {
        break missingId;
      }

      id = R.id.img_pre_month;
      ImageView imgPreMonth = (ImageView) rootView.findViewById(id);
      if (imgPreMonth == null) {
        break missingId;
      }

      id = R.id.img_pre_year;
      ImageView imgPreYear = (ImageView) rootView.findViewById(id);
      if (imgPreYear == null) {
        break missingId;
      }

      // ll_container must be present for bind to succeed, but it is only passed to the constructor
      // and not stored.
      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = (TextView) rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      return new PopupCalendarBinding((LinearLayout) rootView, calendarLayout, calendarView,
          imgNextMonth, imgNextYear, imgPreMonth, imgPreYear, llContainer, tvCancel, tvMonth,
          tvOk);
    }
    // Example: with every view present except tv_cancel, the block breaks right after ll_container
    // passes and id equals R.id.tv_cancel. getResourceName turns it into a name ending in
    // id/tv_cancel for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
