/*
 * Bundles the three values of a course enrollment, course id, user name and phone, which can be
 * set through the three-argument constructor, through the no-arg constructor plus setters, or by
 * rebuilding from a Parcel through CREATOR. The class extends AppConfigBase, but writeToParcel and
 * the Parcel constructor handle only the three fields declared here, in the same order.
 */
package com.quavomex.study.bean.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.quavomex.study.base.AppConfigBase;

/**
 * 课程报名信息
 */

public class CourseEnrollViewModel extends AppConfigBase implements Parcelable {

    private String    courseId;  //课程id
    private String    userName;    //用户名
    private String    phone;       //电话

    /**
     * Sets all three fields at once; the no-arg constructor leaves them null.
     */
    public CourseEnrollViewModel(String courseId, String userName, String phone) {
        this.courseId = courseId;
        this.userName = userName;
        this.phone = phone;
    }

    @Override
    public String toString() {
        return "CourseEnrollViewModel{" +
                "courseId='" + courseId + '\'' +
                ", userName='" + userName + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order courseId, userName, phone must match the reads in the Parcel constructor.
        dest.writeString(this.courseId);
        dest.writeString(this.userName);
        dest.writeString(this.phone);
    }

    public CourseEnrollViewModel() {
    }

    protected CourseEnrollViewModel(Parcel in) {
        this.courseId = in.readString();
        this.userName = in.readString();
        this.phone = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<CourseEnrollViewModel> CREATOR = new Creator<CourseEnrollViewModel>() {
        @Override
        public CourseEnrollViewModel createFromParcel(Parcel source) {
            return new CourseEnrollViewModel(source);
        }

        @Override
        public CourseEnrollViewModel[] newArray(int size) {
            return new CourseEnrollViewModel[size];
        }
    };
}
