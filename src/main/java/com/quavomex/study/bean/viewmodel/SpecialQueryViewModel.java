/*
 * Holds the filter and paging fields for a special query and lets Android pass them between
 * components as a Parcel. Callers start from the field defaults and change values through the
 * setters. writeToParcel flattens the eleven fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The two sequences are the whole
 * contract between sender and receiver, so adding, removing or reordering a field means changing
 * both together.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecialQueryViewModel implements Parcelable{

    /**
     * userId : integer
     * orgId : integer
     * key : string
     * subjectId : string
     * gradeId : string
     * recommend : int
     * finely : int, default : -1
     * orderbyType : int, default : 0
     * p : int
     * size : int
     * utype : int, default : -1
     */

    private int userId;
    private int orgId;
    private String key;
    private String subjectId;
    private String gradeId;
    /**
     * recommend, finely and utype start at -1 and orderbyType at 0, so a newly built query carries
     * these values until a setter replaces them.
     */
    private int recommend = -1;
    private int finely = -1;
    private int orderbyType = 0;
    /**
     * p starts at 1 and size at 16, so a default query holds p=1 and size=16. Neither setter
     * rejects zero or negative values.
     */
    private int p = 1;
    private int size = 16;
    private int utype = -1;

    public SpecialQueryViewModel() {
    }

    /**
     * Field initializers run before this body, so every default above is replaced by the value
     * that was written. A parcel written with p=3 yields p=3, not 1. Each read must follow the
     * write order exactly, because a Parcel holds no field names.
     */
    protected SpecialQueryViewModel(Parcel in) {
        userId = in.readInt();
        orgId = in.readInt();
        key = in.readString();
        subjectId = in.readString();
        gradeId = in.readString();
        recommend = in.readInt();
        finely = in.readInt();
        orderbyType = in.readInt();
        p = in.readInt();
        size = in.readInt();
        utype = in.readInt();
    }

    /**
     * The string fields are wrapped in quotes, so a null key prints as key='null' and an empty one
     * as key=''.
     */
    @Override
    public String toString() {
        return "SpecialQueryViewModel{" +
                "userId=" + userId +
                ", orgId=" + orgId +
                ", key='" + key + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", gradeId='" + gradeId + '\'' +
                ", recommend=" + recommend +
                ", finely=" + finely +
                ", orderbyType=" + orderbyType +
                ", p=" + p +
                ", size=" + size +
                ", utype=" + utype +
                '}';
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getFinely() {
        return finely;
    }

    public void setFinely(int finely) {
        this.finely = finely;
    }

    public int getOrderbyType() {
        return orderbyType;
    }

    public void setOrderbyType(int orderbyType) {
        this.orderbyType = orderbyType;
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

    public int getUtype() {
        return utype;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    /**
     * Writes the ints and strings in exactly the sequence the Parcel constructor reads them. The
     * flags argument is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userId);
        dest.writeInt(this.orgId);
        dest.writeString(this.key);
        dest.writeString(this.subjectId);
        dest.writeString(this.gradeId);
        dest.writeInt(this.recommend);
        dest.writeInt(this.finely);
        dest.writeInt(this.orderbyType);
        dest.writeInt(this.p);
        dest.writeInt(this.size);
        dest.writeInt(this.utype);
    }

    /**
     * No file descriptors are among the contents, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by its name to rebuild single instances and arrays of
     * this class from a Parcel.
     */
    public static final Creator<SpecialQueryViewModel> CREATOR = new Creator<SpecialQueryViewModel>() {
        @Override
        public SpecialQueryViewModel createFromParcel(Parcel source) {
            return new SpecialQueryViewModel(source);
        }

        @Override
        public SpecialQueryViewModel[] newArray(int size) {
            return new SpecialQueryViewModel[size];
        }
    };
}
