/*
 * Persists the premium state as one JSON string under PrefKeys.PURCHASE_INFO in NoteDatabase.
 * savePurchase writes a record for an id, or an empty string to clear it, and isVip reads it back.
 * An empty value means no purchase, and a stored record counts as VIP unless its is_expired field
 * is true.
 */
package com.jaltavel.v1.billing;

import android.content.Context;
import android.text.TextUtils;

import com.bytsh.bytshlib.utility.Utility;
import com.jaltavel.v1.data.NoteDatabase;
import com.jaltavel.v1.vo.PrefKeys;
import com.jaltavel.v1.vo.SystemParamModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class VipStatusStore {
    /**
     * Field names inside the stored JSON; isVip reads only is_expired.
     */
    static String purchaseTimeKey = "purchase_dt";
    static String purchaseSkuKey = "purchase_sku";
    static String isSuccessKey = "is_success";
    static String isExpiredKey = "is_expired";

    public static boolean isVip(Context context) {
        String purchase = NoteDatabase.getInstance().getSystemParam(PrefKeys.PURCHASE_INFO);

        boolean result = false;

        if (!TextUtils.isEmpty(purchase)) {
            // 有购买记录，则继续判断是否过期
            boolean is_expired = false;

            try {
                JSONObject jsonObject = new JSONObject(purchase);
                // optBoolean gives false for a missing key, so a record without is_expired still
                // counts as VIP.
                is_expired = jsonObject.optBoolean(isExpiredKey);
            } catch (JSONException e) {
                // json解析失败了
                return false;
            }

            if (!is_expired) {
                // 没有过期则判断为vip
                result = true;
            }
        }

        return result;
    }

    /**
     * Overwrites any earlier record. For example, savePurchase(context, "tidy_yearly") stores
     * purchase_dt as local time in yyyy-MM-dd HH:mm:ss, purchase_sku "tidy_yearly", is_success
     * true and is_expired false, so isVip then returns true.
     */
    public static void savePurchase(Context context, String skuId) {
        // skuId 存储json
        JSONObject purchase = new JSONObject();
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);

        try {
            purchase.put(purchaseTimeKey, dateString);
            purchase.put(purchaseSkuKey, skuId);
            purchase.put(isSuccessKey, true);
            purchase.put(isExpiredKey, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = purchase.toString();

        // An empty id is the clearing case used on cancel and for inactive subscriptions; the JSON
        // built above is dropped, and isVip returns false afterwards.
        if(Utility.isNullOrEmpty(skuId)){
            jsonString = "";
        }

        SystemParamModel systemParam = new SystemParamModel();
        systemParam.param_name = PrefKeys.PURCHASE_INFO;
        systemParam.param_value = jsonString;
        NoteDatabase.getInstance().saveEntity(systemParam);
    }
}
