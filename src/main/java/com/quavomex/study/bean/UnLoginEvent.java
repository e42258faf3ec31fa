/*
 * Immutable event object whose only payload is a message string set at construction.
 */
package com.quavomex.study.bean;

// 未登录事件，携带一条提示消息。

public class UnLoginEvent {
    // 提示消息
    public final String message;

    public UnLoginEvent(String message) {
        this.message = message;
    }

}
