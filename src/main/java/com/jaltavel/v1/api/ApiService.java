/*
 * Exposes the app's account and attachment calls as typed methods on top of BaseApi. Each method
 * first clears a named parameter group, adds that call's values to it, then hands the group and a
 * relative path to BaseApi, which parses the reply into the ResultModel shape given by the
 * TypeToken. The group name must match across the clear, add and request steps, because the group
 * is the only link between them. checkFile instead passes a URL and a target path to ApiClient's
 * download.
 */
package com.jaltavel.v1.api;

import com.google.gson.reflect.TypeToken;

import com.bytsh.bytshlib.xutils.common.util.MD5;
import com.jaltavel.v1.vo.AttachmentModel;
import com.jaltavel.v1.vo.ResultModel;
import com.jaltavel.v1.vo.UserModel;
import com.jaltavel.v1.utility.ApiClient;

import java.util.List;
import java.util.Locale;

public class ApiService extends BaseApi {

    /**
     * Returns a fresh instance on every call; ApiService and BaseApi declare no fields, so
     * instances hold no state of their own.
     */
    public static ApiService create() {
        return new ApiService();
    }

    public ResultModel<List<AttachmentModel>> getAllFiles() {
        clearParams("allFiles");
        return request("allFiles", "api/attachment/allFiles", new TypeToken<ResultModel<List<AttachmentModel>>>() {
        }.getType());
    }

    public boolean checkFile(String url,String filePath)
    {
        // checkFile and getEmptyFile both use the empty group name, so each resets the same group.
        clearParams("");
        boolean result = ApiClient.downloadFile("",url,filePath);
        return result;
    }

    public ResultModel getEmptyFile()
    {
        clearParams("");
        return request("", "api/attachment/emptyFile", new TypeToken<ResultModel>() {
        }.getType());
    }

    public ResultModel<UserModel> login(String account, String password) {
        ResultModel<UserModel> result;
        clearParams("login");
        addParam("login", "account", account);
        // Only the MD5 hash of the password is sent; register hashes it the same way, so a
        // password set there matches here.
        addParam("login", "password", MD5.md5(password));
        result = request("login", "api/user/login", new TypeToken<ResultModel<UserModel>>() {
        }.getType());
        return result;
    }

    public ResultModel<UserModel> register(String account, String password) {
        ResultModel<UserModel> result;
        clearParams("register");
        addParam("register", "account", account);
        addParam("register", "password", MD5.md5(password));
        // Sends the device's default language code, for example "en".
        addParam("register","languageCode",Locale.getDefault().getLanguage());
        result = request("register", "api/user/register", new TypeToken<ResultModel<UserModel>>() {
        }.getType());
        return result;
    }

    public ResultModel<AttachmentModel> uploadFile(String filePath, String mimeType) {
        ResultModel<AttachmentModel> result;
        clearParams("uploadFile");
        addParam("uploadFile", "mimeType", mimeType);
        result = upload("uploadFile", filePath, "api/attachment/uploadFile", new TypeToken<ResultModel<AttachmentModel>>() {
        }.getType());
        return result;
    }
}
