package com.quavomex.study.bean;

/**
 * Posted on EventBus after exams are attached to or removed from a course.
 */
public class SpecialExEventBus {
    private int code;
    private String msg;

    public SpecialExEventBus(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
