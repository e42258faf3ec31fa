/*
 * Bundles one ExamInfoViewModel with lists of ExamAnswerViewModel and TopicViewModel objects, so
 * that they pass between Android components as a single Parcelable.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AnswerInfoFinishedViewModel implements Parcelable {

    private ExamInfoViewModel info;
    private List<ExamAnswerViewModel> answers;
    private List<TopicViewModel> topics;

    @Override
    public String toString() {
        return "AnswerInfoFinishedViewModel{" +
                "info=" + info +
                ", answers=" + answers +
                ", topics=" + topics +
                '}';
    }

    public ExamInfoViewModel getInfo() {
        return info;
    }

    public void setInfo(ExamInfoViewModel info) {
        this.info = info;
    }

    public List<ExamAnswerViewModel> getAnswers() {
        return answers;
    }

    public void setAnswers(List<ExamAnswerViewModel> answers) {
        this.answers = answers;
    }

    public List<TopicViewModel> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicViewModel> topics) {
        this.topics = topics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is info, answers, topics, and the Parcel constructor reads them in that order.
        // writeParcelable stores the class name of info, while writeTypedList stores only each
        // item's fields, so the reader must supply the matching CREATOR.
        dest.writeParcelable(this.info, flags);
        dest.writeTypedList(this.answers);
        dest.writeTypedList(this.topics);
    }

    public AnswerInfoFinishedViewModel() {
    }

    protected AnswerInfoFinishedViewModel(Parcel in) {
        // The class loader lets readParcelable find the class written for info.
        // createTypedArrayList returns null for a list that was written as null, so answers and
        // topics may be null after unparceling.
        this.info = in.readParcelable(ExamInfoViewModel.class.getClassLoader());
        this.answers = in.createTypedArrayList(ExamAnswerViewModel.CREATOR);
        this.topics = in.createTypedArrayList(TopicViewModel.CREATOR);
    }

    public static final Parcelable.Creator<AnswerInfoFinishedViewModel> CREATOR = new Parcelable.Creator<AnswerInfoFinishedViewModel>() {
        @Override
        public AnswerInfoFinishedViewModel createFromParcel(Parcel source) {
            return new AnswerInfoFinishedViewModel(source);
        }

        @Override
        public AnswerInfoFinishedViewModel[] newArray(int size) {
            return new AnswerInfoFinishedViewModel[size];
        }
    };
}
