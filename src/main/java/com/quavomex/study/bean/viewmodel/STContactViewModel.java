/*
 * Holds one teacher–student relation: a contact id, an id, name and avatar for each side, a long
 * creation time, and the student's group as a nested parcelable. writeToParcel and the protected
 * Parcel constructor keep the same nine-field order, and CREATOR lets the framework rebuild the
 * object from that stream. The group is written with its class recorded and read with that class's
 * loader, so it either round-trips with the relation or comes back null.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 师生关系 Class
 *
 * @fun STContact
 * @file STContactViewModel
 */
public class STContactViewModel implements Parcelable {

    /**
     * ID
     */
    private int contactId;

    /**
     * 老师ID
     */
    private int teacherId;

    /**
     * 老师名称
     */
    private String teacherName;

    /**
     * 老师头像
     */
    private String teacherAvatar;

    /**
     * 学生ID
     */
    private int studentId;

    /**
     * 学生名称
     */
    private String studentName;

    /**
     * 学生头像
     */
    private String studentAvatar;

    /**
     * 创建时间
     */
    private long createAt;

    /**
     * 学生分组
     */
    private StudentGroupViewModel studentGroup;


    /**
     * Lists every field. The studentGroup part uses that object's own toString, or prints null
     * when the group is unset.
     */
    @Override
    public String toString() {
        return "STContactViewModel{" +
                "contactId=" + contactId +
                ", teacherId=" + teacherId +
                ", teacherName='" + teacherName + '\'' +
                ", teacherAvatar='" + teacherAvatar + '\'' +
                ", studentId=" + studentId +
                ", studentName='" + studentName + '\'' +
                ", studentAvatar='" + studentAvatar + '\'' +
                ", createAt=" + createAt +
                ", studentGroup=" + studentGroup +
                '}';
    }

    public int getContactId() {
        return contactId;
    }

    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentAvatar() {
        return studentAvatar;
    }

    public void setStudentAvatar(String studentAvatar) {
        this.studentAvatar = studentAvatar;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public StudentGroupViewModel getStudentGroup() {
        return studentGroup;
    }

    public void setStudentGroup(StudentGroupViewModel studentGroup) {
        this.studentGroup = studentGroup;
    }

    /**
     * Returns 0 because no file descriptors are parceled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is contactId, teacherId, teacher name and avatar, studentId, student name
        // and avatar, createAt as a long, then the group. The Parcel constructor must read in
        // exactly this order.
        dest.writeInt(this.contactId);
        dest.writeInt(this.teacherId);
        dest.writeString(this.teacherName);
        dest.writeString(this.teacherAvatar);
        dest.writeInt(this.studentId);
        dest.writeString(this.studentName);
        dest.writeString(this.studentAvatar);
        dest.writeLong(this.createAt);
        // Passes the flags on to the group and writes a null marker when the group is null.
        dest.writeParcelable(this.studentGroup, flags);
    }

    /**
     * Leaves the ids and createAt at 0 and every reference null, for building through the setters.
     */
    public STContactViewModel() {
    }

    protected STContactViewModel(Parcel in) {
        this.contactId = in.readInt();
        this.teacherId = in.readInt();
        this.teacherName = in.readString();
        this.teacherAvatar = in.readString();
        this.studentId = in.readInt();
        this.studentName = in.readString();
        this.studentAvatar = in.readString();
        this.createAt = in.readLong();
        // The group's class loader lets the recorded class name resolve; a null that was written
        // comes back as null.
        this.studentGroup = in.readParcelable(StudentGroupViewModel.class.getClassLoader());
    }

    /**
     * The framework looks this factory up by name. newArray gives an array of nulls.
     */
    public static final Parcelable.Creator<STContactViewModel> CREATOR = new Parcelable.Creator<STContactViewModel>() {
        @Override
        public STContactViewModel createFromParcel(Parcel source) {
            return new STContactViewModel(source);
        }

        @Override
        public STContactViewModel[] newArray(int size) {
            return new STContactViewModel[size];
        }
    };
}
