/*
 * Holds one homework question: its text, options, answer, explanation, ordering data and an
 * optional audio reference. It moves between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order that differs from the declaration order, and the Parcel
 * constructor, reached through CREATOR, must read that exact order back. Any field change
 * therefore has to be made in both methods together.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeWorkTopicViewModel implements Parcelable {

    private String homeWorkTopicId;
    private String homeWorkId;
    private String topic;
    private String answer;
    private String resolution;
    /**
     * Stored as a String id, not an object, so only the reference travels in the parcel.
     */
    private String parentId;
    /**
     * The type codes, the sort position and answerLength are plain ints sent through writeInt and
     * come back unchanged, negatives included.
     */
    private int questionType;
    private int levelType;
    private int sort;
    private int answerLength;
    /**
     * A long, paired with writeLong and readLong.
     */
    private long createAt;
    private String audioUrl;
    private String audioName;
    /**
     * Declared late but written fourth in the parcel, right after topic; its position there
     * depends on the two parcel methods, not on this declaration.
     */
    private List<String> option;
    private int hasCrosshead;

    /**
     * For logging; it follows the parcel order, not the declaration order, and null fields print
     * as null.
     */
    @Override
    public String toString() {
        return "HomeWorkTopicViewModel{" +
                "homeWorkTopicId='" + homeWorkTopicId + '\'' +
                ", homeWorkId='" + homeWorkId + '\'' +
                ", topic='" + topic + '\'' +
                ", option=" + option +
                ", answer='" + answer + '\'' +
                ", resolution='" + resolution + '\'' +
                ", parentId='" + parentId + '\'' +
                ", questionType=" + questionType +
                ", levelType=" + levelType +
                ", sort=" + sort +
                ", answerLength=" + answerLength +
                ", createAt=" + createAt +
                ", audioUrl='" + audioUrl + '\'' +
                ", audioName='" + audioName + '\'' +
                ", hasCrosshead=" + hasCrosshead +
                '}';
    }

    public String getHomeWorkTopicId() {
        return homeWorkTopicId;
    }

    public void setHomeWorkTopicId(String homeWorkTopicId) {
        this.homeWorkTopicId = homeWorkTopicId;
    }

    public String getHomeWorkId() {
        return homeWorkId;
    }

    public void setHomeWorkId(String homeWorkId) {
        this.homeWorkId = homeWorkId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getAnswerLength() {
        return answerLength;
    }

    public void setAnswerLength(int answerLength) {
        this.answerLength = answerLength;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public List<String> getOption() {
        return option;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show in getOption and in the
     * next parcel write.
     */
    public void setOption(List<String> option) {
        this.option = option;
    }

    public int getHasCrosshead() {
        return hasCrosshead;
    }

    public void setHasCrosshead(int hasCrosshead) {
        this.hasCrosshead = hasCrosshead;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes string, string, string, string list, three strings, four ints, long, two strings,
     * int. The Parcel constructor below reads exactly this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.homeWorkTopicId);
        dest.writeString(this.homeWorkId);
        dest.writeString(this.topic);
        // A null list is written as length -1, so createStringArrayList gives back null rather
        // than an empty list.
        dest.writeStringList(this.option);
        dest.writeString(this.answer);
        dest.writeString(this.resolution);
        dest.writeString(this.parentId);
        dest.writeInt(this.questionType);
        dest.writeInt(this.levelType);
        dest.writeInt(this.sort);
        dest.writeInt(this.answerLength);
        dest.writeLong(this.createAt);
        dest.writeString(this.audioUrl);
        dest.writeString(this.audioName);
        dest.writeInt(this.hasCrosshead);
    }

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove the default
     * constructor.
     */
    public HomeWorkTopicViewModel() {
    }

    protected HomeWorkTopicViewModel(Parcel in) {
        this.homeWorkTopicId = in.readString();
        this.homeWorkId = in.readString();
        this.topic = in.readString();
        // Returns a new ArrayList filled from the parcel, so the rebuilt topic does not share a
        // list with the one that was written.
        this.option = in.createStringArrayList();
        this.answer = in.readString();
        this.resolution = in.readString();
        this.parentId = in.readString();
        this.questionType = in.readInt();
        this.levelType = in.readInt();
        this.sort = in.readInt();
        this.answerLength = in.readInt();
        this.createAt = in.readLong();
        this.audioUrl = in.readString();
        this.audioName = in.readString();
        this.hasCrosshead = in.readInt();
    }

    /**
     * Android resolves this static field by its exact name CREATOR when unparceling a topic.
     */
    public static final Parcelable.Creator<HomeWorkTopicViewModel> CREATOR = new Parcelable.Creator<HomeWorkTopicViewModel>() {
        @Override
        public HomeWorkTopicViewModel createFromParcel(Parcel source) {
            return new HomeWorkTopicViewModel(source);
        }

        @Override
        public HomeWorkTopicViewModel[] newArray(int size) {
            return new HomeWorkTopicViewModel[size];
        }
    };
}
