package com.quavomex.study.base;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quavomex.study.BaseApplication;

/**
 * Base of the beans kept in preferences: each class is stored as JSON in its own preferences file
 * (named by the class's full name) under the key of its simple name, see BaseApplication.hasPreferences.
 */
public class AppConfigBase {

    public AppConfigBase() {
    }

    /**
     * Returns null when nothing is stored for the class.
     */
    public static <T> T getObject(Class<T> clz) {
        String json = BaseApplication.getPreferences(clz).getString(clz.getSimpleName(), null);
        return json == null ? null : new Gson().fromJson(json, clz);
    }

    public static void setObject(Object object) {
        Class<?> clz = object.getClass();
        SharedPreferences.Editor editor = BaseApplication.getPreferences(clz).edit();
        editor.putString(clz.getSimpleName(), new Gson().toJson(object)).commit();
    }
}
