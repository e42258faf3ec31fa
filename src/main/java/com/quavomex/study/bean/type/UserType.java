/*
 * User-type codes 0 to 4, each indexing its label in Name; ExStatusType uses Student and Teacher
 * to choose its status labels.
 */
package com.quavomex.study.bean.type;

//类型 0 未设置 1 学生 2 老师 3 家长 4 机构

public class UserType {
    public final static int None = 0;
    public final static int Student = 1;
    public final static int Teacher = 2;
    public final static int Patriarch = 3;
    public final static int Organization = 4;

    public static final String[] Name = new String[]{"未设置", "学生", "老师", "家长","机构"};
}
