/*
 * Binds the views of the security-question screen layout to typed fields. An inflate overload
 * builds the tree from R.layout.activity_security_question and passes it to bind, or bind is
 * called on an existing tree. bind requires the answer field, the clear image and five text views
 * in a fixed order and throws on the first one missing. The resulting object gives direct access
 * to the answer input and the question texts.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

/** ViewBinding for {@code activity_security_question.xml}. */
public final class SecurityQuestionBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAnswer;

  @NonNull
  public final TextView tvLostPassword;

  @NonNull
  public final TextView tvProtectConfirm;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only the root, the answer field and the five text views are assigned to fields.
   */
  private SecurityQuestionBinding(@NonNull LinearLayout rootView, @NonNull EditText etAnswer,
      @NonNull ImageView imgClear, @NonNull TextView tvLostPassword,
      @NonNull TextView tvProtectConfirm, @NonNull TextView tvQuestion,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etAnswer = etAnswer;
    this.tvLostPassword = tvLostPassword;
    this.tvProtectConfirm = tvProtectConfirm;
    this.tvQuestion = tvQuestion;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached; use the three-argument form to get
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. When attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_security_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurityQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from et_answer through tv_title in this order; id keeps the last ID tried, so a
    // break reports exactly that view.
    missingId: {
      id = R.id.et_answer;
      EditText etAnswer = rootView.findViewById(id);
      if (etAnswer == null) {
        break missingId;
      }

      // img_clear is required too; if the layout lacks it, bind throws even though every other
      // view is present.
      id = R.id.img_clear;
      ImageView imgClear = rootView.findViewById(id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.tv_lost_password;
      TextView tvLostPassword = rootView.findViewById(id);
      if (tvLostPassword == null) {
        break missingId;
      }

      id = R.id.tv_protect_confirm;
      TextView tvProtectConfirm = rootView.findViewById(id);
      if (tvProtectConfirm == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout is reached only after all seven lookups succeed; any other root
      // type then throws ClassCastException.
      return new SecurityQuestionBinding((LinearLayout) rootView, etAnswer, imgClear,
          tvLostPassword, tvProtectConfirm, tvQuestion, tvSubtitle, tvTitle);
    }
    // Turns the failed numeric ID into its full resource name, so the exception names the view,
    // for example one ending in id/et_answer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
