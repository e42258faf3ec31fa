/*
 * Answer-type codes 0 to 2 that index Str, so Str[Video] is its third label.
 */
package com.quavomex.study.bean.type;

public class HomeworkAnswerType {
    public static final int Default = 0;
    public static final int Picture = 1;
    public static final int Video = 2;

    public static final String[] Str = new String[]{"课本作业","拍照作业","录音作业"};
}
