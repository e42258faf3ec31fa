/*
 * Carries a named work item with a long deadline value, an answer type, a work set id, an
 * explanation and two lists of integer ids, and makes it passable as a Parcel. The scalar fields
 * are written first and the two id lists last, and the Parcel constructor reads them back in that
 * same order. The setters store the list references they receive, so the caller and this object
 * share the same lists.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TeacherSendWorkViewModel implements Parcelable {

    /**
     * name : string //作业
     * lastSubmitAt : integer //截止时间
     * answerType : int //允许提交类型
     * homeWorkId : string //作业集合id
     * explain : string //作业说明
     * powerRanks : array[integer] //班级id集合
     * powerGroups : array[integer] //群组id集合
     */

    private String name;
    /**
     * Stored as a long and written with writeLong, so values beyond the int range keep their full
     * value in transit.
     */
    private long lastSubmitAt;
    private int answerType;
    private String homeWorkId;
    private String explain;
    /**
     * Both lists are kept exactly as handed to the setters. Later changes the caller makes to
     * those lists show up here as well.
     */
    private List<Integer> powerRanks;
    private List<Integer> powerGroups;

    @Override
    public String toString() {
        return "TeacherSendWorkViewModel{" +
                "name='" + name + '\'' +
                ", lastSubmitAt=" + lastSubmitAt +
                ", answerType=" + answerType +
                ", homeWorkId='" + homeWorkId + '\'' +
                ", explain='" + explain + '\'' +
                ", powerRanks=" + powerRanks +
                ", powerGroups=" + powerGroups +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLastSubmitAt() {
        return lastSubmitAt;
    }

    public void setLastSubmitAt(long lastSubmitAt) {
        this.lastSubmitAt = lastSubmitAt;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public String getHomeWorkId() {
        return homeWorkId;
    }

    public void setHomeWorkId(String homeWorkId) {
        this.homeWorkId = homeWorkId;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public List<Integer> getPowerRanks() {
        return powerRanks;
    }

    public void setPowerRanks(List<Integer> powerRanks) {
        this.powerRanks = powerRanks;
    }

    public List<Integer> getPowerGroups() {
        return powerGroups;
    }

    public void setPowerGroups(List<Integer> powerGroups) {
        this.powerGroups = powerGroups;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.lastSubmitAt);
        dest.writeInt(this.answerType);
        dest.writeString(this.homeWorkId);
        dest.writeString(this.explain);
        // writeList records each element together with its type, which is why the reading side
        // passes a class loader.
        dest.writeList(this.powerRanks);
        dest.writeList(this.powerGroups);
    }

    public TeacherSendWorkViewModel() {
    }

    protected TeacherSendWorkViewModel(Parcel in) {
        this.name = in.readString();
        this.lastSubmitAt = in.readLong();
        this.answerType = in.readInt();
        this.homeWorkId = in.readString();
        this.explain = in.readString();
        // A new ArrayList is created before each readList call. After unparceling, both lists are
        // therefore non-null and mutable, and are empty when the sender's lists were empty.
        this.powerRanks = new ArrayList<Integer>();
        // The loader is used to resolve the element types written by writeList. Here the elements
        // are plain Integer values.
        in.readList(this.powerRanks, Integer.class.getClassLoader());
        this.powerGroups = new ArrayList<Integer>();
        in.readList(this.powerGroups, Integer.class.getClassLoader());
    }

    /**
     * Android finds this field by name to rebuild instances and arrays of this class from a
     * Parcel.
     */
    public static final Creator<TeacherSendWorkViewModel> CREATOR = new Creator<TeacherSendWorkViewModel>() {
        @Override
        public TeacherSendWorkViewModel createFromParcel(Parcel source) {
            return new TeacherSendWorkViewModel(source);
        }

        @Override
        public TeacherSendWorkViewModel[] newArray(int size) {
            return new TeacherSendWorkViewModel[size];
        }
    };
}
