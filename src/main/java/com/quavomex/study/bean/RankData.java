/*
 * One class's detail as read from a response. Nothing in the class sets its fields, so they keep
 * whatever a JSON mapper writes into them, and any part the response leaves out stays null.
 */
package com.quavomex.study.bean;

import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;
import com.quavomex.study.bean.viewmodel.OrganizationSmallViewModel;
import com.quavomex.study.bean.viewmodel.RankSimpleViewModel;

import java.util.List;

/**
 * A class ("rank") in detail: its organisation, teachers, articles and exam papers.
 */
public class RankData {
    /**
     * organization and rank are single objects; teacher, article and exam are lists.
     */
    private OrganizationSmallViewModel organization;
    private RankSimpleViewModel rank;
    private List<TeacherBean> teacher;
    private List<ArticleBean> article;
    private List<ExaminationListInfoViewModel> exam;

    public OrganizationSmallViewModel getOrganization() {
        return organization;
    }

    public RankSimpleViewModel getRank() {
        return rank;
    }

    public List<TeacherBean> getTeacher() {
        return teacher;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public List<ExaminationListInfoViewModel> getExam() {
        return exam;
    }

    /**
     * A teacher listed on the class, with a numeric id, real name and avatar.
     */
    public static class TeacherBean {
        private int id;
        private String realName;
        private String avatar;

        public int getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * An article on the class; unlike TeacherBean, its id is a String.
     */
    public static class ArticleBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
