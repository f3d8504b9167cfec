package com.pelrevan.yxybsf.bean;

import java.util.List;

/**
 * A top-level course classify with its child classifies.
 */
public class ClassifyListEntity {

    private int courseClassifyId;
    private String classifyName;
    private List<ChildrenBean> children;

    public int getCourseClassifyId() {
        return courseClassifyId;
    }

    public void setCourseClassifyId(int courseClassifyId) {
        this.courseClassifyId = courseClassifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public static class ChildrenBean {
        private int courseClassifyId;
        private String classifyName;

        public int getCourseClassifyId() {
            return courseClassifyId;
        }

        public void setCourseClassifyId(int courseClassifyId) {
            this.courseClassifyId = courseClassifyId;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public void setClassifyName(String classifyName) {
            this.classifyName = classifyName;
        }
    }
}
