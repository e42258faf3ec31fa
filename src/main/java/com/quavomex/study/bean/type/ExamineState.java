/*
 * State codes 0 to 3, each of which indexes its own label in StudentType.
 */
package com.quavomex.study.bean.type;

public class ExamineState {
    public final static int All = 0;
    public final static int WaitForExamine=1;
    public final static int Ok = 2;
    public final static int NotPass = 3;

    public static final String[] StudentType = new String[]{"所有的","未审批","审批通过","审批不通过"};
}
