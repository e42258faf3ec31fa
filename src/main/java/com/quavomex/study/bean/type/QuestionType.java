package com.quavomex.study.bean.type;

public class QuestionType {
    public static final int None = 0;
    public static final int SingleSelection = 1;
    public static final int MultiSelect = 2;
    public static final int Judge = 3;
    public static final int GapFilling = 4;
    public static final int Other = 5;
    public static final int Parent = 6;
    public static final int Reorder = 7;

    /**
     * Indexed by the type value; with eight entries, values 0 to 7 have a label.
     */
    public static final String[] Str = new String[]{"未选择", "单选题", "多选题", "判断题", "填空题","主观题","组合题","排序题"};
}
