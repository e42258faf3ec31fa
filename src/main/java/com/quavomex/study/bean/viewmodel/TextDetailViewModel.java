/*
 * Models one text detail entry (id, title, content, image strings, a list of TextDetailAttachment
 * objects, an int sort key and a long creation value) and makes it passable as a Parcel. Parceling
 * nests three levels deep. This class writes its attachments as a typed list, each
 * TextDetailAttachment writes its TextDetailXY points the same way, and reading rebuilds every
 * level through that class's CREATOR. The write and read orders must stay identical at every
 * level, or all later fields are misread.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TextDetailViewModel implements Parcelable {


    /**
     * detailId : string
     * title : string //段落文案标题
     * content : string //段落文案内容
     * imageList : array[string] //配图
     * attachmentList : array[object] //附件
     * sort : int //排序
     * createAt : integer //创建时间
     */

    private String detailId;
    private String title;
    private String content;
    private List<String> imageList;
    private List<TextDetailAttachment> attachmentList;
    /**
     * An int ordering value stored as given. Nothing in this class sorts by it.
     */
    private int sort;
    /**
     * Kept as a long and parceled with writeLong/readLong, so the full 64-bit value survives.
     */
    private long createAt;

    @Override
    public String toString() {
        return "TextDetailViewModel{" +
                "detailId='" + detailId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", imageList=" + imageList +
                ", attachmentList=" + attachmentList +
                ", sort=" + sort +
                ", createAt=" + createAt +
                '}';
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public List<TextDetailAttachment> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<TextDetailAttachment> attachmentList) {
        this.attachmentList = attachmentList;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.detailId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        // The images are written as a string list. The constructor reads them with
        // createStringArrayList, which returns a new ArrayList<String>.
        dest.writeStringList(this.imageList);
        // Each attachment writes itself through TextDetailAttachment.writeToParcel, which in turn
        // writes its own TextDetailXY list.
        dest.writeTypedList(this.attachmentList);
        dest.writeInt(this.sort);
        dest.writeLong(this.createAt);
    }

    public TextDetailViewModel() {
    }

    /**
     * Reads the same seven values in the order writeToParcel wrote them. The two lists come back
     * as newly created ArrayLists.
     */
    protected TextDetailViewModel(Parcel in) {
        this.detailId = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.imageList = in.createStringArrayList();
        this.attachmentList = in.createTypedArrayList(TextDetailAttachment.CREATOR);
        this.sort = in.readInt();
        this.createAt = in.readLong();
    }

    /**
     * Android finds this field by name to rebuild instances and arrays of this class from a
     * Parcel.
     */
    public static final Creator<TextDetailViewModel> CREATOR = new Creator<TextDetailViewModel>() {
        @Override
        public TextDetailViewModel createFromParcel(Parcel source) {
            return new TextDetailViewModel(source);
        }

        @Override
        public TextDetailViewModel[] newArray(int size) {
            return new TextDetailViewModel[size];
        }
    };
}
