/*
 * Settings screen for the app lock: a switch to turn the password lock on or off, rows to change
 * the password and to set a recovery question, and a fingerprint switch. All state lives in
 * SPUtils preferences. updateViews copies that state into the widgets and runs on every onResume,
 * so changes made on screens opened from here show up on return.
 */
package com.jaltavel.v1.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.binding.ActivityDiaryPasswordBinding;
import com.jaltavel.v1.fingerprint.FingerprintHelper;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.PrefKeys;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

public class DiaryPasswordActivity extends BaseThisActivity {
    /**
     * Preference key also read by DiarySetPasswordActivity to decide whether to offer fingerprint
     * unlock.
     */
    public static final String KEY_FINGERPRINT_ENABLED = "fingerprint_enabled";

    ActivityDiaryPasswordBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, DiaryPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initLayout() {
        binding = ActivityDiaryPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initListeners() {
        setTitleRes(R.string.set_password);
        binding.tvFinger.setText(R.string.label_enable_finger_desc);

        binding.switchPwd.setOnClickListener(v -> {
            // Turning the switch on resets it to off straight away; it only shows on after the
            // password flow stores the lock flag and onResume calls updateViews.
            if (binding.switchPwd.isChecked()) {
                binding.switchPwd.setChecked(false);
                new DiaryPasswordSetCallback(this).onClick(null);
            } else {
                // Turning the lock off clears only the flag; the stored password stays in
                // preferences.
                SPUtils.getInstance().put(PrefKeys.PASSWORD_LOCK_ENABLED, false);
                updateViews();
            }
        });
        binding.llModifyPassword.setOnClickListener(v -> new DiaryPasswordSetCallback(this).onClick(null));
        binding.llSetRestorePassword.setOnClickListener(v -> new DiaryPasswordSecurityQuestionCallback(this).onClick(null));

        binding.switchFinger.setOnClickListener(v -> {
            if (binding.switchFinger.isChecked()) {
                // Same pattern as the lock switch: it stays off unless the dialog reports "ok".
                binding.switchFinger.setChecked(false);
                DialogHelper.showEnableFingerprintDialog(context, o -> {
                    if ("ok".equals(o)) {
                        SPUtils.getInstance().put(KEY_FINGERPRINT_ENABLED, true);
                        updateViews();
                    }
                });
            } else {
                // No updateViews call is needed here, because the switch already shows off.
                SPUtils.getInstance().put(KEY_FINGERPRINT_ENABLED, false);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        updateViews();
    }

    private void updateViews() {
        boolean enabled = SPUtils.getInstance().getBoolean(PrefKeys.PASSWORD_LOCK_ENABLED, false);
        binding.switchPwd.setChecked(enabled);
        int visibility = enabled ? View.VISIBLE : View.GONE;
        binding.llModifyPassword.setVisibility(visibility);
        binding.llSetRestorePassword.setVisibility(visibility);

        // The fingerprint row is shown only when the lock is on and the device has an enrolled
        // fingerprint; the switch state is still loaded from preferences when the row is hidden.
        boolean fingerprint = enabled && new FingerprintHelper(context).isFingerprintEnrolled();
        binding.llFingerContainer.setVisibility(fingerprint ? View.VISIBLE : View.GONE);
        binding.switchFinger.setChecked(SPUtils.getInstance().getBoolean(KEY_FINGERPRINT_ENABLED, false));
    }
}
