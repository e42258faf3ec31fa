/*
 * Holds a group's groupId, name and an int isFree value, and can be passed through a Parcel. The
 * public constructor sets only name and isFree, while the Parcel constructor, used by CREATOR,
 * restores all three fields in the order writeToParcel wrote them.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentGroupViewModel implements Parcelable {
    private int groupId;
    private String name;
    private int isFree;

    /**
     * groupId has no setter, so an object made here keeps groupId 0; a non-zero id can only come
     * from a Parcel or from reflection.
     */
    public StudentGroupViewModel(String name, int isFree) {
        this.name = name;
        this.isFree = isFree;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.groupId);
        dest.writeString(this.name);
        dest.writeInt(this.isFree);
    }

    protected StudentGroupViewModel(Parcel in) {
        this.groupId = in.readInt();
        this.name = in.readString();
        this.isFree = in.readInt();
    }

    public static final Creator<StudentGroupViewModel> CREATOR = new Creator<StudentGroupViewModel>() {
        @Override
        public StudentGroupViewModel createFromParcel(Parcel source) {
            return new StudentGroupViewModel(source);
        }

        @Override
        public StudentGroupViewModel[] newArray(int size) {
            return new StudentGroupViewModel[size];
        }
    };
}
