/*
 * Builds server URLs and sends HTTP requests with OkHttp, staging request parameters in a shared
 * static map under a caller-chosen key. Callers call clearParams for a key, then addParam as often
 * as needed, then postParams or uploadFile with the same key. Those methods read the staged list
 * into a form or multipart body and append userId and appVersion from AppState. downloadFile
 * streams a GET response straight to disk. Staged lists stay in the map after sending, and the
 * next clearParams for that key empties them.
 */
package com.jaltavel.v1.utility;

import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utility.Utility;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    /**
     * Maps a pathUrl key to the parameters waiting for the next request built under that key.
     */
    public static HashMap<String, ArrayList<Param>> pendingParams = new HashMap<>();

    public static String getFileServerUrl() {
        // The host comes from the system property jaltavel.server.host, with a fixed fallback. The
        // file server uses port 8087 and the API server uses port 8010 (see getApiServerUrl).
        return "http://" + System.getProperty("jaltavel.server.host", "203.0.113.10") + ":8087/";
    }

    public static String getFileBaseUrl() {
       return getFileServerUrl() + "tidynotes/";
    }
    public static String getApiServerUrl() {
        return "http://" + System.getProperty("jaltavel.server.host", "203.0.113.10") + ":8010/";
    }

    public static String getApiUrl(String api) {

        return getApiServerUrl() + api;
    }

    public static void clearParams(String pathUrl) {

        // Empties an existing list rather than replacing it, and otherwise creates the entry that
        // addParam depends on.
        if (pendingParams.containsKey(pathUrl)) {
            pendingParams.get(pathUrl).clear();
        } else {
            pendingParams.put(pathUrl, new ArrayList<>());
        }
    }

    public static void addParam(String pathUrl, String name, Object value) {

        // If clearParams was never called for this key, get returns null and the add throws
        // NullPointerException.
        ArrayList<Param> params = pendingParams.get(pathUrl);
        params.add(new Param(name, value));
    }

    private static FormBody buildFormBody(String pathUrl) {

        FormBody.Builder builder = new FormBody.Builder();
        for (Param p : pendingParams.get(pathUrl)) {
            // String.valueOf turns a null value into the text "null".
            builder.add(p.name, String.valueOf(p.value));
        }
        // userId and appVersion are appended after the caller's params on every request, so a
        // caller param with either name is sent twice.
        builder.add("userId", AppState.userId);
        builder.add("appVersion", AppState.appVersion);
        return builder.build();
    }

    private static MultipartBody.Builder buildMultipartBody(String pathUrl) {

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);

        for (Param p : pendingParams.get(pathUrl)) {
            multipartBuilder.addFormDataPart(p.name, String.valueOf(p.value));
        }
        multipartBuilder.addFormDataPart("userId", AppState.userId);
        multipartBuilder.addFormDataPart("appVersion", AppState.appVersion);
        
        return multipartBuilder;
    }

    public static String postParams(String pathUrl, String api) throws IOException {

        String serverUrl = getApiUrl(api);

        // A malformed address throws MalformedURLException, which is an IOException and propagates
        // to the caller.
        URL url = new URL(serverUrl);

        // Each call builds a fresh client with 30-second connect, read and write timeouts.
        OkHttpClient.Builder newBuilder = new OkHttpClient().newBuilder();
        newBuilder.connectTimeout(30, TimeUnit.SECONDS);
        newBuilder.readTimeout(30, TimeUnit.SECONDS);
        newBuilder.writeTimeout(30, TimeUnit.SECONDS);
        OkHttpClient client = newBuilder.build();


        Request.Builder builder = new Request.Builder();
        builder.url(url);
        FormBody body = buildFormBody(pathUrl);
        builder.post(body);
        Request request = builder.build();

        // execute blocks the calling thread until the response arrives. The status code is not
        // checked, so an error page's body is returned just like a success.
        Response response = client.newCall(request).execute();
        String result = response.body().string();
        return result;
    }

    /**
     * pathUrl is not read. url must be a full address, not a path relative to getFileServerUrl.
     */
    public static boolean downloadFile(String pathUrl, String url, String savePath) {

        String serverUrl = url;

       try {
            URL downloadUrl = new URL(serverUrl);
            OkHttpClient client = new OkHttpClient();
            Request.Builder builder = new Request.Builder();
            builder.url(downloadUrl);
            builder.get();
            Request request = builder.build();
            Response response = client.newCall(request).execute();
            int statusCode = response.code();
           // Only HTTP 200 writes the file. Any other status returns false and leaves savePath
           // untouched.
           if(statusCode == HttpURLConnection.HTTP_OK) {
               // Read the data and store it in the file
               InputStream in = response.body().byteStream();
               File file = new File(savePath);
               FileOutputStream fos = new FileOutputStream(file);
               // Uses a 512 KB buffer. Each chunk is written and flushed until read returns -1 at
               // the end of the stream.
               byte[] data = new byte[1024 * 512];
               while (true) {
                   int count = in.read(data);
                   if (count == -1) {
                       break;
                   }
                   fos.write(data, 0, count);
                   fos.flush();
               }
               fos.close();
               return true;
           }

            return false;
        } catch (Exception e) {
           e.printStackTrace();
        }

       return false;
    }

    public static String uploadFile(String pathUrl, String api, String filePath) throws IOException {

        String serverUrl = getApiUrl(api);

        URL url = new URL(serverUrl);

        File file = null;
        // A null or empty filePath sends the multipart form without a file part.
        if (!Utility.isNullOrEmpty(filePath)) {
            file = new File(filePath);
        }



        // Timeouts are longer than in postParams: 60 seconds to connect, 1 minute to write and 10
        // minutes to read.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();  // client builder
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.MINUTES);
        builder.writeTimeout(1, TimeUnit.MINUTES);


        OkHttpClient client = builder.build();
        MultipartBody.Builder multipartBuilder = buildMultipartBody(pathUrl);
        if (file != null) {
            // The file part is always labelled text/plain whatever the file holds, and is named
            // with the file's own name.
            RequestBody fileBody = RequestBody.create(MediaType.get("text/plain"), file);
            multipartBuilder.addFormDataPart("file", FileUtils.getFileName(file), fileBody);
        }
        Request.Builder reqBuilder = new Request.Builder();
        reqBuilder.url(url);
        MultipartBody body = multipartBuilder.build();
        reqBuilder.post(body);
        Request request = reqBuilder.build();
        Response response =  client.newCall(request).execute();

        String result = response.body().string();
        return result;
    }


    /**
     * A name/value pair staged in pendingParams. The value is turned into a string only when a
     * body is built.
     */
    static class Param {

        private String name;
        private Object value;

        public Param(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }
}
