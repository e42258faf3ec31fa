/*
 * Stores subjects in a local SQLite table and carries a single subject between Android components
 * as a Parcelable. Each static database method opens its own DatabaseHelper on the application
 * context, takes a writable database, does one job and closes it, so no connection is shared
 * between calls. Rows are keyed by subjectId: save upserts one subject, setSubjects upserts a list
 * and keeps other rows, and addSubjects empties the table and refills it. query builds objects by
 * column position, which ties every read to the column order of the create statement.
 */
package com.quavomex.study.bean.viewmodel.userme;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.quavomex.study.BaseApplication;
import com.quavomex.study.database.DatabaseHelper;
import com.quavomex.study.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学科
 */
public class SubjectViewModel implements Parcelable {


    /**
     * 数据库操作
     */
    public static final String  DB_TABLE_NAME = "txl_subjectViewModel";
    /**
     * Column order matters here: query reads columns 0 to 3 as subjectId, name, type and subCount,
     * so a select * maps correctly only while this order holds. The primary key rejects a second
     * row with the same subjectId.
     */
    public static final String create_db_table_sql = "create table if not exists "+DB_TABLE_NAME+" " +
            "(subjectId text primary key, " +
            "name text, " +
            "type integer, "+
            "subCount integer)";

    /**
     * 学科ID
     */
    private String subjectId;

    /**
     * 学科名称
     */
    private String name;

    /**
     * 学科类型
     */
    private int type;

    /**
     * 次级学科数量
     */
    private int subCount;


    /**
     * Adds a row without checking for an existing id; if subjectId is already present, the primary
     * key makes SQLite refuse the row, and insert's return value, which would report this, is
     * dropped. Use save when the row may already exist.
     */
    public static void insert(SubjectViewModel item){
        DatabaseHelper databaseHelper = new DatabaseHelper(BaseApplication.getApp());
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("subjectId",item.getSubjectId());
        values.put("name",item.getName());
        values.put("type",item.getType());
        values.put("subCount",item.getSubCount());
        db.insert(DB_TABLE_NAME,null,values);
        db.close();
    }
    public static void delete(String where, String[] args){
        DatabaseUtils.delete(DB_TABLE_NAME,where,args);
    }
    /**
     * Rewrites name, type and subCount of the row whose subjectId matches; the id itself is never
     * changed, and if no row matches, nothing happens.
     */
    public static void update(SubjectViewModel item){
        DatabaseHelper databaseHelper = new DatabaseHelper(BaseApplication.getApp());
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name",item.getName());
        values.put("type",item.getType());
        values.put("subCount",item.getSubCount());
        db.update(DB_TABLE_NAME,values,"subjectId = ?",new String[]{item.getSubjectId()});
        db.close();
    }
    /**
     * Runs caller-supplied SQL and maps each row by position, so the query must return subjectId,
     * name, type and subCount as its first four columns. On an empty result the cursor is already
     * past the last row after moveToFirst, so the loop is skipped and an empty list is returned.
     */
    public static List<SubjectViewModel> query(String sql,String[] args){
        DatabaseHelper databaseHelper = new DatabaseHelper(BaseApplication.getApp());
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        List<SubjectViewModel> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql,args);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            list.add(new SubjectViewModel(cursor.getString(0),cursor.getString(1),cursor.getInt(2),cursor.getInt(3))) ;
            cursor.moveToNext();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return list;
    }


    /**
     * Because subjectId is the primary key, the list holds at most one subject.
     */
    public static List<SubjectViewModel> queryById(String subjectId){
        return query("select * from "+DB_TABLE_NAME+" where subjectId = ?",new String[]{subjectId});
    }
    public static void deleteById(String subjectId){
        delete("where subjectId = ?",new String[]{subjectId});
    }
    /**
     * Upserts by id: a lookup through queryById chooses insert for an unknown id and update for a
     * known one, which costs two database opens per call.
     */
    public static void save(SubjectViewModel item){
        List<SubjectViewModel> list = queryById(item.getSubjectId());
        if(list == null || list.isEmpty()){
            insert(item);
        }else {
            update(item);
        }
    }

    /**
     * Saves each item in list order; rows for subjects missing from the list stay in the table,
     * unlike addSubjects.
     */
    public static void setSubjects(List<SubjectViewModel> items){
        SubjectViewModel item;
        for (Object it:items){
            item = (SubjectViewModel)it;
            save(item);
        }

    }
    /**
     * Replaces the whole table: all rows are deleted, then each item is inserted on the same open
     * connection. If two items share a subjectId, the primary key refuses the later one and the
     * first is kept.
     */
    public static void addSubjects(List<SubjectViewModel> items){
        DatabaseHelper databaseHelper = new DatabaseHelper(BaseApplication.getApp());
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        db.execSQL("DELETE FROM "+DB_TABLE_NAME);
        SubjectViewModel item;
        for (Object it:items){
            item = (SubjectViewModel)it;
            ContentValues values = new ContentValues();
            values.put("subjectId",item.getSubjectId());
            values.put("name",item.getName());
            values.put("type",item.getType());
            values.put("subCount",item.getSubCount());
            db.insert(DB_TABLE_NAME,null,values);
        }
        db.close();

    }
    /**
     * There is no ORDER BY, so rows come back in whatever order SQLite returns them.
     */
    public static List<SubjectViewModel> getSubjects(){
        return query("select * from "+DB_TABLE_NAME,null);
    }

    @Override
    public String toString() {
        return "SubjectViewModel{" +
                "subjectId='" + subjectId + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", subCount=" + subCount +
                '}';
    }

    public SubjectViewModel(String subjectId, String name, int type, int subCount) {
        this.subjectId = subjectId;
        this.name = name;
        this.type = type;
        this.subCount = subCount;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubCount() {
        return subCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor, because a Parcel stores
     * values without field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subjectId);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.subCount);
    }

    public SubjectViewModel() {
    }

    protected SubjectViewModel(Parcel in) {
        this.subjectId = in.readString();
        this.name = in.readString();
        this.type = in.readInt();
        this.subCount = in.readInt();
    }

    public static final Parcelable.Creator<SubjectViewModel> CREATOR = new Parcelable.Creator<SubjectViewModel>() {
        @Override
        public SubjectViewModel createFromParcel(Parcel source) {
            return new SubjectViewModel(source);
        }

        @Override
        public SubjectViewModel[] newArray(int size) {
            return new SubjectViewModel[size];
        }
    };
}
