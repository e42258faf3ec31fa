/*
 * Holds one homework record as plain fields and lets Android carry it between components as a
 * Parcelable. writeToParcel flattens the twelve fields in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two must
 * always change together. The nested SubjectViewModel travels as its own Parcelable inside the
 * same stream. Getters and setters do no checking, so any String or the subject may be null.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;

public class HomeworkViewModel implements Parcelable{

    private String teacherWorkId;
    private String name;
    private SubjectViewModel subject;
    private int answerType;
    private String userName;
    private String userAvatar;
    /**
     * creatAt and lastSubmitAt are longs and go through writeLong and readLong, so their full
     * 64-bit values survive the round trip.
     */
    private long creatAt;
    private long lastSubmitAt;
    private int finish;
    private int status;
    private String systemWorkId;
    private String explain;

    /**
     * String fields are wrapped in single quotes, so a null name prints as name='null', while
     * subject is shown by its own toString or as plain null.
     */
    @Override
    public String toString() {
        return "HomeworkViewModel{" +
                "teacherWorkId='" + teacherWorkId + '\'' +
                ", name='" + name + '\'' +
                ", subject=" + subject +
                ", answerType=" + answerType +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", creatAt=" + creatAt +
                ", lastSubmitAt=" + lastSubmitAt +
                ", finish=" + finish +
                ", status=" + status +
                ", systemWorkId='" + systemWorkId + '\'' +
                ", explain='" + explain + '\'' +
                '}';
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

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public long getCreatAt() {
        return creatAt;
    }

    public void setCreatAt(long creatAt) {
        this.creatAt = creatAt;
    }

    public long getLastSubmitAt() {
        return lastSubmitAt;
    }

    public void setLastSubmitAt(long lastSubmitAt) {
        this.lastSubmitAt = lastSubmitAt;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSystemWorkId() {
        return systemWorkId;
    }

    public void setSystemWorkId(String systemWorkId) {
        this.systemWorkId = systemWorkId;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getTeacherWorkId() {
        return teacherWorkId;
    }

    public void setTeacherWorkId(String teacherWorkId) {
        this.teacherWorkId = teacherWorkId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in declaration order and the Parcel keeps no field names. Adding,
     * removing or reordering a write without the matching read in the Parcel constructor shifts
     * every later value, so answerType would be read from the bytes of the next string.
     * writeParcelable stores the subject's class name ahead of its contents and also accepts null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.teacherWorkId);
        dest.writeString(this.name);
        dest.writeParcelable(this.subject, flags);
        dest.writeInt(this.answerType);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatar);
        dest.writeLong(this.creatAt);
        dest.writeLong(this.lastSubmitAt);
        dest.writeInt(this.finish);
        dest.writeInt(this.status);
        dest.writeString(this.systemWorkId);
        dest.writeString(this.explain);
    }

    /**
     * Leaves every String and the subject null and every number zero until setters fill them.
     */
    public HomeworkViewModel() {
    }

    /**
     * Mirrors writeToParcel step by step. The subject is read with SubjectViewModel's class loader
     * so that the class name stored in the stream can be resolved to that type.
     */
    protected HomeworkViewModel(Parcel in) {
        this.teacherWorkId = in.readString();
        this.name = in.readString();
        this.subject = in.readParcelable(SubjectViewModel.class.getClassLoader());
        this.answerType = in.readInt();
        this.userName = in.readString();
        this.userAvatar = in.readString();
        this.creatAt = in.readLong();
        this.lastSubmitAt = in.readLong();
        this.finish = in.readInt();
        this.status = in.readInt();
        this.systemWorkId = in.readString();
        this.explain = in.readString();
    }

    /**
     * Android calls this CREATOR to rebuild instances from a Parcel and to allocate typed arrays,
     * for example when a list of these is unparcelled.
     */
    public static final Creator<HomeworkViewModel> CREATOR = new Creator<HomeworkViewModel>() {
        @Override
        public HomeworkViewModel createFromParcel(Parcel source) {
            return new HomeworkViewModel(source);
        }

        @Override
        public HomeworkViewModel[] newArray(int size) {
            return new HomeworkViewModel[size];
        }
    };
}
