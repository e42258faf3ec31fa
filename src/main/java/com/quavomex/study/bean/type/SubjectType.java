/*
 * Subject codes 0 to 10 index Name and NameID, two parallel arrays that hold each subject's label
 * and id. The remaining arrays each pick five subjects from them, in their own order.
 */
package com.quavomex.study.bean.type;

import com.quavomex.study.R;

public class SubjectType {
    public final static int Chinese = 0;
    public final static int Math = 1;
    public final static int English = 2;
    public final static int Physics = 3;
    public final static int Chemistry = 4;
    public final static int Biology = 5;
    public final static int History = 6;
    public final static int Geography = 7;
    public final static int Politics = 8;
    public final static int Art = 9;
    public final static int Music = 10;

    public static final String[] Name = new String[]{"语文", "数学", "英语", "物理", "化学", "生物", "历史", "地理", "政治", "美术", "音乐"};
    public static final String[] NameID = {"56e7b4c0488e0a0ee87d9137", "56e7b4c8488e0a0ee87d9138", "56e7b4cd488e0a0ee87d9139", "56e7b4e2488e0a0ee87d913a", "56e7b4e7488e0a0ee87d913b", "56e7b4ee488e0a0ee87d913c", "56e7b4f8488e0a0ee87d913e", "56e7b4fe488e0a0ee87d913f", "56e7b506488e0a0ee87d9140", "5791814c488e0c51088938ea", "57918167488e0c51088938eb"};

    /**
     * Positions line up across BookNameId and BookName, which both list English, Chinese, Math,
     * Music, Art, so BookName[0] is Name[English]. These arrays read Name and NameID while the
     * class initializes, so those two must stay declared above them.
     */
    public static final String[] BookNameId = new String[]{NameID[English], NameID[Chinese], NameID[Math], NameID[Music], NameID[Art]};
    public static final String[] BookName = new String[]{Name[English], Name[Chinese], Name[Math], Name[Music], Name[Art]};


    public static final String[] Course_Subject = new String[]{Name[Chinese], Name[Math], Name[English], Name[Art], Name[Music]};
    /**
     * Drawable ids; the first five follow the Course_Subject order of Chinese, Math, English, Art,
     * Music.
     */
    public static final int[] Course_Subject_Icon = new int[]{R.drawable.icon_subject_chinese, R.drawable.icon_subject_math, R.drawable.icon_subject_english, R.drawable.icon_subject_art, R.drawable.icon_subject_music, R.drawable.icon_subject_skill};
    public static final String[] Course_Subject_ID = new String[]{NameID[Chinese], NameID[Math], NameID[English], NameID[Art], NameID[Music]};

}
