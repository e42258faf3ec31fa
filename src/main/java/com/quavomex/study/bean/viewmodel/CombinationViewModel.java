/*
 * Describes a combination: id, name, price, creation time and a list of detail entries. The list
 * is flattened into the same parcel as its parent, so a combination with all its entries travels
 * as one Parcel and is rebuilt through CREATOR by the protected constructor.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 组合课实体
 */

public class CombinationViewModel implements Parcelable {
    private int combinationId;

    private String combinationName;

    private double price;

    private long createAt;

    private List<CombinationDetailViewModel> detail;

    public int getCombinationId() {
        return combinationId;
    }

    public void setCombinationId(int combinationId) {
        this.combinationId = combinationId;
    }

    public String getCombinationName() {
        return combinationName;
    }

    public void setCombinationName(String combinationName) {
        this.combinationName = combinationName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public List<CombinationDetailViewModel> getDetail() {
        return detail;
    }

    public void setDetail(List<CombinationDetailViewModel> detail) {
        this.detail = detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.combinationId);
        dest.writeString(this.combinationName);
        dest.writeDouble(this.price);
        dest.writeLong(this.createAt);
        // writeTypedList writes elements without their class names, so the reader must name the
        // element type; it pairs with createTypedArrayList using
        // CombinationDetailViewModel.CREATOR, and every element is rebuilt as exactly that type.
        dest.writeTypedList(this.detail);
    }

    /**
     * Reads the five fields in write order; the detail list comes back as a new list built from
     * the parcelled entries.
     */
    protected CombinationViewModel(Parcel in) {
        this.combinationId = in.readInt();
        this.combinationName = in.readString();
        this.price = in.readDouble();
        this.createAt = in.readLong();
        this.detail = in.createTypedArrayList(CombinationDetailViewModel.CREATOR);
    }

    /**
     * createFromParcel delegates to the protected constructor, the only one this class declares.
     */
    public static final Creator<CombinationViewModel> CREATOR = new Creator<CombinationViewModel>() {
        @Override
        public CombinationViewModel createFromParcel(Parcel source) {
            return new CombinationViewModel(source);
        }

        @Override
        public CombinationViewModel[] newArray(int size) {
            return new CombinationViewModel[size];
        }
    };
}
