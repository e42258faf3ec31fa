/*
 * Codes 0 to 3, each indexing its label in Str, so Str[Buy] is the last.
 */
package com.quavomex.study.bean.type;

public class WatchWay {
    public final static int None = 0;
    public final static int Free = 1;
    public final static int Login = 2;
    public final static int Buy = 3;

    public static final String[] Str = new String[]{"未设置", "免费", "登陆", "购买"};
}
