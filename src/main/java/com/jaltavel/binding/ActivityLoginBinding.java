/*
 * Binds the activity_login layout, holding its two buttons, the account and password edit fields,
 * the login and register containers and their two texts. Callers get it from an inflate overload
 * or from bind on an existing view. Either way all eight ids must resolve under the root, or bind
 * throws before any holder exists.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public final class ActivityLoginBinding {
  /**
   * Root of the inflated tree, handed back by getRoot; every other field is a descendant found
   * under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout llLoginContainer;

  @NonNull
  public final LinearLayout llRegisterContainer;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnRegister, @NonNull EditText etAccount, @NonNull EditText etPassword,
      @NonNull LinearLayout llLoginContainer, @NonNull LinearLayout llRegisterContainer,
      @NonNull TextView tvLogin, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.llLoginContainer = llLoginContainer;
    this.llRegisterContainer = llRegisterContainer;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // addView uses the layout params generated from parent during inflation; with attachToParent
      // true and a null parent, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.btn_login;
      // findViewById searches rootView and its descendants and returns the first match in a
      // depth-first walk, so a duplicated id binds to whichever copy is reached first.
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.ll_login_container;
      LinearLayout llLoginContainer = rootView.findViewById(id);
      if (llLoginContainer == null) {
        break missingId;
      }

      id = R.id.ll_register_container;
      LinearLayout llRegisterContainer = rootView.findViewById(id);
      if (llRegisterContainer == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      // tv_register is the eighth and last check; reaching the constructor means all eight lookups
      // returned non-null.
      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, btnRegister, etAccount,
          etPassword, llLoginContainer, llRegisterContainer, tvLogin, tvRegister);
    }
    // Example: if et_password is missing, id still equals R.id.et_password and the message ends
    // with id/et_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
