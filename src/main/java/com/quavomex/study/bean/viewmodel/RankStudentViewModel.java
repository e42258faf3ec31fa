/*
 * Carries one student entry of a rank list: identity, contact and avatar strings, a last-login
 * value, the student–rank relation id, exam, homework and login counts, and an exam state.
 * writeToParcel and the protected Parcel constructor walk the twelve fields in the same sequence:
 * customerId, four strings, two ints, avatar, then four ints. CREATOR exposes that constructor to
 * the framework, while the public no-arg constructor and the setters serve code that builds the
 * object by hand. Any added field must go in at the same position in both methods.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学生列表 Class
 *
 * @fun RankStudent
 * @file RankStudentViewModel
 */
public class RankStudentViewModel implements Parcelable {

    /**
     * Id
     */
    private int customerId;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 真实姓名
     */
    private String realName;

    /**
     * 手机号
     */
    private String phone;

    /**
     * wxp号
     */
    private String wxmpid;

    /**
     * 最后登录时间
     */
    private int lastLoginTime;

    /**
     * 学生班级关系ID
     */
    private int customerRankContactId;

    /**
     * 学生头像
     */
    private String avatar;

    /**
     * 考试次数
     */
    private int examNum;

    /**
     * 做作业次数
     */
    private int homeWorkNum;

    /**
     * 登入次数
     */
    private int loginNum;

    /**
     * 考试状态
     */
    private int examState;


    /**
     * Joins all twelve fields into one string. String fields are quoted and show as 'null' when
     * unset; int fields show 0 when never set.
     */
    @Override
    public String toString() {
        return "RankStudentViewModel{" +
                "customerId=" + customerId +
                ", nickName='" + nickName + '\'' +
                ", realName='" + realName + '\'' +
                ", phone='" + phone + '\'' +
                ", wxmpid='" + wxmpid + '\'' +
                ", lastLoginTime=" + lastLoginTime +
                ", customerRankContactId=" + customerRankContactId +
                ", avatar='" + avatar + '\'' +
                ", examNum=" + examNum +
                ", homeWorkNum=" + homeWorkNum +
                ", loginNum=" + loginNum +
                ", examState=" + examState +
                '}';
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWxmpid() {
        return wxmpid;
    }

    public void setWxmpid(String wxmpid) {
        this.wxmpid = wxmpid;
    }

    public int getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(int lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public int getCustomerRankContactId() {
        return customerRankContactId;
    }

    public void setCustomerRankContactId(int customerRankContactId) {
        this.customerRankContactId = customerRankContactId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getExamNum() {
        return examNum;
    }

    public void setExamNum(int examNum) {
        this.examNum = examNum;
    }

    public int getHomeWorkNum() {
        return homeWorkNum;
    }

    public void setHomeWorkNum(int homeWorkNum) {
        this.homeWorkNum = homeWorkNum;
    }

    public int getLoginNum() {
        return loginNum;
    }

    public void setLoginNum(int loginNum) {
        this.loginNum = loginNum;
    }

    public int getExamState() {
        return examState;
    }

    public void setExamState(int examState) {
        this.examState = examState;
    }

    /**
     * No file descriptors are written, so the content flags stay 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints are interleaved here, so a mismatch with the reading side would make
        // later reads take the bytes of one type as another and return wrong values. The Parcel
        // constructor mirrors this exact sequence.
        dest.writeInt(this.customerId);
        // writeString accepts null, so an unset nickName, realName, phone, wxmpid or avatar
        // survives the round trip as null.
        dest.writeString(this.nickName);
        dest.writeString(this.realName);
        dest.writeString(this.phone);
        dest.writeString(this.wxmpid);
        dest.writeInt(this.lastLoginTime);
        dest.writeInt(this.customerRankContactId);
        dest.writeString(this.avatar);
        dest.writeInt(this.examNum);
        dest.writeInt(this.homeWorkNum);
        dest.writeInt(this.loginNum);
        dest.writeInt(this.examState);
    }

    /**
     * Leaves every count at 0 and every string null until the setters fill them.
     */
    public RankStudentViewModel() {
    }

    protected RankStudentViewModel(Parcel in) {
        // Reads back in write order. For example, the sixth read is lastLoginTime and the seventh
        // is customerRankContactId, matching the sixth and seventh writes.
        this.customerId = in.readInt();
        this.nickName = in.readString();
        this.realName = in.readString();
        this.phone = in.readString();
        this.wxmpid = in.readString();
        this.lastLoginTime = in.readInt();
        this.customerRankContactId = in.readInt();
        this.avatar = in.readString();
        this.examNum = in.readInt();
        this.homeWorkNum = in.readInt();
        this.loginNum = in.readInt();
        this.examState = in.readInt();
    }

    /**
     * The framework finds this factory by its field name. newArray returns an array of the given
     * size with every slot null.
     */
    public static final Parcelable.Creator<RankStudentViewModel> CREATOR = new Parcelable.Creator<RankStudentViewModel>() {
        @Override
        public RankStudentViewModel createFromParcel(Parcel source) {
            return new RankStudentViewModel(source);
        }

        @Override
        public RankStudentViewModel[] newArray(int size) {
            return new RankStudentViewModel[size];
        }
    };
}
