/*
 * Holds typed views for the dialog_remind_set layout: a CalendarView with two arrow icons, the
 * ll_time, ll_repeat and ll_ringtone rows, and five TextViews. Either inflate overload builds the
 * tree and hands its root to bind. bind resolves thirteen children in a fixed order and throws on
 * the first one missing. The constructor receives all thirteen but keeps eleven; calendarLayout
 * and llContainer must exist without being exposed.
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

public final class DialogRemindSetBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from the com.haibin calendar library. It is a different view from calendarLayout, which
   * bind requires but does not keep.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView imgNextMonth;

  @NonNull
  public final ImageView imgPreMonth;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final LinearLayout llRingtone;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRepeat;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameter order matches the lookup order in bind, which follows the ids alphabetically.
   * Several parameters share a type, including five TextViews, so an argument swapped at the call
   * site would still compile and bind the wrong view. Keep the two lists in step when adding a
   * view.
   */
  private DialogRemindSetBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ImageView imgNextMonth, @NonNull ImageView imgPreMonth,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llRepeat,
      @NonNull LinearLayout llRingtone, @NonNull LinearLayout llTime, @NonNull TextView tvCancel,
      @NonNull TextView tvMonth, @NonNull TextView tvOk, @NonNull TextView tvRepeat,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.imgNextMonth = imgNextMonth;
    this.imgPreMonth = imgPreMonth;
    this.llRepeat = llRepeat;
    this.llRingtone = llRingtone;
    this.llTime = llTime;
    this.tvCancel = tvCancel;
    this.tvMonth = tvMonth;
    this.tvOk = tvOk;
    this.tvRepeat = tvRepeat;
    this.tvTime = tvTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemindSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemindSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but false keeps the layout root as the returned view, which the
    // LinearLayout cast in bind relies on. The optional attach below throws if parent is null.
    View root = inflater.inflate(R.layout.dialog_remind_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemindSetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // calendarLayout is checked first, so if it is missing the message names it even when later
      // views are missing as well.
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

      id = R.id.img_pre_month;
      ImageView imgPreMonth = (ImageView) rootView.findViewById(id);
      if (imgPreMonth == null) {
        break missingId;
      }

      // ll_container must be found for bind to succeed, but it is only passed to the constructor
      // and not kept in a field.
      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_repeat;
      LinearLayout llRepeat = (LinearLayout) rootView.findViewById(id);
      if (llRepeat == null) {
        break missingId;
      }

      id = R.id.ll_ringtone;
      LinearLayout llRingtone = (LinearLayout) rootView.findViewById(id);
      if (llRingtone == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = (LinearLayout) rootView.findViewById(id);
      if (llTime == null) {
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

      id = R.id.tv_repeat;
      TextView tvRepeat = (TextView) rootView.findViewById(id);
      if (tvRepeat == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The TextView arguments at the end are the same type, so their order must match the
      // constructor's tvCancel, tvMonth, tvOk, tvRepeat, tvTime sequence exactly.
      return new DialogRemindSetBinding((LinearLayout) rootView, calendarLayout, calendarView,
          imgNextMonth, imgPreMonth, llContainer, llRepeat, llRingtone, llTime, tvCancel, tvMonth,
          tvOk, tvRepeat, tvTime);
    }
    // Example: with tv_ok absent but tv_repeat present, id equals R.id.tv_ok when the break fires,
    // so the message ends in id/tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
