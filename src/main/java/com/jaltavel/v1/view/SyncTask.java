/*
 * Runs a two-way sync between the local note database and a cloud backup service on a worker
 * thread, reporting progress and outcome through the owning BackupRestoreView. It first counts
 * local attachments and lists remote files, then uploads local attachments the server lacks,
 * downloads and merges the remote SQLite database into the local one, downloads referenced remote
 * attachments and queues unreferenced ones for deletion. After a successful merge it stores the
 * sync flag, zips and re-uploads the local database, broadcasts a data-changed intent and only
 * then deletes the queued remote files. The progress counter index is shared by all phases, so
 * each phase must advance it in step with the counts used for the progress maximum.
 */
package com.jaltavel.v1.view;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utilcode.util.GsonUtils;
import com.bytsh.bytshlib.utilcode.util.LogUtils;
import com.bytsh.bytshlib.utilcode.util.SPUtils;
import com.bytsh.bytshlib.utilcode.util.ZipUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.activity.BaseThisActivity;
import com.jaltavel.v1.backup.IBackupService;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.AnalyticsUtils;
import com.jaltavel.v1.utility.StoragePaths;
import com.jaltavel.v1.vo.AudioRecord;
import com.jaltavel.v1.vo.DriveFileRelation;
import com.jaltavel.v1.vo.Folder;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.SystemParamModel;
import com.jaltavel.v1.vo.Tag;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import diary.journal.mood.tracker.secretdiary.diarywithlock.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runnable holding everything one sync pass needs; it keeps no state between runs beyond its two
 * final fields.
 */
class SyncTask implements Runnable {

    /**
     * View that supplies the context, the backup service class, the progress and error callbacks
     * and the optional completion callback used throughout run().
     */
    final BackupRestoreView owner;
    /**
     * Value stored locally as the PARAM_NAME_DB_FLAG system parameter once the merge succeeds,
     * just before the database is re-uploaded.
     */
    final String dbFlag;

    SyncTask(BackupRestoreView backupRestoreView, String dbFlag) {
        owner = backupRestoreView;
        this.dbFlag = dbFlag;
    }

