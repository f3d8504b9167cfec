/*
 * Groups a set of integer figures with a list of dated count entries, all as plain mutable fields
 * behind getters and setters. No field is derived from another; each total, rate and length is
 * stored as given. For example, totalLength is not computed from liveTotalLength and
 * playTotalLength, and studyTotalRate is not computed from studyTotalLength. Ints that are never
 * set read as 0, and studyList reads as null.
 */
package com.pelrevan.yxybsf.bean.response;

import java.util.List;

public class ReportResponse {

    /**
     * The count fields are independent ints; none is checked against the size of studyList or
     * against any other count.
     */
    private int courseCount;
    private int liveBackViewLength;
    private int liveCount;
    private int liveNum;
    private int liveStudyLength;
    /**
     * Rates are ints, so any fractional part must be dropped or rounded before it is stored; a
     * value like 66.7 cannot be held here.
     */
    private int liveStudyRate;
    private int liveTotalLength;
    private int playCount;
    private int playNum;
    private int playStudyLength;
    private int playStudyRate;
    private int playTotalLength;
    private int statisticsCount;
    /**
     * getStudyList returns this same reference rather than a copy, so a caller that modifies the
     * list changes this report's data.
     */
    private List<StudyListDTO> studyList;
    private int studyTotalLength;
    private int studyTotalRate;
    /**
     * As an int, this field holds at most 2147483647; a larger sum computed in int arithmetic
     * wraps to a negative number before it ever reaches the setter.
     */
    private int totalLength;

    public int getCourseCount() {
        return courseCount;
    }

    public int getLiveBackViewLength() {
        return liveBackViewLength;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public int getLiveNum() {
        return liveNum;
    }

    public int getLiveStudyLength() {
        return liveStudyLength;
    }

    public int getLiveStudyRate() {
        return liveStudyRate;
    }

    public int getLiveTotalLength() {
        return liveTotalLength;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getPlayNum() {
        return playNum;
    }

    public int getPlayStudyLength() {
        return playStudyLength;
    }

    public int getPlayStudyRate() {
        return playStudyRate;
    }

    public int getPlayTotalLength() {
        return playTotalLength;
    }

    public int getStatisticsCount() {
        return statisticsCount;
    }

    public List<StudyListDTO> getStudyList() {
        return studyList;
    }

    public int getStudyTotalLength() {
        return studyTotalLength;
    }

    public int getStudyTotalRate() {
        return studyTotalRate;
    }

    public int getTotalLength() {
        return totalLength;
    }

    /**
     * Each setter stores its argument unchecked, so a negative length or a rate above 100 is kept
     * as passed.
     */
    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public void setLiveBackViewLength(int liveBackViewLength) {
        this.liveBackViewLength = liveBackViewLength;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public void setLiveNum(int liveNum) {
        this.liveNum = liveNum;
    }

    public void setLiveStudyLength(int liveStudyLength) {
        this.liveStudyLength = liveStudyLength;
    }

    public void setLiveStudyRate(int liveStudyRate) {
        this.liveStudyRate = liveStudyRate;
    }

    public void setLiveTotalLength(int liveTotalLength) {
        this.liveTotalLength = liveTotalLength;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setPlayStudyLength(int playStudyLength) {
        this.playStudyLength = playStudyLength;
    }

    public void setPlayStudyRate(int playStudyRate) {
        this.playStudyRate = playStudyRate;
    }

    public void setPlayTotalLength(int playTotalLength) {
        this.playTotalLength = playTotalLength;
    }

    public void setStatisticsCount(int statisticsCount) {
        this.statisticsCount = statisticsCount;
    }

    public void setStudyList(List<StudyListDTO> studyList) {
        this.studyList = studyList;
    }

    public void setStudyTotalLength(int studyTotalLength) {
        this.studyTotalLength = studyTotalLength;
    }

    public void setStudyTotalRate(int studyTotalRate) {
        this.studyTotalRate = studyTotalRate;
    }

    public void setTotalLength(int totalLength) {
        this.totalLength = totalLength;
    }

    /**
     * Static nested entry type. dateTime is a String, so no date parsing or ordering happens here,
     * and entries keep whatever order the list has.
     */
    public static class StudyListDTO {

        private String dateTime;
        private int studyCount;

        public String getDateTime() {
            return dateTime;
        }

        /**
         * A count of 0 is what an entry returns when setStudyCount was never called.
         */
        public int getStudyCount() {
            return studyCount;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setStudyCount(int studyCount) {
            this.studyCount = studyCount;
        }
    }
}
