/*
 * Holds the filter and paging fields of a study query and lets them travel as a Parcel. Setters
 * adjust an instance that starts from the field defaults. writeToParcel writes used, gradeId,
 * subjectId, p and size in that order, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyQueryViewModel implements Parcelable {

    /**
     * used : int, default : 0
     * gradeId : string
     * subjectId :  string
     * p :  int
     * size :  int
     */

    private int used;
    private String gradeId;
    private String subjectId;
    /**
     * p starts at 1 and size at 8, while used takes Java's int default of 0. A default query
     * therefore holds used=0, p=1, size=8, and the two ids stay null.
     */
    private int p = 1;
    private int size = 8;

    public StudyQueryViewModel() {
    }

    /**
     * The initializers for p and size run first and are then overwritten. The received object
     * therefore mirrors the sender's values, not the defaults.
     */
    protected StudyQueryViewModel(Parcel in) {
        used = in.readInt();
        gradeId = in.readString();
        subjectId = in.readString();
        p = in.readInt();
        size = in.readInt();
    }

    @Override
    public String toString() {
        return "StudyQueryViewModel{" +
                "used=" + used +
                ", gradeId='" + gradeId + '\'' +
                ", subjectId='" + subjectId + '\'' +
                ", p=" + p +
                ", size=" + size +
                '}';
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order must match the Parcel constructor line for line, with ints and strings
     * interleaved as shown.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.used);
        dest.writeString(this.gradeId);
        dest.writeString(this.subjectId);
        dest.writeInt(this.p);
        dest.writeInt(this.size);
    }

    /**
     * Android looks up this field by name to rebuild instances and arrays of this class from a
     * Parcel.
     */
    public static final Creator<StudyQueryViewModel> CREATOR = new Creator<StudyQueryViewModel>() {
        @Override
        public StudyQueryViewModel createFromParcel(Parcel source) {
            return new StudyQueryViewModel(source);
        }

        @Override
        public StudyQueryViewModel[] newArray(int size) {
            return new StudyQueryViewModel[size];
        }
    };
}
