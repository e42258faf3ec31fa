/*
 * Holds the fields of one exam list entry and lets Android move it between components as a
 * Parcelable. Callers fill it through the no-arg constructor and the setters. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. A Parcel stores no field names, so adding, removing or reordering
 * a field has to be done in both places at once.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class ExaminationListInfoViewModel implements Parcelable {

    private String id;
    private String title;
    /**
     * Kept as a long, so it travels through writeLong and readLong; changing its type means
     * changing both parcel methods together.
     */
    private long createAt;
    private int userId;
    private String userName;
    private String userAvatar;
    /**
     * This and the later flag-like fields are ints, not booleans, so they are parceled with
     * writeInt and any integer value comes back unchanged, not just 0 or 1.
     */
    private int hasAllowRepeated;
    private int status;
    private int statusType;
    private int testTime;
    private int totalScore;
    private int testPrice;
    private String pageKey;
    private int hasCheck;

    /**
     * Reads the fields directly for logging, so a null string field prints as the text null
     * instead of throwing.
     */
    @Override
    public String toString() {
        return "ExaminationListInfoViewModel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", createAt=" + createAt +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", hasAllowRepeated=" + hasAllowRepeated +
                ", status=" + status +
                ", statusType=" + statusType +
                ", testTime=" + testTime +
                ", totalScore=" + totalScore +
                ", testPrice=" + testPrice +
                ", pageKey='" + pageKey + '\'' +
                ", hasCheck='" + hasCheck + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getHasAllowRepeated() {
        return hasAllowRepeated;
    }

    public void setHasAllowRepeated(int hasAllowRepeated) {
        this.hasAllowRepeated = hasAllowRepeated;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public int getTestTime() {
        return testTime;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getTestPrice() {
        return testPrice;
    }

    public void setTestPrice(int testPrice) {
        this.testPrice = testPrice;
    }

    public String getPageKey() {
        return pageKey;
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    public int getHasCheck() {
        return hasCheck;
    }

    public void setHasCheck(int hasCheck) {
        this.hasCheck = hasCheck;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags because no field is itself a Parcelable. The type sequence written is string,
     * string, long, int, string, string, six ints, string, int, and the Parcel constructor must
     * read exactly that sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so unset string fields come
        // back as null.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeLong(this.createAt);
        dest.writeInt(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatar);
        dest.writeInt(this.hasAllowRepeated);
        dest.writeInt(this.status);
        dest.writeInt(this.statusType);
        dest.writeInt(this.testTime);
        dest.writeInt(this.totalScore);
        dest.writeInt(this.testPrice);
        dest.writeString(this.pageKey);
        dest.writeInt(this.hasCheck);
    }

    /**
     * Kept explicitly because declaring the Parcel constructor removes the implicit default
     * constructor that setter-based callers need.
     */
    public ExaminationListInfoViewModel() {
    }

    /**
     * Reads in writeToParcel's order; a mismatch would put later values into the wrong fields.
     */
    protected ExaminationListInfoViewModel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.createAt = in.readLong();
        this.userId = in.readInt();
        this.userName = in.readString();
        this.userAvatar = in.readString();
        this.hasAllowRepeated = in.readInt();
        this.status = in.readInt();
        this.statusType = in.readInt();
        this.testTime = in.readInt();
        this.totalScore = in.readInt();
        this.testPrice = in.readInt();
        this.pageKey = in.readString();
        this.hasCheck = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling; newArray lets
     * arrays of this type be rebuilt.
     */
    public static final Parcelable.Creator<ExaminationListInfoViewModel> CREATOR = new Parcelable.Creator<ExaminationListInfoViewModel>() {
        @Override
        public ExaminationListInfoViewModel createFromParcel(Parcel source) {
            return new ExaminationListInfoViewModel(source);
        }

        @Override
        public ExaminationListInfoViewModel[] newArray(int size) {
            return new ExaminationListInfoViewModel[size];
        }
    };
}
