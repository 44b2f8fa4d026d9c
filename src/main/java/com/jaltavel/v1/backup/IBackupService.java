/*
 * Common contract for the two backup back ends, with a factory that picks one of them by class.
 */
package com.jaltavel.v1.backup;

import android.content.Context;

import com.google.api.services.drive.model.FileList;

public interface IBackupService {

    /**
     * Returns the self-hosted helper only for SelfBackupServiceHelper.class; any other class,
     * including null, gets the Drive helper.
     */
    static IBackupService sharedInstance(Context context, Class serviceClass) {
        if (serviceClass == SelfBackupServiceHelper.class) {
            return SelfBackupServiceHelper.sharedInstance(context);
        }
        return DriverServiceHelper.sharedInstance(context);
    }

    FileList getAllFiles(Context context);

    boolean uploadFiles(Context context, String path, long noteId, String remoteId, boolean isNoteFile);

    boolean downloadFile(String fileId, String path);

    boolean deleteFile(String fileId);

    Object emptyFile(Context context);
}
