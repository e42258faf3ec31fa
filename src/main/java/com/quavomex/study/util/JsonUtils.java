/*
 * Reads booleans, integers and strings from JSON, with a caller-supplied default that replaces a
 * missing key, a wrong type or unparseable text. Each FromJson method parses its string into a
 * JSONObject and hands it to the matching getter, which checks for a null object or an empty key
 * before calling org.json. A JSONException from either stage is caught, its stack trace is printed
 * while printErrors is true, and the default is returned.
 */
package com.quavomex.study.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Shared by every reader; it only decides whether caught exceptions are printed and never
     * changes the returned value.
     */
    private static boolean printErrors = true;


    public static boolean getBoolean(JSONObject json, String key, Boolean defaultValue) {
        //保证数据不为空
        if (json == null || key.isEmpty()) {
            return defaultValue;
        }

        try {
            //有则取之
            return json.getBoolean(key);
        } catch (JSONException e) {
            if (printErrors) {
                e.printStackTrace();
            }
        }

        //无或错误取默认
        return defaultValue;
    }

    public static boolean getBooleanFromJson(String json, String key, Boolean defaultValue) {
        //保证数据不为空
        if (json.isEmpty()) {
            return defaultValue;
        }

        try {
            JSONObject jsonRe = new JSONObject(json);
            return getBoolean(jsonRe, key, defaultValue);
        } catch (JSONException e) {
            if (printErrors) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }

    public static int getIntFromJson(String json, String key, int defaultValue) {
        // The Integer result is unboxed into the int return.
        return getIntegerFromJson(json, key, defaultValue);
    }

    public static Integer getInteger(JSONObject json, String key, Integer defaultValue) {
        //保证数据不为空
        if (json == null || key.isEmpty()) {
            return defaultValue;
        }

        try {
            //有则取之
            return json.getInt(key);
        } catch (JSONException e) {
            if (printErrors) {
                e.printStackTrace();
            }
        }

        //无或错误取默认
        return defaultValue;
    }

    public static Integer getIntegerFromJson(String json, String key, Integer defaultValue) {
        //保证数据不为空
        if (json.isEmpty()) {
            return defaultValue;
        }

        try {
            JSONObject jsonRe = new JSONObject(json);
            return getInteger(jsonRe, key, defaultValue);
        } catch (JSONException e) {
            if (printErrors) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        //保证数据不为空
        if (json == null || key.isEmpty()) {
            return defaultValue;
        }

        try {
            //有则取之
            return json.getString(key);
        } catch (JSONException e) {
            if (printErrors) {
                e.printStackTrace();
            }
        }

        //无或错误取默认
        return defaultValue;
    }

    public static String getStringFromJson(String json, String key, String defaultValue) {
        //保证数据不为空
        if (json.isEmpty()) {
            return defaultValue;
        }

        try {
            JSONObject jsonRe = new JSONObject(json);
            return getString(jsonRe, key, defaultValue);
        } catch (JSONException e) {
            if (printErrors) {
                e.printStackTrace();
            }
        }

        return defaultValue;
    }
}
