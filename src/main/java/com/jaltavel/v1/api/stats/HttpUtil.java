package com.jaltavel.v1.api.stats;

import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.MyApplication;

import g.a0;
import g.b0;
import g.c0;
import g.e0;
import g.f0;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class HttpUtil {
    public static HashMap<String, ArrayList<Param>> paramGroups = new HashMap<>();

    public static void addParam(String groupName, String name, Object value) {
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

        params.add(new Param("packageName", MyApplication.getInstance().getPackageName()));
        params.add(new Param("langCode", Utility.getNativeLangCode()));

        sb.append("{");
        for (Param param : params) {
            if (param.value instanceof Integer || param.value instanceof Long) {
                sb.append(String.format("\"%s\":%d,", param.name, param.value));
            } else if (param.value instanceof Double || param.value instanceof Float) {
                sb.append(String.format("\"%s\":%f,", param.name, param.value));
            } else if (param.value instanceof String) {
                sb.append(String.format("\"%s\":\"%s\",", param.name, Utility.getSafeString(param.value).replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "{{#}}")));
            }
        }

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

    public static String get(String groupName, String api) throws MalformedURLException {
        return getWithTimeout(groupName, api, 10000);
    }

    public static String getWithTimeout(String groupName, String api, int timeout) throws MalformedURLException {
        String url = HttpUtil.buildUrl(api);
        URL serverAddress = new URL(url);

        c0 httpClient = new c0();

        f0 body = f0.create(a0.f("application/x-www-form-urlencoded;charset=utf-8"), buildQuery(groupName));

        e0.a_2 builder = new e0.a_2();
        builder.q(serverAddress);

        builder.k(body);
        e0 request = builder.a();

        // Read the response.
        String result = httpClient.B(request).f().a().j();

        return result;
    }

    public static String upload(String groupName, String api, String filePath) throws MalformedURLException {
        String url = HttpUtil.buildUrl(api);
        URL serverAddress = new URL(url);

        ArrayList<Param> params = paramGroups.get(groupName);
        for (int i = 0; i < params.size(); i++) {
            Param param = params.get(i);
            if ("remark".equals(param.name)) {
                String comment = Utility.getSafeString(param.value);
                params.remove(i);
                break;
            }
        }

        File theFile = null;
        if (!Utility.isNullOrEmpty(filePath))
            theFile = new File(filePath);

        c0.a_2 httpBuilder = new c0.a_2();
        httpBuilder.b(60, TimeUnit.SECONDS);
        httpBuilder.G(10, TimeUnit.MINUTES);
        httpBuilder.H(1, TimeUnit.MINUTES);
        c0 httpClient = httpBuilder.a();

        b0.a_2 multipartBuilder = new b0.a_2();
        multipartBuilder.e(b0.g_4);
        multipartBuilder.a("params", buildParams(groupName));

        if (theFile != null) {
            f0 body = f0.create(a0.f("text/plain"), theFile);
            multipartBuilder.b("file", FileUtils.getFileName(theFile), body);
        }

        b0 requestBody = multipartBuilder.d();

        e0.a_2 requestBuilder = new e0.a_2();
        requestBuilder.q(serverAddress);
        requestBuilder.k(requestBody);
        e0 request = requestBuilder.a();
        String result = httpClient.B(request).f().a().j();

        return result;
    }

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
