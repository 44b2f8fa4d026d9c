/*
 * Backup and sync screen: it wires each row to Google Drive, the app's own server, local storage
 * or email backup, and handles the results of sign-in and file-pick activities. Drive actions go
 * through loginThenRun. When LoginHelper already holds an account, that method runs its
 * LoginCallback at once. Otherwise it starts Google sign-in and leaves the callback in
 * loginCallback for onActivityResult to run. Rows whose action may need to run again record
 * themselves in pendingView so a later result can replay the click, and both sync rows share the
 * longPressActive flag that a delayed task reads before offering to clear remote files.
 */
package com.jaltavel.v1.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;


import com.bytsh.bytshlib.base.ProgressDlg;
import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.LogUtils;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utility.StatusBarUtil;
import com.bytsh.bytshlib.utility.Utility;
import com.bytsh.bytshlib.utility.abutils.AbDateUtil;
import com.jaltavel.binding.ActivityBackupSyncBinding;
import com.jaltavel.v1.backup.DriverServiceHelper;
import com.jaltavel.v1.backup.LoginHelper;
import com.jaltavel.v1.backup.SelfBackupServiceHelper;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.AppSettings;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.view.BackupRestoreView;
import com.jaltavel.v1.view.DialogHelper;
import com.jaltavel.v1.vo.PrefKeys;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.api.Scope;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.io.InputStream;

public class BackupSyncActivity extends BaseThisActivity {
    ActivityBackupSyncBinding binding;
    /**
     * Row whose click started the current Drive action; a REQUEST_RETRY_PENDING_ACTION result
     * calls callOnClick on it so that action runs again.
     */
    View pendingView;
    /**
     * Action waiting for sign-in; loginThenRun overwrites it on every call, so only the most
     * recent request runs when sign-in returns.
     */
    LoginCallback loginCallback;
    /**
     * Set on touch-down of either sync row and cleared on release or cancel; the six-second
     * delayed task shows its dialog only if this is still true when it runs.
     */
    boolean longPressActive = false;
    /**
     * Becomes true once this screen launches Google sign-in, so the success event is logged only
     * for sign-ins this screen started.
     */
    boolean loginStarted = false;

