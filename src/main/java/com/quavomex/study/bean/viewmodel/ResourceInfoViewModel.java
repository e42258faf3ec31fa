/*
 * Describes one resource in a list: a string id and title, an int type, a long upload time, a
 * string category id and the uploader's int id. It travels through a Parcel, with writeToParcel
 * and the protected Parcel constructor using the same field order, and CREATOR rebuilds it on the
 * receiving side. The two-argument constructor covers the case where only the id and title are
 * known.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资源列表详情 Class
 *
 * @fun ResourceInfoViewModel
 * @file ResourceInfoViewModel
 */
public class ResourceInfoViewModel implements Parcelable {
    /**
     * 资源ID
     */
    private String resourceId;

    /**
     * 资源名称
     */
    private String title;

    /**
     * 资源类型
     */
    private int resourceType;

    /**
     * 上传时间
     */
    private long createAt;

    /**
     * 分类Id
     */
    private String categoryId;

    /**
     * 上传人
     */
    private int userId;

    /**
     * Sets only the id and title; resourceType, createAt and userId stay 0, and categoryId stays
     * null.
     */
    public ResourceInfoViewModel(String resourceId, String title) {
        this.resourceId = resourceId;
        this.title = title;
    }

    /**
     * Shows every field, with resourceId, title and categoryId quoted.
     */
    @Override
    public String toString() {
        return "ResourceInfoViewModel{" +
                "resourceId='" + resourceId + '\'' +
                ", title='" + title + '\'' +
                ", resourceType=" + resourceType +
                ", createAt=" + createAt +
                ", categoryId='" + categoryId + '\'' +
                ", userId=" + userId +
                '}';
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createAt is a long, so it must be written with writeLong and read with readLong. Using
        // the int pair on only one side would misalign every field after it.
        dest.writeString(this.resourceId);
        dest.writeString(this.title);
        dest.writeInt(this.resourceType);
        dest.writeLong(this.createAt);
        dest.writeString(this.categoryId);
        dest.writeInt(this.userId);
    }

    /**
     * Allows building through the setters, with every number at 0 and every string null.
     */
    public ResourceInfoViewModel() {
    }

    protected ResourceInfoViewModel(Parcel in) {
        this.resourceId = in.readString();
        this.title = in.readString();
        this.resourceType = in.readInt();
        this.createAt = in.readLong();
        this.categoryId = in.readString();
        this.userId = in.readInt();
    }

    /**
     * The framework finds this factory under this field name. newArray only allocates the array.
     */
    public static final Parcelable.Creator<ResourceInfoViewModel> CREATOR = new Parcelable.Creator<ResourceInfoViewModel>() {
        @Override
        public ResourceInfoViewModel createFromParcel(Parcel source) {
            return new ResourceInfoViewModel(source);
        }

        @Override
        public ResourceInfoViewModel[] newArray(int size) {
            return new ResourceInfoViewModel[size];
        }
    };
}
