/*
 * Describes one version update record (title, message, version name, a download address, an extra
 * address, an int named must and a sort value) and makes it parcelable so Android can hand it
 * between components. writeToParcel and the Parcel constructor share the order title, message,
 * version, fileAddress, appendAddress, must, sort. That order differs from the field declaration
 * order, and only the parcel order matters for correctness. Accessors store and return values
 * unchanged, with no checks.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本更新
 */
public class VersionViewModel implements Parcelable {
    /**
     * 标题
     */
    private String title;
    /**
     * must
     */
    private int must;
    /**
     * 新版本名称
     */
    private String version;
    /**
     * 新版本下载的地址
     */
    private String fileAddress;
    /**
     * 版本描述
     */
    private String message;
    /**
     * 附加地址
     */
    private String appendAddress;
    /**
     * 排序
     */
    private int sort;

    /**
     * Prints fields in an order of its own, which is independent of both the declaration order and
     * the parcel order.
     */
    @Override
    public String toString() {
        return "VersionViewModel{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", version='" + version + '\'' +
                ", fileAddress='" + fileAddress + '\'' +
                ", appendAddress='" + appendAddress + '\'' +
                ", must=" + must +
                ", sort=" + sort +
                '}';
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
     * 获取message
     *
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * 设置 message
     *
     * @param message 待设置的message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 获取version
     *
     * @return version
     */
    public String getVersion() {
        return version;
    }

    /**
     * 设置 version
     *
     * @param version 待设置的version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 获取fileAddress
     *
     * @return fileAddress
     */
    public String getFileAddress() {
        return fileAddress;
    }

    /**
     * 设置 fileAddress
     *
     * @param fileAddress 待设置的fileAddress
     */
    public void setFileAddress(String fileAddress) {
        this.fileAddress = fileAddress;
    }

    /**
     * 获取appendAddress
     *
     * @return appendAddress
     */
    public String getAppendAddress() {
        return appendAddress;
    }

    /**
     * 设置 appendAddress
     *
     * @param appendAddress 待设置的appendAddress
     */
    public void setAppendAddress(String appendAddress) {
        this.appendAddress = appendAddress;
    }

    /**
     * 获取must
     *
     * @return must
     */
    public int getMust() {
        return must;
    }

    /**
     * 设置 must
     *
     * @param must 待设置的must
     */
    public void setMust(int must) {
        // Any int is accepted; nothing in this class restricts the range of must.
        this.must = must;
    }

    /**
     * 获取sort
     *
     * @return sort
     */
    public int getSort() {
        return sort;
    }

    /**
     * 设置 sort
     *
     * @param sort 待设置的sort
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The five strings go first, then the two ints. A reader that took must before message would
     * misread every value after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.version);
        dest.writeString(this.fileAddress);
        dest.writeString(this.appendAddress);
        // must precedes sort, and the constructor below reads them in that order.
        dest.writeInt(this.must);
        dest.writeInt(this.sort);
    }

    /**
     * Leaves all strings null and both ints at 0 until the setters run.
     */
    public VersionViewModel() {
    }

    /**
     * Reads back exactly the seven values writeToParcel wrote, in the same sequence; a null string
     * written earlier comes back as null.
     */
    protected VersionViewModel(Parcel in) {
        this.title = in.readString();
        this.message = in.readString();
        this.version = in.readString();
        this.fileAddress = in.readString();
        this.appendAddress = in.readString();
        this.must = in.readInt();
        this.sort = in.readInt();
    }

    /**
     * Android locates this by the name CREATOR to rebuild VersionViewModel objects and arrays of
     * them.
     */
    public static final Creator<VersionViewModel> CREATOR = new Creator<VersionViewModel>() {
        @Override
        public VersionViewModel createFromParcel(Parcel source) {
            return new VersionViewModel(source);
        }

        @Override
        public VersionViewModel[] newArray(int size) {
            return new VersionViewModel[size];
        }
    };
}
