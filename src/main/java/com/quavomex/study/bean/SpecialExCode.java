package com.quavomex.study.bean;

/**
 * The answer of the course-exam endpoints: code 1 is success.
 */
public class SpecialExCode<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
