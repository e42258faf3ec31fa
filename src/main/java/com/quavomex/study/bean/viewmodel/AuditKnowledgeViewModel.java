/*
 * Read-only holder for one question: id, topic, a list of option strings, the answer, an int
 * questionType and a resolution. No method assigns the fields, so they keep Java defaults unless
 * set reflectively.
 */
package com.quavomex.study.bean.viewmodel;

import java.util.List;

public class AuditKnowledgeViewModel {
    private String id;
    private String topic;
    private List<String> options;
    private String answer;
    private int questionType;
    private String resolution;

    public String getId() {
        return id;
    }

    public String getTopic() {
        return topic;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }

    public int getQuestionType() {
        return questionType;
    }

    public String getResolution() {
        return resolution;
    }
}
