/*
 * Gender codes that index Name, so Name[woman] and Name[man] give their labels.
 */
package com.quavomex.study.bean.type;

public class GenderType {
    public static final String[] Name = {"女", "男"};
    public static final int woman = 0;
    public static final int man = 1;
}
