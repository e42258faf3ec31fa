/*
 * Carries one comment on a course: the comment id and text, the commenting customer's id, name and
 * avatar, specialId, specialName, curriculumId and a creation time. It is built with the no-arg
 * constructor and setters, or rebuilt from a Parcel through CREATOR, which calls the protected
 * constructor. writeToParcel and that constructor must keep the same nine fields in the same
 * order, because reads are positional.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程评论信息
 */

public class CourseCommentViewModel implements Parcelable {

    /**
     * The comment id is a String while customerId and curriculumId are ints; each type is matched
     * by writeString/readString or writeInt/readInt, so changing a type here means changing both
     * parcel methods.
     */
    private String specialCommentId;
    private String comments;
    private int    customerId;
    private String customerName;
    private String customerAvatar;
    private String specialId;
    private String specialName;
    private int    curriculumId;
    private long   createAt;

    @Override
    public String toString() {
        // Includes the full comment text and every other field; strings are quoted, numbers are
        // not.
        return "CourseCommentViewModel{" +
                "specialCommentId='" + specialCommentId + '\'' +
                ", comments='" + comments + '\'' +
                ", customerId=" + customerId +
                ", customerName='" + customerName + '\'' +
                ", customerAvatar='" + customerAvatar + '\'' +
                ", specialId='" + specialId + '\'' +
                ", specialName='" + specialName + '\'' +
                ", curriculumId=" + curriculumId +
                ", createAt=" + createAt +
                '}';
    }

    public String getSpecialCommentId() {
        return specialCommentId;
    }

    public void setSpecialCommentId(String specialCommentId) {
        this.specialCommentId = specialCommentId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAvatar() {
        return customerAvatar;
    }

    public void setCustomerAvatar(String customerAvatar) {
        this.customerAvatar = customerAvatar;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public int getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(int curriculumId) {
        this.curriculumId = curriculumId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    /**
     * Needed alongside the Parcel constructor, since declaring that one removes Java's implicit
     * default constructor; fields stay null or zero until setters fill them.
     */
    public CourseCommentViewModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are interleaved in declaration order, and the layout depends only on
        // this sequence.
        dest.writeString(this.specialCommentId);
        dest.writeString(this.comments);
        dest.writeInt(this.customerId);
        dest.writeString(this.customerName);
        dest.writeString(this.customerAvatar);
        dest.writeString(this.specialId);
        dest.writeString(this.specialName);
        dest.writeInt(this.curriculumId);
        dest.writeLong(this.createAt);
    }

    /**
     * Must read in the same order as writeToParcel; swapping any two reads would take one field's
     * bytes as another's and corrupt every field after it.
     */
    protected CourseCommentViewModel(Parcel in) {
        this.specialCommentId = in.readString();
        this.comments = in.readString();
        this.customerId = in.readInt();
        this.customerName = in.readString();
        this.customerAvatar = in.readString();
        this.specialId = in.readString();
        this.specialName = in.readString();
        this.curriculumId = in.readInt();
        this.createAt = in.readLong();
    }

    /**
     * Android calls createFromParcel to rebuild a comment and newArray to allocate arrays when
     * unparcelling collections of comments.
     */
    public static final Creator<CourseCommentViewModel> CREATOR = new Creator<CourseCommentViewModel>() {
        @Override
        public CourseCommentViewModel createFromParcel(Parcel source) {
            return new CourseCommentViewModel(source);
        }

        @Override
        public CourseCommentViewModel[] newArray(int size) {
            return new CourseCommentViewModel[size];
        }
    };
}
