/*
 * Holds one classification entry, made of its scalar fields plus a list of CourseSubListDTO items,
 * each a flat record of course values. The outer and nested types only store and return values.
 * Nothing here sorts or filters the list or reads the sort field, so any ordering is up to the
 * caller. Fields start at Java defaults: 0 for numbers, and null for the name and the list.
 */
package com.pelrevan.yxybsf.bean.response;

import java.util.List;

public class MyClassifyResponse {

    private int checkParent;
    private int courseClassifyId;
    /**
     * An int that reads 0 when unset, so an entry given no value sits beside any entry explicitly
     * stored with 0.
     */
    private int sort;
    private String classifyName;
    /**
     * Null until setCourseSubList runs. getCourseSubList returns this same list object, so a
     * caller that adds to it changes the bean. A null list and an empty list are different states,
     * and readers must handle both.
     */
    private List<CourseSubListDTO> courseSubList;

    public int getCheckParent() {
        return checkParent;
    }

    public void setCheckParent(int checkParent) {
        this.checkParent = checkParent;
    }

    public int getCourseClassifyId() {
        return courseClassifyId;
    }

    public void setCourseClassifyId(int courseClassifyId) {
        this.courseClassifyId = courseClassifyId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public List<CourseSubListDTO> getCourseSubList() {
        return courseSubList;
    }

    public void setCourseSubList(List<CourseSubListDTO> courseSubList) {
        this.courseSubList = courseSubList;
    }

    /**
     * Static nested, so instances exist without an outer object. It holds int ids and a count,
     * long times and String text, and each field is set and read independently.
     */
    public static class CourseSubListDTO {

        private int commonQuestionnaireId;
        private int courseId;
        /**
         * signGmtCreate and gmtCreate are separate long fields. Each reads 0 when unset, and
         * neither is derived from the other.
         */
        private long signGmtCreate;
        private String courseName;
        private long gmtCreate;
        private String introduce;
        private int mainClassify;
        private String mainTeacher;
        private String cover;
        /**
         * An int count that reads 0 when unset, the same as a course recorded with zero items.
         */
        private int courseWareCount;

        public int getCommonQuestionnaireId() {
            return commonQuestionnaireId;
        }

        public void setCommonQuestionnaireId(int commonQuestionnaireId) {
            this.commonQuestionnaireId = commonQuestionnaireId;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public int getMainClassify() {
            return mainClassify;
        }

        public void setMainClassify(int mainClassify) {
            this.mainClassify = mainClassify;
        }

        public String getMainTeacher() {
            return mainTeacher;
        }

        public void setMainTeacher(String mainTeacher) {
            this.mainTeacher = mainTeacher;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public int getCourseWareCount() {
            return courseWareCount;
        }

        public void setCourseWareCount(int courseWareCount) {
            this.courseWareCount = courseWareCount;
        }

        public long getSignGmtCreate() {
            return signGmtCreate;
        }

        public void setSignGmtCreate(long signGmtCreate) {
            this.signGmtCreate = signGmtCreate;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }
    }
}
