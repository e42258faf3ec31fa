/*
 * Describes one attachment of a text detail, made of two file URLs, text content, a list of
 * TextDetailXY points and two display flags, all passable as a Parcel. writeToParcel writes the
 * strings first, then the point list through TextDetailXY's own writeToParcel, then the two flags
 * as bytes. The Parcel constructor reads the same sequence and rebuilds the points through
 * TextDetailXY.CREATOR. TextDetailViewModel stores lists of this class and parcels them the same
 * way.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TextDetailAttachment implements Parcelable {


    /**
     * fileUrl : string
     * file2Url : string
     * content : string
     * coordList : array[object]
     * isHaveBorder : boolean
     * isShowText : boolean
     */

    private String fileUrl;
    private String file2Url;
    private String content;
    /**
     * Every element must be a TextDetailXY, since the list is written as a typed list and rebuilt
     * with that class's CREATOR.
     */
    private List<TextDetailXY> coordList;
    private boolean isHaveBorder;// 文件号附件是否拥有边框
    private boolean isShowText;// 文件号附件是否展示文本

    @Override
    public String toString() {
        return "TextDetailAttachment{" +
                "fileUrl='" + fileUrl + '\'' +
                ", file2Url='" + file2Url + '\'' +
                ", content='" + content + '\'' +
                ", coordList=" + coordList +
                ", isHaveBorder=" + isHaveBorder +
                ", isShowText=" + isShowText +
                '}';
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFile2Url() {
        return file2Url;
    }

    public void setFile2Url(String file2Url) {
        this.file2Url = file2Url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<TextDetailXY> getCoordList() {
        return coordList;
    }

    public void setCoordList(List<TextDetailXY> coordList) {
        this.coordList = coordList;
    }

    public boolean isHaveBorder() {
        return isHaveBorder;
    }

    /**
     * The boolean setters drop the "is" prefix of their fields: setHaveBorder writes isHaveBorder
     * and setShowText writes isShowText.
     */
    public void setHaveBorder(boolean haveBorder) {
        isHaveBorder = haveBorder;
    }

    public boolean isShowText() {
        return isShowText;
    }

    public void setShowText(boolean showText) {
        isShowText = showText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileUrl);
        dest.writeString(this.file2Url);
        dest.writeString(this.content);
        // writeTypedList hands each element to TextDetailXY.writeToParcel. A change to that
        // class's parcel layout therefore changes this parcel as well.
        dest.writeTypedList(this.coordList);
        // Each flag goes out as one byte, 1 for true and 0 for false. The constructor reads them
        // back with != 0, so any nonzero byte becomes true.
        dest.writeByte(this.isHaveBorder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowText ? (byte) 1 : (byte) 0);
    }

    public TextDetailAttachment() {
    }

    protected TextDetailAttachment(Parcel in) {
        this.fileUrl = in.readString();
        this.file2Url = in.readString();
        this.content = in.readString();
        // Builds a new ArrayList of TextDetailXY from the entries writeTypedList produced. This
        // must sit between the three strings and the two flag bytes, as in writeToParcel.
        this.coordList = in.createTypedArrayList(TextDetailXY.CREATOR);
        this.isHaveBorder = in.readByte() != 0;
        this.isShowText = in.readByte() != 0;
    }

    /**
     * Android looks up this field by name to rebuild instances and arrays of this class from a
     * Parcel.
     */
    public static final Creator<TextDetailAttachment> CREATOR = new Creator<TextDetailAttachment>() {
        @Override
        public TextDetailAttachment createFromParcel(Parcel source) {
            return new TextDetailAttachment(source);
        }

        @Override
        public TextDetailAttachment[] newArray(int size) {
            return new TextDetailAttachment[size];
        }
    };
}
