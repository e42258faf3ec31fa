/*
 * Holds three image path strings: the original, the displayed one, and a cached compressed copy.
 */
package com.quavomex.study.bean;

public class ArticleImage {
    public String imageNative;//原图
    public String imageOnline;//加载显示的图片
    public String compressImage;//缓存图片
}
