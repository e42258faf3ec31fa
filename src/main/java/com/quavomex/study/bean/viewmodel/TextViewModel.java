/*
 * Holds one text record (id, title, sort value, creation value and a nested TextTypeViewModel) and
 * lets Android pass it between components as a Parcel. A Parcel carries no field names, so
 * writeToParcel and the Parcel constructor must list the fields in the same order and with the
 * same types. CREATOR is what the framework calls to rebuild an instance.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class TextViewModel implements Parcelable {
    /**
     * textId
     */
    private String textId;
    /**
     * textType
     */
    private TextTypeViewModel textType;
    /**
     * title
     */
    private String title;
    /**
     * sort
     */
    private int sort;
    /**
     * createAt
     */
    private long createAt;

    /**
     * The nested textType is printed through its own toString, and null fields print as the word
     * null.
     */
    @Override
    public String toString() {
        return "TextViewModel{" +
                "textId='" + textId + '\'' +
                ", textType=" + textType +
                ", title='" + title + '\'' +
                ", sort=" + sort +
                ", createAt=" + createAt +
                '}';
    }

    /**
     * 获取textId
     *
     * @return textId
     */
    public String getTextId() {
        return textId;
    }

    /**
     * 设置 textId
     *
     * @param textId 待设置的textId
     */
    public void setTextId(String textId) {
        this.textId = textId;
    }

    /**
     * 获取textType
     *
     * @return textType
     */
    public TextTypeViewModel getTextType() {
        return textType;
    }

    /**
     * 设置 textType
     *
     * @param textType 待设置的textType
     */
    public void setTextType(TextTypeViewModel textType) {
        this.textType = textType;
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

    /**
     * 获取createAt
     *
     * @return createAt
     */
    public long getCreateAt() {
        return createAt;
    }

    /**
     * 设置 createAt
     *
     * @param createAt 待设置的createAt
     */
    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.textId);
        // writeParcelable records the nested object's class name before its data. When textType is
        // null it writes a null marker instead, so a missing type comes back as null.
        dest.writeParcelable(this.textType, flags);
        dest.writeString(this.title);
        dest.writeInt(this.sort);
        dest.writeLong(this.createAt);
    }

    public TextViewModel() {
    }

    protected TextViewModel(Parcel in) {
        this.textId = in.readString();
        // The class loader of TextTypeViewModel lets the class name written by writeParcelable be
        // resolved.
        this.textType = in.readParcelable(TextTypeViewModel.class.getClassLoader());
        this.title = in.readString();
        this.sort = in.readInt();
        this.createAt = in.readLong();
    }

    /**
     * Android looks this field up by its exact public static final name CREATOR; newArray returns
     * an array of the given size filled with nulls.
     */
    public static final Creator<TextViewModel> CREATOR = new Creator<TextViewModel>() {
        @Override
        public TextViewModel createFromParcel(Parcel source) {
            return new TextViewModel(source);
        }

        @Override
        public TextViewModel[] newArray(int size) {
            return new TextViewModel[size];
        }
    };
}
