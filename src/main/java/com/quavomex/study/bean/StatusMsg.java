/*
 * A mutable pair of a status code and a message; nothing here gives any code a meaning.
 */
package com.quavomex.study.bean;

public class StatusMsg {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
