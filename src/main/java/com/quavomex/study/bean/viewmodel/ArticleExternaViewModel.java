/*
 * Holds one article's data for reading: title, content, a thub image path, author names, avatar
 * and userId, a createAt value and a list of image strings. Nothing in the class assigns its
 * fields, so each stays null, 0 or 0L unless set from outside by reflection.
 */
package com.quavomex.study.bean.viewmodel;

import java.util.List;

public class ArticleExternaViewModel {
    private String articleId;
    private String title;
    private String content;
    private String thubImagePath;
    private String realName;
    private String nickName;
    private String avatar;
    private int userId;
    private long createAt;
    private List<String> imageList;

    public String getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getThubImagePath() {
        return thubImagePath;
    }

    public String getRealName() {
        return realName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getUserId() {
        return userId;
    }

    public long getCreateAt() {
        return createAt;
    }

    public List<String> getImageList() {
        return imageList;
    }
}
