/*
 * Stores per-topic answer tallies in the SQLite table txl_topic_answer and doubles as a Parcelable
 * value. Each static helper opens a new DatabaseHelper, runs one statement or query, and closes
 * the database before returning, so no connection is shared between calls. save looks rows up by
 * practiceTopicId and then inserts or updates, which makes practiceTopicId act as the logical key
 * even though the table's primary key is the autoincrement id. rightAnswer only changes in-memory
 * counts; they reach the table only through save, insert or update.
 */
package com.quavomex.study.bean;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;
import android.os.Parcelable;

import com.quavomex.study.BaseApplication;
import com.quavomex.study.database.DatabaseHelper;
import com.quavomex.study.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class PracticeTopicAnswerDB implements Parcelable {
    /**
     * 记录自增id
     */
    private int id;
    /**
     * 试题题目id
     */
    private String practiceTopicId;
    /**
     * 二维数组结构转化成的gson
     */
    private String answer;
    /**
     * 该知识点答题(听说)正确的数量
     */
    private int rightCount;
    /**
     * 该知识点听说做题的数量
     */
    private int count;


    //region DB
    public static String create_db_table_sql = "create table if not exists txl_topic_answer " +
            "(id integer primary key autoincrement, " +
            "practiceTopicId text, " +
            "answer text, " +
            "rightCount integer, " +
            "count integer)";

    /**
     * Must match the table name in create_db_table_sql; every helper here builds its SQL from this
     * constant.
     */
    public static final String DB_TABLE_NAME = "txl_topic_answer";

    /**
     * Upsert by topic id: an empty lookup result leads to insert, anything else to update, which
     * rewrites every row with that id.
     */
    public static void save(PracticeTopicAnswerDB topic) {
        Logger.logDebug(topic.toString() + "");
        List<PracticeTopicAnswerDB> all = PracticeTopicAnswerDB.queryPracticeTopicId(topic.getPracticeTopicId());
        if (all == null || all.isEmpty()) {
            insert(topic);
        } else {
            update(topic);
        }
    }

    /**
     * id is left out of the values, so SQLite assigns the next autoincrement value; this object's
     * id field is not updated with it.
     */
    public static void insert(PracticeTopicAnswerDB topic) {
        Logger.logDebug(topic.toString() + "");
        DatabaseHelper helper = new DatabaseHelper(BaseApplication.getApp());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("answer", topic.getAnswer());
        values.put("rightCount", topic.getRightCount());
        values.put("count", topic.getCount());
        values.put("practiceTopicId", topic.getPracticeTopicId());
        db.insert(DB_TABLE_NAME, null, values);
        db.close();
    }

    /**
     * Deletes by the autoincrement id, not by practiceTopicId, with the id bound as a parameter.
     */
    public static void delete(int id) {
        DatabaseHelper helper = new DatabaseHelper(BaseApplication.getApp());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("delete from " + DB_TABLE_NAME
                + " where id=?", new Integer[]{id});
        db.close();
    }

    /**
     * Sets answer and both counts on every row whose practiceTopicId equals the topic's; id and
     * practiceTopicId stay unchanged, and nothing changes if no row matches.
     */
    public static void update(PracticeTopicAnswerDB topic) {
        Logger.logDebug(topic.toString() + "");
        DatabaseHelper helper = new DatabaseHelper(BaseApplication.getApp());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("answer", topic.getAnswer());
        values.put("rightCount", topic.getRightCount());
        values.put("count", topic.getCount());
        String whereClause = "practiceTopicId = ?";
        String whereArgs[] = {topic.getPracticeTopicId()};
        db.update(DB_TABLE_NAME, values, whereClause, whereArgs);
        db.close();
    }

    /**
     * 更新全部topic_answer的Answer
     */
    public static void updateAnswer() {
        DatabaseHelper helper = new DatabaseHelper(BaseApplication.getApp());
        SQLiteDatabase db = helper.getWritableDatabase();
        // Clears the answer column on every row while keeping rightCount and count.
        db.execSQL("update " + DB_TABLE_NAME + " set answer = null");
        db.close();
    }

    public static List<PracticeTopicAnswerDB> query() {

        // The single-space suffix gives a query with no where clause, so every row is returned.
        return query(" ");
    }

    /**
     * addition is appended directly after the table name with no bound arguments, so it must begin
     * with a space, e.g. " where count > 0".
     */
    public static List<PracticeTopicAnswerDB> query(String addition) {
        DatabaseHelper helper = new DatabaseHelper(BaseApplication.getApp());

        SQLiteDatabase db = helper.getWritableDatabase();
        ArrayList<PracticeTopicAnswerDB> all = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from " + DB_TABLE_NAME + addition, null);
        // On an empty result, moveToFirst returns false and isAfterLast is already true, so the
        // loop never runs and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Columns are read by position, which relies on the table order from
            // create_db_table_sql: id, practiceTopicId, answer, rightCount, count.
            PracticeTopicAnswerDB page = new PracticeTopicAnswerDB(cursor.getInt(0), cursor.getString(1),
                    cursor.getString(2), cursor.getInt(3), cursor.getInt(4));
            all.add(page);
            cursor.moveToNext();
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        db.close();

        return all;
    }

    /**
     * Returns an empty list, not null, when no row matches; the topic id is bound as a query
     * argument.
     */
    public static List<PracticeTopicAnswerDB> queryPracticeTopicId(String practiceTopicId) {
        DatabaseHelper helper = new DatabaseHelper(BaseApplication.getApp());

        SQLiteDatabase db = helper.getWritableDatabase();
        ArrayList<PracticeTopicAnswerDB> all = new ArrayList<>();
        // Exact match here, as in the update path.
        Cursor cursor = db.rawQuery("select * from " + DB_TABLE_NAME + " where practiceTopicId = ?", new String[]{practiceTopicId});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            PracticeTopicAnswerDB page = new PracticeTopicAnswerDB(cursor.getInt(0), cursor.getString(1),
                    cursor.getString(2), cursor.getInt(3), cursor.getInt(4));
            all.add(page);
            cursor.moveToNext();
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        db.close();

        return all;
    }

    /**
     * There is no "if exists", so execSQL throws SQLException when the table is already gone; the
     * other helpers fail until the table is created again.
     */
    public static void dropTable() {
        DatabaseHelper helper = new DatabaseHelper(BaseApplication.getApp());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("drop table " + DB_TABLE_NAME);
        db.close();
    }
    //endregion

    public PracticeTopicAnswerDB(String practiceTopicId) {
        // Starts with id 0, answer null and both counts 0, ready for rightAnswer to tally.
        this.practiceTopicId = practiceTopicId;
    }

    /**
     * Always adds one to count and adds one to rightCount only when the argument is true,
     * returning this for chaining; from 2 right out of 3, rightAnswer(true) gives 3 of 4 and
     * rightAnswer(false) gives 2 of 4.
     */
    public PracticeTopicAnswerDB rightAnswer(boolean practiceResource) {
        if (practiceResource) {
            rightCount = rightCount + 1;
        }
        count = count + 1;
        return this;
    }

    public PracticeTopicAnswerDB(int id, String practiceTopicId, String answer, int rightCount, int count) {
        this.id = id;
        this.practiceTopicId = practiceTopicId;
        this.answer = answer;
        this.rightCount = rightCount;
        this.count = count;
    }


    @Override
    public String toString() {
        return "PracticeTopicAnswerDB{" +
                "id=" + id +
                ", practiceTopicId='" + practiceTopicId + '\'' +
                ", answer='" + answer + '\'' +
                ", rightCount=" + rightCount +
                ", count=" + count +
                '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPracticeTopicId() {
        return practiceTopicId;
    }

    public void setPracticeTopicId(String practiceTopicId) {
        this.practiceTopicId = practiceTopicId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, practiceTopicId, answer, rightCount, count must match the reads in
        // PracticeTopicAnswerDB(Parcel).
        dest.writeInt(this.id);
        dest.writeString(this.practiceTopicId);
        dest.writeString(this.answer);
        dest.writeInt(this.rightCount);
        dest.writeInt(this.count);
    }

    public PracticeTopicAnswerDB() {
    }

    protected PracticeTopicAnswerDB(Parcel in) {
        this.id = in.readInt();
        this.practiceTopicId = in.readString();
        this.answer = in.readString();
        this.rightCount = in.readInt();
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<PracticeTopicAnswerDB> CREATOR = new Parcelable.Creator<PracticeTopicAnswerDB>() {
        @Override
        public PracticeTopicAnswerDB createFromParcel(Parcel source) {
            return new PracticeTopicAnswerDB(source);
        }

        @Override
        public PracticeTopicAnswerDB[] newArray(int size) {
            return new PracticeTopicAnswerDB[size];
        }
    };
}
