/*
 * Carries the details of a single course as a flat mutable bean: ids, names, type, teacher, cover
 * paths, counts and price figures, each reachable through a matching getter and setter. Nothing is
 * computed or checked, so the getters return exactly what the setters stored. Unset fields stay
 * null for strings and 0 for ints.
 */
package com.pelrevan.yxybsf.bean.response;

public class DressCourseInfoResponse {

    private int courseId;
    /**
     * A single String rather than a collection. The class never splits or parses it, so any
     * structure inside is for the caller to read.
     */
    private String courseList;
    private String courseName;
    private String courseType;
    private int coursewareCount;
    private String cover;
    /**
     * An int with no unit or range check. A value of 0 is also what an unset bean reports.
     */
    private int deadline;
    private String introduce;
    private String mainTeacher;
    /**
     * Both prices are plain ints with no unit or conversion applied here, and nothing enforces any
     * relation between oldPrice and price.
     */
    private int oldPrice;
    private int popularityCount;
    private int price;
    private int schoolId;
    /**
     * videoCover is an int while videoCoverPath is a separate String. The two are set
     * independently and never kept in step.
     */
    private int videoCover;
    private String videoCoverPath;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseList() {
        return courseList;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public int getCoursewareCount() {
        return coursewareCount;
    }

    public String getCover() {
        return cover;
    }

    public int getDeadline() {
        return deadline;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getMainTeacher() {
        return mainTeacher;
    }

    public int getOldPrice() {
        return oldPrice;
    }

    public int getPopularityCount() {
        return popularityCount;
    }

    public int getPrice() {
        return price;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public int getVideoCover() {
        return videoCover;
    }

    public String getVideoCoverPath() {
        return videoCoverPath;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseList(String courseList) {
        this.courseList = courseList;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCoursewareCount(int coursewareCount) {
        this.coursewareCount = coursewareCount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDeadline(int deadline) {
        this.deadline = deadline;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setMainTeacher(String mainTeacher) {
        this.mainTeacher = mainTeacher;
    }

    public void setOldPrice(int oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setPopularityCount(int popularityCount) {
        this.popularityCount = popularityCount;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setVideoCover(int videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoCoverPath(String videoCoverPath) {
        this.videoCoverPath = videoCoverPath;
    }
}
