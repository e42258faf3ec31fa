/*
 * Mutable event object that ties a course model and a video model to an int progress value and a
 * message string; the constructor sets all four, and each one has its own getter and setter.
 */
package com.quavomex.study.bean;

import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.bean.viewmodel.CourseVideoSmallViewModel;

public class SpecialDownloadEvent {
    private CourseCourseSmallViewModel specialModel;
    private CourseVideoSmallViewModel videoModel;
    private int progres;
    private String message;

    /**
     * Stores the given references exactly as passed; nothing is checked, so any of them may be
     * null.
     */
    public SpecialDownloadEvent(CourseCourseSmallViewModel specialModel, CourseVideoSmallViewModel videoModel, int progres, String message) {
        this.specialModel = specialModel;
        this.videoModel = videoModel;
        this.progres = progres;
        this.message = message;
    }

    public CourseCourseSmallViewModel getSpecialModel() {
        return specialModel;
    }

    public void setSpecialModel(CourseCourseSmallViewModel specialModel) {
        this.specialModel = specialModel;
    }

    public CourseVideoSmallViewModel getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(CourseVideoSmallViewModel videoModel) {
        this.videoModel = videoModel;
    }

    public int getProgres() {
        return progres;
    }

    public void setProgres(int progres) {
        this.progres = progres;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
