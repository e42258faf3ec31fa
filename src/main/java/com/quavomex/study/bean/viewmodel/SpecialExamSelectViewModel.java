/*
 * Pairs a topic id with the chosen exam ids, keeping both as single strings, and parcels them in
 * the order specialId, then examids. Only the two-argument constructor is public, so outside code
 * must supply both values; the protected Parcel constructor is reached only through CREATOR.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 专题选择考试
 *
 * @fun SpecialExamSelect
 * @file SpecialExamSelectViewModel
 */
public class SpecialExamSelectViewModel implements Parcelable {
    /**
     * 专题id
     */
    private String specialId;

    /**
     * 选中的试卷id
     */
    private String examids;

    /**
     * The only public way to create the object. Either argument may be null and is then parceled
     * as null.
     */
    public SpecialExamSelectViewModel(String specialId, String examids) {
        this.specialId = specialId;
        this.examids = examids;
    }

    @Override
    public String toString() {
        return "SpecialExamSelectViewModel{" +
                "specialId='" + specialId + '\'' +
                ", examids='" + examids + '\'' +
                '}';
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getExamids() {
        return examids;
    }

    public void setExamids(String examids) {
        this.examids = examids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these two strings back by position, so their order must
        // stay the same on both sides.
        dest.writeString(this.specialId);
        dest.writeString(this.examids);
    }

    protected SpecialExamSelectViewModel(Parcel in) {
        this.specialId = in.readString();
        this.examids = in.readString();
    }

    /**
     * The framework finds this factory by its field name. newArray gives an array of nulls.
     */
    public static final Parcelable.Creator<SpecialExamSelectViewModel> CREATOR = new Parcelable.Creator<SpecialExamSelectViewModel>() {
        @Override
        public SpecialExamSelectViewModel createFromParcel(Parcel source) {
            return new SpecialExamSelectViewModel(source);
        }

        @Override
        public SpecialExamSelectViewModel[] newArray(int size) {
            return new SpecialExamSelectViewModel[size];
        }
    };
}
