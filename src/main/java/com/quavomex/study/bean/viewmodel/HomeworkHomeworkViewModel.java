/*
 * Holds the header of one homework: its id, a name, a status, a long value and two nested view
 * models, SubjectViewModel and GradeViewModel. Parceling writes the nested objects with
 * writeParcelable and reads them back with readParcelable. So each nested object is serialized by
 * its own class, and this class only fixes where it sits in the sequence.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;

public class HomeworkHomeworkViewModel implements Parcelable {

    private String homeWorkId;
    private String name;
    /**
     * Held as whole objects, so their complete contents are copied into the parcel, not just an
     * id.
     */
    private SubjectViewModel subject;
    private GradeViewModel grade;
    private int status;
    private long createAt;

    /**
     * Builds the nested part from the subject's and grade's own toString output.
     */
    @Override
    public String toString() {
        return "HomeworkHomeworkViewModel{" +
                "homeWorkId='" + homeWorkId + '\'' +
                ", name='" + name + '\'' +
                ", subject=" + subject +
                ", grade=" + grade +
                ", status=" + status +
                ", createAt=" + createAt +
                '}';
    }

    public String getHomeWorkId() {
        return homeWorkId;
    }

    public void setHomeWorkId(String homeWorkId) {
        this.homeWorkId = homeWorkId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SubjectViewModel getSubject() {
        return subject;
    }

    public void setSubject(SubjectViewModel subject) {
        this.subject = subject;
    }

    public GradeViewModel getGrade() {
        return grade;
    }

    public void setGrade(GradeViewModel grade) {
        this.grade = grade;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the types string, string, Parcelable, Parcelable, int, long; the Parcel constructor
     * must follow this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.homeWorkId);
        dest.writeString(this.name);
        // writeParcelable writes the object's class name before its contents, or a null marker if
        // the field is null. It passes flags on to the nested writeToParcel.
        dest.writeParcelable(this.subject, flags);
        dest.writeParcelable(this.grade, flags);
        dest.writeInt(this.status);
        dest.writeLong(this.createAt);
    }

    /**
     * Declared explicitly because the Parcel constructor would otherwise remove the default
     * constructor.
     */
    public HomeworkHomeworkViewModel() {
    }

    protected HomeworkHomeworkViewModel(Parcel in) {
        this.homeWorkId = in.readString();
        this.name = in.readString();
        // readParcelable uses the given ClassLoader to turn the stored class name back into a
        // class and find its CREATOR. Passing the app class's loader lets the app's own type be
        // found; a null marker written earlier comes back as null.
        this.subject = in.readParcelable(SubjectViewModel.class.getClassLoader());
        this.grade = in.readParcelable(GradeViewModel.class.getClassLoader());
        this.status = in.readInt();
        this.createAt = in.readLong();
    }

    /**
     * Android looks up this static field by the name CREATOR when a HomeworkHomeworkViewModel is
     * unparceled.
     */
    public static final Parcelable.Creator<HomeworkHomeworkViewModel> CREATOR = new Parcelable.Creator<HomeworkHomeworkViewModel>() {
        @Override
        public HomeworkHomeworkViewModel createFromParcel(Parcel source) {
            return new HomeworkHomeworkViewModel(source);
        }

        @Override
        public HomeworkHomeworkViewModel[] newArray(int size) {
            return new HomeworkHomeworkViewModel[size];
        }
    };
}
