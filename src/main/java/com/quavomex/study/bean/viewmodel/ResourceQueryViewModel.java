/*
 * Paging query for the resource list, holding an availability flag, a type, keyword and category
 * filters, a page number and a page size. The no-arg constructor starts at page 1 with 8 items,
 * the type-and-category constructor starts at page 1 with 20 items, and the setters can change any
 * field afterwards. The fields cross process boundaries through a Parcel in the order used, type,
 * keywords, categoryId, p, size.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 资源列表入参 Class
 *
 * @fun ResourceQueryViewModel
 * @file ResourceQueryViewModel
 */
public class ResourceQueryViewModel implements Parcelable {

    /**
     * 是否可用
     */
    private int used;

    /**
     * 资源类型
     */
    private int type;

    /**
     * 关键字
     */
    private String keywords = "";

    /**
     * 分类id
     */
    private String categoryId = "";

    /**
     * 第几页
     */
    private int p;

    /**
     * 一页多少条
     */
    private int size;

    /**
     * Field initializers run before this body, so keywords and categoryId start as empty strings
     * while p becomes 1 and size becomes 8. used and type stay 0.
     */
    public ResourceQueryViewModel() {
        this.p   = 1;
        this.size = 8;
    }

    /**
     * keywords keeps its empty-string initializer here. categoryId takes whatever is passed,
     * including null, and the page size is 20 rather than the 8 of the no-arg constructor.
     */
    public ResourceQueryViewModel(int type, String categoryId) {
        this.type       = type;
        this.categoryId = categoryId;
        this.p           = 1;
        this.size         = 20;
    }


    @Override
    public String toString() {
        return "ResourceQueryViewModel{" +
                "used=" + used +
                ", type=" + type +
                ", keywords='" + keywords + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", p=" + p +
                ", size=" + size +
                '}';
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these values back in this same order.
        dest.writeInt(this.used);
        dest.writeInt(this.type);
        dest.writeString(this.keywords);
        dest.writeString(this.categoryId);
        dest.writeInt(this.p);
        dest.writeInt(this.size);
    }

    /**
     * The initializers assign empty strings first, but readString then overwrites both strings. A
     * null written on the other side therefore comes back as null, not as an empty string.
     */
    protected ResourceQueryViewModel(Parcel in) {
        this.used = in.readInt();
        this.type = in.readInt();
        this.keywords = in.readString();
        this.categoryId = in.readString();
        this.p = in.readInt();
        this.size = in.readInt();
    }

    /**
     * Framework factory that runs the Parcel constructor. newArray returns a null-filled array.
     */
    public static final Creator<ResourceQueryViewModel> CREATOR = new Creator<ResourceQueryViewModel>() {
        @Override
        public ResourceQueryViewModel createFromParcel(Parcel source) {
            return new ResourceQueryViewModel(source);
        }

        @Override
        public ResourceQueryViewModel[] newArray(int size) {
            return new ResourceQueryViewModel[size];
        }
    };
}
