/*
 * Holds one answer inside a homework submission as five String fields, and travels as an element
 * of HomeWorkAnswerSendViewModel's typed list. Its writeToParcel and Parcel constructor handle
 * only these five strings, in declaration order.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Fanction 作业答案提交 子类
 */

public class HomeWorkAnswerViewModel implements Parcelable {

    private String homeWorkAnswerId;
    private String doHomeWorkInfoId;
    private String topicId;
    private String answer;
    /**
     * A String, not a boolean, so whatever text is set is carried as it is.
     */
    private String correct;

    /**
     * For logging only; null fields print as the text null.
     */
    @Override
    public String toString() {
        return "HomeWorkAnswerViewModel{" +
                "homeWorkAnswerId='" + homeWorkAnswerId + '\'' +
                ", doHomeWorkInfoId='" + doHomeWorkInfoId + '\'' +
                ", topicId='" + topicId + '\'' +
                ", answer='" + answer + '\'' +
                ", correct='" + correct + '\'' +
                '}';
    }

    public String getHomeWorkAnswerId() {
        return homeWorkAnswerId;
    }

    public void setHomeWorkAnswerId(String homeWorkAnswerId) {
        this.homeWorkAnswerId = homeWorkAnswerId;
    }

    public String getDoHomeWorkInfoId() {
        return doHomeWorkInfoId;
    }

    public void setDoHomeWorkInfoId(String doHomeWorkInfoId) {
        this.doHomeWorkInfoId = doHomeWorkInfoId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field is a string, so a mismatch between this order and the reader's would raise no
     * type error but would silently swap values, for example topicId landing in answer.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.homeWorkAnswerId);
        dest.writeString(this.doHomeWorkInfoId);
        dest.writeString(this.topicId);
        dest.writeString(this.answer);
        dest.writeString(this.correct);
    }

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove the default
     * constructor.
     */
    public HomeWorkAnswerViewModel() {
    }

    protected HomeWorkAnswerViewModel(Parcel in) {
        this.homeWorkAnswerId = in.readString();
        this.doHomeWorkInfoId = in.readString();
        this.topicId = in.readString();
        this.answer = in.readString();
        this.correct = in.readString();
    }

    /**
     * Passed to createTypedArrayList by HomeWorkAnswerSendViewModel to rebuild each list element.
     */
    public static final Parcelable.Creator<HomeWorkAnswerViewModel> CREATOR = new Parcelable.Creator<HomeWorkAnswerViewModel>() {
        @Override
        public HomeWorkAnswerViewModel createFromParcel(Parcel source) {
            return new HomeWorkAnswerViewModel(source);
        }

        @Override
        public HomeWorkAnswerViewModel[] newArray(int size) {
            return new HomeWorkAnswerViewModel[size];
        }
    };
}
