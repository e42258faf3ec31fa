/*
 * Bundles one homework submission: the homework id, a video address, a list of image strings and a
 * list of HomeWorkAnswerViewModel answers. It parcels the answer list through that class's
 * CREATOR, so each answer is written and rebuilt by HomeWorkAnswerViewModel's own parcel methods.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @Fanction 作业答案提交 类
 */

public class HomeWorkAnswerSendViewModel implements Parcelable {

    private String homeWorkId;
    private String videoAddress;
    private List<String> imgList;
    private List<HomeWorkAnswerViewModel> answers;

    @Override
    public String toString() {
        return "HomeWorkAnswerSendViewModel{" +
                "homeWorkId='" + homeWorkId + '\'' +
                ", imgList=" + imgList +
                ", videoAddress='" + videoAddress + '\'' +
                ", answers=" + answers +
                '}';
    }

    public String getHomeWorkId() {
        return homeWorkId;
    }

    public void setHomeWorkId(String homeWorkId) {
        this.homeWorkId = homeWorkId;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getVideoAddress() {
        return videoAddress;
    }

    public void setVideoAddress(String videoAddress) {
        this.videoAddress = videoAddress;
    }

    public List<HomeWorkAnswerViewModel> getAnswers() {
        return answers;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getAnswers and
     * in the next parcel write.
     */
    public void setAnswers(List<HomeWorkAnswerViewModel> answers) {
        this.answers = answers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes imgList before videoAddress, which is not their declaration order; only this order
     * and the constructor's read order have to agree.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.homeWorkId);
        // writeStringList records a null list as a -1 length, and createStringArrayList then
        // returns null, so an unset list comes back null, not empty.
        dest.writeStringList(this.imgList);
        dest.writeString(this.videoAddress);
        // writeTypedList writes no class names for the elements, so the reader must supply
        // HomeWorkAnswerViewModel.CREATOR to rebuild each one.
        dest.writeTypedList(this.answers);
    }

    public HomeWorkAnswerSendViewModel() {
    }

    protected HomeWorkAnswerSendViewModel(Parcel in) {
        this.homeWorkId = in.readString();
        this.imgList = in.createStringArrayList();
        this.videoAddress = in.readString();
        this.answers = in.createTypedArrayList(HomeWorkAnswerViewModel.CREATOR);
    }

    public static final Parcelable.Creator<HomeWorkAnswerSendViewModel> CREATOR = new Parcelable.Creator<HomeWorkAnswerSendViewModel>() {
        @Override
        public HomeWorkAnswerSendViewModel createFromParcel(Parcel source) {
            return new HomeWorkAnswerSendViewModel(source);
        }

        @Override
        public HomeWorkAnswerSendViewModel[] newArray(int size) {
            return new HomeWorkAnswerSendViewModel[size];
        }
    };
}
