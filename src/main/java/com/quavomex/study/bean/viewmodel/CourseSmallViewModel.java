/*
 * Holds one course listing as plain mutable properties and lets Android carry it between
 * components inside a Parcel. writeToParcel flattens all seventeen fields in one fixed sequence.
 * The protected Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two lists must stay aligned. An instance can also be built by hand with the
 * no-argument constructor and the setters. toString prints every field for logging.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseSmallViewModel implements Parcelable {
    private String courseId;
    private String title;
    private String teacher;
    /**
     * startTime, timeLong and money are kept as text, not numbers, so any arithmetic or formatting
     * on them must parse them first.
     */
    private String startTime;
    private String timeLong;
    private String money;
    private String imageAdd;
    private String content;
    /**
     * creatAt is a long and travels through writeLong/readLong, so its full 64-bit value survives
     * the round trip.
     */
    private long creatAt;
    private double longitude;
    private double latitude;
    private String addressDetail;
    private String orgSubjetId;
    private int userId;
    private int isCopy;
    private String pageKey;
    /**
     * Nothing in this class computes distance from latitude and longitude; it holds whatever a
     * setter or the incoming Parcel put there.
     */
    private double distance;
    /**
     * Android finds this static field by name when it rebuilds the object. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of nulls of the
     * requested size.
     */
    public static final Creator<CourseSmallViewModel> CREATOR = new Creator<CourseSmallViewModel>() {
        @Override
        public CourseSmallViewModel createFromParcel(Parcel in) {
            return new CourseSmallViewModel(in);
        }

        @Override
        public CourseSmallViewModel[] newArray(int size) {
            return new CourseSmallViewModel[size];
        }
    };

    /**
     * Leaves every String null and every number zero until setters fill them. It is needed because
     * the only other constructor consumes a Parcel.
     */
    public CourseSmallViewModel() {

    }

    @Override
    public String toString() {
        // A null String field prints as the text null rather than throwing, because string
        // concatenation converts null that way.
        return "CourseSmallViewModel{" +
                "courseId='" + courseId + '\'' +
                ", title='" + title + '\'' +
                ", teacher='" + teacher + '\'' +
                ", startTime='" + startTime + '\'' +
                ", timeLong='" + timeLong + '\'' +
                ", money='" + money + '\'' +
                ", imageAdd='" + imageAdd + '\'' +
                ", content='" + content + '\'' +
                ", creatAt=" + creatAt +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", addressDetail='" + addressDetail + '\'' +
                ", orgSubjetId='" + orgSubjetId + '\'' +
                ", userId=" + userId +
                ", isCopy=" + isCopy +
                ", pageKey='" + pageKey + '\'' +
                ", distance=" + distance +
                '}';
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTimeLong() {
        return timeLong;
    }

    public void setTimeLong(String timeLong) {
        this.timeLong = timeLong;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getImageAdd() {
        return imageAdd;
    }

    public void setImageAdd(String imageAdd) {
        this.imageAdd = imageAdd;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatAt() {
        return creatAt;
    }

    public void setCreatAt(long creatAt) {
        this.creatAt = creatAt;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getOrgSubjetId() {
        return orgSubjetId;
    }

    public void setOrgSubjetId(String orgSubjetId) {
        this.orgSubjetId = orgSubjetId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getIsCopy() {
        return isCopy;
    }

    public void setIsCopy(int isCopy) {
        this.isCopy = isCopy;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.courseId);
        dest.writeString(this.title);
        dest.writeString(this.teacher);
        dest.writeString(this.startTime);
        dest.writeString(this.timeLong);
        dest.writeString(this.money);
        dest.writeString(this.imageAdd);
        dest.writeString(this.content);
        dest.writeLong(this.creatAt);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.addressDetail);
        dest.writeString(this.orgSubjetId);
        dest.writeInt(this.userId);
        dest.writeInt(this.isCopy);
        dest.writeString(this.pageKey);
        dest.writeDouble(this.distance);
    }

    /**
     * Mirrors writeToParcel step for step; each read consumes the next value of the type written
     * at the same position. readString returns null where null was written.
     */
    protected CourseSmallViewModel(Parcel in) {
        this.courseId = in.readString();
        this.title = in.readString();
        this.teacher = in.readString();
        this.startTime = in.readString();
        this.timeLong = in.readString();
        this.money = in.readString();
        this.imageAdd = in.readString();
        this.content = in.readString();
        this.creatAt = in.readLong();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.addressDetail = in.readString();
        this.orgSubjetId = in.readString();
        this.userId = in.readInt();
        this.isCopy = in.readInt();
        this.pageKey = in.readString();
        // distance is the last value in the stream. A new field is safest appended after it, in
        // both this constructor and writeToParcel.
        this.distance = in.readDouble();
    }
}
