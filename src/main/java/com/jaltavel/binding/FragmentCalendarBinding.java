/*
 * Binds the fragment_calendar layout, which mixes platform widgets with views from third-party
 * calendar and shadow libraries. bind checks eight ids in order and hands every found view to the
 * constructor. The fields expose the calendar view, the month arrows, the reminder container, the
 * RecyclerView and the month label.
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
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.lihang.ShadowLayout;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class FragmentCalendarBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the library's CalendarView, so callers can use its API without casting.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView imgNextMonth;

  @NonNull
  public final ImageView imgPreMonth;

  @NonNull
  public final LinearLayout llRemindContainer;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvMonth;

  private FragmentCalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ImageView imgNextMonth, @NonNull ImageView imgPreMonth,
      @NonNull LinearLayout llRemindContainer, @NonNull RecyclerView rvData,
      @NonNull TextView tvMonth, @NonNull ShadowLayout tvNewNote) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.imgNextMonth = imgNextMonth;
    this.imgPreMonth = imgPreMonth;
    this.llRemindContainer = llRemindContainer;
    this.rvData = rvData;
    this.tvMonth = tvMonth;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the calendar tree is built with no parent layout params; the
    // three-argument form with a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching only after inflation keeps the returned view the fragment_calendar LinearLayout
    // that bind casts. With attach true inside inflate, the parent would come back instead and the
    // cast could fail.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // calendarLayout is checked first, so a layout missing both calendar views reports
      // calendarLayout; these two ids are camelCase, unlike the snake_case ids below.
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = rootView.findViewById(id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.img_next_month;
      ImageView imgNextMonth = rootView.findViewById(id);
      if (imgNextMonth == null) {
        break missingId;
      }

      id = R.id.img_pre_month;
      ImageView imgPreMonth = rootView.findViewById(id);
      if (imgPreMonth == null) {
        break missingId;
      }

      id = R.id.ll_remind_container;
      LinearLayout llRemindContainer = rootView.findViewById(id);
      if (llRemindContainer == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = rootView.findViewById(id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      // This is the last required id; the constructor call below runs only when all eight have
      // been found.
      id = R.id.tv_new_note;
      ShadowLayout tvNewNote = rootView.findViewById(id);
      if (tvNewNote == null) {
        break missingId;
      }

      return new FragmentCalendarBinding((LinearLayout) rootView, calendarLayout, calendarView,
          imgNextMonth, imgPreMonth, llRemindContainer, rvData, tvMonth, tvNewNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
