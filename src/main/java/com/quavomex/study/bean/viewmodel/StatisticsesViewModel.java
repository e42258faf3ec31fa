/*
 * Carries eight integer counters for one customer and moves them across Android component
 * boundaries as a Parcel. Every field starts at 0 with the no-arg constructor and is filled
 * through the setters. writeToParcel writes the fields as eight ints in declaration order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that order. Because all fields
 * are ints, a mismatched read would not fail: it would silently put one counter's value into
 * another.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class StatisticsesViewModel implements Parcelable {

    /**
     * customerId : integer
     * staId : integer
     * examNum : integer
     * doHomeWorkNum : integer
     * askNum : integer
     * examinationNum : integer
     * homeWorkNum : integer
     * fileNum : integer
     */

    private int customerId;
    private int staId;
    private int examNum;
    private int doHomeWorkNum;
    private int askNum;
    private int examinationNum;
    private int homeWorkNum;
    private int fileNum;

    /**
     * Lists all eight fields, unquoted since each is an int.
     */
    @Override
    public String toString() {
        return "StatisticsesViewModel{" +
                "customerId=" + customerId +
                ", staId=" + staId +
                ", examNum=" + examNum +
                ", doHomeWorkNum=" + doHomeWorkNum +
                ", askNum=" + askNum +
                ", examinationNum=" + examinationNum +
                ", homeWorkNum=" + homeWorkNum +
                ", fileNum=" + fileNum +
                '}';
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getStaId() {
        return staId;
    }

    public void setStaId(int staId) {
        this.staId = staId;
    }

    public int getExamNum() {
        return examNum;
    }

    public void setExamNum(int examNum) {
        this.examNum = examNum;
    }

    public int getDoHomeWorkNum() {
        return doHomeWorkNum;
    }

    public void setDoHomeWorkNum(int doHomeWorkNum) {
        this.doHomeWorkNum = doHomeWorkNum;
    }

    public int getAskNum() {
        return askNum;
    }

    public void setAskNum(int askNum) {
        this.askNum = askNum;
    }

    public int getExaminationNum() {
        return examinationNum;
    }

    public void setExaminationNum(int examinationNum) {
        this.examinationNum = examinationNum;
    }

    public int getHomeWorkNum() {
        return homeWorkNum;
    }

    public void setHomeWorkNum(int homeWorkNum) {
        this.homeWorkNum = homeWorkNum;
    }

    public int getFileNum() {
        return fileNum;
    }

    public void setFileNum(int fileNum) {
        this.fileNum = fileNum;
    }

    /**
     * Nothing here is a file descriptor, so the contents mask is 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is customerId, staId, then the six counts. It must stay in step with the Parcel
     * constructor below, since nothing in the parcel labels which int is which.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.customerId);
        dest.writeInt(this.staId);
        dest.writeInt(this.examNum);
        dest.writeInt(this.doHomeWorkNum);
        dest.writeInt(this.askNum);
        dest.writeInt(this.examinationNum);
        dest.writeInt(this.homeWorkNum);
        dest.writeInt(this.fileNum);
    }

    public StatisticsesViewModel() {
    }

    /**
     * Reads the eight ints in the order they were written. With every field an int, a misplaced
     * line would shift values between counters without any error.
     */
    protected StatisticsesViewModel(Parcel in) {
        this.customerId = in.readInt();
        this.staId = in.readInt();
        this.examNum = in.readInt();
        this.doHomeWorkNum = in.readInt();
        this.askNum = in.readInt();
        this.examinationNum = in.readInt();
        this.homeWorkNum = in.readInt();
        this.fileNum = in.readInt();
    }

    /**
     * Android looks up this field by name to rebuild instances and arrays of this class from a
     * Parcel.
     */
    public static final Creator<StatisticsesViewModel> CREATOR = new Creator<StatisticsesViewModel>() {
        @Override
        public StatisticsesViewModel createFromParcel(Parcel source) {
            return new StatisticsesViewModel(source);
        }

        @Override
        public StatisticsesViewModel[] newArray(int size) {
            return new StatisticsesViewModel[size];
        }
    };
}
