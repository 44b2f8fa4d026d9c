/*
 * Backs up files to the app's own server through ApiService and ApiClient. It returns results in
 * the same Drive model types as the Drive helper, so callers can treat both back ends alike.
 * Server attachment records are mapped to Drive File objects for listing. Every upload posts a new
 * file and then removes the old remote copy. Downloads use a URL built from the current user id,
 * and deletes and emptying report the server's ok flag.
 */
package com.jaltavel.v1.backup;

import android.content.Context;

import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.google.gson.Gson;
import com.jaltavel.v1.api.ApiService;
import com.jaltavel.v1.utility.ApiClient;
import com.jaltavel.v1.utility.AppState;
import com.jaltavel.v1.vo.AttachmentModel;
import com.jaltavel.v1.vo.ResultModel;

import okhttp3.HttpUrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelfBackupServiceHelper implements IBackupService {
    private static SelfBackupServiceHelper instance;

    public static synchronized SelfBackupServiceHelper sharedInstance(Context context) {
        if (instance == null) {
            instance = new SelfBackupServiceHelper();
        }
        return instance;
    }

    @Override
    public FileList getAllFiles(Context context) {
        // A null result or a not-ok status returns null; a null data list still yields an empty
        // FileList.
        ResultModel<List<AttachmentModel>> result = ApiService.create().getAllFiles();
        if (result == null || !result.isOk()) {
            return null;
        }
        List<File> files = new ArrayList<>();
        if (result.data != null) {
            for (AttachmentModel attachment : result.data) {
                // Only id, name and MIME type are copied; size and times stay unset.
                files.add(new File().setId(attachment.fileId).setName(attachment.fileName).setMimeType(attachment.mimeType));
            }
        }
        return new FileList().setFiles(files);
    }

    @Override
    public boolean uploadFiles(Context context, String path, long noteId, String remoteId, boolean isNoteFile) {
        if (!new java.io.File(path).isFile()) {
            return false;
        }
        // The MIME type comes from the shared extension table in DriverServiceHelper.
        ResultModel<AttachmentModel> result = ApiService.create().uploadFile(path, DriverServiceHelper.mimeTypeOf(path));
        if (result == null || !result.isOk() || result.data == null) {
            return false;
        }
        // When replacing, the previous remote copy is deleted only after the new upload succeeds,
        // and only if the server returned a different id. That delete's result is ignored, so a
        // leftover old copy still counts as success.
        if (remoteId != null && !remoteId.isEmpty() && !remoteId.equals(result.data.fileId)) {
            deleteFile(remoteId);
        }
        if (isNoteFile) {
            DriverServiceHelper.saveRelation(result.data.fileId, noteId);
        }
        return true;
    }

    @Override
    public boolean downloadFile(String fileId, String path) {
        // Builds the download URL with userId and fileId added as encoded query parameters.
        String url = HttpUrl.get(ApiClient.getApiUrl("api/attachment/download")).newBuilder()
                .addQueryParameter("userId", AppState.userId)
                .addQueryParameter("fileId", fileId)
                .build().toString();
        return ApiService.create().checkFile(url, path);
    }

    @Override
    public boolean deleteFile(String fileId) {
        // Resets the deleteFile parameter set, then adds this file id before posting.
        ApiClient.clearParams("deleteFile");
        ApiClient.addParam("deleteFile", "fileId", fileId);
        try {
            ResultModel result = new Gson().fromJson(ApiClient.postParams("deleteFile", "api/attachment/deleteFile"), ResultModel.class);
            return result != null && result.isOk();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public Object emptyFile(Context context) {
        ResultModel result = ApiService.create().getEmptyFile();
        return result != null && result.isOk();
    }
}
