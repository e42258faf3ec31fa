/*
 * Parses the JSON text once in the constructor; after that the object only hands out its seven
 * values through getters.
 */
package com.quavomex.study.bean;

import com.quavomex.study.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The WeChat pay parameters the server hands out for an order (JSON), read into a PayReq.
 */
public class WXPayQuery {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageValue;
    private String noncestr;
    private String timestamp;
    private String sign;

    public WXPayQuery(String json) {
        try {
            // If the text is not valid JSON, this throws and the catch only prints the trace, so
            // every field stays null instead of taking the "" fallback.
            JSONObject object = new JSONObject(json);
            // Each read passes "" as the value to use when the key is absent.
            appid = JsonUtils.getString(object, "appid", "");
            partnerid = JsonUtils.getString(object, "partnerid", "");
            prepayid = JsonUtils.getString(object, "prepayid", "");
            // The key is "package", a Java keyword, so the field is named packageValue.
            packageValue = JsonUtils.getString(object, "package", "");
            noncestr = JsonUtils.getString(object, "noncestr", "");
            timestamp = JsonUtils.getString(object, "timestamp", "");
            sign = JsonUtils.getString(object, "sign", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
