package com.pelrevan.yxybsf.bean;

/**
 * A directory title row of the course list; isclose tells whether its wares are folded away.
 */
public class CourseListTitleBean {

    private String directoryName;
    private boolean isclose;

    public String getDirectoryName() {
        return directoryName;
    }

    public void setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
    }

    public boolean isIsclose() {
        return isclose;
    }

    public void setIsclose(boolean isclose) {
        this.isclose = isclose;
    }
}
