/*
 * Backs up files to the Drive app-data folder of the signed-in Google account, behind the
 * IBackupService contract. Each operation first builds a Drive client from the shared LoginHelper
 * account through drive(), and returns null or false when no account with an email is set. Listing
 * pages through all app-data files. Upload creates a file when no remote id is given and updates
 * it otherwise, then records the returned id against the note. Download writes to a temporary
 * sibling file and renames it into place. Emptying lists everything and deletes one file at a
 * time, stopping at the first failure.
 */
package com.jaltavel.v1.backup;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveRequest;
import com.google.api.services.drive.DriveScopes;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.Note;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class DriverServiceHelper implements IBackupService {
    public static boolean isGotoPermissionActivity = false;

    private static DriverServiceHelper instance;

    private DriverServiceHelper() {
    }

    /**
     * Lazily creates one shared instance; synchronized keeps two threads from each creating one,
     * and the context argument is not used.
     */
    public static synchronized DriverServiceHelper sharedInstance(Context context) {
        if (instance == null) {
            instance = new DriverServiceHelper();
        }
        return instance;
    }

    /**
     * Picks a MIME type from the text after the last dot, lower-cased with the root locale so
     * matching does not depend on the device language. A name with no dot makes lastIndexOf return
     * -1, so the whole name is used as the extension and usually falls to
     * application/octet-stream. Every image extension maps to image/jpeg and every audio one to
     * audio/x-wav, e.g. photo.PNG gives image/jpeg. The method is package-visible because the
     * self-hosted helper reuses it.
     */
    static String mimeTypeOf(String path) {
        String name = path.toLowerCase(Locale.ROOT);
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "db":
                return "application/sqlite";
            case "zip":
                return "application/zip";
            case "pdf":
                return "application/pdf";
            case "jpg":
            case "jpeg":
            case "png":
            case "webp":
            case "gif":
            case "bmp":
                return "image/jpeg";
            case "m4a":
            case "wav":
            case "mp3":
            case "aac":
            case "amr":
            case "3gp":
                return "audio/x-wav";
            default:
                return "application/octet-stream";
        }
    }

    /**
     * Links an uploaded remote file id to a note, looking the note up to get its guid; when no
     * note has that id, nothing is saved. The self-hosted helper calls this too.
     */
    static void saveRelation(String fileId, long noteId) {
        Note note = NoteDatabase.getInstance().getNoteById(noteId);
        if (note != null) {
            NoteDatabase.getInstance().saveFileRelation(fileId, note.guid, noteId);
        }
    }

    /**
     * Builds a new Drive client on every call, limited to the app-data scope, for the email of
     * LoginHelper.mAccount. It returns null when no account or email is set, and callers treat
     * that as failure. The root URL comes from the jaltavel.drive.url system property when
     * present, else the library default.
     */
    private Drive drive() {
        if (LoginHelper.mAccount == null || LoginHelper.mAccount.getEmail() == null) {
            return null;
        }
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(MyApplication.getInstance(),
                Collections.singleton(DriveScopes.DRIVE_APPDATA)).setSelectedAccount(new Account(LoginHelper.mAccount.getEmail(), "com.google"));
        return new Drive.Builder(new NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
                .setRootUrl(System.getProperty("jaltavel.drive.url", Drive.DEFAULT_ROOT_URL)).build();
    }

    @Override
    public FileList getAllFiles(Context context) {
        Drive drive = drive();
        if (drive == null) {
            return null;
        }
        // Accumulates every page into one list, so callers see all files and not just the first
        // 1000.
        FileList all = new FileList().setFiles(new ArrayList<>());
        String pageToken = null;
        try {
            do {
                // The fields mask limits each result to these properties plus the token for the
                // next page.
                FileList page = drive.files().list().setSpaces("appDataFolder").setPageSize(1000).setPageToken(pageToken)
                        .setFields("nextPageToken, files(id, name, mimeType, modifiedTime, size)").execute();
                all.getFiles().addAll(page.getFiles());
                // A null token marks the last page and ends the loop.
                pageToken = page.getNextPageToken();
            } while (pageToken != null);
            return all;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean uploadFiles(Context context, String path, long noteId, String remoteId, boolean isNoteFile) {
        java.io.File file = new java.io.File(path);
        Drive drive = drive();
        // Fails without a network call when signed out or when the path is not a regular file, for
        // example missing or a directory.
        if (drive == null || !file.isFile()) {
            return false;
        }
        File metadata = new File().setName(file.getName()).setMimeType(mimeTypeOf(path));
        FileContent content = new FileContent(mimeTypeOf(path), file);
        try {
            // A null or empty remoteId creates a new file whose parent is the app-data folder.
            // Otherwise the existing remote file's name, type and content are replaced under its
            // id.
            DriveRequest<File> request = remoteId == null || remoteId.isEmpty()
                    ? drive.files().create(metadata.setParents(Collections.singletonList("appDataFolder")), content)
                    : drive.files().update(remoteId, metadata, content);
            // Direct upload sends the whole file in one request instead of resumable chunks.
            request.getMediaHttpUploader().setDirectUploadEnabled(true);
            File uploaded = request.execute();
            // Only note attachments get a relation row, keyed by the id the server returned.
            if (isNoteFile) {
                saveRelation(uploaded.getId(), noteId);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean downloadFile(String fileId, String path) {
        Drive drive = drive();
        if (drive == null) {
            return false;
        }
        java.io.File file = new java.io.File(path);
        // Creates missing parent directories; a failed mkdirs shows up when the stream is opened.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Downloads into path.tmp, so a failed or partial transfer never replaces an existing file
        // at path; the temp file is deleted on failure.
        java.io.File tmp = new java.io.File(path + ".tmp");
        try (OutputStream out = new FileOutputStream(tmp)) {
            drive.files().get(fileId).executeMediaAndDownloadTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
            return false;
        }
        // If the rename fails, the temp copy is removed and the download is reported as failed.
        if (!tmp.renameTo(file)) {
            tmp.delete();
            return false;
        }
        return true;
    }

    @Override
    public boolean deleteFile(String fileId) {
        Drive drive = drive();
        // Null or empty ids are rejected before any request is made.
        if (drive == null || fileId == null || fileId.isEmpty()) {
            return false;
        }
        try {
            drive.files().delete(fileId).execute();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public Object emptyFile(Context context) {
        FileList files = getAllFiles(context);
        if (files == null) {
            return false;
        }
        for (File file : files.getFiles()) {
            if (!deleteFile(file.getId())) {
                return false;
            }
        }
        return true;
    }
}
