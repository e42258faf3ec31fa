package com.quavomex.study.bean;

/**
 * An exam paper attached to a micro-course.
 */
public class SpecialExItem {
    private String id;
    private String name;
    private String examinationId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExaminationId() {
        return examinationId;
    }
}
