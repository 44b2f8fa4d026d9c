/*
 * Sends a parameter group through HttpUtil, unmasks and parses the reply, and records the outcome
 * in message. A request returns true only when the reply parses to JSON whose code is neither 0
 * nor -1. The last parsed reply stays in responseData, so getData must be read after the request
 * it belongs to and before the next one on the same instance.
 */
package com.jaltavel.v1.api.stats;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {
    public String tag = "Setting";
    public String message;
    private JSONObject responseData;

    private boolean parseResponse(String content) {
        // A null or empty reply fails without touching message, so the network text preset by the
        // caller remains.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        boolean result = false;
        String jsonContent = decode(content);
        if (jsonContent != null && jsonContent.length() > 0) {
            try {
                responseData = new JSONObject(jsonContent);
                // A missing code is read by optInt as 0 and so counts as failure; any value other
                // than 0 or -1 is success.
                if (responseData.optInt("code") == 0)
                    message = responseData.optString("msg");
                else if (responseData.optInt("code") == -1)
                    message = responseData.optString("msg");
                else
                    result = true;
            } catch (JSONException e) {
                e.printStackTrace();
                message = e.getMessage();
            }
        } else
            message = "请求失败";
        return result;
    }

    // Responses are XOR-masked with 13 over URL-safe Base64 text.
    public static String decode(String src) {
        String result = "";
        try {
            // Example: the byte 0x4C becomes 0x41, since 0x4C ^ 0x0D = 0x41; the mask is undone
            // before the Base64 decoding.
            byte[] values = src.getBytes("utf-8");
            for (int i = 0; i < values.length; ++i)
                values[i] = (byte) (values[i] ^ 13);
            byte[] plainData = Base64.decode(values, Base64.URL_SAFE + Base64.NO_WRAP);
            result = new String(plainData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any failure this returns the empty string, which parseResponse treats as a failed
        // request.
        return result;
    }

    protected void addParam(String groupName, String name, Object value) {
        HttpUtil.addParam(groupName, name, value);
    }

    protected boolean requestGet(String groupName, String api) {
        boolean result = false;
        // Preset so that an exception or an empty reply still leaves a message for the user.
        message = "网络似乎有问题";
        try {
            String content = HttpUtil.get(groupName, api);
            result = parseResponse(content);
        } catch (Exception e) {
            e.printStackTrace();
            message = e.getMessage();
        }
        return result;
    }

    protected boolean requestUpload(String groupName, String filePath, String api) {
        boolean result = false;
        message = "网络似乎有问题";
        try {
            String content = HttpUtil.upload(groupName, api, filePath);
            result = parseResponse(content);
        } catch (Exception e) {
            e.printStackTrace();
            message = e.getMessage();
        }
        return result;
    }

    protected JSONObject getData() {
        JSONObject result = null;
        if (responseData != null) {
            result = responseData.optJSONObject("data");
        }
        return result;
    }

    protected void clearParams(String groupName) {
        HttpUtil.clearParams(groupName);
    }
}
