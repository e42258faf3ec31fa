/*
 * Represents one entry of a combination, pairing an id and creation time with a nested curriculum
 * object and a string id. Its only constructor rebuilds it from a Parcel, reading the four fields
 * in the order writeToParcel writes them. CREATOR exposes that constructor to Android and to
 * CombinationViewModel, which reads whole lists of these entries through it.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 组合课详情
 */

public class CombinationDetailViewModel implements Parcelable {

    private int combinationDetailId;

    private CurriculumViewModel curriculuim;

    private long createAt;

    private String specialId;

    public int getCombinationDetailId() {
        return combinationDetailId;
    }

    public void setCombinationDetailId(int combinationDetailId) {
        this.combinationDetailId = combinationDetailId;
    }

    public CurriculumViewModel getCurriculuim() {
        return curriculuim;
    }

    public void setCurriculuim(CurriculumViewModel curriculuim) {
        this.curriculuim = curriculuim;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.combinationDetailId);
        // The nested curriculum is written together with its class name, so the constructor
        // resolves it through CurriculumViewModel's class loader.
        dest.writeParcelable(this.curriculuim, flags);
        dest.writeLong(this.createAt);
        dest.writeString(this.specialId);
    }

    /**
     * Reads must mirror the write order exactly: int, parcelable, long, string.
     */
    protected CombinationDetailViewModel(Parcel in) {
        this.combinationDetailId = in.readInt();
        this.curriculuim = in.readParcelable(CurriculumViewModel.class.getClassLoader());
        this.createAt = in.readLong();
        this.specialId = in.readString();
    }

    /**
     * Handed to createTypedArrayList by CombinationViewModel, so it must stay public and static.
     */
    public static final Parcelable.Creator<CombinationDetailViewModel> CREATOR = new Parcelable.Creator<CombinationDetailViewModel>() {
        @Override
        public CombinationDetailViewModel createFromParcel(Parcel source) {
            return new CombinationDetailViewModel(source);
        }

        @Override
        public CombinationDetailViewModel[] newArray(int size) {
            return new CombinationDetailViewModel[size];
        }
    };
}
