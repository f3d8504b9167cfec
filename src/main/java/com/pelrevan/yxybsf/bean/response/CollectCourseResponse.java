/*
 * Bean for one collected course with its nested list of teachers. The block comment lists each
 * field with a sample value; numbers are int except collectTime, which is a long. Getters and
 * setters only read and write fields, and getTeacherList returns the stored list itself, not a
 * copy.
 */
package com.pelrevan.yxybsf.bean.response;

import java.util.List;

public class CollectCourseResponse {

    /**
     * collectTime : 0
     * courseId : 0
     * courseName : string
     * courseType : string
     * courseWareCount : 0
     * cover : string
     * detail : string
     * introduce : string
     * isFavorite : true
     * isbuy : string
     * mainTeacher : string
     * schoolId : 0
     * studyCount : 0
     * teacherList : [{"courseId":0,"headPortrait":"string","realName":"string","userId":0}]
     * teacherName : string
     */

    private long collectTime;
    /**
     * courseId, courseWareCount, schoolId and studyCount are int, so unset values read 0.
     */
    private int courseId;
    private String courseName;
    private String courseType;
    private int courseWareCount;
    private String cover;
    private String detail;
    private String introduce;
    /**
     * isFavorite is a real boolean, false by default, while isbuy is a String, so the two flags
     * are tested differently.
     */
    private boolean isFavorite;
    private String isbuy;
    /**
     * mainTeacher, teacherName and teacherList are set separately; nothing here keeps them
     * consistent with one another.
     */
    private String mainTeacher;
    private int schoolId;
    private int studyCount;
    private String teacherName;
    private List<TeacherListDTO> teacherList;

    /**
     * A long, so values beyond the int range fit: 3000000000 exceeds Integer.MAX_VALUE,
     * 2147483647, yet is stored intact.
     */
    public long getCollectTime() {
        return collectTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public int getCourseWareCount() {
        return courseWareCount;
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
     * Named isIsFavorite because the field already starts with is; the matching setter is
     * setIsFavorite.
     */
    public boolean isIsFavorite() {
        return isFavorite;
    }

    /**
     * Returns the text as stored; callers compare its value rather than test it as a boolean.
     */
    public String getIsbuy() {
        return isbuy;
    }

    public String getMainTeacher() {
        return mainTeacher;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public int getStudyCount() {
        return studyCount;
    }

    public String getTeacherName() {
        return teacherName;
    }

    /**
     * Returns null if setTeacherList was never called.
     */
    public List<TeacherListDTO> getTeacherList() {
        return teacherList;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCourseWareCount(int courseWareCount) {
        this.courseWareCount = courseWareCount;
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

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsbuy(String isbuy) {
        this.isbuy = isbuy;
    }

    public void setMainTeacher(String mainTeacher) {
        this.mainTeacher = mainTeacher;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setStudyCount(int studyCount) {
        this.studyCount = studyCount;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    /**
     * Keeps the caller's List object, so later edits by the caller show here.
     */
    public void setTeacherList(List<TeacherListDTO> teacherList) {
        this.teacherList = teacherList;
    }

    /**
     * One teacher. It carries its own courseId, separate from the outer class's field, and a
     * userId; both are int and read 0 when unset.
     */
    public static class TeacherListDTO {

        private int courseId;
        /**
         * headPortrait and realName are Strings with no fallback between them; either may be null.
         */
        private String headPortrait;
        private String realName;
        private int userId;

        public int getCourseId() {
            return courseId;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getRealName() {
            return realName;
        }

        public int getUserId() {
            return userId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
