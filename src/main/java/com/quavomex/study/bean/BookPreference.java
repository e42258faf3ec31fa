/*
 * Holds a user's book selection (grade, subject index, resource, page) plus a nested list of
 * sub-entries, and stores a whole instance as one preference string. SaveToPreference
 * Java-serializes the object, Base64-encodes the bytes and commits them under a single key;
 * GetFormPreference reverses those steps, and delete clears the preferences returned for this
 * class. Serialization walks into subCategory, so the list instance must also be serializable,
 * otherwise writeObject throws NotSerializableException, which is caught and printed.
 */
package com.quavomex.study.bean;

import android.content.SharedPreferences;
import android.util.Base64;

import com.quavomex.study.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.List;

/**
 * No explicit serialVersionUID is declared, so the runtime derives one from the class shape; after
 * field changes, older saved strings can fail to deserialize, and GetFormPreference then returns
 * null.
 */
public class BookPreference implements Serializable{
    /**
     * 用户id
     */
    private int userId;

    /**
     * 已选中的年级id
     */
    private String gradeId;

    /**
     * 已选中的学科index
     */
    private int subjectIndex;

    /**
     * 已选中的资源id
     */
    private String resourceId;

    /**
     * 已选中的资源名称
     */
    private String resourceName;

    /**
     * 已选中的资源页
     */
    private int page;

    /*
     * 子类
     */
    private List<BookPreference> subCategory;

    //region 持久化
    private static final String KEY_KEY = "BookPreference";

    public static void query() {

    }

    public static void insert() {

    }

    public static void update() {

    }

    /**
     * Clears every key in the preferences returned for this class, not only KEY_KEY, and commit
     * writes synchronously.
     */
    public static void delete() {
        BaseApplication.getPreferences(BookPreference.class).edit()
                .clear()
                .commit();
    }

    public static void SaveToPreference(BookPreference obj) {//提交对象

        SharedPreferences mySharedPreferences = BaseApplication.getPreferences(BookPreference.class);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(byteArrayOutputStream);
            out.writeObject(obj);
            // Encoded with Base64.DEFAULT, the same flag GetFormPreference decodes with.
            String student = new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = mySharedPreferences.edit();
            editor.putString(KEY_KEY, student);
            editor.commit();
        } catch (IOException e) {
            // writeObject throwing skips putString and commit, so a previously saved value stays
            // in place.
            e.printStackTrace();
        } finally {
            try {
                if (byteArrayOutputStream != null)
                    byteArrayOutputStream.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the key is absent, and also when readObject fails with one of the caught
     * exceptions, which are printed rather than rethrown.
     */
    public static BookPreference GetFormPreference() {//取得对象为空时则获取不到
        SharedPreferences mySharedPreferences = BaseApplication.getPreferences(BookPreference.class);
        if (mySharedPreferences.contains(KEY_KEY)) {
            String value = mySharedPreferences.getString(KEY_KEY, null);
            byte[] temp = Base64.decode(value, Base64.DEFAULT);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(temp);
            ObjectInputStream objectInputStream = null;
            BookPreference obj = null;
            try {
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                obj = (BookPreference) objectInputStream.readObject();
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (byteArrayInputStream != null)
                        byteArrayInputStream.close();
                    if (objectInputStream != null)
                        objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // obj is still null if readObject threw, so callers see the same null for missing and
            // unreadable data.
            return obj;
        }
        return null;
    }
    //endregion

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public int getSubjectIndex() {
        return subjectIndex;
    }

    public void setSubjectIndex(int subjectIndex) {
        this.subjectIndex = subjectIndex;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<BookPreference> getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(List<BookPreference> subCategory) {
        this.subCategory = subCategory;
    }
}
