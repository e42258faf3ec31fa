/*
 * Holds one grade row (id, name, and two integers) and mirrors it into a local SQLite table whose
 * columns match the fields one to one. Static methods open a fresh DatabaseHelper database per
 * call, do a single insert, update, raw query or bulk reload, and close it again. save decides
 * between insert and update by first querying on gradeId, so callers can write a grade without
 * knowing whether it is stored yet. getGrades and query rebuild objects from cursor rows by column
 * position, and the Parcelable part passes grades between components.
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

public class GradeViewModel implements Parcelable {

    public static final String DB_TABLE_NAME = "txl_gradeViewModel";
    /**
     * Column order here fixes the positions 0 to 3 that query reads with select *; gradeId as
     * primary key means a second insert with the same id fails instead of adding a row.
     */
    public static final String create_db_table_sql = "create table if not exists " + DB_TABLE_NAME + " (gradeId text primary key, name text, standardValue integer, status integer)";

    private String gradeId;
    private String name;
    private int standardValue;
    private int status;


    public static void insert(GradeViewModel gradeViewModel) {
        // Inserts every column including gradeId; when the key already exists
        // SQLiteDatabase.insert returns -1 rather than throwing, and the result is ignored, so the
        // row is left unchanged.
        SQLiteDatabase db = new DatabaseHelper(BaseApplication.getApp()).getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("gradeId", gradeViewModel.getGradeId());
        contentValues.put("name", gradeViewModel.getName());
        contentValues.put("standardValue", gradeViewModel.getStandardValue());
        contentValues.put("status", gradeViewModel.getStatus());

        db.insert(DB_TABLE_NAME, null, contentValues);

        db.close();
    }

    public static void delete(String whereClause, String[] whereArgs) {
        DatabaseUtils.delete(DB_TABLE_NAME, whereClause, whereArgs);
    }

    public static void update(GradeViewModel gradeViewModel) {
        // Updates only name, standardValue and status; gradeId is the match key, so a grade whose
        // id is not stored yet changes zero rows.
        SQLiteDatabase db = new DatabaseHelper(BaseApplication.getApp()).getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("name", gradeViewModel.getName());
        contentValues.put("standardValue", gradeViewModel.getStandardValue());
        contentValues.put("status", gradeViewModel.getStatus());

        db.update(DB_TABLE_NAME, contentValues, "gradeId = ?", new String[]{gradeViewModel.getGradeId()});

        db.close();
    }

    public static List<GradeViewModel> query(String selectSql, String[] selectionArgs) {
        // Runs any caller-supplied SQL; the result must have gradeId, name, standardValue, status
        // as its first four columns, because rows are mapped by position.
        SQLiteDatabase db = new DatabaseHelper(BaseApplication.getApp()).getWritableDatabase();

        List<GradeViewModel> list = new ArrayList<>();

        Cursor cursor = db.rawQuery(selectSql, selectionArgs);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop body
        // never runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Positions 0 to 3 follow the table layout: for a row ("g1", "Grade 1", 100, 1) this
            // builds gradeId "g1", name "Grade 1", standardValue 100, status 1.
            GradeViewModel item = new GradeViewModel(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3));
            list.add(item);
            cursor.moveToNext();
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        db.close();
        return list;
    }

    public static List<GradeViewModel> queryById(String id) {
        // Returns a list, not one object; since gradeId is the primary key it holds zero or one
        // grade.
        return query("select * from " + DB_TABLE_NAME + " where gradeId = ?", new String[]{id});
    }

    public static void deleteById(String id) {
        delete("where gradeId = ?", new String[]{id});
    }

    public static void save(GradeViewModel uvm) {
        // Each save costs one query plus one write, each opening and closing its own database
        // connection.
        List<GradeViewModel> alive = queryById(uvm.getGradeId());
        // query never returns null, so the empty check is what chooses insert; an existing id
        // leads to update, keeping gradeId unique.
        if (alive == null || alive.isEmpty()) {
            insert(uvm);
        } else {
            update(uvm);
        }
    }

    //set list
    public static void setGrades(List<GradeViewModel> list) {
        // Saves grades one by one without deleting anything, so stored grades that are absent from
        // the list stay in the table; an empty list changes nothing.
        for (GradeViewModel gradeViewModel : list) {
            save(gradeViewModel);
        }
    }

    // replace all rows with the given list
    public static void addGrades(List<GradeViewModel> list) {
        // Uses one connection for the delete and all inserts; an empty list leaves the table
        // empty, and a duplicate gradeId in the list keeps only the first row since later inserts
        // hit the primary key.
        SQLiteDatabase db = new DatabaseHelper(BaseApplication.getApp()).getWritableDatabase();

        db.execSQL("DELETE FROM " + DB_TABLE_NAME);
        for (GradeViewModel gradeViewModel : list) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("gradeId", gradeViewModel.getGradeId());
            contentValues.put("name", gradeViewModel.getName());
            contentValues.put("standardValue", gradeViewModel.getStandardValue());
            contentValues.put("status", gradeViewModel.getStatus());

            db.insert(DB_TABLE_NAME, null, contentValues);
        }
        db.close();
    }

    //get list
    public static List<GradeViewModel> getGrades() {
        // Passes null arguments because the statement has no placeholders; the rows come back in
        // whatever order SQLite returns them.
        return query("select * from " + DB_TABLE_NAME, null);
    }

    /**
     * Used by query to build each row; the no-argument and Parcel constructors below serve setters
     * and unparceling.
     */
    public GradeViewModel(String gradeId, String name, int standardValue, int status) {
        this.gradeId = gradeId;
        this.name = name;
        this.standardValue = standardValue;
        this.status = status;
    }

    @Override
    public String toString() {
        return "GradeViewModel{" +
                "gradeId='" + gradeId + '\'' +
                ", name='" + name + '\'' +
                ", standardValue=" + standardValue +
                ", status=" + status +
                '}';
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStandardValue() {
        return standardValue;
    }

    public void setStandardValue(int standardValue) {
        this.standardValue = standardValue;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two strings then two ints; the Parcel constructor reads them in the same order,
        // and changing either side alone shifts every later field.
        dest.writeString(this.gradeId);
        dest.writeString(this.name);
        dest.writeInt(this.standardValue);
        dest.writeInt(this.status);
    }

    public GradeViewModel() {
    }

    protected GradeViewModel(Parcel in) {
        this.gradeId = in.readString();
        this.name = in.readString();
        this.standardValue = in.readInt();
        this.status = in.readInt();
    }

    public static final Parcelable.Creator<GradeViewModel> CREATOR = new Parcelable.Creator<GradeViewModel>() {
        @Override
        public GradeViewModel createFromParcel(Parcel source) {
            return new GradeViewModel(source);
        }

        @Override
        public GradeViewModel[] newArray(int size) {
            return new GradeViewModel[size];
        }
    };
}
