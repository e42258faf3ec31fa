/*
 * Represents a subject node with an id, a name, a parent id and a child list. The node can travel
 * as a Parcelable and can be stored in one SQLite table of flat rows, where parentId links a child
 * to its parent. setAdultSubjects upserts a tree node by node, addAdultSubjects replaces the whole
 * table, and getAdultSubjects reads back two levels. insert, update, query and addAdultSubjects
 * each open their own writable database through DatabaseHelper and close it before returning.
 */
package com.quavomex.study.bean.viewmodel;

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

public class AdultSubjectViewModel implements Parcelable {

    private String subjectId;
    private String name;
    private String parentId;

    private List<AdultSubjectViewModel> subSubject;

    @Override
    public String toString() {
        return "AdultSubjectViewModel{" +
                "subjectId='" + subjectId + '\'' +
                ", name='" + name + '\'' +
                ", parentId='" + parentId + '\'' +
                ", subSubject=" + subSubject +
                '}';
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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public List<AdultSubjectViewModel> getSubSubject() {
        return subSubject;
    }

    public void setSubSubject(List<AdultSubjectViewModel> subSubject) {
        this.subSubject = subSubject;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read these in exactly this order; writeList sends each child
        // through its own writeToParcel, so the whole tree travels.
        dest.writeString(this.subjectId);
        dest.writeString(this.name);
        dest.writeString(this.parentId);
        dest.writeList(this.subSubject);
    }

    public AdultSubjectViewModel() {
    }

    protected AdultSubjectViewModel(Parcel in) {
        this.subjectId = in.readString();
        this.name = in.readString();
        this.parentId = in.readString();
        // The list is created before readList fills it, so an unparceled node never has a null
        // subSubject.
        this.subSubject = new ArrayList<AdultSubjectViewModel>();
        in.readList(this.subSubject, AdultSubjectViewModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdultSubjectViewModel> CREATOR = new Parcelable.Creator<AdultSubjectViewModel>() {
        @Override
        public AdultSubjectViewModel createFromParcel(Parcel source) {
            return new AdultSubjectViewModel(source);
        }

        @Override
        public AdultSubjectViewModel[] newArray(int size) {
            return new AdultSubjectViewModel[size];
        }
    };

    public static final String DB_TABLE_NAME = "txl_adultSubjectViewModel";
    /**
     * The table holds one row per subjectId. query reads columns by position, so the order
     * subjectId, name, parentId must stay as it is; child lists have no column.
     */
    public static final String create_db_table_sql = "create table if not exists "
            + DB_TABLE_NAME
            + " (subjectId text primary key, name text, parentId text)";

    public static void insert(AdultSubjectViewModel adultViewModel) {
        DatabaseHelper helper = new DatabaseHelper(BaseApplication.getApp());
        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("subjectId", adultViewModel.getSubjectId());
        values.put("name", adultViewModel.getName());
        values.put("parentId", adultViewModel.getParentId());
        // SQLiteDatabase.insert returns -1 rather than throwing when a row cannot be added, for
        // example a repeated subjectId; save avoids this by updating instead.
        db.insert(DB_TABLE_NAME, null, values);

        db.close();
    }

    public static void delete(String where, String[] whereValue) {
        DatabaseUtils.delete(DB_TABLE_NAME, where, whereValue);
    }

    public static void update(AdultSubjectViewModel adultViewModel) {
        DatabaseHelper helper = new DatabaseHelper(BaseApplication.getApp());
        SQLiteDatabase db = helper.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Only name and parentId change, in the row found by subjectId; if no row matches, nothing
        // changes.
        values.put("name", adultViewModel.getName());
        values.put("parentId", adultViewModel.getParentId());
        String where = "subjectId = ?";
        String[] whereValue = {adultViewModel.getSubjectId()};
        db.update(DB_TABLE_NAME, values, where, whereValue);

        db.close();
    }

    /**
     * The SQL must return subjectId, name and parentId in that order, because columns are read by
     * position; child lists stay null. With no rows, moveToFirst fails and isAfterLast is already
     * true, so an empty list comes back, never null.
     */
    public static List<AdultSubjectViewModel> query(String sql, String[] whereValue) {
        DatabaseHelper helper = new DatabaseHelper(BaseApplication.getApp());
        SQLiteDatabase db = helper.getWritableDatabase();

        List<AdultSubjectViewModel> adultViewModels = new ArrayList<AdultSubjectViewModel>();
        Cursor cursor = db.rawQuery(sql, whereValue);
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            AdultSubjectViewModel model = new AdultSubjectViewModel();


            model.setSubjectId(cursor.getString(0));
            model.setName(cursor.getString(1));
            model.setParentId(cursor.getString(2));

            adultViewModels.add(model);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }

        db.close();

        return adultViewModels;
    }

    public static List<AdultSubjectViewModel> queryById(String matchId) {
        return query("select * from " + DB_TABLE_NAME + " where subjectId = ?", new String[]{matchId});
    }

    public static void deleteById(String matchId) {
        delete("where subjectId = ?", new String[]{matchId});
    }


    public static void save(AdultSubjectViewModel adultViewModel) {

        // An empty list means there is no row yet. The lookup and the insert or update each open
        // and close their own connection.
        List<AdultSubjectViewModel> adultViewModels = queryById(adultViewModel.getSubjectId());
        if (adultViewModels == null || adultViewModels.isEmpty()) {
            insert(adultViewModel);
        } else {
            update(adultViewModel);
        }

    }


    /**
     * Saves each node before its children, at any depth: a root with two children gives three save
     * calls. parentId is written as each model holds it; nothing here sets it from the tree.
     */
    public static void setAdultSubjects(List<AdultSubjectViewModel> adultViewModels) {
        for (AdultSubjectViewModel model : adultViewModels) {
            save(model);

            List<AdultSubjectViewModel> children = model.getSubSubject();
            if (children != null && children.size() > 0) {
                setAdultSubjects(children);
            }
        }
    }

    /**
     * Uses the caller's open database and leaves it open, so addAdultSubjects can write many rows
     * on one connection.
     */
    public static void insert(SQLiteDatabase db, AdultSubjectViewModel adultViewModel) {
        ContentValues values = new ContentValues();
        values.put("subjectId", adultViewModel.getSubjectId());
        values.put("name", adultViewModel.getName());
        values.put("parentId", adultViewModel.getParentId());
        db.insert(DB_TABLE_NAME, null, values);
    }

    public static void addAdultSubjects(List<AdultSubjectViewModel> adultViewModels) {

        DatabaseHelper helper = new DatabaseHelper(BaseApplication.getApp());
        SQLiteDatabase db = helper.getWritableDatabase();
        // Every existing row is removed first, so only the nodes passed in remain.
        db.execSQL("DELETE FROM " + DB_TABLE_NAME);

        for (AdultSubjectViewModel model : adultViewModels) {
            insert(db, model);

            List<AdultSubjectViewModel> children = model.getSubSubject();
            if (children != null && children.size() > 0) {
                // Only direct children are written here; deeper subSubject lists are not inserted.
                for (AdultSubjectViewModel child : children) {
                    insert(db, child);
                }
            }
        }

        db.close();
    }


    public static List<AdultSubjectViewModel> getAdultSubjects() {
        // Each top-level row costs one more query for its children, so three top-level rows mean
        // four queries, each opening and closing the database. The children come back with a null
        // subSubject.
        List<AdultSubjectViewModel> adultViewModels = query("select * from " + DB_TABLE_NAME + " where parentId = ?", new String[]{""});
        for (AdultSubjectViewModel model : adultViewModels) {
            List<AdultSubjectViewModel> children = query("select * from " + DB_TABLE_NAME + " where parentId = ?", new String[]{model.getSubjectId()});
            model.setSubSubject(children);
        }

        return adultViewModels;
    }
}
