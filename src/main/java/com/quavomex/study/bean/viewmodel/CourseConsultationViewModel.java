/*
 * Holds one course question together with its answer: the question id and text, the asking
 * customer's id, name and avatar, specialId, specialName, curriculumId and creation time, then the
 * answer text, answerer id, name, avatar and answer time. It is filled through setters after the
 * no-arg constructor, or rebuilt from a Parcel through CREATOR. writeToParcel and the protected
 * constructor treat the fourteen fields as one positional sequence, question fields first and
 * answer fields after, so both must change together.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程咨询
 */

public class CourseConsultationViewModel implements Parcelable {
    private String consultationId;
    private String consultations;
    private int    customerId;
    private String customerName;
    private String customerAvatar;
    private String specialId;
    private String specialName;
    private int    curriculumId;
    private long   createAt;

    /**
     * Answer fields form a second group that stays null or zero until set; toString, writeToParcel
     * and the Parcel constructor all handle them after createAt.
     */
    private String answers;
    private int    answerId;
    private String answerName;
    private String answerAvatar;
    private long   answerAt;

    @Override
    public String toString() {
        // Lists all fourteen fields, question group first and answer group second, with strings
        // quoted.
        return "CourseConsultationViewModel{" +
                "consultationId='" + consultationId + '\'' +
                ", consultations='" + consultations + '\'' +
                ", customerId=" + customerId +
                ", customerName='" + customerName + '\'' +
                ", customerAvatar='" + customerAvatar + '\'' +
                ", specialId='" + specialId + '\'' +
                ", specialName='" + specialName + '\'' +
                ", curriculumId=" + curriculumId +
                ", createAt=" + createAt +
                ", answers='" + answers + '\'' +
                ", answerId=" + answerId +
                ", answerName='" + answerName + '\'' +
                ", answerAvatar='" + answerAvatar + '\'' +
                ", answerAt=" + answerAt +
                '}';
    }

    public String getConsultationId() {
        return consultationId;
    }

    public void setConsultationId(String consultationId) {
        this.consultationId = consultationId;
    }

    public String getConsultations() {
        return consultations;
    }

    public void setConsultations(String consultations) {
        this.consultations = consultations;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAvatar() {
        return customerAvatar;
    }

    public void setCustomerAvatar(String customerAvatar) {
        this.customerAvatar = customerAvatar;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public int getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(int curriculumId) {
        this.curriculumId = curriculumId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getAnswers() {
        return answers;
    }

    public void setAnswers(String answers) {
        this.answers = answers;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public String getAnswerName() {
        return answerName;
    }

    public void setAnswerName(String answerName) {
        this.answerName = answerName;
    }

    public String getAnswerAvatar() {
        return answerAvatar;
    }

    public void setAnswerAvatar(String answerAvatar) {
        this.answerAvatar = answerAvatar;
    }

    public long getAnswerAt() {
        return answerAt;
    }

    public void setAnswerAt(long answerAt) {
        this.answerAt = answerAt;
    }

    /**
     * Required alongside the Parcel constructor, because declaring that one removes Java's
     * implicit default constructor.
     */
    public CourseConsultationViewModel() {
    }

    @Override
    public int describeContents() {
        // Zero reports that no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the question group first; the order of these calls is the whole parcel format.
        dest.writeString(this.consultationId);
        dest.writeString(this.consultations);
        dest.writeInt(this.customerId);
        dest.writeString(this.customerName);
        dest.writeString(this.customerAvatar);
        dest.writeString(this.specialId);
        dest.writeString(this.specialName);
        dest.writeInt(this.curriculumId);
        dest.writeLong(this.createAt);
        // The answer group follows createAt; adding a field in the middle would shift every answer
        // field on read unless the constructor changes in step.
        dest.writeString(this.answers);
        dest.writeInt(this.answerId);
        dest.writeString(this.answerName);
        dest.writeString(this.answerAvatar);
        dest.writeLong(this.answerAt);
    }

    /**
     * Mirrors writeToParcel call by call; answer fields that were never set are written and read
     * back like any other, so an unanswered question also makes the round trip.
     */
    protected CourseConsultationViewModel(Parcel in) {
        this.consultationId = in.readString();
        this.consultations = in.readString();
        this.customerId = in.readInt();
        this.customerName = in.readString();
        this.customerAvatar = in.readString();
        this.specialId = in.readString();
        this.specialName = in.readString();
        this.curriculumId = in.readInt();
        this.createAt = in.readLong();
        this.answers = in.readString();
        this.answerId = in.readInt();
        this.answerName = in.readString();
        this.answerAvatar = in.readString();
        this.answerAt = in.readLong();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray sizes arrays for
     * parcelled collections.
     */
    public static final Creator<CourseConsultationViewModel> CREATOR = new Creator<CourseConsultationViewModel>() {
        @Override
        public CourseConsultationViewModel createFromParcel(Parcel source) {
            return new CourseConsultationViewModel(source);
        }

        @Override
        public CourseConsultationViewModel[] newArray(int size) {
            return new CourseConsultationViewModel[size];
        }
    };
}
