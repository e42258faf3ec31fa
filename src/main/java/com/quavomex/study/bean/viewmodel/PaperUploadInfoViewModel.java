/*
 * Read-only holder for four strings: sourceUrl, completeUrl, originalName and thumbnail. No method
 * assigns them, so they stay null unless set reflectively.
 */
package com.quavomex.study.bean.viewmodel;

/**
 * What an upload answers.
 */
public class PaperUploadInfoViewModel {
    private String sourceUrl;
    private String completeUrl;
    private String originalName;
    private String thumbnail;

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getCompleteUrl() {
        return completeUrl;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
