/*
 * Status codes with label arrays for two roles, each array holding three labels indexed by the
 * codes 0 to 2.
 */
package com.quavomex.study.bean.type;

public class ExStatusType {
    public final static int All = 0;
    public final static int Unfinished=1;
    public final static int Completed = 2;
    public final static int Failure = Completed;
    public final static int Succeed = 1;
    public final static int Lated = 3;

    public static final String[] StudentType = new String[]{"所有的","未完成的","已完成的"};
    public static final String[] TeacherType = new String[]{"所有的","发布成功","发布失败"};

    /**
     * Returns null for any user type other than UserType.Student or UserType.Teacher, so callers
     * must check the result before indexing it.
     */
    public static String[] getStatusType(int utype) {
        if (utype==UserType.Student) {
            return StudentType;
        }
        if (utype==UserType.Teacher) {
            return TeacherType;
        }
        return null;
    }
}
