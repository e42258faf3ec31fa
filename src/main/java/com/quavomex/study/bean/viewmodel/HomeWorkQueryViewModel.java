/*
 * Holds the paging query for a homework list: a type code plus a page number and a page size. It
 * is parceled as three ints in the order type, p, size.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Fanction 获取作业列表Query
 */

public class HomeWorkQueryViewModel implements Parcelable {

    private int type;

    /**
     * The defaults 1 and 16 apply only to objects made with the no-arg constructor. The Parcel
     * constructor overwrites them, so a query after setP(3) still has p = 3 after a round trip.
     */
    private int p = 1;//页码

    private int size = 16;//每页条目

    public HomeWorkQueryViewModel() {
    }

    @Override
    public String toString() {
        return "HomeWorkQueryViewModel{" +
                "type=" + type +
                ", p=" + p +
                ", size=" + size +
                '}';
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getP() {
        return p;
    }

    /**
     * No range check: a zero or negative page is stored as given.
     */
    public void setP(int p) {
        this.p = p;
    }

    public int getSize() {
        return size;
    }

    /**
     * Stored as given too, with no lower or upper bound.
     */
    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.p);
        dest.writeInt(this.size);
    }

    /**
     * Must read the three ints in writeToParcel's order; swapping p and size would turn page 3 of
     * 16 into page 16 of 3.
     */
    protected HomeWorkQueryViewModel(Parcel in) {
        this.type = in.readInt();
        this.p = in.readInt();
        this.size = in.readInt();
    }

    public static final Parcelable.Creator<HomeWorkQueryViewModel> CREATOR = new Parcelable.Creator<HomeWorkQueryViewModel>() {
        @Override
        public HomeWorkQueryViewModel createFromParcel(Parcel source) {
            return new HomeWorkQueryViewModel(source);
        }

        @Override
        public HomeWorkQueryViewModel[] newArray(int size) {
            return new HomeWorkQueryViewModel[size];
        }
    };
}
