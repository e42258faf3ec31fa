/*
 * Holds, for reading only, a userid, name, avatar, school, grade, subject, address and a double
 * distance. No method assigns the fields, so they stay null or 0 unless set reflectively.
 */
package com.quavomex.study.bean.viewmodel;

public class TeacherStudyViewModel {
    private int userid;
    private String name;
    private String avatar;
    private String school;
    private String grade;
    private String subject;
    private String address;
    private double distance;

    public int getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSchool() {
        return school;
    }

    public String getGrade() {
        return grade;
    }

    public String getSubject() {
        return subject;
    }

    public String getAddress() {
        return address;
    }

    public double getDistance() {
        return distance;
    }
}