    @Override
    public void run() {
        AnalyticsUtils.logEvent("GOOGLE_SYNC_START");
        // 1 统计本地note中需要同步的文件数量
        LogUtils.i("sync 本地note列表:");
        // The returned list is walked twice, once to count attachments and once to upload them, so
        // both passes see the same notes.
        List<Note> listNote = NoteDatabase.getInstance().queryNotes(-1, "", "", 0);
        // Each record, each non-video image and each PDF adds one; for example two notes holding
        // one image, one video and one record give 1 + 2 = 3.
        int fileCount = 1;
        for (Note note : listNote) {
            try {
                // Note content is a JSON array of blocks; a note whose content does not parse is
                // skipped here and contributes nothing to the count.
                JSONArray jsonArray = new JSONArray(note.noteContent);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    String type = jsonObject.optString("type");
                    if ("type_record".equals(type)) {
                        fileCount++;
                    } else if ("type_image".equals(type)) {
                        if (!Utility.isVideo(jsonObject.optString("content").toLowerCase(Locale.ROOT))) {
                            fileCount++;
                        }
                    } else if ("type_pdf".equals(type)) {
                        fileCount++;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 2 查询google服务器所有文件列表
        List<File> pendingDownloadFileList = new ArrayList<>();
        String downloadDbPath = "";
        LogUtils.i("服务端获取待下载文件列表.");
        FileList fileList =
                IBackupService.sharedInstance(owner.context, owner.serviceClass).getAllFiles(owner.context);
        // With no remote listing the task only hides the progress dialog and returns, with no
        // error message and no local changes.
        if (fileList == null || fileList.getFiles() == null) {
            owner.dismissProgress();
            return;
        }

        for (File file : fileList.getFiles()) {

            // A remote database is always queued for download regardless of local files; its id is
            // kept so the later upload can target the same remote file.
            if ("application/sqlite".equals(file.getMimeType())) {
                downloadDbPath = file.getId();
                pendingDownloadFileList.add(file);
            } else {
                NoteDatabase.getInstance().isDriveFileExists(file.getId());
                // 3 若本地不存在同名文件，则加入第一个下载序列
                if (!FileUtils.isFileExists(checkFile(file))) {
                    pendingDownloadFileList.add(file);
                }
            }
        }

        // The maximum covers the local attachment count plus every queued download; for example a
        // count of 3 and 4 queued files give 7.
        owner.setProgressMax(fileCount + pendingDownloadFileList.size());

        int index = 0;
        LogUtils.i("上传本地未备份过的文件到服务端");
        // Second walk over the same notes, in the same order as the counting pass, so index stays
        // aligned with fileCount.
        for (Note note : listNote) {
            try {
                JSONArray jsonArray = new JSONArray(note.noteContent);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    String type = jsonObject.optString("type");
                    String filePath = "";
                    boolean needUpload = true;
                    if ("type_record".equals(type)) {
                        AudioRecord audioRecord = GsonUtils.fromJson(jsonObject.optJSONObject("content").toString(), AudioRecord.class);
                        filePath = audioRecord.path;
                    } else if ("type_image".equals(type)) {
                        filePath = jsonObject.optString("content");
                        // Videos skip both the upload and the progress step, matching the counting
                        // pass that leaves videos out of fileCount.
                        if (Utility.isVideo(filePath.toLowerCase(Locale.ROOT))) continue;
                    } else if ("type_pdf".equals(type)) {
                        filePath = jsonObject.optString("content");
                    } else {
                        needUpload = false;
                    }

                    if (FileUtils.isFileExists(filePath)) {
                        // Matching is by bare file name against the remote listing, so a local
                        // file is uploaded only when no remote file carries that name.
                        boolean isExist = owner.hasFileNamed(fileList, Utility.getLastFileName(filePath, true));
                        // A single failed upload aborts the whole sync with the failure message,
                        // before any remote data is merged.
                        if (!isExist && !IBackupService.sharedInstance(owner.context, owner.serviceClass)
                                    .uploadFiles(owner.context, filePath, note.noteId, "", true)) {
                            owner.showError(owner.context.getString(R.string.sync_fail));
                            return;
                        }
                    }

                    // Progress advances for every attachment block, even when its file is missing
                    // locally, because the count was taken from the blocks and not from the disk.
                    if (needUpload) {
                        owner.setProgress(index);
                        index++;
                    }
                }

            } catch (Exception e) {

            }
        }

        // 5 下载远程数据库
        String remoteDbPath = "";
        for (File file : pendingDownloadFileList) {
            if ("application/sqlite".equals(file.getMimeType())) {
                // Downloads go into the db working directory, which is wiped after a successful
                // merge.
                remoteDbPath = StoragePaths.getOrCreateDir("db") + java.io.File.separator + file.getName();
                boolean result = IBackupService.sharedInstance(owner.context, owner.serviceClass).downloadFile(file.getId(), remoteDbPath);
                if (!result) {
                    owner.showError(owner.context.getString(R.string.sync_fail));
                    return;
                }
                // 解压数据库
                if (ZipUtils.isMyZip(remoteDbPath)) {
                    String unZipPath = StoragePaths.getOrCreateDir("db");
                    try {
                        if (!entriesStayInside(remoteDbPath, new java.io.File(unZipPath))) {
                            throw new IOException("Invalid zip entry");
                        }
                        ZipUtils.unzipFile(new java.io.File(remoteDbPath), new java.io.File(unZipPath));
                        // After extraction the database is expected under databases/note.db inside
                        // the working directory.
                        remoteDbPath = unZipPath + java.io.File.separator + "databases" + java.io.File.separator + "note.db";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                owner.setProgress(index);
                index++;
            }
        }

        boolean isMerger = true;
        List<String> currentFileList = new ArrayList<>();
        LogUtils.i("读取下载的数据库开始同步处理NOTE");
        // With no remote database the merge is skipped entirely and isMerger stays true, so the
        // sync can still succeed.
        if (!Utility.isNullOrEmpty(remoteDbPath)) {
            SQLiteDatabase fromDatabase;
            try {
                fromDatabase = SQLiteDatabase.openDatabase(remoteDbPath, null, SQLiteDatabase.OPEN_READONLY);
                // Only rows with status 0 are taken from the remote note table.
                Cursor cursor = fromDatabase.rawQuery("select * from note where status = 0", null);
                List<Note> notes = NoteDatabase.cursorToList(cursor, Note.class);
                cursor = fromDatabase.rawQuery("select * from folder", null);
                List<Folder> folders = NoteDatabase.cursorToList(cursor, Folder.class);
                for (Folder folder : folders) {
                    // 查询本地是否存在Folder
                    Folder localFolder = NoteDatabase.getInstance().getFolderByGuidOrName(folder.guid, folder.folderName);
                    // The local id is reused when the local folder is older or has the same name;
                    // a newer local folder with a different name leaves the remote one inserted as
                    // a new row with id 0.
                    if (localFolder != null && (localFolder.updateDate < folder.updateDate || localFolder.folderName.equals(folder.folderName))) {
                        // 本地存在，则更新ID
                        folder.folderId = localFolder.folderId;
                        // 若本地分类较新，则保留本地的默认标记
                        if (localFolder.updateDate > folder.updateDate) {
                            folder.isDefault = localFolder.isDefault;
                        }
                    } else {
                        // 本地不存在，则新增
                        folder.folderId = 0;
                    }
                    NoteDatabase.getInstance().saveEntity(folder);
                }

                cursor = fromDatabase.rawQuery("select * from tag", null);
                List<Tag> tags = NoteDatabase.cursorToList(cursor, Tag.class);
                for (Tag tag : tags) {
                    // 查询本地是否存在Tag
                    Tag localTag = NoteDatabase.getInstance().getTagByGuidOrName(tag.guid, tag.tagName);
                    // Same reuse rule as for folders: local row older or same name means the
                    // remote tag overwrites it under the local id.
                    if (localTag != null && (localTag.updateDate < tag.updateDate || localTag.tagName.equals(tag.tagName))) {
                        // 本地存在，则更新ID
                        tag.tagId = localTag.tagId;
                    } else {
                        // 本地不存在，则新增
                        tag.tagId = 0;
                    }
                    NoteDatabase.getInstance().saveEntity(tag);
                }

                for (Note note : notes) {
                    // 记录远程note引用的文件名
                    try {
                        JSONArray jsonArray = new JSONArray(note.noteContent);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.optJSONObject(i);
                            String type = jsonObject.optString("type");
                            if ("type_image".equals(type) || "type_pdf".equals(type)) {
                                currentFileList.add(Utility.getLastFileName(jsonObject.optString("content"), true));
                            } else if ("type_record".equals(type)) {
                                String content = jsonObject.optJSONObject("content").toString();
                                currentFileList.add(Utility.getLastFileName(GsonUtils.fromJson(content, AudioRecord.class).path, true));
                            }
                        }
                    } catch (Exception e) {
                    }

                    // 对照本地note
                    Note localNote = NoteDatabase.getInstance().getNoteByGuid(note.guid);
                    boolean isNoteAddNew = false;
                    if (localNote != null) {
                        // Last modified wins: a remote note replaces the local one only when
                        // strictly newer; equal dates keep the local note.
                        if (localNote.noteModifyDate < note.noteModifyDate) {
                            // 远程内容更新，保留note新的内容
                        } else {
                            // 丢弃远程note数据
                            continue;
                        }
                        note.noteId = localNote.noteId;
                    } else {
                        // note本地不存在，则新增
                        isNoteAddNew = true;
                    }

                    // 查询guid对应note的folder是否存在
                    cursor = fromDatabase.rawQuery("select * from folder where folderId=" + note.folderId, null);
                    Folder folder = NoteDatabase.cursorToFirst(cursor, Folder.class);
                    if (folder != null) {
                        Folder localFolder = NoteDatabase.getInstance().getFolderByGuidOrName(folder.guid, folder.folderName);
                        if (localFolder != null) {
                            // 本地存在，则使用本地note对应的folder
                            note.folderId = localFolder.folderId;
                        } else {
                            // 本地不存在，则新建folder对应note的folder
                            folder.folderId = 0;
                            NoteDatabase.getInstance().saveEntity(folder);
                            // note的folder更新为新建的folder
                            note.folderId = folder.folderId;
                        }
                    }

                    // 逐个查询tag对应的id是否存在
                    if (!Utility.isNullOrEmpty(note.tagIds)) {
                        // Remote ids are translated to local ones; for example ",2,5," splits to
                        // "", "2", "5", the empty part is skipped and if remote tag 2 maps to
                        // local 3 and tag 5 is new as 8, the result is ",3,8,".
                        String[] tagIdArr = note.tagIds.split(",");
                        String newNoteTagIds = ",";
                        for (String tagId : tagIdArr) {
                            if (Utility.isNullOrEmpty(tagId)) continue;
                            // 查询远程note中tag
                            cursor = fromDatabase.rawQuery("select * from tag where tagId=" + tagId, null);
                            Tag tag = NoteDatabase.cursorToFirst(cursor, Tag.class);
                            // A remote tag id with no matching row is dropped from the rebuilt
                            // list.
                            if (tag == null) continue;
                            // 查询本地是否存在Tag
                            Tag localTag = NoteDatabase.getInstance().getTagByGuidOrName(tag.guid, tag.tagName);
                            if (localTag != null) {
                                // 本地存在，则使用本地id
                                newNoteTagIds += (localTag.tagId + ",");
                            } else {
                                // 本地不存在，则新增tag
                                tag.tagId = 0;
                                NoteDatabase.getInstance().saveEntity(tag);
                                // The new id is read back from the entity after saving it with id
                                // 0.
                                newNoteTagIds += (tag.tagId + ",");
                            }
                        }
                        note.tagIds = newNoteTagIds;
                    }

                    // Id 0 makes the save insert a new row for notes with no local guid match.
                    if (isNoteAddNew) {
                        // 新note的id==0即可
                        note.noteId = 0;
                    }
                    NoteDatabase.getInstance().saveEntity(note);

                    // 完成note数据导入，判断是否需要提醒
                    if (note.remindTime > 0 && owner.context instanceof BaseThisActivity) {
                        ((BaseThisActivity) owner.context).runOnUiThread(new ReminderRunnable(SyncTask.this, note));
                    }

                }

                // Relations without a remote file id are left out of the copy.
                cursor = fromDatabase.rawQuery("select * from drive_file_rel where googleFileId is not null and googleFileId <>'' ", null);
                List<DriveFileRelation> driveFileRelations = NoteDatabase.cursorToList(cursor, DriveFileRelation.class);
                for (DriveFileRelation fileRelation : driveFileRelations) {
                    NoteDatabase.getInstance().saveEntity(fileRelation);
                }
                LogUtils.i("处理一遍可能存在分类");
                // Folders left with no notes after the merge are removed, except the one with id
                // 1.
                List<Folder> fds = NoteDatabase.getInstance().getUniqueFolders();
                for (Folder folder : fds) {
                    if (folder.folderId == 1) continue;
                    if (NoteDatabase.getInstance().getNoteCount(folder.folderId) == 0) {
                        NoteDatabase.getInstance().deleteFolderByName(folder.folderName, folder.folderId);
                    }
                }

                long currentModifyDate = Utility.getSafeLong(NoteDatabase.getInstance().getSystemParam(PrefKeys.KEY_MODIFY_DATE));
                long remoteModifyDate = 0;
                SystemParamModel systemParamModel = NoteDatabase.cursorToFirst(fromDatabase.rawQuery(String.format("select * from td_system_param where param_name='%s'", PrefKeys.KEY_MODIFY_DATE), null), SystemParamModel.class);
                if (systemParamModel != null) {
                    remoteModifyDate = Utility.getSafeLong(systemParamModel.param_value);
                }
                // Lock settings are taken from the remote database only when its stored modify
                // date is strictly later than the local one.
                if (remoteModifyDate > currentModifyDate) {
                    boolean newVersOk = false;
                    int newLockVers = 0;
                    String newLockObj = "";
                    String newLockTips = "";
                    String newVerifyPwd = "";
                    systemParamModel = NoteDatabase.cursorToFirst(fromDatabase.rawQuery(String.format("select * from td_system_param where param_name='%s'", PrefKeys.KEY_LOCK_ON), null), SystemParamModel.class);
                    if (systemParamModel != null) {
                        newVersOk = "true".equals(systemParamModel.param_value);
                    }
                    cursor = fromDatabase.rawQuery(String.format("select * from td_system_param where param_name='%s'", PrefKeys.KEY_LOCK_VERSION), null);
                    systemParamModel = NoteDatabase.cursorToFirst(cursor, SystemParamModel.class);
                    if (systemParamModel != null) {
                        newLockVers = Utility.getSafeInt32(systemParamModel.param_value);
                    }
                    cursor.close();
                    cursor = fromDatabase.rawQuery(String.format("select * from td_system_param where param_name='%s'", PrefKeys.KEY_LOCK_OBJECT), null);
                    systemParamModel = NoteDatabase.cursorToFirst(cursor, SystemParamModel.class);
                    if (systemParamModel != null) {
                        newLockObj = systemParamModel.param_value;
                    }
                    cursor.close();
                    cursor = fromDatabase.rawQuery(String.format("select * from td_system_param where param_name='%s'", PrefKeys.KEY_LOCK_TIPS), null);
                    systemParamModel = NoteDatabase.cursorToFirst(cursor, SystemParamModel.class);
                    if (systemParamModel != null) {
                        newLockTips = systemParamModel.param_value;
                    }
                    cursor.close();
                    cursor = fromDatabase.rawQuery(String.format("select * from td_system_param where param_name='%s'", PrefKeys.KEY_VERIFY_PWD), null);
                    systemParamModel = NoteDatabase.cursorToFirst(cursor, SystemParamModel.class);
                    if (systemParamModel != null) {
                        newVerifyPwd = systemParamModel.param_value;
                    }
                    cursor.close();
                    // Remote values are applied only if the remote lock is on; they are written
                    // both to shared preferences and to the local system parameter table.
                    if (newVersOk) {
                        SPUtils.getInstance().put(PrefKeys.KEY_LOCK_ON, true);
                        SPUtils.getInstance().put(PrefKeys.KEY_LOCK_VERSION, newLockVers);
                        SPUtils.getInstance().put(PrefKeys.KEY_LOCK_OBJECT, newLockObj);
                        SPUtils.getInstance().put(PrefKeys.KEY_LOCK_TIPS, newLockTips);
                        SPUtils.getInstance().put(PrefKeys.KEY_VERIFY_PWD, newVerifyPwd);
                        NoteDatabase.getInstance().saveSystemParam(PrefKeys.KEY_LOCK_ON, "true");
                        NoteDatabase.getInstance().saveSystemParam(PrefKeys.KEY_LOCK_VERSION, newLockVers + "");
                        NoteDatabase.getInstance().saveSystemParam(PrefKeys.KEY_LOCK_OBJECT, newLockObj);
                        NoteDatabase.getInstance().saveSystemParam(PrefKeys.KEY_LOCK_TIPS, newLockTips);
                        NoteDatabase.getInstance().saveSystemParam(PrefKeys.KEY_VERIFY_PWD, newVerifyPwd);
                    }

                }
                // The working directory is cleared only on a merge that reached this point; an
                // exception skips it and marks the merge as failed.
                fromDatabase.close();
                // 删除临时文件夹
                FileUtils.deleteAllInDir(StoragePaths.getOrCreateDir("db"));
            } catch (Exception e) {
                e.printStackTrace();
                isMerger = false;
            }
        }

        // 合并数据库结束

        LogUtils.i("从服务端下载本地不存在的文件");
        // 6 下载远程文件
        List<File> pendingDeleteFileList = new ArrayList<>();
        // Each remote file is matched against names referenced by remote notes; an unreferenced
        // one is queued for deletion and still advances progress.
        for (File file : pendingDownloadFileList) {
            if ("application/zip".equals(file.getMimeType()))
                continue;
            if (!currentFileList.contains(file.getName())) {
                pendingDeleteFileList.add(file);
                owner.setProgress(index);
                index++;
                continue;
            }
            // Removing the name means a second remote file with the same name is treated as
            // unreferenced and queued for deletion instead of downloaded again.
            currentFileList.remove(file.getName());
            String downloadFilePath = StoragePaths.getOrCreateDir("");
            if ("image/jpeg".equals(file.getMimeType()))
                downloadFilePath = StoragePaths.getCachedImageDir();
            else if ("application/pdf".equals(file.getMimeType()))
                downloadFilePath = StoragePaths.getPdfDir();
            else if ("audio/x-wav".equals(file.getMimeType()) || "audio/mpeg".equals(file.getMimeType()))
                downloadFilePath = StoragePaths.getRecordDir();
            else if ("application/sqlite".equals(file.getMimeType()))
                continue;
            downloadFilePath = downloadFilePath + java.io.File.separator + file.getName();
            boolean result = IBackupService.sharedInstance(owner.context, owner.serviceClass).downloadFile(file.getId(), downloadFilePath);
            // A failed download ends the task with the failure message, so no database upload or
            // remote deletion follows.
            if (!result) {
                owner.showError(owner.context.getString(R.string.sync_fail));
                return;
            }
            owner.setProgress(index);
            index++;
        }

        // Merge failure is reported only after the attachment downloads, so those files stay on
        // disk even though the sync ends as failed.
        if (!isMerger) {
            owner.showError(owner.context.getString(R.string.sync_fail));
            return;
        }
        // 保存合并标记
        SystemParamModel paramModel = new SystemParamModel();
        paramModel.param_name = "PARAM_NAME_DB_FLAG";
        paramModel.param_value = dbFlag;
        NoteDatabase.getInstance().saveEntity(paramModel);

        // 将合并flag的数据库文件上传
        NoteDatabase.getInstance().checkpointWal();
        String dbPath = owner.context.getDatabasePath(NoteDatabase.dbName).getAbsolutePath();
        String zipPath = StoragePaths.getBakDbDir() + java.io.File.separator + "note.db";
        try {
            ZipUtils.zipFile(dbPath, zipPath);
            // Passes the remote database id found earlier, or an empty string when the server had
            // none.
            IBackupService.sharedInstance(owner.context, owner.serviceClass).uploadFiles(owner.context, zipPath, -1, downloadDbPath, false);
        } catch (IOException e) {
        }
        owner.setProgress(index);
        LogUtils.i("结束done");

        Intent intent = new Intent();
        intent.setAction(PrefKeys.ACTION_DATA_CHANGED);
        owner.context.sendBroadcast(intent);

        // Success is reported and the callback fired before remote cleanup, so deletions below run
        // after the user already sees completion.
        owner.showCompleted(owner.context.getString(R.string.sync_success));
        // 保存同步的时间
        SPUtils.getInstance().put(PrefKeys.KEY_LAST_SYNC_TIME, System.currentTimeMillis());
        AnalyticsUtils.logEvent("GOOGLE_SYNC_OK");
        if (owner.callback != null) {
            owner.callback.onClick("sync_ok");
        }
        // 7 清理server端不再使用的文件
        for (File file : pendingDeleteFileList) {
            if ("application/sqlite".equals(file.getMimeType()))
                continue;
            else if ("application/zip".equals(file.getMimeType()))
                continue;
            // 使用远程的唯一ID删除
            IBackupService.sharedInstance(owner.context, owner.serviceClass).deleteFile(file.getId());
        }
    }

    /**
     * Returns false as soon as any entry resolves outside destDir; for example an entry named ../x
     * under /data/db canonicalises to /data/x, which matches neither the base path nor the
     * /data/db/ prefix.
     */
    private static boolean entriesStayInside(String zipPath, java.io.File destDir) throws IOException {
        String basePath = destDir.getCanonicalPath();
        // The trailing separator stops a sibling such as /data/dbx from passing the prefix test
        // for /data/db.
        String basePrefix = basePath.endsWith(java.io.File.separator) ? basePath : basePath + java.io.File.separator;
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryPath = new java.io.File(destDir, entries.nextElement().getName()).getCanonicalPath();
                if (!entryPath.equals(basePath) && !entryPath.startsWith(basePrefix)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Maps a remote file to its local path by MIME type; records, PDFs and JPEGs only, anything
     * else yields an empty string.
     */
    private String checkFile(File file) {
        return "audio/x-wav".equals(file.getMimeType()) ? StoragePaths.getRecordDir() + java.io.File.separator + file.getName() :
                "application/pdf".equals(file.getMimeType()) ? StoragePaths.getPdfDir() + java.io.File.separator + file.getName() :
                        "image/jpeg".equals(file.getMimeType()) ? StoragePaths.getCachedImageDir() + java.io.File.separator + file.getName() : "";
    }

}
