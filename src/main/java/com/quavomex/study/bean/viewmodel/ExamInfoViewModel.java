/*
 * Holds the summary of one exam attempt, with ids, subject, a float total score, two boolean
 * flags, two long values and two int counters, and parcels it between Android components.
 * writeToParcel and the protected constructor move the eleven fields in one shared order. Each
 * boolean travels as one byte, written as 1 or 0 and read back as nonzero or zero. Instances are
 * otherwise built with the empty constructor and setters.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class ExamInfoViewModel implements Parcelable {
    private String examInfoId;
    private String examinationId;
    private int examinationUserId;
    private String subject;
    /**
     * totalScore is a float, so it carries fractional values, and writeFloat/readFloat keep it
     * exactly as stored.
     */
    private float totalScore;
    /**
     * The boolean accessors use the is/set naming with the is prefix dropped: isReview() with
     * setReview(), and isTesting() with setTesting().
     */
    private boolean isReview;
    private long elapsedTime;
    private boolean isTesting;
    private long creatAt;
    private int right;
    private int all;
    /**
     * The framework calls createFromParcel to rebuild an instance and newArray to allocate an
     * array of nulls.
     */
    public static final Creator<ExamInfoViewModel> CREATOR = new Creator<ExamInfoViewModel>() {
        @Override
        public ExamInfoViewModel createFromParcel(Parcel in) {
            return new ExamInfoViewModel(in);
        }

        @Override
        public ExamInfoViewModel[] newArray(int size) {
            return new ExamInfoViewModel[size];
        }
    };

    @Override
    public String toString() {
        return "ExamInfoViewModel{" +
                "examInfoId='" + examInfoId + '\'' +
                ", examinationId='" + examinationId + '\'' +
                ", examinationUserId='" + examinationUserId + '\'' +
                ", subject='" + subject + '\'' +
                ", totalScore=" + totalScore +
                ", isReview=" + isReview +
                ", elapsedTime=" + elapsedTime +
                ", isTesting=" + isTesting +
                ", creatAt=" + creatAt +
                ", right=" + right +
                ", all=" + all +
                '}';
    }

    public String getExamInfoId() {
        return examInfoId;
    }

    public void setExamInfoId(String examInfoId) {
        this.examInfoId = examInfoId;
    }

    public String getExaminationId() {
        return examinationId;
    }

    public void setExaminationId(String examinationId) {
        this.examinationId = examinationId;
    }

    public int getExaminationUserId() {
        return examinationUserId;
    }

    public void setExaminationUserId(int examinationUserId) {
        this.examinationUserId = examinationUserId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public boolean isReview() {
        return isReview;
    }

    public void setReview(boolean review) {
        isReview = review;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public boolean isTesting() {
        return isTesting;
    }

    public void setTesting(boolean testing) {
        isTesting = testing;
    }

    public long getCreatAt() {
        return creatAt;
    }

    public void setCreatAt(long creatAt) {
        this.creatAt = creatAt;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }



    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.examInfoId);
        dest.writeString(this.examinationId);
        dest.writeInt(this.examinationUserId);
        dest.writeString(this.subject);
        dest.writeFloat(this.totalScore);
        // true becomes byte 1 and false byte 0. The same encoding is used for isTesting two writes
        // later.
        dest.writeByte(this.isReview ? (byte) 1 : (byte) 0);
        dest.writeLong(this.elapsedTime);
        dest.writeByte(this.isTesting ? (byte) 1 : (byte) 0);
        dest.writeLong(this.creatAt);
        dest.writeInt(this.right);
        dest.writeInt(this.all);
    }

    /**
     * Gives an object with null Strings, zero numbers and both flags false, for setter-based
     * construction.
     */
    public ExamInfoViewModel() {
    }

    /**
     * Mirrors writeToParcel one read per write, with matching types at each position.
     */
    protected ExamInfoViewModel(Parcel in) {
        this.examInfoId = in.readString();
        this.examinationId = in.readString();
        this.examinationUserId = in.readInt();
        this.subject = in.readString();
        this.totalScore = in.readFloat();
        // Any nonzero byte reads as true, matching the 1 that writeToParcel writes for true.
        this.isReview = in.readByte() != 0;
        this.elapsedTime = in.readLong();
        this.isTesting = in.readByte() != 0;
        this.creatAt = in.readLong();
        this.right = in.readInt();
        this.all = in.readInt();
    }

}
