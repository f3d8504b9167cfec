/*
 * Flat bean for one collected courseware entry with no nested types; each field has a plain getter
 * and setter, and the block comment lists them with sample values.
 */
package com.pelrevan.yxybsf.bean.response;

public class CollectCourseWareResponse {

    /**
     * collectTime : 0
     * courseId : 0
     * courseWareId : 0
     * courseWareName : string
     * courseWareType : string
     * cover : string
     * detail : string
     * introduce : string
     * isbuy : string
     * opusCount : 0
     * teacherName : string
     * timeStamp : 0
     * userId : 0
     */

    private long collectTime;
    /**
     * The id and count fields are int, so unset values read 0.
     */
    private int courseId;
    private int courseWareId;
    private String courseWareName;
    private String courseWareType;
    private String cover;
    private String detail;
    private String introduce;
    /**
     * isbuy is a String, not a boolean; compare its text rather than testing it as a flag.
     */
    private String isbuy;
    private int opusCount;
    private String teacherName;
    /**
     * timeStamp is an int, capped at 2147483647, while collectTime is a long; the two are separate
     * fields with no conversion between them.
     */
    private int timeStamp;
    private int userId;

    /**
     * Returns 0 when collectTime was never set.
     */
    public long getCollectTime() {
        return collectTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCourseWareId() {
        return courseWareId;
    }

    public String getCourseWareName() {
        return courseWareName;
    }

    public String getCourseWareType() {
        return courseWareType;
    }

    public String getCover() {
        return cover;
    }

    public String getDetail() {
        return detail;
    }

    public String getIntroduce() {
        return introduce;
    }

    /**
     * Returns the stored text, or null if it was never set.
     */
    public String getIsbuy() {
        return isbuy;
    }

    public int getOpusCount() {
        return opusCount;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public int getUserId() {
        return userId;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseWareId(int courseWareId) {
        this.courseWareId = courseWareId;
    }

    public void setCourseWareName(String courseWareName) {
        this.courseWareName = courseWareName;
    }

    public void setCourseWareType(String courseWareType) {
        this.courseWareType = courseWareType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIsbuy(String isbuy) {
        this.isbuy = isbuy;
    }

    public void setOpusCount(int opusCount) {
        this.opusCount = opusCount;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * Takes an int, so a caller with a larger long value must narrow it before storing.
     */
    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Stores the value as given; no range check is made.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }
}