    public interface LoginCallback {
        void onLoginReady();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, BackupSyncActivity.class);
        context.startActivity(intent);
    }

    /**
     * A stored value of 0, which is also the default when nothing was saved, leaves the tip text
     * unchanged; any later time is appended to the label in the pattern below.
     */
    final void showBackupTime() {
        long l_time = SPUtils.getInstance().getLong(PrefKeys.LAST_BACKUP_TIME, 0L);
        if (l_time > 0) {
            binding.tvGoogleBackupTips.setText(getString(R.string.backup_time) + AbDateUtil.getStringByFormat(l_time, "yyyy-MM-dd HH:mm:ss"));
        }
    }

    /**
     * With LoginHelper.mAccount already set, the callback runs synchronously and nothing is
     * launched; otherwise the sign-in intent is started under REQUEST_GOOGLE_SIGN_IN and the
     * callback waits in loginCallback until onActivityResult gets an account without an exception.
     */
    private void loginThenRun(Context context, BackupSyncActivity.LoginCallback callback) {
        this.loginCallback = callback;
        if (LoginHelper.mAccount != null) {
            callback.onLoginReady();
            return;
        }
        loginStarted = true;
        AnalyticsUtils.logEvent("GOOGLE_ACCOUNT_LOGIN_START");
        // The account must grant Drive app-data access, so that scope is added to the default
        // sign-in options.
        Scope requiredScope = new Scope("https://www.googleapis.com/auth/drive.appdata");
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .c()
                        .b()
                        .requestScopes(requiredScope)
                        .build();
        startActivityForResult(GoogleSignIn.getClient(context, signInOptions).getSignInIntent(),
                PrefKeys.REQUEST_GOOGLE_SIGN_IN);
    }

    @Override
    public void initListeners() {
        if (AppVariant.isDiaryPackage()) {
            setTitleRes(R.string.sync_and_backup);
        } else if (AppVariant.isDiaryPackage()) {
            setTitleRes(R.string.backup_and_restore);
        } else {
            setTitleRes(R.string.backup);
        }
        // This runs after the branch above, so the backup title is the one that remains for every
        // variant.
        setTitleRes(R.string.backup);
        // The account row only signs in; GoogleLoginAction is what runs once an account is
        // available.
        binding.llUser.setOnClickListener(v -> {
            loginThenRun(context, new GoogleLoginAction(this));
        });
        // The row is recorded before signing in so the sync can be replayed after a retry result.
        binding.llSync.setOnClickListener(v -> {
            pendingView = v;
            loginThenRun(context, new GoogleLoginClickAction(this));
        });
        // Holding the row for 6 seconds offers to empty the synced files
        binding.llSync.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // ACTION_DOWN arms the flag and schedules a check 6000 ms later; if the finger
                // lifts or the gesture is cancelled first, the flag is false when the task runs
                // and no dialog appears.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    longPressActive = true;
                    new Handler()
                            .postDelayed(new Runnable() {
                                public void run() {
                                    if (longPressActive) {
                                        new AlertDialog.Builder(context)
                                                .setTitle("提示")
                                                .setMessage("清空Google Driver上的同步文件?")
                                                .setNegativeButton("取消", null)
                                                .setPositiveButton("清空", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        clearDriveFiles();
                                                    }
                                                })
                                                .show();
                                    }
                                }
                            }, 6000);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    longPressActive = false;
                }
                // Returning false leaves the event unconsumed, so the click listener on the same
                // row still gets the tap.
                return false;
            }
        });
        binding.llBackupNote.setOnClickListener(v -> {
            pendingView = v;
            // A note count of zero stops the backup with an error before any sign-in is started.
            long l_count = NoteDatabase.getInstance().getNoteCount(0L);
            if (l_count == 0) {
                Utility.toastMakeError(context, getString(R.string.no_note_for_backup));
                return;
            }
            loginThenRun(context, new LocalBackupAction(this));
        });
        binding.llRestoreFromBackup.setOnClickListener(v -> {
            pendingView = v;
            loginThenRun(context, new DriveRestoreAction(this));
        });
        binding.llAutoBackup.setOnClickListener(v -> {
        });
        binding.llLocalBackup.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("LOCAL_BACKUP_STARTBACKUP_CLICK");
            // The local backup runs from the permission callback; on API 33 and above
            // requestStoragePermission calls it straight away without asking.
            requestStoragePermission(new LocalBackupPermissionCallback(this));
        });
        binding.llViaEmailBackup.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("LOCAL_BACKUP_EMAIL_CLICK");
            DialogHelper.showEmailBackupGuide(context, new BackupSyncNoticeCallback(this));
        });
        binding.llRestoreFromLocalBackup.setOnClickListener(v -> {
            AnalyticsUtils.logEvent("LOCAL_BACKUP_RESTORE_CLICK");
            BackupHistoryActivity.launch(context);
        });
        binding.llRegLogin.setOnClickListener(v -> {
            LoginActivity.start(context);
        });
        binding.llSelfSync.setOnClickListener(v -> {
            // With no stored user id the row opens the login screen instead; onResume reloads
            // AppState.userId, so after logging in and returning, the next tap opens the sync
            // dialog.
            if (Utility.isNullOrEmpty(AppState.userId)) {
                LoginActivity.start(context);
            } else {
                DialogHelper.createDriveDialog(context, SelfBackupServiceHelper.class, true, BackupRestoreView.MODE_GOOGLE_SYNC,
                        "",
                        new BackupSyncEmptyCallback(this));
            }
        });
        // Same six-second hold as the Drive sync row, sharing longPressActive, but the
        // confirmation clears files through SelfBackupServiceHelper.
        binding.llSelfSync.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    longPressActive = true;
                    new Handler()
                            .postDelayed(new Runnable() {
                                public void run() {
                                    if (longPressActive) {
                                        new AlertDialog.Builder(context)
                                                .setTitle("提示")
                                                .setMessage("清空服务器上的同步文件?")
                                                .setNegativeButton("取消", null)
                                                .setPositiveButton("清空", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        clearSelfBackupFiles();
                                                    }
                                                })
                                                .show();
                                    }
                                }
                            }, 6000);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    longPressActive = false;
                }
                return false;
            }
        });
        // When backups are set to go to the documents folder, that folder is shown as the local
        // backup path.
        if (SPUtils.getInstance().getBoolean(PrefKeys.BACKUP_IN_DOCUMENTS)) {
            binding.tvLocalBackupPath.setText(StoragePaths.getDocumentsBackupDir());
        }
        // The sync section stays visible only in the easy-notes variant.
        if (!AppVariant.isEasyNotesPackage()) {
            binding.llSyncContainer.setVisibility(View.GONE);
            binding.viewSpace.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the server copy without any Google sign-in; a result that getSafeBoolean reads as
     * true shows the cleared toast, and anything else shows the retry error.
     */
    private void clearSelfBackupFiles() {
        progressDialog.showDialog(new ProgressDlg.EventsInProgressDlg() {
            @Override
            public Object doInBackground(String... params) {
                return SelfBackupServiceHelper.sharedInstance(BackupSyncActivity.this.context).emptyFile(BackupSyncActivity.this.context);
            }

            @Override
            public void onMainExecute(Object result) {
                if (Utility.getSafeBoolean(result)) {
                    Utility.toastMakeSuccess(context, "已清空");
                } else {
                    Utility.toastMakeError(context, "清空失败,请重试");
                }
            }
        });
    }

    /**
     * Same flow as clearSelfBackupFiles but against Drive, so it goes through loginThenRun first;
     * if sign-in is needed, clearing starts only when onActivityResult runs the callback.
     */
    private void clearDriveFiles() {
        loginThenRun(context, new LoginCallback() {
            @Override
            public void onLoginReady() {
                progressDialog.showDialog(new ProgressDlg.EventsInProgressDlg() {
                    @Override
                    public Object doInBackground(String... params) {
                        return DriverServiceHelper.sharedInstance(context).emptyFile(context);
                    }

                    @Override
                    public void onMainExecute(Object result) {
                        if (Utility.getSafeBoolean(result)) {
                            Utility.toastMakeSuccess(context, "已清空");
                        } else {
                            Utility.toastMakeError(context, "清空失败,请重试");
                        }
                    }
                });
            }
        });

    }

    @Override
    public void loadData() {
        // The saved email marks a past sign-in; without it neither the email nor the last backup
        // time is shown.
        String email = SPUtils.getInstance().getString(PrefKeys.GOOGLE_ACCOUNT_EMAIL, "");
        if (!Utility.isNullOrEmpty(email)) {
            binding.tvLoginEmail.setText(email);
            showBackupTime();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result that carries an Intent and is not a backup-file pick is parsed as a sign-in
        // result. A sign-in that comes back with an exception is logged as cancelled, and the
        // waiting callback is not run.
        if (requestCode != PrefKeys.REQUEST_PICK_BACKUP_FILE && intent != null) {
            Task<GoogleSignInAccount> task =
                    GoogleSignIn.getSignedInAccountFromIntent(intent);
            if (task != null) {
                if (task.getException() == null) {
                    if (loginStarted) {
                        AnalyticsUtils.logEvent("GOOGLE_ACCOUNT_LOGIN_OK");
                    }
                    GoogleSignInAccount account = task.getResult();
                    // Caching the account lets later loginThenRun calls skip sign-in, and saving
                    // the email lets loadData show it on the next launch.
                    LoginHelper.mAccount = account;
                    binding.tvLoginEmail.setText(Utility.getSafeString(account.getEmail()));
                    SPUtils.getInstance().put(PrefKeys.GOOGLE_ACCOUNT_EMAIL, Utility.getSafeString(account.getEmail()));
                    LogUtils.i(account);
                    // Runs the action that was waiting for sign-in, such as a sync, a backup, a
                    // restore or a clear.
                    if (loginCallback != null) {
                        loginCallback.onLoginReady();
                    }
                } else {
                    AnalyticsUtils.logEvent("GOOGLE_ACCOUNT_CANCEL_LOGIN");
                }
            }
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == PrefKeys.REQUEST_PICK_BACKUP_FILE) {
                try {
                    // Copies the picked backup into the temp directory and opens the restore
                    // dialog on that copy rather than on the picked document.
                    String fileName = androidx.documentfile.provider.DocumentFile.fromSingleUri(context, intent.getData()).getName();
                    File tempDir = new File(StoragePaths.getTempDir());
                    // new File(name).getName() keeps only the last path part of the reported name,
                    // and String.valueOf turns a null name into the text "null" instead of
                    // failing.
                    File filePath = new File(StoragePaths.getTempDir() + File.separator +
                            new File(String.valueOf(fileName)).getName());
                    // The copy must resolve inside the temp directory. A separator is appended so
                    // the test is a directory match, not a bare prefix: with temp at /x/tmp, the
                    // path /x/tmp2/a starts with /x/tmp but not with /x/tmp/, so it is rejected
                    // and nothing is copied.
                    String tempDirPath = tempDir.getCanonicalPath();
                    if (!filePath.getCanonicalPath().startsWith(
                            tempDirPath.endsWith(File.separator) ? tempDirPath : tempDirPath + File.separator)) {
                        return;
                    }
                    InputStream inputStream = getContentResolver().openInputStream(intent.getData());
                    Utility.copyFile(inputStream, filePath);
                    DialogHelper.createBackupRestoreDialog(context, false,
                            BackupRestoreView.MODE_RESTORE,
                            filePath.getAbsolutePath(),
                            new IOnClickCallback() {
                                @Override
                                public void onClick(Object t) {

                                }
                            });
                } catch (Exception ex) {
                    // Any failure while naming, copying or opening the restore dialog is only
                    // printed, and the screen stays as it was.
                    ex.printStackTrace();
                }
            } else if (requestCode == PrefKeys.REQUEST_GOOGLE_SIGN_IN) {
                // handled by the sign-in branch above
            } else if (requestCode == PrefKeys.REQUEST_RETRY_PENDING_ACTION) {
                // Replays the tap on the row that started the pending Drive action.
                if (pendingView != null) {
                    pendingView.callOnClick();
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The container is hidden first and shown again only for a premium user with VIP active;
        // the VIP badge is hidden for any premium user.
        binding.llSelfSyncContainer.setVisibility(View.GONE);
        if (AppState.isPremium) {
            binding.imgSyncVip.setVisibility(View.GONE);
            if (AppSettings.isVipActive()) {
                binding.llSelfSyncContainer.setVisibility(View.VISIBLE);
            }
        }
        // Login state is reloaded on each resume so changes made in LoginActivity appear when the
        // user comes back.
        AppState.userId = SPUtils.getInstance().getString(PrefKeys.USER_ID, "");
        String userName = SPUtils.getInstance().getString(PrefKeys.USER_NAME, "");
        if (!Utility.isNullOrEmpty(userName)) {
            binding.tvSelfAccount.setText(userName);
            binding.tvSelfLoginStatus.setText(R.string.has_login);
        } else {
            binding.tvSelfAccount.setText(R.string.reg_login);
            binding.tvSelfLoginStatus.setText(R.string.no_login_0);
        }
    }

    @Override
    public void initLayout() {
        binding = ActivityBackupSyncBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Dark themes tint the row icons. Other themes recolor the status bar instead, replacing
        // the color the base onCreate set just before initLayout.
        if (isDarkTheme()) {
            binding.imgUser.setImageTintList(DialogHelper.unselectedTint());
            binding.imgSync.setImageTintList(DialogHelper.unselectedTint());
            binding.imgBackupNote.setImageTintList(DialogHelper.unselectedTint());
            binding.imgRestoreFromBackup.setImageTintList(DialogHelper.unselectedTint());
            binding.imgLocalBackup.setImageTintList(DialogHelper.unselectedTint());
            binding.imgViaEmailBackup.setImageTintList(DialogHelper.unselectedTint());
            binding.imgRestoreFromLocalBackup.setImageTintList(DialogHelper.unselectedTint());
        } else if (AppVariant.isDiaryPackage()) {
            StatusBarUtil.setColor(this, BaseFragmentActivity.getStatusBarColor(context), 1);
        } else {
            StatusBarUtil.setColor(this, getColor(R.color.main_white_background), 1);
        }
    }
}
