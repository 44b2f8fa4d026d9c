package com.jaltavel.v1.utility;

import com.bytsh.bytshlib.utilcode.util.FileUtils;
import com.bytsh.bytshlib.utility.Utility;

import g.a0;
import g.b0;
import g.c0;
import g.e0;
import g.f0;
import g.g0;
import g.v;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    public static HashMap<String, ArrayList<Param>> pendingParams = new HashMap<>();

    public static String getFileServerUrl() {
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

        if (pendingParams.containsKey(pathUrl)) {
            pendingParams.get(pathUrl).clear();
        } else {
            pendingParams.put(pathUrl, new ArrayList<>());
        }
    }

    public static void addParam(String pathUrl, String name, Object value) {

        ArrayList<Param> params = pendingParams.get(pathUrl);
        params.add(new Param(name, value));
    }

    private static v buildFormBody(String pathUrl) {

        v.a_2 builder = new v.a_2();
        for (Param p : pendingParams.get(pathUrl)) {
            builder.a(p.name, String.valueOf(p.value));
        }
        builder.a("userId", AppState.userId);
        builder.a("appVersion", AppState.appVersion);
        return builder.b();
    }

    private static b0.a_2 buildMultipartBody(String pathUrl) {

        b0.a_2 multipartBuilder = new b0.a_2();
        multipartBuilder.e(b0.g_4);

        for (Param p : pendingParams.get(pathUrl)) {
            multipartBuilder.a(p.name, String.valueOf(p.value));
        }
        multipartBuilder.a("userId", AppState.userId);
        multipartBuilder.a("appVersion", AppState.appVersion);
        
        return multipartBuilder;
    }

    public static String postParams(String pathUrl, String api) throws MalformedURLException {

        String serverUrl = getApiUrl(api);

        URL url = new URL(serverUrl);

        c0.a_2 newBuilder = new c0().A();
        newBuilder.b(30, TimeUnit.SECONDS);
        newBuilder.G(30, TimeUnit.SECONDS);
        newBuilder.H(30, TimeUnit.SECONDS);
        c0 client = newBuilder.a();


        e0.a_2 builder = new e0.a_2();
        builder.q(url);
        v body = buildFormBody(pathUrl);
        builder.k(body);
        e0 request = builder.a();

        g0 response = client.B(request).f();
        String result = response.a().j();
        return result;
    }

    public static boolean downloadFile(String pathUrl, String url, String savePath) {

        String serverUrl = url;

       try {
            URL downloadUrl = new URL(serverUrl);
            c0 client = new c0();
            e0.a_2 builder = new e0.a_2();
            builder.q(downloadUrl);
            builder.e();
            e0 request = builder.a();
            g0 response = client.B(request).f();
            int statusCode = response.f();
           if(statusCode == HttpURLConnection.HTTP_OK) {
               // Read the data and store it in the file
               InputStream in = response.a().a();
               File file = new File(savePath);
               FileOutputStream fos = new FileOutputStream(file);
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

    public static String uploadFile(String pathUrl, String api, String filePath) throws MalformedURLException {

        String serverUrl = getApiUrl(api);

        URL url = new URL(serverUrl);

        File file = null;
        if (!Utility.isNullOrEmpty(filePath)) {
            file = new File(filePath);
        }



        c0.a_2 builder = new c0.a_2();  // client builder
        builder.b(60, TimeUnit.SECONDS);
        builder.G(10, TimeUnit.MINUTES);
        builder.H(1, TimeUnit.MINUTES);


        c0 client = builder.a();
        b0.a_2 multipartBuilder = buildMultipartBody(pathUrl);
        if (file != null) {
            f0 fileBody = f0.create(file, a0.f("text/plain"));
            multipartBuilder.b("file", FileUtils.getFileName(file), fileBody);
        }
        e0.a_2 reqBuilder = new e0.a_2();
        reqBuilder.q(url);
        b0 body = multipartBuilder.d();
        reqBuilder.k(body);
        e0 request = reqBuilder.a();
        g0 response =  client.B(request).f();

        String result = response.a().j();
        return result;
    }


    static class Param {

        private String name;
        private Object value;

        public Param(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }
}
