/*
 * Forwards parameter groups to ApiClient and turns the JSON text it returns into typed results
 * with Gson. Both request paths catch every exception and return null instead, so callers must
 * treat a null result as failure.
 */
package com.jaltavel.v1.api;

import com.bytsh.bytshlib.utilcode.util.GsonUtils;
import com.bytsh.bytshlib.utilcode.util.LogUtils;
import com.jaltavel.v1.utility.ApiClient;

import java.lang.reflect.Type;

public abstract class BaseApi {
    protected void addParam(String groupName, String name, Object value) {
        ApiClient.addParam(groupName, name, value);
    }

    protected <T> T upload(String groupName, String filePath, String path, Type type) {
        T result;

        try {
            String content = ApiClient.uploadFile(groupName, path, filePath);
            // The Type argument decides what Gson builds; if it does not fit the caller's T, the
            // mismatch only surfaces later, when the result is used.
            result = GsonUtils.fromJson(content, type);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    protected void clearParams(String groupName) {
        ApiClient.clearParams(groupName);
    }

    protected <T> T request(String groupName, String path, Type type) {
        T result = null;
        try {
            String content = ApiClient.postParams(groupName, path);
            result = GsonUtils.fromJson(content, type);
            LogUtils.i(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
