/*
 * Text-type codes 0 to 3, each paired with a fixed id string.
 */
package com.quavomex.study.bean.type;

//单词 MP3 点读 文字
public class TextType {

    public final static int Wrod = 0;
    public final static int MP3 = 1;
    public final static int ClickRead = 2;
    public final static int Text = 3;

    public static final String Wrod_Id = "57936ab9488e0c618005cda1";
    public static final String MP3_Id = "57936add488e0c618005cda2";
    public static final String ClickRead_Id = "57936a97488e0c618005cda0";
    public static final String Text_Id = "57936b3e488e0c618005cda5";
    /**
     * Indexed by the codes, so NameID[MP3] is MP3_Id; the element order must keep matching the
     * code values.
     */
    public static final String[] NameID = {Wrod_Id, MP3_Id, ClickRead_Id, Text_Id};
}
