/*
 * Backs up and restores the note database plus the media files that notes point to, behind a modal
 * progress dialog. show chooses the path from the Drive flag and the mode. A backup collects the
 * database file and the note files, zips and encrypts them, then uploads the zip to Drive, shares
 * it through a chooser or copies it to public Documents. A restore takes or downloads a zip,
 * checks, decrypts and unzips it, swaps in its database and rewrites stale directory prefixes in
 * note content. Background work reports progress through small methods that post codes to a
 * Handler, which alone touches the binding.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bytsh.bytshlib.callback.IOnClickCallback;
import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utilcode.util.GsonUtils;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utilcode.util.ThreadUtils;
import com.bytsh.bytshlib.utilcode.util.ZipUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogBackupProgressBinding;
import com.jaltavel.v1.activity.MainActivity;
import com.jaltavel.v1.backup.DriverServiceHelper;
import com.jaltavel.v1.backup.IBackupService;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AppVariant;
import com.jaltavel.v1.utility.FileDownloader;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.AudioRecord;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.google.api.services.drive.model.FileList;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackupRestoreView extends BaseDialogView {

    /**
     * Set by show before any task starts and passed to IBackupService.sharedInstance on every
     * Drive call in backup and restore.
     */
    Class serviceClass;
    /**
     * These values are compared against the mode argument of show; MODE_SHARE only matters for
     * local backups, where it selects the share chooser instead of the Documents copy.
     */
    public static int MODE_GOOGLE_SYNC = 0;
    public static int MODE_DRIVE_BACKUP = 1;
    public static int MODE_SHARE = 11;
    public static int MODE_RESTORE = 2;

    /**
     * Read in backup's onSuccess, after the background work, to pick share or public copy, so it
     * must be set before backup runs.
     */
    int mode;

    /**
     * Inflated in createView; every Handler branch except code 4 writes into it.
     */
    DialogBackupProgressBinding binding;

    public BackupRestoreView(Context context) {
        super(context);
    }

    /**
     * doInBackground returns the zip path on success and an empty string on any failure; onSuccess
     * branches on that string only.
     */
    private void backup(boolean isDrive) {
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                // Runs before the notes are read and before the database file is added, so it
                // always precedes zipping.
                NoteDatabase.getInstance().checkpointWal();
                // The same query restore uses to read notes back after replacing the database.
                List<Note> noteList =
                        NoteDatabase.getInstance().queryNotes(-1, "", "", 0);
                ArrayList<String> paths = new ArrayList<>();
                // 添加数据库文件
                String dbPath = context.getDatabasePath(NoteDatabase.dbName).getAbsolutePath();
                // The database file goes in first, so it is always part of the archive even when
                // no note references a file.
                paths.add(dbPath);
                // 添加内部文件
                for (Note note : noteList) {
                    // getSafeString keeps a null background from throwing; only backgrounds under
                    // the cached image directory are bundled.
                    if (Utility.getSafeString(note.background).startsWith(StoragePaths.getCachedImageDir())) {
                        // Each contains check keeps paths unique, so a file shared by several
                        // notes is zipped once.
                        if (!paths.contains(note.background)) {
                            paths.add(note.background);
                        }
                    }
                    try {
                        // noteContent is a JSON array of blocks with "type" and "content"; if it
                        // does not parse, the catch below skips the rest of that note while other
                        // notes still contribute.
                        JSONArray jsonArray = new JSONArray(note.noteContent);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            String type = jsonObject.optString("type");
                            if ("type_record".equals(type)) {
                                // Record blocks hold an object mapped to AudioRecord, while image
                                // and PDF blocks hold the path as a plain string.
                                AudioRecord audioRecord = GsonUtils.fromJson(jsonObject.optJSONObject("content").toString(), AudioRecord.class);
                                if (!paths.contains(audioRecord.path)) {
                                    paths.add(audioRecord.path);
                                }
                            } else if ("type_image".equals(type)) {
                                String filePath = jsonObject.optString("content");
                                if (!paths.contains(filePath)) {
                                    paths.add(filePath);
                                }
                            } else if ("type_pdf".equals(type)) {
                                String filePath = jsonObject.optString("content");
                                if (!paths.contains(filePath)) {
                                    paths.add(filePath);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Drive gets one extra step for the upload: with 5 paths the max is 6, and step 6
                // is set once uploadFiles returns.
                if (isDrive) {
                    // 最多需要这么多动作（包括上传）
                    setProgressMax(paths.size() + 1);
                } else {
                    setProgressMax(paths.size());
                }

                // 生成以时间命名的zip
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                String zipFilePath = StoragePaths.getBackupDir() +
                        File.separator + sdf.format(new Date()) + ".zip";
                try {
                    // The callback index is forwarded straight to setProgress, so it is read
                    // against the max set above.
                    ZipUtils.zipFiles(paths, zipFilePath, null, new ZipUtils.IOnZipCallback() {
                        @Override
                        public void onProgress(int index) {
                            setProgress(index);
                        }
                    });
                    // The archive is encrypted in place; restore checks isMyZip and calls
                    // decryptZip before unzipping, so the two sides must stay paired.
                    ZipUtils.encryptZip(zipFilePath);
                } catch (IOException e) {
                    e.printStackTrace();
                    return "";
                }
                // A zero-length archive counts as a failed backup, just like an IOException.
                if (FileUtils.getFileLength(zipFilePath) == 0) {
                    return "";
                }

                if (isDrive) {
                    // A null Drive listing ends the backup as a failure before anything is
                    // uploaded.
                    FileList fileList = IBackupService.sharedInstance(context, serviceClass).getAllFiles(context);
                    if (fileList == null) {
                        return "";
                    }
                    String zipId = "";
                    if (fileList != null) {
                        List<com.google.api.services.drive.model.File> files = fileList.getFiles();
                        // zipId is the id of the first listed file with a zip MIME type, or stays
                        // empty when there is none; it is handed to uploadFiles with the new
                        // archive.
                        for (com.google.api.services.drive.model.File file : files) {
                            if ("application/zip".equals(file.getMimeType())) {
                                zipId = file.getId();
                                break;
                            }
                        }
                    }
                    // 备份文件到GoogleDrive
                    boolean ok = IBackupService.sharedInstance(context, serviceClass).uploadFiles(context, zipFilePath,
                            -2, zipId, false);

                    // Marks the final step whether or not the upload succeeded; the result is
                    // checked right after.
                    setProgress(paths.size() + 1);
                    if (!ok) return "";
                }

                return zipFilePath;
            }

            @Override
            public void onSuccess(Object zipPath) {
                // The dialog closes first, whatever the outcome.
                dismiss();
                // An empty result gives a failure toast, unless
                // DriverServiceHelper.isGotoPermissionActivity is set.
                if (Utility.isNullOrEmpty(Utility.getSafeString(zipPath))) {
                    if (!DriverServiceHelper.isGotoPermissionActivity)
                        Utility.toastMakeError(context, context.getString(R.string.backup_fail));
                    return;
                }
                if (isDrive) {
                    Utility.toastMakeSuccess(context, context.getString(R.string.backup_success));
                    // Only Drive backups record the last backup time, in epoch milliseconds.
                    SPUtils.getInstance().put(PrefKeys.KEY_LAST_BACKUP_TIME, System.currentTimeMillis());
                    callback.onClick("success");
                } else {
                    String srcZipPath = Utility.getSafeString(zipPath);
                    if (mode == MODE_SHARE) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.putExtra(Intent.EXTRA_EMAIL, "");
                        Uri uri;
                        share.setType("application/zip");
                        // The authority is the package name plus ".fileprovider", so it must match
                        // the provider declared for the app, or getUriForFile throws.
                        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
                                new File(srcZipPath));
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        try {
                            // A missing share target or chooser failure is caught and shown as an
                            // operation error.
                            context.startActivity(Intent.createChooser(share, ""));
                        } catch (Exception e) {
                            Utility.toastMakeError(context, context.getString(R.string.oper_err));
                        }
                    } else {
                        // The public subfolder name depends on the app flavor.
                        String user = AppVariant.isNotesFlavor() || AppVariant.isAltNotesFlavor() ? "Notes_backup" : "diarytime_backup";
                        String fileDir = Environment.DIRECTORY_DOCUMENTS + File.separator+user;
                        // Copies the zip into Documents/<subfolder>; the toast path below is
                        // rebuilt from StoragePaths and the file name rather than taken from this
                        // call.
                        FileDownloader.copyToPublicDir(context, Utility.getSafeString(zipPath), fileDir);
                        // 成功提示
                        String path = StoragePaths.getDocumentsBackupDir() + File.separator + Utility.getLastFileName(srcZipPath, true);
                        Utility.toastMakeSuccess(context, context.getString(R.string.save_to) + " " + path);

                        // Local backups set a completion flag, and unlike the Drive branch this
                        // one checks callback for null.
                        SPUtils.getInstance().put(PrefKeys.KEY_LOCAL_BACKUP_DONE, true);
                        if (callback != null) {
                            callback.onClick("localBackupOk");
                        }
                    }
                }
            }
        });
    }

    /**
     * doInBackground returns Boolean true or false for handled outcomes; a thrown IOException
     * reaches onFail instead.
     */
    private void restore(String backupZipPath, boolean isDrive) {
        ThreadUtils.executeByCpu(new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws IOException {
                String zipPath = backupZipPath;
                // A provisional max of 10 makes the Drive step below show as 10% until the real
                // entry count is known.
                setProgressMax(10);
                if (isDrive) {
                    setProgress(1);
                    FileList fileList = IBackupService.sharedInstance(context, serviceClass).getAllFiles(context);
                    if (fileList != null) {
                        List<com.google.api.services.drive.model.File> files = fileList.getFiles();
                        // Only the first zip by MIME type is downloaded, into the zip directory
                        // under its Drive name; if none is found, zipPath keeps the passed value,
                        // which restoreFromDrive sets to "", and the next check fails.
                        for (com.google.api.services.drive.model.File file : files) {
                            if ("application/zip".equals(file.getMimeType())) {
                                zipPath = StoragePaths.getZipDir() + File.separator + file.getName();
                                IBackupService.sharedInstance(context, serviceClass).downloadFile(file.getId(), zipPath);
                                break;
                            }
                        }
                    }
                }
                // Each check below returns false, so onSuccess shows the restore failure toast
                // rather than onFail.
                if (Utility.isNullOrEmpty(zipPath)) return false;

                // 判断文件是否为空
                if (FileUtils.getFileLength(zipPath) == 0) return false;
                // 判断是否是自己的zip
                if (!ZipUtils.isMyZip(zipPath)) return false;

                // Decryption happens only after isMyZip accepts the file, matching the encryptZip
                // step in backup.
                ZipUtils.decryptZip(zipPath);

                // 解压到目录
                String unZipPath = StoragePaths.getOrCreateDir("");
                File fileDb = new File(unZipPath);
                if (!fileDb.exists()) {
                    fileDb.mkdirs();
                }
                // Every entry is checked before extraction, so an archive with an entry that would
                // land outside the root is rejected before any file is written.
                if (!entriesStayInside(zipPath, fileDb)) return false;
                List<String> filePathList = ZipUtils.getFilesPath(zipPath);
                // Replaces the provisional max of 10 with the entry count so unzip progress
                // reaches 100%.
                setProgressMax(filePathList.size());

                ZipUtils.unzipFile(zipPath, fileDb.getAbsolutePath(), new ZipUtils.IOnZipCallback() {
                    @Override
                    public void onProgress(int index) {
                        setProgress(index);
                    }
                });
                // 覆盖数据库
                NoteDatabase.getInstance().closeDatabase();
                // The archive's database is expected at databases/note.db under the unzip root; it
                // is moved over the live database path.
                String oldDbPath = unZipPath + File.separator + "databases" + File.separator + "note.db";
                String dbPath = context.getDatabasePath("note.db").getAbsolutePath();
                FileUtils.move(oldDbPath, dbPath);
                NoteDatabase.getInstance().resetDatabase();

                // 更新图片路径
                List<Note> noteList =
                        NoteDatabase.getInstance().queryNotes(-1, "", "", 0);
                // 两个值在所有note之间沿用
                String checkPath = "";
                // Once isValidPathExist turns true, every later note is also skipped, so the
                // rewrite runs only while no referenced file has been found to exist.
                boolean isValidPathExist = false;
                for (Note note : noteList) {
                    try {
                        JSONArray jsonArray = new JSONArray(note.noteContent);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            String type = jsonObject.optString("type");
                            if ("type_record".equals(type)) {
                                AudioRecord audioRecord = GsonUtils.fromJson(jsonObject.optJSONObject("content").toString(), AudioRecord.class);
                                checkPath = audioRecord.path;
                            } else if ("type_image".equals(type)) {
                                String filePath = jsonObject.optString("content");
                                checkPath = filePath;
                            } else if ("type_pdf".equals(type)) {
                                String filePath = jsonObject.optString("content");
                                checkPath = filePath;
                            }

                            // Blocks without a path are skipped; checkPath still holds the last
                            // path seen, possibly from an earlier note.
                            if (Utility.isNullOrEmpty(checkPath)) continue;
                            // 本地路径已经存在，无需替换
                            if (FileUtils.isFileExists(checkPath)) {
                                // One existing file is enough to stop scanning this note's blocks.
                                isValidPathExist = true;
                                break;
                            }
                        }

                        if (Utility.isNullOrEmpty(checkPath)) continue;
                        if (isValidPathExist) continue;

                        // 1 以第一次出现的/files为界取出旧的目录前缀
                        // 2 content中的/被转义为\/，需按转义后的形式替换
                        int index = checkPath.indexOf("/files");
                        // For "/a/b/files/x.jpg" the index is 4, plus 6 gives 10, so oldPart is
                        // "/a/b/files"; a path that begins with "/files" gives 0 and is left
                        // alone.
                        if (index > 0) {
                            index += "/files".length();
                            String oldPart = checkPath.substring(0, index);
                            String newPart = StoragePaths.getOrCreateDir("");
                            // Each "/" becomes "\/", matching how slashes are escaped in the
                            // stored JSON text, so "/a/b/files" becomes "\/a\/b\/files".
                            oldPart = oldPart.replaceAll("/", "\\\\/");
                            newPart = newPart.replaceAll("/", "\\\\/");
                            // String.replace changes every literal occurrence of the old prefix in
                            // the raw content, not just the block that supplied checkPath.
                            note.noteContent = note.noteContent.replace(oldPart, newPart);
                            NoteDatabase.getInstance().saveEntity(note);
                        }
                    } catch (Exception e) {
                    }

                }
                return true;
            }

            @Override
            public void onSuccess(Object result) {
                dismiss();
                // getSafeBoolean turns the Boolean returned above into the success flag.
                if (Utility.getSafeBoolean(result)) {
                    // 主界面手动恢复
                    if (context instanceof MainActivity) {
                        callback.onClick("success");
                    } else {// 其他界面恢复
                        Intent intent = new Intent();
                        intent.setAction(PrefKeys.ACTION_DATA_CHANGED);
                        context.sendBroadcast(intent);
                        DialogHelper.showSimpleAlert(context);
                    }
                } else {
                    if (!DriverServiceHelper.isGotoPermissionActivity)
                        Utility.toastMakeError(context, context.getString(R.string.restore_fail));

                }
            }

            @Override
            public void onFail(Throwable t) {
                // Reached when doInBackground throws, for example an IOException from ZipFile or
                // canonical path lookup; this toast ignores the permission flag used in onSuccess.
                dismiss();
                Utility.toastMakeError(context, context.getString(R.string.restore_fail));
            }
        });
    }

    /**
     * Each entry name is resolved against destDir and canonicalized, so an entry such as "../x"
     * resolves to a sibling of destDir and the method returns false. The prefix carries a trailing
     * separator, so a sibling such as "/rootX" is not accepted for a base of "/root", while an
     * entry resolving to the base itself is.
     */
    private static boolean entriesStayInside(String zipPath, File destDir) throws IOException {
        String basePath = destDir.getCanonicalPath();
        String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryPath = new File(destDir, entries.nextElement().getName()).getCanonicalPath();
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePrefix)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Matches names exactly and case-sensitively, returning on the first hit.
     */
    final boolean hasFileNamed(FileList fileList, String name) {
        List<com.google.api.services.drive.model.File> files = fileList.getFiles();
        for (com.google.api.services.drive.model.File file : files) {
            if (file.getName().equals(name))
                return true;
        }
        return false;
    }

    /**
     * Code 4 only closes the dialog, on the Handler's thread.
     */
    void dismissProgress() {
        Message message = Message.obtain();
        message.what = 4;
        handler.sendMessage(message);
    }

    /**
     * Code 5 closes the dialog and shows message as an error toast.
     */
    void showError(String message) {
        Message msg = Message.obtain();
        msg.what = 5;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    /**
     * Code 0 sets the bar maximum; setProgress percentages are computed against the latest value.
     */
    void setProgressMax(int max) {
        Message message = Message.obtain();
        message.what = 0;
        message.obj = max;
        handler.sendMessage(message);
    }

    /**
     * Code 1 moves the bar and updates the percentage text.
     */
    void setProgress(int index) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = index;
        handler.sendMessage(message);
    }

    /**
     * Code 2 shows the completed state, or closes the dialog with message as a success toast.
     */
    void showCompleted(String message) {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = message;
        handler.sendMessage(msg);
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the dialog; the background tasks reach the views only through the codes it handles.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                binding.progress.setMax(Utility.getSafeInt32(msg.obj));
            } else if (msg.what == 1) {
                int progress = Utility.getSafeInt32(msg.obj);
                binding.progress.setProgress(progress);
                // 更新文字进度
                float percent = progress * 1.0f / binding.progress.getMax() * 1.0f;
                binding.tvProgress.setText(String.format("%.1f%%", percent * 100));
            } else if (msg.what == 2) {
                // With the indicator row visible, a check image replaces the spinner and the
                // dialog closes 1000 ms later; otherwise it closes at once and toasts msg.obj.
                if (binding.llContainerWithIndicator != null && binding.llContainerWithIndicator.getVisibility() == View.VISIBLE) {
                    binding.imgLeft.setVisibility(View.VISIBLE);
                    binding.progressIndicator.setVisibility(View.GONE);
                    binding.tvProgress.setText(R.string.completed);
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 1000);
                } else {
                    dismiss();
                    Utility.toastMakeSuccess(
                            context, Utility.getSafeString(msg.obj));
                }
            } else if (msg.what == 3) {
                binding.tvTips.setText(Utility.getSafeString(msg.obj));
            } else if (msg.what == 4) {
                dismiss();
            } else if (msg.what == 5) {
                dismiss();
                Utility.toastMakeError(context, Utility.getSafeString(msg.obj));
            }
            super.handleMessage(msg);
        }

    };

    private void backupToDrive() {
        backup(true);
    }

    private void restoreFromDrive() {
        restore("", true);
    }

    @Override
    public View createView() {
        binding = DialogBackupProgressBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }


    /**
     * showWithCallback stores the callback and builds the content view; if the view is null,
     * nothing runs, and serviceClass and mode are left unset.
     */
    public <T> void show(Class serviceClass, boolean isDrive, int mode, String backupFileNPath,
                         IOnClickCallback<T> callback) {
        super.showWithCallback(callback);
        if (contentView == null) return;

        this.serviceClass = serviceClass;
        // A tap outside the dialog does not close it while the work runs.
        getDialog().setCanceledOnTouchOutside(false);
        this.mode = mode;
        // The Drive branch runs MODE_GOOGLE_SYNC and MODE_DRIVE_BACKUP explicitly, and any other
        // mode with the Drive flag restores from Drive.
        setWidthRatio80();
        if (isDrive) {
            if (MODE_GOOGLE_SYNC == mode) {// google drive同步
                syncWithGoogle();
            } else if (MODE_DRIVE_BACKUP == mode) {
                // Drive 备份
                backupToDrive();
            } else {
                // Drive 恢复
                restoreFromDrive();
            }
        } else if (mode == MODE_RESTORE) {
            // 本地文件恢复
            binding.tvTips.setText(R.string.restore_ing);
            // backupFileNPath is used only here; the other branches ignore it.
            restore(backupFileNPath, false);
        } else {
            // 本地文件备份/分享
            binding.tvTips.setText(R.string.backup_ing);
            backup(false);
        }
    }

    private void syncWithGoogle() {
        // Each sync gets a fresh flag made of "android_" and a new GUID, and SyncTask runs on its
        // own thread rather than the ThreadUtils pool.
        String dbFlag = "android_" + Utility.getGUID();
        Thread thread = new Thread(new SyncTask(this, dbFlag));
        thread.start();
    }
}
