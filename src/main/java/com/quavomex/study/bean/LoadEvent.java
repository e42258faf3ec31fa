package com.quavomex.study.bean;

/**
 * Posted on EventBus when a list must reload.
 */
public class LoadEvent {
    private String message;

    public LoadEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
