package com.pelrevan.yxybsf.bean;

import java.util.List;

/**
 * Courses grouped by classify, as answered by getAllSelectionCourseList and
 * getAllCourseSelectionList: {list:[{classifyName, courseList:[...]}]}.
 */
public class AllCourseSelectionListEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String classifyName;
        private List<CourseListBean> courseList;

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }
    }
}
