/*
 * Creates and opens the app's SQLite file TXLClient at schema version 1, with grade, subject and
 * adult-subject tables plus the practice answer table whose SQL comes from PracticeTopicAnswerDB.
 */
package com.quavomex.study.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quavomex.study.bean.PracticeTopicAnswerDB;
import com.quavomex.study.util.Logger;

/**
 * 负责创建数据库表，调用getReadableDatabase()和getWritableDatabase()可以获取数据库对象进行操作。
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "TXLClient", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; "if not exists" lets a statement run
        // again without error.
        db.execSQL("create table if not exists txl_gradeViewModel (gradeId text primary key, name text, standardValue integer, status integer)");
        db.execSQL("create table if not exists txl_subjectViewModel (subjectId text primary key, name text, type integer, subCount integer)");
        db.execSQL("create table if not exists txl_adultSubjectViewModel (subjectId text primary key, name text, parentId text)");
        db.execSQL(PracticeTopicAnswerDB.create_db_table_sql);

        Logger.logDebug("Database onCreate");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only logs, so a higher version number would leave the existing tables unchanged.
        Logger.logDebug("Database onUpgrade");
    }

}
