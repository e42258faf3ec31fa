/*
 * Holds one answer to one exam topic, with its id fields, the answer and correctness text, and an
 * integer score, and parcels it for Android component transfer. Instances come from the
 * three-argument constructor for a new answer, from the empty constructor plus setters, or from
 * CREATOR when unparcelling. writeToParcel and the Parcel constructor move the six fields in the
 * same order.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamAnswerViewModel implements Parcelable {
    private String examAnswerId;
    private String examInfoId;
    private String topicId;
    private String answer;
    private String correct;
    private int score;
    /**
     * createFromParcel delegates to the protected constructor; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<ExamAnswerViewModel> CREATOR = new Creator<ExamAnswerViewModel>() {
        @Override
        public ExamAnswerViewModel createFromParcel(Parcel in) {
            return new ExamAnswerViewModel(in);
        }

        @Override
        public ExamAnswerViewModel[] newArray(int size) {
            return new ExamAnswerViewModel[size];
        }
    };

    /**
     * Sets only topicId, answer and score. examAnswerId, examInfoId and correct stay null until a
     * setter assigns them, and they parcel as null too.
     */
    public ExamAnswerViewModel(String topicId, String answer, int score) {
        this.topicId = topicId;
        this.answer = answer;
        this.score = score;
    }

    @Override
    public String toString() {
        return "ExamAnswerViewModel{" +
                "examAnswerId='" + examAnswerId + '\'' +
                ", examInfoId='" + examInfoId + '\'' +
                ", topicId='" + topicId + '\'' +
                ", answer='" + answer + '\'' +
                ", correct='" + correct + '\'' +
                ", score=" + score +
                '}';
    }

    public String getExamAnswerId() {
        return examAnswerId;
    }

    public void setExamAnswerId(String examAnswerId) {
        this.examAnswerId = examAnswerId;
    }

    public String getExamInfoId() {
        return examInfoId;
    }

    public void setExamInfoId(String examInfoId) {
        this.examInfoId = examInfoId;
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.examAnswerId);
        dest.writeString(this.examInfoId);
        dest.writeString(this.topicId);
        dest.writeString(this.answer);
        dest.writeString(this.correct);
        dest.writeInt(this.score);
    }

    /**
     * Leaves all Strings null and score zero for setter-based construction.
     */
    public ExamAnswerViewModel() {
    }

    /**
     * Each read takes the next value written by writeToParcel; reordering either side without the
     * other would put, say, the topicId value into examInfoId.
     */
    protected ExamAnswerViewModel(Parcel in) {
        this.examAnswerId = in.readString();
        this.examInfoId = in.readString();
        this.topicId = in.readString();
        this.answer = in.readString();
        this.correct = in.readString();
        this.score = in.readInt();
    }
}
