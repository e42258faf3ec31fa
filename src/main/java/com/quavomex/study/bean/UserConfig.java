/*
 * Per-user settings (app version code, user type, grade and subject ids, location-tip flag) that
 * extend AppConfigBase and are Parcelable. _LearnType reads the stored instance through the
 * inherited static getObject and returns its type, or -1 when none is stored. writeToParcel and
 * the Parcel constructor move the five fields in the same fixed order, with the boolean carried as
 * one byte.
 */
package com.quavomex.study.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavomex.study.base.AppConfigBase;

/**
 * Name：用于区分不同年纪的用户
 */

public class UserConfig extends AppConfigBase implements Parcelable {

    /**
     * 应用版本号
     */
    private int appVersionCode;

    /**
     * 用户类型，未设置时为-1
     */
    private int uType = -1;
    /**
     * Has no initializer, so it holds the int default 0; like UType_ORG it is static but not
     * final, so it can be reassigned.
     */
    public static int UType_K12;
    /**
     * Its value 1 differs from both the -1 unset marker and UType_K12's default 0.
     */
    public static int UType_ORG = 1;

    /**
     * 用户年纪编号
     */
    private String uGradeId;
    /**
     * 用户学科编号
     */
    private String uSubjectId;
    /**
     * 是否隐藏地址提示
     */
    private boolean hideLocationTip;

    // 返回已保存配置中的用户类型，没有配置时返回-1
    public static int _LearnType() {
        // A null result means no UserConfig has been stored, which maps to the same -1 that an
        // unset uType gives.
        UserConfig userConfig = getObject(UserConfig.class);
        return userConfig == null ? -1 : userConfig.getuType();
    }


    /**
     * uType keeps its -1 initializer here, which marks the type as unset.
     */
    public UserConfig(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public UserConfig(int versionCode, int uType) {
        this.appVersionCode = versionCode;
        this.uType = uType;
    }

    @Override
    public String toString() {
        return "UserConfig{" +
                "appVersionCode=" + appVersionCode +
                ", uType=" + uType +
                ", uGradeId='" + uGradeId + '\'' +
                ", uSubjectId='" + uSubjectId + '\'' +
                ", hideLocationTip=" + hideLocationTip +
                '}';
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public int getuType() {
        return uType;
    }

    public void setuType(int uType) {
        this.uType = uType;
    }

    public String getuGradeId() {
        return uGradeId;
    }

    public void setuGradeId(String uGradeId) {
        this.uGradeId = uGradeId;
    }

    public String getuSubjectId() {
        return uSubjectId;
    }

    public void setuSubjectId(String uSubjectId) {
        this.uSubjectId = uSubjectId;
    }

    public boolean isHideLocationTip() {
        return hideLocationTip;
    }

    public void setHideLocationTip(boolean hideLocationTip) {
        this.hideLocationTip = hideLocationTip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.appVersionCode);
        dest.writeInt(this.uType);
        dest.writeString(this.uGradeId);
        dest.writeString(this.uSubjectId);
        // The boolean is written as a byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.hideLocationTip ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; any change to one side must
     * be mirrored in the other.
     */
    protected UserConfig(Parcel in) {
        this.appVersionCode = in.readInt();
        this.uType = in.readInt();
        this.uGradeId = in.readString();
        this.uSubjectId = in.readString();
        this.hideLocationTip = in.readByte() != 0;
    }

    public static final Creator<UserConfig> CREATOR = new Creator<UserConfig>() {
        @Override
        public UserConfig createFromParcel(Parcel source) {
            return new UserConfig(source);
        }

        @Override
        public UserConfig[] newArray(int size) {
            return new UserConfig[size];
        }
    };
}
