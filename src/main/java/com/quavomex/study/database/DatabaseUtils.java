/*
 * Deletes rows from a table in the app database, opening a new writable connection per call and
 * closing it afterwards.
 */
package com.quavomex.study.database;

import android.database.sqlite.SQLiteDatabase;

import com.quavomex.study.BaseApplication;

public class DatabaseUtils {

    public static void delete(String table, String where, String[] args) {
        SQLiteDatabase wSd = new DatabaseHelper(BaseApplication.getApp()).getWritableDatabase();
        wSd.delete(table, where, args);
        wSd.close();
    }
}
