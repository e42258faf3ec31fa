/*
 * Holds the data for one message send request (an int org id, a grade id, a rank id, the user
 * type, a title, a remark and a link) and parcels it for Android. The class extends AppConfigBase,
 * but its parcel covers only the seven fields declared here, in the order orgId, gradeId, rankId,
 * userType, title, remark, link. The three-argument constructor fills part of the fields, and the
 * setters add the rest.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavomex.study.base.AppConfigBase;

public class WxmpSendMessageViewModel extends AppConfigBase implements Parcelable{
    /** 企业ID */
    private int orgId;
    /** 发送消息对象id */
    private String gradeId;
    /** 排名的Id */
    private String rankId;
    /** 发送消息对象的类型 */
    private String userType;
    /** 消息的名称 */
    private String title;
    /** 发送消息备注 */
    private String remark;
    /** 消息的链接 */
    private String link;

    /**
     * Strings are quoted in the output; a null one prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "WxmpSendMessageViewModel{" +
                "orgId=" + orgId +
                ", gradeId='" + gradeId + '\'' +
                ", rankId='" + rankId + '\'' +
                ", userType='" + userType + '\'' +
                ", title='" + title + '\'' +
                ", remark='" + remark + '\'' +
                ", link='" + link + '\'' +
                '}';
    }

    /**
     * Sets only orgId, userType and title; gradeId, rankId, remark and link stay null until their
     * setters run. The implicit super() call runs AppConfigBase's no-argument constructor first.
     */
    public WxmpSendMessageViewModel(int orgId, String userType, String title) {
        this.orgId = orgId;
        this.userType = userType;
        this.title = title;
    }

    /**
     * 获取orgId
     *
     * @return orgId
     */
    public int getOrgId() {
        return orgId;
    }

    /**
     * 设置 orgId
     *
     * @param orgId 待设置的orgId
     */
    public void setOrgId(int orgId) {
        // Any int is kept; no range check is made on orgId.
        this.orgId = orgId;
    }

    /**
     * 获取gradeId
     *
     * @return gradeId
     */
    public String getGradeId() {
        return gradeId;
    }

    /**
     * 设置 gradeId
     *
     * @param gradeId 待设置的gradeId
     */
    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    /**
     * 获取rankId
     *
     * @return rankId
     */
    public String getRankId() {
        return rankId;
    }

    /**
     * 设置 rankId
     *
     * @param rankId 待设置的rankId
     */
    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    /**
     * 获取userType
     *
     * @return userType
     */
    public String getUserType() {
        return userType;
    }

    /**
     * 设置 userType
     *
     * @param userType 待设置的userType
     */
    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * 获取title
     *
     * @return title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置 title
     *
     * @param title 待设置的title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取remark
     *
     * @return remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 设置 remark
     *
     * @param remark 待设置的remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取link
     *
     * @return link
     */
    public String getLink() {
        return link;
    }

    /**
     * 设置 link
     *
     * @param link 待设置的link
     */
    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * orgId is the one int and goes first, so the Parcel constructor must read an int before the
     * six strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orgId);
        dest.writeString(this.gradeId);
        dest.writeString(this.rankId);
        dest.writeString(this.userType);
        dest.writeString(this.title);
        dest.writeString(this.remark);
        dest.writeString(this.link);
    }

    /**
     * Required in addition to the three-argument constructor, because declaring that one removes
     * the implicit default constructor.
     */
    public WxmpSendMessageViewModel() {
    }

    /**
     * Mirrors writeToParcel: one readInt and then six readString calls. Fields inherited from
     * AppConfigBase are not read here.
     */
    protected WxmpSendMessageViewModel(Parcel in) {
        this.orgId = in.readInt();
        this.gradeId = in.readString();
        this.rankId = in.readString();
        this.userType = in.readString();
        this.title = in.readString();
        this.remark = in.readString();
        this.link = in.readString();
    }

    /**
     * CREATOR is the name Android looks up to rebuild these objects from a Parcel; newArray
     * returns an array of nulls.
     */
    public static final Creator<WxmpSendMessageViewModel> CREATOR = new Creator<WxmpSendMessageViewModel>() {
        @Override
        public WxmpSendMessageViewModel createFromParcel(Parcel source) {
            return new WxmpSendMessageViewModel(source);
        }

        @Override
        public WxmpSendMessageViewModel[] newArray(int size) {
            return new WxmpSendMessageViewModel[size];
        }
    };
}
