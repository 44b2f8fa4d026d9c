/*
 * Builds and sends the stats requests over OkHttp. Callers fill a named group in paramGroups, then
 * get or upload turns that group into a JSON object string and posts it. clearParams must be
 * called for a group before addParam. Building appends packageName and langCode to the stored
 * list, so a group must be cleared before it is reused.
 */
package com.jaltavel.v1.api.stats;

import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.MyApplication;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class HttpUtil {
    /**
     * One static map shared by every caller, including requests started on background threads.
     */
    public static HashMap<String, ArrayList<Param>> paramGroups = new HashMap<>();

    public static void addParam(String groupName, String name, Object value) {
        // Throws NullPointerException if clearParams was never called for this group.
        paramGroups.get(groupName).add(new Param(name, value));
    }

    public static void clearParams(String groupName) {
        if (paramGroups.containsKey(groupName)) {
            paramGroups.get(groupName).clear();
        } else {
            paramGroups.put(groupName, new ArrayList<Param>());
        }
    }

    public static String getBaseUrl() {
        // The host can be set through the jaltavel.server.host system property; plain HTTP and
        // port 8087 are fixed.
        return "http://" + System.getProperty("jaltavel.server.host", "203.0.113.10") + ":8087/";
    }


    public static String buildUrl(String api) {
        return HttpUtil.getBaseUrl() + api;
    }

    public static String buildParams(String groupName) {
        StringBuffer sb = new StringBuffer();

        ArrayList<Param> params = paramGroups.get(groupName);

        boolean noUid = true;
        for (Param param : params) {
            if (param.getName().equals("uid")) {
                noUid = false;
                break;
            }
        }

        // These are added to the stored list itself, not to a copy, so they remain in the group
        // after the call.
        params.add(new Param("packageName", MyApplication.getInstance().getPackageName()));
        params.add(new Param("langCode", Utility.getNativeLangCode()));

        sb.append("{");
        for (Param param : params) {
            // Example: an Integer 5 named count gives "count":5, and a Double 1.5 is written with
            // six decimals as 1.500000. Values of any other type, and null values, are left out of
            // the JSON.
            if (param.value instanceof Integer || param.value instanceof Long) {
                sb.append(String.format("\"%s\":%d,", param.name, param.value));
            } else if (param.value instanceof Double || param.value instanceof Float) {
                sb.append(String.format("\"%s\":%f,", param.name, param.value));
            } else if (param.value instanceof String) {
                // Backslashes are doubled before quotes are escaped, so the backslash added for a
                // quote is not doubled again. Newlines become the {{#}} marker rather than an
                // escape sequence. Example: the value a"b is written as a\"b.
                sb.append(String.format("\"%s\":\"%s\",", param.name, Utility.getSafeString(param.value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "{{#}}")));
            }
        }

        // A length of 1 means only the opening brace was written and no pair was emitted;
        // otherwise the trailing comma is dropped before the brace is closed.
        if (sb.length() == 1)
            return "";
        else {
            String result = sb.deleteCharAt(sb.length() - 1).append("}").toString();
            result = passThrough(result);

            return result;
        }
    }

    public static String passThrough(String result) {
        return result;
    }

    public static String buildQuery(String groupName) {
        return "params=" + buildParams(groupName);
    }

    public static String get(String groupName, String api) throws IOException {
        return getWithTimeout(groupName, api, 10000);
    }

    public static String getWithTimeout(String groupName, String api, int timeout) throws IOException {
        String url = HttpUtil.buildUrl(api);
        URL serverAddress = new URL(url);

        OkHttpClient httpClient = new OkHttpClient();

        // The group is sent as a POST with the form body params=<json>, and the JSON is not
        // URL-encoded here.
        RequestBody body = RequestBody.create(MediaType.get("application/x-www-form-urlencoded;charset=utf-8"), buildQuery(groupName));

        Request.Builder builder = new Request.Builder();
        builder.url(serverAddress);

        builder.post(body);
        Request request = builder.build();

        // Read the response.
        String result = httpClient.newCall(request).execute().body().string();

        return result;
    }

    public static String upload(String groupName, String api, String filePath) throws IOException {
        String url = HttpUtil.buildUrl(api);
        URL serverAddress = new URL(url);

        ArrayList<Param> params = paramGroups.get(groupName);
        for (int i = 0; i < params.size(); i++) {
            Param param = params.get(i);
            if ("remark".equals(param.name)) {
                String comment = Utility.getSafeString(param.value);
                // Only the first parameter named remark is removed from the group, before the JSON
                // is built, so it is not sent.
                params.remove(i);
                break;
            }
        }

        File theFile = null;
        // A null or empty path sends the request with no file part.
        if (!Utility.isNullOrEmpty(filePath))
            theFile = new File(filePath);

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        // Connect waits up to 60 seconds, reads up to ten minutes and writes up to one minute.
        httpBuilder.connectTimeout(60, TimeUnit.SECONDS);
        httpBuilder.readTimeout(10, TimeUnit.MINUTES);
        httpBuilder.writeTimeout(1, TimeUnit.MINUTES);
        OkHttpClient httpClient = httpBuilder.build();

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);
        multipartBuilder.addFormDataPart("params", buildParams(groupName));

        if (theFile != null) {
            RequestBody body = RequestBody.create(MediaType.get("text/plain"), theFile);
            multipartBuilder.addFormDataPart("file", FileUtils.getFileName(theFile), body);
        }

        MultipartBody requestBody = multipartBuilder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(serverAddress);
        requestBuilder.post(requestBody);
        Request request = requestBuilder.build();
        String result = httpClient.newCall(request).execute().body().string();

        return result;
    }

    /**
     * Name/value pair; buildParams and upload read its fields directly.
     */
    static class Param {
        private String name;
        private Object value;

        public Param(String name, Object value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }
    }
}
