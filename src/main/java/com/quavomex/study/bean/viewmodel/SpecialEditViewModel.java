/*
 * Editable data for a special topic: a string id, name, introduction and cover image, a double
 * price, string ids for the category, organization, rank and group, and a release flag where true
 * means publish. It has only accessors and Parcelable support, with no toString. writeToParcel and
 * the protected Parcel constructor share one ten-field order, and the flag is carried as a single
 * byte. CREATOR hands the Parcel constructor to the framework.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 编辑专题 Class
 *
 * @fun SpecialEdit
 * @file SpecialEditViewModel
 */
public class SpecialEditViewModel implements Parcelable {

    /**
     * 专题ID
     */
    private String specialId;

    /**
     * 专题名称
     */
    private String name;

    /**
     * 专题介绍
     */
    private String introduction;

    /**
     * 专题封面
     */
    private String image;

    /**
     * 专题价格
     */
    private double price;

    /**
     * 专题分类id
     */
    private String categotyId;

    /**
     * 专题所属组织id
     */
    private String orgsubid;

    /**
     * 专题所属班级id
     */
    private String rankid;

    /**
     * 专题所属分组id
     */
    private String groupid;

    /**
     * true 表示发布、false表示不发布
     */
    private boolean isrelease;

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCategotyId() {
        return categotyId;
    }

    public void setCategotyId(String categotyId) {
        this.categotyId = categotyId;
    }

    public String getOrgsubid() {
        return orgsubid;
    }

    public void setOrgsubid(String orgsubid) {
        this.orgsubid = orgsubid;
    }

    public String getRankid() {
        return rankid;
    }

    public void setRankid(String rankid) {
        this.rankid = rankid;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public boolean isrelease() {
        return isrelease;
    }

    public void setIsrelease(boolean isrelease) {
        this.isrelease = isrelease;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.specialId);
        dest.writeString(this.name);
        dest.writeString(this.introduction);
        dest.writeString(this.image);
        // The price is written with writeDouble and read back with readDouble, so the value keeps
        // full double precision across the round trip. Changing its type means changing both
        // sides.
        dest.writeDouble(this.price);
        dest.writeString(this.categotyId);
        dest.writeString(this.orgsubid);
        dest.writeString(this.rankid);
        dest.writeString(this.groupid);
        // The Parcel stores the boolean as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isrelease ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves the strings null, the price at 0.0 and the flag false.
     */
    public SpecialEditViewModel() {
    }

    protected SpecialEditViewModel(Parcel in) {
        this.specialId = in.readString();
        this.name = in.readString();
        this.introduction = in.readString();
        this.image = in.readString();
        this.price = in.readDouble();
        this.categotyId = in.readString();
        this.orgsubid = in.readString();
        this.rankid = in.readString();
        this.groupid = in.readString();
        // Any non-zero byte reads as true, so a written 1 becomes true and a 0 becomes false.
        this.isrelease = in.readByte() != 0;
    }

    /**
     * Framework factory. newArray only allocates a null-filled array.
     */
    public static final Parcelable.Creator<SpecialEditViewModel> CREATOR = new Parcelable.Creator<SpecialEditViewModel>() {
        @Override
        public SpecialEditViewModel createFromParcel(Parcel source) {
            return new SpecialEditViewModel(source);
        }

        @Override
        public SpecialEditViewModel[] newArray(int size) {
            return new SpecialEditViewModel[size];
        }
    };
}
