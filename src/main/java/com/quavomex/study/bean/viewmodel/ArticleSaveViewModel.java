/*
 * Collects the fields of an article to be saved: id, title, content, a thub image path, video and
 * a list of image strings, each set through its own setter. Only content can be read back through
 * a getter.
 */
package com.quavomex.study.bean.viewmodel;

import java.util.List;

public class ArticleSaveViewModel {
    private String id;
    private String title;
    private String content;
    private String thubImagePath;
    private String video;
    private List<String> imageList;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setThubImagePath(String thubImagePath) {
        this.thubImagePath = thubImagePath;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
