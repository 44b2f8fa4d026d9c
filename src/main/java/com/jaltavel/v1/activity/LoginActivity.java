/*
 * Shows one screen holding a login form and a register form, and only one of them is visible at a
 * time. Both read the same account and password fields and pass the same validation. Each
 * submission runs the matching ApiService call through the base progress dialog, and the result is
 * handled in onMainExecute. A successful login stores the account and user id in shared
 * preferences and closes the screen. A successful registration flips back to the login form.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivityLoginBinding;
import com.jaltavel.v1.api.ApiService;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.ResultModel;
import com.jaltavel.v1.vo.UserModel;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class LoginActivity extends BaseThisActivity {
    ActivityLoginBinding binding;

    //验证输入格式
    private boolean validateInput() {
        // Checks run in order and stop at the first failure, so an invalid email hides a missing
        // password. For the password, only emptiness is tested, not length or content.
        if (!Utility.isEmail(binding.etAccount.getText().toString())) {
            Utility.toastMakeError(context, getString(R.string.please_input_right_email));
            return false;
        }

        if (Utility.isNullOrEmpty(binding.etPassword.getText().toString())) {
            Utility.toastMakeError(context, getString(R.string.please_input_password));
            return false;
        }
        return true;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    //切换登录注册视图
    private void toggleForm() {
        // The login container's visibility is the only state flag. Any value other than VISIBLE,
        // including INVISIBLE, counts as "register showing" and switches back to the login form.
        if (binding.llLoginContainer.getVisibility() == View.VISIBLE) {
            binding.llLoginContainer.setVisibility(View.GONE);
            binding.llRegisterContainer.setVisibility(View.VISIBLE);
        } else {
            binding.llLoginContainer.setVisibility(View.VISIBLE);
            binding.llRegisterContainer.setVisibility(View.GONE);
        }
    }

    //登录
    private void login(){
        if (!validateInput()) {
            return;
        }

        // The request runs in doInBackground, and whatever it returns is handed to onMainExecute.
        // That is why the result is type-checked there instead of assumed.
        progressDialog.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... s) {
                return ApiService.create().login(binding.etAccount.getText().toString(), binding.etPassword.getText().toString());
            }

            @Override
            public void onMainExecute(Object obj) {
                // Any result that isn't a ResultModel, including null, is reported as a network
                // error rather than as a server message.
                if (obj instanceof ResultModel) {
                    ResultModel resultModel = (ResultModel) obj;
                    if (resultModel.isOk()) {//登录成功
                        //保存账号和当前的用户id
                        SPUtils.getInstance().put(PrefKeys.KEY_ACCOUNT, ((UserModel) resultModel.data).account);
                        // On success the data payload is cast to UserModel for both values, so a
                        // successful login response must carry a user object or this cast throws.
                        SPUtils.getInstance().put(PrefKeys.KEY_USER_ID, ((UserModel) resultModel.data).userId);
                        // Nothing else is done after saving. Finishing returns to whichever screen
                        // started this one, and that screen reads the saved ids itself.
                        finish();
                    } else {
                        Utility.toastMakeError(context, resultModel.getErrorMessage());
                    }
                } else {
                    Utility.toastMakeError(context, getString(R.string.net_error));
                }
            }
        });
    }

    //注册
    private void register() {
        if (!validateInput()) {
            return;
        }

        // 调用注册API
        progressDialog.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... s) {
                return ApiService.create().register(binding.etAccount.getText().toString(), binding.etPassword.getText().toString());
            }

            @Override
            public void onMainExecute(Object obj) {
                if (obj instanceof ResultModel) {
                    ResultModel resultModel = (ResultModel) obj;
                    if (resultModel.isOk()) {//注册成功
                        //切换到登录界面
                        toggleForm();

                        // A successful registration only switches forms and shows a toast. No
                        // account or user id is saved here, so the user still has to log in with
                        // the same fields.
                        Utility.toastMakeSuccess(context, getString(R.string.register_success));
                    } else {
                        Utility.toastMakeError(context, resultModel.getErrorMessage());
                    }
                } else {
                    Utility.toastMakeError(context, getString(R.string.net_error));
                }
            }
        });
    }
    @Override
    public void initLayout() {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Both text links call toggleForm, so each one just flips whichever form is currently showing.
     * The two buttons never toggle unless registration succeeds.
     */
    @Override
    public void initListeners() {
        //点击登录
        binding.btnLogin.setOnClickListener((v) -> {
            //发起登录请求
            login();
        });

        //点击注册去这里
        binding.tvRegister.setOnClickListener((v) -> {
            //切换注册视图
            toggleForm();
        });

        //点击注册
        binding.btnRegister.setOnClickListener((v) -> {
            register();
        });

        //点击登录去这里
        binding.tvLogin.setOnClickListener((v) -> {
            //切换登录视图
            toggleForm();
        });
    }

    @Override
    public void loadData() {

    }

}
