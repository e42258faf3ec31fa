/*
 * Carries one micro-course: its specialId, name, image, introduction and price, the user and
 * manager fields, the organization id, combinationNums, createAt, a pageKey, a release flag and a
 * list of free ranks. Apart from isrelease, which has a setter, the fields are only read through
 * getters. Being Parcelable, it can be passed in an Intent or Bundle: writeToParcel writes every
 * field in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * A micro-course ("special").
 */
public class CourseCourseSmallViewModel implements Parcelable {
    private String specialId;
    private String name;
    private String imageUrl;
    private String introduction;
    private double price;
    private int userId;
    private String userName;
    private String userAvatar;
    private int organizationId;
    private String managerName;
    private String managerAvatar;
    private int combinationNums;
    private int createAt;
    private String pageKey;
    private boolean isrelease;
    private List<RankSimpleViewModel> freeRanks;

    public String getSpecialId() {
        return specialId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public double getPrice() {
        return price;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public String getManagerName() {
        return managerName;
    }

    public String getManagerAvatar() {
        return managerAvatar;
    }

    public int getCombinationNums() {
        return combinationNums;
    }

    public int getCreateAt() {
        return createAt;
    }

    public String getPageKey() {
        return pageKey;
    }

    public List<RankSimpleViewModel> getFreeRanks() {
        return freeRanks;
    }

    public boolean isrelease() {
        return isrelease;
    }

    /**
     * The only setter, so the release flag is the one field that can change after the object is
     * built or unparcelled.
     */
    public void setIsrelease(boolean isrelease) {
        this.isrelease = isrelease;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format: the Parcel constructor must read the same
        // types in the same sequence, so adding, removing or reordering a field here without the
        // same change there shifts every later value.
        dest.writeString(this.specialId);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeString(this.introduction);
        dest.writeDouble(this.price);
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatar);
        dest.writeInt(this.organizationId);
        dest.writeString(this.managerName);
        dest.writeString(this.managerAvatar);
        dest.writeInt(this.combinationNums);
        dest.writeInt(this.createAt);
        dest.writeString(this.pageKey);
        // The flag is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isrelease ? (byte) 1 : (byte) 0);
        // writeTypedList writes the list size, or -1 for a null list, followed by each
        // RankSimpleViewModel, so createTypedArrayList on read restores null as null and an empty
        // list as empty.
        dest.writeTypedList(this.freeRanks);
    }

    protected CourseCourseSmallViewModel(Parcel in) {
        this.specialId = in.readString();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.introduction = in.readString();
        this.price = in.readDouble();
        this.userId = in.readInt();
        this.userName = in.readString();
        this.userAvatar = in.readString();
        this.organizationId = in.readInt();
        this.managerName = in.readString();
        this.managerAvatar = in.readString();
        this.combinationNums = in.readInt();
        this.createAt = in.readInt();
        this.pageKey = in.readString();
        this.isrelease = in.readByte() != 0;
        this.freeRanks = in.createTypedArrayList(RankSimpleViewModel.CREATOR);
    }

    public static final Creator<CourseCourseSmallViewModel> CREATOR = new Creator<CourseCourseSmallViewModel>() {
        @Override
        public CourseCourseSmallViewModel createFromParcel(Parcel source) {
            return new CourseCourseSmallViewModel(source);
        }

        @Override
        public CourseCourseSmallViewModel[] newArray(int size) {
            return new CourseCourseSmallViewModel[size];
        }
    };
}
