/*
 * Settings screen that shows the signed-in Google account and last sync time from preferences,
 * sends each row to another screen, and marks the saved theme swatch. Syncing goes through
 * signInGoogle. With a cached LoginHelper.mAccount the given callback runs at once. Otherwise the
 * callback is parked in loginCallback and the sign-in activity is launched, and onActivityResult
 * stores the account and then runs it. SyncDialogAction is that callback: it opens the backup
 * dialog and calls showLastSync after a sync. Logout clears the stored name, the sync time and the
 * cached account together.
 */
package com.jaltavel.v1.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.LayoutInflater;
import android.view.View;


import com.bytsh.bytshlib.base.BaseFragment;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.share2.Share2;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.FragmentDiarySettingBinding;
import com.jaltavel.v1.activity.BackupSyncActivity;
import com.jaltavel.v1.activity.BaseFragmentActivity;
import com.jaltavel.v1.activity.DiaryPasswordActivity;
import com.jaltavel.v1.activity.DiaryRemindActivity;
import com.jaltavel.v1.activity.HelperActivity;
import com.jaltavel.v1.activity.ThemeActivity;
import com.jaltavel.v1.backup.LoginHelper;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.PrefKeys;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.api.Scope;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BackupSettingsFragment extends BaseFragment {

    /**
     * Inflated in setView, and every other method reads it, so setView has to run before them.
     */
    FragmentDiarySettingBinding binding;
    /**
     * Set only when sign-in must be shown, and run from onActivityResult once the account arrives;
     * it is not cleared afterwards.
     */
    private BackupSyncActivity.LoginCallback loginCallback;

    @Override
    public void initControl(View view) {

        // An empty name means no account was saved or it was cleared on logout, and the view then
        // keeps its layout text.
        String account = SPUtils.getInstance().getString(PrefKeys.ACCOUNT_NAME, "");
        if (!Utility.isNullOrEmpty(account)) {
            binding.tvAccount.setText(account);

        }
        showLastSync();

        // The sync row never syncs directly; SyncDialogAction opens the backup dialog only after
        // an account is available.
        binding.llSyncNow.setOnClickListener(view1 -> signInGoogle(mCtx, new SyncDialogAction(this)));

        // confirmLogout returns without a dialog when no account name is stored, so before sign-in
        // this tap does nothing.
        binding.tvAccount.setOnClickListener(view1 -> confirmLogout());

        // Tapping the last-sync line behaves exactly like tapping the account line.
        binding.tvLastSyncTime.setOnClickListener(view1 -> binding.tvAccount.callOnClick());

        binding.llPassword.setOnClickListener(view1 -> DiaryPasswordActivity.start(mCtx));

        binding.llLocalBackup.setOnClickListener(view1 -> BackupSyncActivity.start(mCtx));
        binding.llTheme.setOnClickListener(view1 -> ThemeActivity.startFirst(mCtx, false));

        binding.llDelete.setOnClickListener(view1 -> {
            DialogHelper.showClearDataDialog(mCtx);
        });

        binding.llRemind.setOnClickListener(view1 -> DiaryRemindActivity.start(mCtx));

        binding.llShareApp.setOnClickListener(view1 -> {
            new Share2.Builder((Activity) mCtx)
                    .setTitle(getString(com.bytsh.bytshlib.R.string.app_name))
                    .setContentType("text/plain")
                    .setTextContent("https://play.google.com/store/apps/details?id=" + mCtx.getPackageName())
                    .build().shareBySystem();
        });

        binding.llHelp.setOnClickListener(view1 -> HelperActivity.launch(mCtx));

        if (BaseFragmentActivity.isDarkThemeEnabled()) {
            // parseColor reads #AARRGGBB, so the leading 99 is an alpha of 153 out of 255, about
            // 60% opacity, applied to each icon below.
            int color = Color.parseColor("#99E5E5FF");
            binding.imgPassword.setImageTintList(ColorStateList.valueOf(color));
            binding.imgTheme.setImageTintList(ColorStateList.valueOf(color));
            binding.imgDelete.setImageTintList(ColorStateList.valueOf(color));
            binding.imgRemind.setImageTintList(ColorStateList.valueOf(color));
            binding.imgShareApp.setImageTintList(ColorStateList.valueOf(color));
            binding.imgHelp.setImageTintList(ColorStateList.valueOf(color));

        }

        // Each swatch's tag holds a theme name; Default is used when nothing was saved, and only
        // an exact tag match is highlighted.
        String themeName = SPUtils.getInstance().getString(PrefKeys.THEME_NAME, "Default");
        int padding = Utility.dip2px(mCtx, 2);
        // Every child gets the same 2dp padding and a click listener, so the rounded background
        // set on the matching child shows in that padding around its content.
        for (int a = 0; a < binding.llThemeContainer.getChildCount(); a++) {
            View themeView = binding.llThemeContainer.getChildAt(a);
            themeView.setPadding(padding, padding, padding, padding);
            themeView.setOnClickListener(createThemeClickListener());

            if (Utility.getSafeString(themeView.getTag()).equals(themeName)) {
                float radius = Utility.dip2px(mCtx, 8);
                // RoundRectShape takes eight values, an x and a y radius for each of the four
                // corners, here all 8dp.
                float[] outerR = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
                RoundRectShape rr = new RoundRectShape(outerR, null, null);
                ShapeDrawable drawable = new ShapeDrawable(rr);
                drawable.getPaint().setColor(BaseFragmentActivity.getMainColor(mCtx));
                drawable.getPaint().setAntiAlias(true);
                drawable.getPaint().setStyle(Paint.Style.FILL);
                themeView.setBackground(drawable);
            }
        }
    }

    /**
     * The tag is read at click time, so one listener type serves every swatch and each opens
     * ThemeActivity with its own name.
     */
    private View.OnClickListener createThemeClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String theme = Utility.getSafeString(view.getTag());
                ThemeActivity.startWithTheme(mCtx, theme);
            }
        };
    }

    /**
     * Posted to the UI thread because it touches views. With no stored time (0) nothing changes;
     * otherwise the text becomes the last-sync label, a colon, then the date in the app's pattern
     * followed by a comma and 24-hour time, and the sync icon is shown.
     */
    final void showLastSync() {
        ((Activity) mCtx).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                long lastSync = SPUtils.getInstance().getLong(PrefKeys.LAST_SYNC_TIME, 0);
                if (lastSync > 0) {
                    SimpleDateFormat sdf = new SimpleDateFormat(AppSettings.getDatePattern() + ",HH:mm");
                    String time = sdf.format(new Date(lastSync));
                    binding.tvLastSyncTime.setText(getString(R.string.last_sync) + ":" + time);
                    binding.imgSyncTime.setVisibility(View.VISIBLE);
                    binding.tvSync.setText(R.string.sync);
                }
            }
        });
    }

    /**
     * Skips sign-in when LoginHelper.mAccount is already cached. Otherwise the callback must be
     * stored before launching, because the result returns later through onActivityResult, which
     * checks for RC_SIGN_IN and then runs loginCallback.
     */
    private void signInGoogle(Context context, BackupSyncActivity.LoginCallback loginReady) {
        if (LoginHelper.mAccount != null) {
            loginReady.onLoginReady();
        } else {
            //开始让用户选择登录Google帐号
            loginCallback = loginReady;
            AnalyticsUtils.logEvent("GOOGLE_ACCOUNT_LOGIN_START");
            Scope account = new Scope("https://www.googleapis.com/auth/drive.appdata");
            // Adds the Drive app-data scope to the default sign-in; confirmLogout builds the same
            // options for its client.
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            builder.c();
            builder.b();
            builder.requestScopes(account);
            GoogleSignInOptions signInOption = builder.build();
            startActivityForResult(GoogleSignIn.getClient(context, signInOption).getSignInIntent(), PrefKeys.RC_SIGN_IN);

        }
    }

    /**
     * Does nothing without a stored account name. The dialog callback reports ok when confirmed,
     * and any other value leaves the account in place.
     */
    private void confirmLogout() {
        String account = SPUtils.getInstance().getString(PrefKeys.ACCOUNT_NAME, "");
        if (Utility.isNullOrEmpty(account)) {
            return;
        }
        DialogHelper.showConfirmWithOkText(mCtx, getString(R.string.logout_account), getString(R.string.exit), new IOnClickCallback() {
            @Override
            public void onClick(Object description) {
                if ("ok".equals(description)) {
                    Scope account = new Scope("https://www.googleapis.com/auth/drive.appdata");
                    GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
                    builder.c();
                    builder.b();
                    builder.requestScopes(account);
                    GoogleSignInOptions signInOption = builder.build();
                    GoogleSignIn.getClient(mCtx, signInOption).signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            // State is reset only after sign-out succeeds: the name is emptied,
                            // the sync time is set to 0 so showLastSync shows nothing, and the
                            // cached account is nulled so the next sync asks to sign in again.
                            if (task.isSuccessful()) {
                                SPUtils.getInstance().put(PrefKeys.ACCOUNT_NAME, "");
                                SPUtils.getInstance().put(PrefKeys.LAST_SYNC_TIME, 0L);
                                LoginHelper.mAccount = null;
                                binding.tvAccount.setText(getString(R.string.backup_google_drive));
                                binding.tvLastSyncTime.setText(R.string.backup_google_drive_tip);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * A null intent, or a task that carries an exception, is ignored, and the cached account and
     * pending callback stay as they were. On success the email is saved and shown and the parked
     * callback runs; for the sync row, that opens the backup dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == PrefKeys.RC_SIGN_IN && intent != null) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            if (task != null && task.getException() == null) {
                GoogleSignInAccount account = task.getResult();
                LoginHelper.mAccount = account;
                SPUtils.getInstance().put(PrefKeys.ACCOUNT_NAME, Utility.getSafeString(account.getEmail()));
                binding.tvAccount.setText(Utility.getSafeString(account.getEmail()));
                if (loginCallback != null) {
                    loginCallback.onLoginReady();
                }
            }
        }
    }

    @Override
    public void initData(View view) {

    }

    @Override
    public View setView(LayoutInflater inflater) {

        // The binding is built from the fragment's own inflater, not the inflater parameter.
        binding = FragmentDiarySettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
}
