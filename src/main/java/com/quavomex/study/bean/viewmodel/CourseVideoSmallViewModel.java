/*
 * Holds the fields of one course video entry and moves them across Android component boundaries as
 * a Parcel. writeToParcel and the protected Parcel constructor handle the twelve fields in the
 * same fixed order, with CREATOR linking the constructor to the framework. The boolean is carried
 * as a single byte, because that is how the two methods encode it. Setters and the empty
 * constructor serve code that builds the object field by field.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseVideoSmallViewModel  implements Parcelable{
    private String videoId;
    private String name;
    private String introduction;
    private String fileUrl;
    private String imageUrl;
    private String originalName;
    /**
     * specailId is stored and parcelled as an opaque String; no method here interprets it.
     */
    private String specailId;
    private int sort;
    private long createAt;
    private int watchWay;
    private String playUrl;
    /**
     * The only boolean field. The accessor for it is isrelease() rather than a get-prefixed name,
     * so callers must use that exact method.
     */
    private boolean isrelease;
    /**
     * The framework calls createFromParcel to rebuild an instance from the stream, and newArray to
     * allocate a typed array of nulls for bulk unparcelling.
     */
    public static final Creator<CourseVideoSmallViewModel> CREATOR = new Creator<CourseVideoSmallViewModel>() {
        @Override
        public CourseVideoSmallViewModel createFromParcel(Parcel in) {
            return new CourseVideoSmallViewModel(in);
        }

        @Override
        public CourseVideoSmallViewModel[] newArray(int size) {
            return new CourseVideoSmallViewModel[size];
        }
    };

    /**
     * Gives an object with null Strings, zero numbers and isrelease false, ready for the setters.
     */
    public CourseVideoSmallViewModel() {

    }

    @Override
    public String toString() {
        return "CourseVideoSmallViewModel{" +
                "videoId='" + videoId + '\'' +
                ", name='" + name + '\'' +
                ", introduction='" + introduction + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", originalName='" + originalName + '\'' +
                ", specailId='" + specailId + '\'' +
                ", sort=" + sort +
                ", createAt=" + createAt +
                ", watchWay=" + watchWay +
                ", playUrl='" + playUrl + '\'' +
                ", isrelease=" + isrelease +
                '}';
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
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

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOriginalName() {
        return originalName;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public String getSpecailId() {
        return specailId;
    }

    public void setSpecailId(String specailId) {
        this.specailId = specailId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getWatchWay() {
        return watchWay;
    }

    public void setWatchWay(int watchWay) {
        this.watchWay = watchWay;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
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

    /**
     * The write order is the contract with the constructor below: seven Strings, then int, long,
     * int, String, and finally one byte. Reordering any call here without the same change there
     * misreads every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoId);
        dest.writeString(this.name);
        dest.writeString(this.introduction);
        dest.writeString(this.fileUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.originalName);
        dest.writeString(this.specailId);
        dest.writeInt(this.sort);
        dest.writeLong(this.createAt);
        dest.writeInt(this.watchWay);
        dest.writeString(this.playUrl);
        // Parcel has no boolean writer used here, so true becomes byte 1 and false byte 0.
        dest.writeByte(this.isrelease ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order and with matching types.
     */
    protected CourseVideoSmallViewModel(Parcel in) {
        this.videoId = in.readString();
        this.name = in.readString();
        this.introduction = in.readString();
        this.fileUrl = in.readString();
        this.imageUrl = in.readString();
        this.originalName = in.readString();
        this.specailId = in.readString();
        this.sort = in.readInt();
        this.createAt = in.readLong();
        this.watchWay = in.readInt();
        this.playUrl = in.readString();
        // Any nonzero byte counts as true, so byte 1 from writeToParcel gives true and byte 0
        // gives false.
        this.isrelease = in.readByte() != 0;
    }
}
