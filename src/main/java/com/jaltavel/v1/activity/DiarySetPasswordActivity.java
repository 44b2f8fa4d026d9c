/*
 * Four-digit PIN keypad used both to set a password (entered twice) and to verify it when the app
 * is unlocked. The mode comes from the intent; the static callback handed to start is fired once,
 * by onPasswordDone, on success. In verify mode the screen marks the app as locked, offers a
 * forgotten-password path through the security question and fingerprint unlock, and back exits the
 * whole task.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.ActivityDiarySetPasswordBinding;
import com.jaltavel.v1.fingerprint.FingerprintHelper;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class DiarySetPasswordActivity extends BaseThisActivity {
    public static final String KEY_APP_PASSWORD = "app_password";
    private static final int MODE_SET = 1;
    /**
     * Only MODE_VERIFY is ever tested, so every other mode value behaves as set mode.
     */
    private static final int MODE_VERIFY = 3;
    private static final int PASSWORD_LENGTH = 4;

    /**
     * Static because a callback cannot travel in an intent; calling start again before this screen
     * finishes replaces the earlier callback.
     */
    static IOnClickCallback callback;

    ActivityDiarySetPasswordBinding binding;
    int mode;
    String firstPassword = "";
    StringBuilder input = new StringBuilder();

    public static void start(Context context, int mode, IOnClickCallback callback0) {
        Intent intent = new Intent(context, DiarySetPasswordActivity.class);
        intent.putExtra("mode", mode);
        callback = callback0;
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        binding = ActivityDiarySetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mode = launchIntent.getIntExtra("mode", MODE_SET);
    }

    @Override
    public void initListeners() {
        LinearLayout[] rows = {binding.llNumContainer1, binding.llNumContainer2, binding.llNumContainer3};
        for (int row = 0; row < rows.length; row++) {
            for (int col = 0; col < rows[row].getChildCount(); col++) {
                // Maps the three rows of keys to 1-2-3, 4-5-6 and 7-8-9; for example, row 1,
                // column 2 gives 1*3 + 2 + 1 = 6.
                final int digit = row * 3 + col + 1;
                rows[row].getChildAt(col).setOnClickListener(v -> inputDigit(digit));
            }
        }
        binding.tvNumber0.setOnClickListener(v -> inputDigit(0));
        binding.imgBackDelete.setOnClickListener(v -> {
            if (input.length() > 0) {
                input.deleteCharAt(input.length() - 1);
                updateDots();
            }
        });

        if (mode == MODE_VERIFY) {
            // Kept true for as long as the verify screen exists; onDestroy resets it.
            AppState.isLocked = true;
            binding.includeBar.rootView.setVisibility(View.GONE);
            binding.tvTitle.setText(R.string.please_input_password);
            binding.tvForgetPwd.setVisibility(View.VISIBLE);
            // After the security question is answered, DiarySetPasswordClickCallback handles the
            // result and this screen closes without firing the stored callback.
            binding.tvForgetPwd.setOnClickListener(v -> SecurityQuestionActivity.start(context, true, o -> {
                new DiarySetPasswordClickCallback(this).onClick(o);
                finish();
            }));
        } else {
            setTitleRes(R.string.set_password);
            binding.tvTitle.setText(R.string.input_digit_num_4);
            binding.tvForgetPwd.setVisibility(View.GONE);
        }
        updateDots();
    }

    @Override
    public void loadData() {
        if (mode != MODE_VERIFY) {
            return;
        }
        // When no password is stored, verification passes at once.
        if (Utility.isNullOrEmpty(SPUtils.getInstance().getString(KEY_APP_PASSWORD, ""))) {
            onPasswordDone();
            return;
        }
        if (SPUtils.getInstance().getBoolean(DiaryPasswordActivity.KEY_FINGERPRINT_ENABLED, false)
                && new FingerprintHelper(context).isFingerprintEnrolled()) {
            // The isFinishing check stops a fingerprint success from completing a second time
            // after the PIN has already been accepted.
            DialogHelper.startFingerprintAuth(context, o -> {
                if ("success".equals(o) && !isFinishing()) {
                    onPasswordDone();
                }
            }, true);
        }
    }

    private void inputDigit(int digit) {
        // Taps beyond four digits are ignored until the entry is cleared.
        if (input.length() >= PASSWORD_LENGTH) {
            return;
        }
        input.append(digit);
        updateDots();
        if (input.length() == PASSWORD_LENGTH) {
            checkInput(input.toString());
        }
    }

    private void checkInput(String password) {
        // Cleared first, so every attempt starts from an empty entry whether or not it matched.
        clearInput();
        if (mode == MODE_VERIFY) {
            if (password.equals(SPUtils.getInstance().getString(KEY_APP_PASSWORD, ""))) {
                onPasswordDone();
            } else {
                Utility.toastMakeError(context, getString(R.string.password_err));
            }
        } else if (firstPassword.length() == 0) {
            firstPassword = password;
            binding.tvTitle.setText(R.string.input_digit_num_again);
        } else if (firstPassword.equals(password)) {
            // The PIN and the lock flag are saved together, only after both entries match.
            SPUtils.getInstance().put(KEY_APP_PASSWORD, password);
            SPUtils.getInstance().put(PrefKeys.PASSWORD_LOCK_ENABLED, true);
            Utility.toastMakeSuccess(context, getString(R.string.has_saved));
            onPasswordDone();
        } else {
            // A mismatch discards the first entry, so the user starts over from step one.
            firstPassword = "";
            binding.tvTitle.setText(R.string.input_digit_num_4);
            Utility.toastMakeError(context, getString(R.string.input_not_same));
        }
    }

    private void onPasswordDone() {
        // Cleared before the call, so the callback fires at most once and is not kept after this
        // screen.
        IOnClickCallback done = callback;
        callback = null;
        if (done != null) {
            done.onClick("");
        }
        finish();
    }

    private void clearInput() {
        input.setLength(0);
        updateDots();
    }

    private void updateDots() {
        int filledColor = getMainColor(context);
        for (int i = 0; i < binding.llPasswordContainer.getChildCount(); i++) {
            View dot = binding.llPasswordContainer.getChildAt(i);
            // Dots before the typed length are filled with the theme color, and the rest are grey.
            dot.setBackgroundColor(i < input.length() ? filledColor : Color.parseColor("#CCCCCC"));
        }
    }

    @Override
    public void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (mode == MODE_VERIFY) {
            // In verify mode, back closes every activity in the task, so the user cannot get past
            // the lock by going back.
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only verify mode set the lock flag, so only verify mode clears it.
        if (mode == MODE_VERIFY) {
            AppState.isLocked = false;
        }
    }
}
