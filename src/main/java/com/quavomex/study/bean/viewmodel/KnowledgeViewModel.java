/*
 * Carries one knowledge entry across Android components as a Parcelable: its own id, a parentId, a
 * nested SubjectViewModel and three int fields. writeToParcel and the Parcel constructor handle
 * the seven fields in the same fixed sequence, which is what lets CREATOR rebuild the same set of
 * values. Setters accept any value without checks.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;

public class KnowledgeViewModel implements Parcelable{

    private String knowledgeId;
    private String name;
    /**
     * parentId is a plain String, and nothing in this class resolves it to another
     * KnowledgeViewModel.
     */
    private String parentId;
    private SubjectViewModel subject;
    private int gradeType;
    private int sort;
    private int subCount;

    /**
     * String fields appear quoted, and subject is rendered by its own toString.
     */
    @Override
    public String toString() {
        return "KnowledgeViewModel{" +
                "knowledgeId='" + knowledgeId + '\'' +
                ", name='" + name + '\'' +
                ", parentId='" + parentId + '\'' +
                ", subject=" + subject +
                ", gradeType=" + gradeType +
                ", sort=" + sort +
                ", subCount=" + subCount +
                '}';
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public SubjectViewModel getSubject() {
        return subject;
    }

    public void setSubject(SubjectViewModel subject) {
        this.subject = subject;
    }

    public int getGradeType() {
        return gradeType;
    }

    public void setGradeType(int gradeType) {
        this.gradeType = gradeType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSubCount() {
        return subCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The three strings come first, then the subject, then the three ints. Changing this sequence
     * without changing the constructor below makes gradeType, sort and subCount read the wrong
     * slots.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.knowledgeId);
        dest.writeString(this.name);
        dest.writeString(this.parentId);
        dest.writeParcelable(this.subject, flags);
        dest.writeInt(this.gradeType);
        dest.writeInt(this.sort);
        dest.writeInt(this.subCount);
    }

    public KnowledgeViewModel() {
    }

    /**
     * readParcelable needs SubjectViewModel's class loader to turn the stored class name back into
     * that type. A subject that was null when written comes back as null.
     */
    protected KnowledgeViewModel(Parcel in) {
        this.knowledgeId = in.readString();
        this.name = in.readString();
        this.parentId = in.readString();
        this.subject = in.readParcelable(SubjectViewModel.class.getClassLoader());
        this.gradeType = in.readInt();
        this.sort = in.readInt();
        this.subCount = in.readInt();
    }

    /**
     * Used by Android to turn a Parcel into a KnowledgeViewModel and to create arrays of this
     * type.
     */
    public static final Creator<KnowledgeViewModel> CREATOR = new Creator<KnowledgeViewModel>() {
        @Override
        public KnowledgeViewModel createFromParcel(Parcel source) {
            return new KnowledgeViewModel(source);
        }

        @Override
        public KnowledgeViewModel[] newArray(int size) {
            return new KnowledgeViewModel[size];
        }
    };
}
