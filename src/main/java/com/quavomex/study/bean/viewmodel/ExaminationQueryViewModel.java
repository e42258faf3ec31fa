/*
 * Query parameters built up through setters: p, size, subjectId, gradeId, utype, type, status,
 * statusType and keywords. Only p also has a getter; any int field never set stays 0 and any
 * string field stays null.
 */
package com.quavomex.study.bean.viewmodel;

public class ExaminationQueryViewModel {
    private int p;
    private int size;
    private String subjectId;
    private String gradeId;
    private int utype;
    private int type;
    private int status;
    private int statusType;
    private String keywords;

    public int getP() {
        return p;
    }

    public void setP(int p) {
        this.p = p;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
