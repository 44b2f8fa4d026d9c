/*
 * Binds the views of the note-selection screen layout: a MagicIndicator, a ViewPager and a
 * new-note text view. An inflate overload builds the tree from R.layout.activity_select_notes and
 * passes it to bind, or bind is called on an existing tree. bind looks each view up in order and
 * throws on the first one missing.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** ViewBinding for {@code activity_select_notes.xml}. */
public final class SelectNotesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * Bound from ID tv_new_note, not an ID matching the field name.
   */
  @NonNull
  public final TextView newNoteText;

  @NonNull
  public final ViewPager pager;

  private SelectNotesBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator indicator,
      @NonNull TextView newNoteText, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.newNoteText = newNoteText;
    this.pager = pager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens by addView, and
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectNotesBinding bind(@NonNull View rootView) {
    int id;
    // Order is indicator, tv_new_note, vp_pager; id keeps the ID just tried, so the first null one
    // is named in the exception.
    missingId: {
      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.tv_new_note;
      TextView newNoteText = rootView.findViewById(id);
      if (newNoteText == null) {
        break missingId;
      }

      // The pager field comes from ID vp_pager.
      id = R.id.vp_pager;
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a non-LinearLayout root throws
      // ClassCastException only then.
      return new SelectNotesBinding((LinearLayout) rootView, indicator, newNoteText, pager);
    }
    // Converts the failed ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
