/*
 * Holds one date's study records as plain mutable data: an outer date string plus a list of nested
 * entries, each describing one courseware item with its ids, name, type, cover and several integer
 * play and count figures. Values enter only through setters and leave through getters, with no
 * validation, parsing or derived fields, so whatever is set is returned unchanged.
 */
package com.pelrevan.yxybsf.bean.response;

import java.util.List;

public class DailyStudyLogResponse {

    private String date;
    /**
     * Stays null until setList is called, so callers should check before iterating. The setter
     * keeps the given list reference rather than a copy, so later edits to that list show through
     * getList.
     */
    private List<ListBean> list;

    public String getDate() {
        return date;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One record in the list. Every int field reads 0 until it is set, which cannot be told apart
     * from a real 0 value.
     */
    public static class ListBean {

        /**
         * Kept as a String rather than a boolean and never parsed here, so callers compare the
         * text they receive.
         */
        private String allowBackView;
        private int courseId;
        private int coursePlayLength;
        private int coursePlayRate;
        /**
         * Stored separately from the outer date and never checked against it, so the two may
         * differ.
         */
        private String courseStudyDate;
        private int courseWareId;
        private String courseWareName;
        private String courseWareType;
        private String cover;
        private int liveLength;
        private int livePlayRate;
        private int studyCount;

        public String getAllowBackView() {
            return allowBackView;
        }

        public int getCourseId() {
            return courseId;
        }

        public int getCoursePlayLength() {
            return coursePlayLength;
        }

        public int getCoursePlayRate() {
            return coursePlayRate;
        }

        public String getCourseStudyDate() {
            return courseStudyDate;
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

        public int getLiveLength() {
            return liveLength;
        }

        public int getLivePlayRate() {
            return livePlayRate;
        }

        public int getStudyCount() {
            return studyCount;
        }

        public void setAllowBackView(String allowBackView) {
            this.allowBackView = allowBackView;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setCoursePlayLength(int coursePlayLength) {
            this.coursePlayLength = coursePlayLength;
        }

        public void setCoursePlayRate(int coursePlayRate) {
            this.coursePlayRate = coursePlayRate;
        }

        public void setCourseStudyDate(String courseStudyDate) {
            this.courseStudyDate = courseStudyDate;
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

        public void setLiveLength(int liveLength) {
            this.liveLength = liveLength;
        }

        public void setLivePlayRate(int livePlayRate) {
            this.livePlayRate = livePlayRate;
        }

        public void setStudyCount(int studyCount) {
            this.studyCount = studyCount;
        }
    }
}
