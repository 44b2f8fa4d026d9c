package com.jaltavel.v1.backup;

import android.content.Context;

import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.utility.ApiClient;
import com.jaltavel.v1.vo.Note;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DriverServiceHelper implements IBackupService {
    public static boolean isGotoPermissionActivity = false;

    private static DriverServiceHelper instance;

    private final OkHttpClient client;

    private DriverServiceHelper() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.MINUTES);
        builder.writeTimeout(10, TimeUnit.MINUTES);
        client = builder.build();
    }

    public static synchronized DriverServiceHelper sharedInstance(Context context) {
        if (instance == null) {
            instance = new DriverServiceHelper();
        }
        return instance;
    }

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
                return "audio/audio/x-wav";
            default:
                return "application/octet-stream";
        }
    }

    static void saveRelation(String fileId, long noteId) {
        Note note = NoteDatabase.getInstance().getNoteById(noteId);
        if (note != null) {
            NoteDatabase.getInstance().saveFileRelation(fileId, note.guid, noteId);
        }
    }

    private HttpUrl.Builder filesUrl(String fileId) {
        if (LoginHelper.mAccount == null || LoginHelper.mAccount.S() == null) {
            return null;
        }
        HttpUrl.Builder builder = HttpUrl.get(ApiClient.getFileServerUrl()).newBuilder().addPathSegments("drive/files");
        if (fileId != null) {
            builder.addPathSegment(fileId);
        }
        builder.addQueryParameter("account", LoginHelper.mAccount.S());
        return builder;
    }

    @Override
    public FileList getAllFiles(Context context) {
        HttpUrl.Builder url = filesUrl(null);
        if (url == null) {
            return null;
        }
        Request request = new Request.Builder().url(url.build()).get().build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            return GsonFactory.getDefaultInstance().fromString(response.body().string(), FileList.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean uploadFiles(Context context, String path, long noteId, String remoteId, boolean isNoteFile) {
        java.io.File file = new java.io.File(path);
        boolean update = remoteId != null && !remoteId.isEmpty();
        HttpUrl.Builder url = filesUrl(update ? remoteId : null);
        if (url == null || !file.isFile()) {
            return false;
        }
        String mimeType = mimeTypeOf(path);
        url.addQueryParameter("name", file.getName());
        url.addQueryParameter("mimeType", mimeType);
        RequestBody body = RequestBody.create(MediaType.get(mimeType), file);
        Request.Builder builder = new Request.Builder().url(url.build());
        if (update) {
            builder.put(body);
        } else {
            builder.post(body);
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                return false;
            }
            File uploaded = GsonFactory.getDefaultInstance().fromString(response.body().string(), File.class);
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
        HttpUrl.Builder url = filesUrl(fileId);
        if (url == null) {
            return false;
        }
        Request request = new Request.Builder().url(url.build()).get().build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return false;
            }
            java.io.File file = new java.io.File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[64 * 1024];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean deleteFile(String fileId) {
        HttpUrl.Builder url = fileId == null || fileId.isEmpty() ? null : filesUrl(fileId);
        if (url == null) {
            return false;
        }
        return send(new Request.Builder().url(url.build()).delete().build());
    }

    @Override
    public Object emptyFile(Context context) {
        HttpUrl.Builder url = filesUrl(null);
        if (url == null) {
            return false;
        }
        return send(new Request.Builder().url(url.build()).delete().build());
    }

    private boolean send(Request request) {
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
