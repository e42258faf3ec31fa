/*
 * Pairs a work review id with its text content and makes the pair parcelable. An instance can be
 * built with both values, built empty and filled by setters, or rebuilt from a Parcel through
 * CREATOR.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 作业评语ViewModel
 */
public class WorkReviewViewModel implements Parcelable {
    /** 作业的评语Id */
    private String workReviewId;
    /** 作业的评语内容 */
    private String content;

    /**
     * Stores both values as given; nulls are accepted and travel through a parcel as null.
     */
    public WorkReviewViewModel(String workReviewId, String content) {
        this.workReviewId = workReviewId;
        this.content = content;
    }

    /**
     * 获取workReviewId
     *
     * @return workReviewId
     */
    public String getWorkReviewId() {
        return workReviewId;
    }

    /**
     * 设置 workReviewId
     *
     * @param workReviewId 待设置的workReviewId
     */
    public void setWorkReviewId(String workReviewId) {
        this.workReviewId = workReviewId;
    }

    /**
     * 获取content
     *
     * @return content
     */
    public String getContent() {
        return content;
    }

    /**
     * 设置 content
     *
     * @param content 待设置的content
     */
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Two strings only, read back in this same order by the Parcel constructor.
        dest.writeString(this.workReviewId);
        dest.writeString(this.content);
    }

    /**
     * Needed alongside the two-argument constructor, because declaring that one removes Java's
     * implicit default constructor.
     */
    public WorkReviewViewModel() {
    }

    protected WorkReviewViewModel(Parcel in) {
        this.workReviewId = in.readString();
        this.content = in.readString();
    }

    /**
     * Found by the framework under the name CREATOR.
     */
    public static final Creator<WorkReviewViewModel> CREATOR = new Creator<WorkReviewViewModel>() {
        @Override
        public WorkReviewViewModel createFromParcel(Parcel source) {
            return new WorkReviewViewModel(source);
        }

        @Override
        public WorkReviewViewModel[] newArray(int size) {
            return new WorkReviewViewModel[size];
        }
    };
}
