/*
 * Carries a QQ or WeChat sign-in's identity between screens as a Parcelable. The constructor fills
 * openId, nickname, gender and avatar. realName, userType, phone, gradeId and subjectId are filled
 * later by setters. All nine fields travel through the parcel, even those without a getter.
 */
package com.quavomex.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a QQ or WeChat sign-in hands to registration.
 */
public class UserRegisterInfo implements Parcelable {
    private String openId;
    private String nickName;
    private int gender;
    private String avatarUrl;
    private String realName;
    private int userType;
    private String phone;
    private String gradeId;
    private String subjectId;

    /**
     * The other five fields stay null or 0 until their setters run.
     */
    public UserRegisterInfo(String openId, String nickName, int gender, String avatarUrl) {
        this.openId = openId;
        this.nickName = nickName;
        this.gender = gender;
        this.avatarUrl = avatarUrl;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor one for one. A
        // parcel has no field names, so moving gender before nickName would make every read below
        // it pick up the wrong value.
        dest.writeString(this.openId);
        dest.writeString(this.nickName);
        dest.writeInt(this.gender);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.realName);
        dest.writeInt(this.userType);
        dest.writeString(this.phone);
        dest.writeString(this.gradeId);
        dest.writeString(this.subjectId);
    }

    protected UserRegisterInfo(Parcel in) {
        this.openId = in.readString();
        this.nickName = in.readString();
        this.gender = in.readInt();
        this.avatarUrl = in.readString();
        this.realName = in.readString();
        this.userType = in.readInt();
        this.phone = in.readString();
        this.gradeId = in.readString();
        this.subjectId = in.readString();
    }

    /**
     * Android rebuilds the object through CREATOR when the parcel is read, and newArray supplies
     * typed arrays of it.
     */
    public static final Creator<UserRegisterInfo> CREATOR = new Creator<UserRegisterInfo>() {
        @Override
        public UserRegisterInfo createFromParcel(Parcel source) {
            return new UserRegisterInfo(source);
        }

        @Override
        public UserRegisterInfo[] newArray(int size) {
            return new UserRegisterInfo[size];
        }
    };
}
