/*
 * Holds the parsed result of a courseware listing as plain mutable objects: an outer object with a
 * list of directory entries, a single result block and a total, where each directory entry carries
 * its own list of courseware entries. Values go in only through the public setters and come out
 * through the getters, each of which returns the stored value or reference unchanged. No method
 * checks, copies or cross-validates anything, so the counts, sort bounds and ids kept at each
 * level agree with the nested lists only as far as whatever filled them made them agree. No call
 * order is required, and nothing is synchronized.
 */
package com.pelrevan.yxybsf.bean.response;

import java.util.List;

/**
 * Top level of the tree; a fresh instance has list and result set to null and total set to 0,
 * since no constructor or initializer assigns them.
 */
public class WaresByCourseResponse {
    /**
     * Directory entries in the order of the List handed to setList; the field keeps that same
     * reference, so later changes the caller makes to that list show up here too.
     */
    private List<ListDTO> list;
    /**
     * A single block of flags that belongs to the response as a whole rather than to one
     * directory; null until setResult is called.
     */
    private ResultDTO result;
    /**
     * Separate count that nothing here compares with list.size(); with an empty or null list it
     * can still be nonzero, so code that walks the entries can rely on the list itself but not on
     * this number.
     */
    private int total;

    /**
     * Returns the live list, not a copy, and returns null when nothing was set, so callers have to
     * check for null before iterating.
     */
    public List<ListDTO> getList() {
        return list;
    }

    public ResultDTO getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Accepts null and a list of any size, including empty, without checking; the previous
     * reference is simply replaced.
     */
    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Stores the value exactly as given, with negative numbers accepted too.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One directory entry: summary numbers for the directory plus the courseware entries that
     * belong to it. Being a static nested class, it can be created and used without any outer
     * WaresByCourseResponse instance.
     */
    public static class ListDTO {
        /**
         * Each CourseWaresDTO also has a courseDirectoryId; no code here links the two, so a
         * courseware entry's own id is not forced to match the directory that holds it.
         */
        private int courseDirectoryId;
        private int courseDirectorySort;
        /**
         * courseWareCount and totalCWCount are two independent ints; neither is derived from
         * courseWares.size(), and both read 0 when unset even if the list has entries.
         */
        private int courseWareCount;
        /**
         * First and last sort bounds are stored as given; nothing checks that first is not above
         * last or that they match the nested entries' sort values, so for example first 3 and last
         * 1 are kept unchanged.
         */
        private int courseWareSortFirst;
        private int courseWareSortLast;
        private String directoryName;
        /**
         * Any string or null is kept, with no set of allowed values checked here.
         */
        private String state;
        private int totalCWCount;
        /**
         * Nested courseware entries; null by default, which callers have to tell apart from an
         * empty list before iterating.
         */
        private List<CourseWaresDTO> courseWares;

        public int getCourseDirectoryId() {
            return courseDirectoryId;
        }

        public int getCourseDirectorySort() {
            return courseDirectorySort;
        }

        public int getCourseWareCount() {
            return courseWareCount;
        }

        public int getCourseWareSortFirst() {
            return courseWareSortFirst;
        }

        public int getCourseWareSortLast() {
            return courseWareSortLast;
        }

        public String getDirectoryName() {
            return directoryName;
        }

        public String getState() {
            return state;
        }

        public int getTotalCWCount() {
            return totalCWCount;
        }

        public void setCourseDirectoryId(int courseDirectoryId) {
            this.courseDirectoryId = courseDirectoryId;
        }

        public void setCourseDirectorySort(int courseDirectorySort) {
            this.courseDirectorySort = courseDirectorySort;
        }

        public void setCourseWareCount(int courseWareCount) {
            this.courseWareCount = courseWareCount;
        }

        public void setCourseWareSortFirst(int courseWareSortFirst) {
            this.courseWareSortFirst = courseWareSortFirst;
        }

        public void setCourseWareSortLast(int courseWareSortLast) {
            this.courseWareSortLast = courseWareSortLast;
        }

        public void setDirectoryName(String directoryName) {
            this.directoryName = directoryName;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setTotalCWCount(int totalCWCount) {
            this.totalCWCount = totalCWCount;
        }

        /**
         * Same reference as stored, so changing the returned list changes this entry's data.
         */
        public List<CourseWaresDTO> getCourseWares() {
            return courseWares;
        }

        public void setCourseWares(List<CourseWaresDTO> courseWares) {
            this.courseWares = courseWares;
        }

        /**
         * Flat record for one courseware: ids, names, timings, counts, flags and address strings,
         * each with a getter and setter that pass the value straight through. Several values that
         * read like flags or amounts are held as String or int rather than boolean or a numeric
         * type, so callers interpret them themselves.
         */
        public static class CourseWaresDTO {
            /**
             * allowBackView (String) and isAllowBackView (boolean) are separate fields with
             * separate accessors; setting one leaves the other untouched, and assistantTeacher
             * with isAssistantTeacher follows the same pattern.
             */
            private String allowBackView;
            private String assistantTeacher;
            private int attachmentCount;
            private String cdnType;
            private int commentCount;
            private int commonSourceId;
            private int courseDirectoryId;
            private int courseId;
            private int courseWareId;
            private String courseWareName;
            private String courseWareType;
            private String cover;
            private String docPlay;
            private String files;
            /**
             * The gmt values and their TimeStamp twins are separate long fields; no accessor
             * converts between them or keeps a pair consistent, and an unset one reads as 0.
             */
            private long gmtCourseEnd;
            private long gmtCourseEndTimeStamp;
            private long gmtCourseStart;
            private long gmtCourseStartTimeStamp;
            private long gmtCreate;
            private long gmtCreateTimeStamp;
            private String headPortrait;
            private String hlsDocPlay;
            private String introduce;
            /**
             * These three booleans read false when never set, which cannot be told apart from an
             * explicit false.
             */
            private boolean isAllowBackView;
            private boolean isAssistantTeacher;
            private boolean isPay;
            /**
             * Stored as int, not boolean, so any integer is accepted and the meaning of each value
             * is left to callers.
             */
            private int isTranscoding;
            private String liveId;
            private int liveLength;
            private int livePercentAvg;
            private int livePlayRate;
            private int liveState;
            private String liveType;
            private int opusCount;
            private int percentAvg;
            private int picSourceId;
            /**
             * playLength is long while liveLength is int; both are passed through unchanged, with
             * no unit conversion in this class.
             */
            private long playLength;
            private int popularityCount;
            private int praiseCount;
            /**
             * Kept as text; no parsing or arithmetic happens here, so a caller that needs a number
             * has to parse it and handle a null or non-numeric string itself.
             */
            private String price;
            private String realName;
            private String rtcType;
            private int schoolId;
            /**
             * Per-entry sort value; the nested list is never reordered by it, so list order and
             * sort order can differ.
             */
            private int sort;
            private String sourceSuffix;
            /**
             * Separate from the directory-level ListDTO state; setting one does not change the
             * other.
             */
            private String state;
            private int studyRate;
            private int tencentPicSourceId;
            /**
             * Declared int, unlike the long time fields above, so it only holds values from
             * -2147483648 to 2147483647.
             */
            private int timeStamp;
            private int userId;
            private String videoAuditionSet;
            private String videoM3u8FileAddress;
            private String videoPicAddress;

            /**
             * Returns the String field; the boolean counterpart is read with isIsAllowBackView.
             */
            public String getAllowBackView() {
                return allowBackView;
            }

            public String getAssistantTeacher() {
                return assistantTeacher;
            }

            public int getAttachmentCount() {
                return attachmentCount;
            }

            public String getCdnType() {
                return cdnType;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getCommonSourceId() {
                return commonSourceId;
            }

            public int getCourseDirectoryId() {
                return courseDirectoryId;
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

            public String getDocPlay() {
                return docPlay;
            }

            public String getFiles() {
                return files;
            }

            public long getGmtCourseEnd() {
                return gmtCourseEnd;
            }

            public long getGmtCourseEndTimeStamp() {
                return gmtCourseEndTimeStamp;
            }

            public long getGmtCourseStart() {
                return gmtCourseStart;
            }

            public long getGmtCourseStartTimeStamp() {
                return gmtCourseStartTimeStamp;
            }

            public long getGmtCreate() {
                return gmtCreate;
            }

            public long getGmtCreateTimeStamp() {
                return gmtCreateTimeStamp;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getHlsDocPlay() {
                return hlsDocPlay;
            }

            public String getIntroduce() {
                return introduce;
            }

            public int getIsTranscoding() {
                return isTranscoding;
            }

            public String getLiveId() {
                return liveId;
            }

            public int getLiveLength() {
                return liveLength;
            }

            public int getLivePercentAvg() {
                return livePercentAvg;
            }

            public int getLivePlayRate() {
                return livePlayRate;
            }

            public int getLiveState() {
                return liveState;
            }

            public String getLiveType() {
                return liveType;
            }

            public int getOpusCount() {
                return opusCount;
            }

            public int getPercentAvg() {
                return percentAvg;
            }

            public int getPicSourceId() {
                return picSourceId;
            }

            public long getPlayLength() {
                return playLength;
            }

            public int getPopularityCount() {
                return popularityCount;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public String getPrice() {
                return price;
            }

            public String getRealName() {
                return realName;
            }

            public String getRtcType() {
                return rtcType;
            }

            public int getSchoolId() {
                return schoolId;
            }

            public int getSort() {
                return sort;
            }

            public String getSourceSuffix() {
                return sourceSuffix;
            }

            public String getState() {
                return state;
            }

            public int getStudyRate() {
                return studyRate;
            }

            public int getTencentPicSourceId() {
                return tencentPicSourceId;
            }

            public int getTimeStamp() {
                return timeStamp;
            }

            public int getUserId() {
                return userId;
            }

            public String getVideoAuditionSet() {
                return videoAuditionSet;
            }

            public String getVideoM3u8FileAddress() {
                return videoM3u8FileAddress;
            }

            public String getVideoPicAddress() {
                return videoPicAddress;
            }

            /**
             * Boolean getters add the is prefix to fields whose names already start with is,
             * giving isIsAllowBackView; under JavaBeans naming this getter and setIsAllowBackView
             * form a property called isAllowBackView, distinct from the String property
             * allowBackView.
             */
            public boolean isIsAllowBackView() {
                return isAllowBackView;
            }

            public boolean isIsAssistantTeacher() {
                return isAssistantTeacher;
            }

            public boolean isIsPay() {
                return isPay;
            }

            /**
             * Sets only the String field; the boolean isAllowBackView keeps its earlier value.
             */
            public void setAllowBackView(String allowBackView) {
                this.allowBackView = allowBackView;
            }

            public void setAssistantTeacher(String assistantTeacher) {
                this.assistantTeacher = assistantTeacher;
            }

            public void setAttachmentCount(int attachmentCount) {
                this.attachmentCount = attachmentCount;
            }

            public void setCdnType(String cdnType) {
                this.cdnType = cdnType;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setCommonSourceId(int commonSourceId) {
                this.commonSourceId = commonSourceId;
            }

            public void setCourseDirectoryId(int courseDirectoryId) {
                this.courseDirectoryId = courseDirectoryId;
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

            public void setDocPlay(String docPlay) {
                this.docPlay = docPlay;
            }

            public void setFiles(String files) {
                this.files = files;
            }

            public void setGmtCourseEnd(long gmtCourseEnd) {
                this.gmtCourseEnd = gmtCourseEnd;
            }

            public void setGmtCourseEndTimeStamp(long gmtCourseEndTimeStamp) {
                this.gmtCourseEndTimeStamp = gmtCourseEndTimeStamp;
            }

            public void setGmtCourseStart(long gmtCourseStart) {
                this.gmtCourseStart = gmtCourseStart;
            }

            public void setGmtCourseStartTimeStamp(long gmtCourseStartTimeStamp) {
                this.gmtCourseStartTimeStamp = gmtCourseStartTimeStamp;
            }

            public void setGmtCreate(long gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public void setGmtCreateTimeStamp(long gmtCreateTimeStamp) {
                this.gmtCreateTimeStamp = gmtCreateTimeStamp;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public void setHlsDocPlay(String hlsDocPlay) {
                this.hlsDocPlay = hlsDocPlay;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            /**
             * Sets only the boolean field; the String allowBackView keeps its earlier value.
             */
            public void setIsAllowBackView(boolean isAllowBackView) {
                this.isAllowBackView = isAllowBackView;
            }

            public void setIsAssistantTeacher(boolean isAssistantTeacher) {
                this.isAssistantTeacher = isAssistantTeacher;
            }

            public void setIsPay(boolean isPay) {
                this.isPay = isPay;
            }

            public void setIsTranscoding(int isTranscoding) {
                this.isTranscoding = isTranscoding;
            }

            public void setLiveId(String liveId) {
                this.liveId = liveId;
            }

            public void setLiveLength(int liveLength) {
                this.liveLength = liveLength;
            }

            public void setLivePercentAvg(int livePercentAvg) {
                this.livePercentAvg = livePercentAvg;
            }

            public void setLivePlayRate(int livePlayRate) {
                this.livePlayRate = livePlayRate;
            }

            public void setLiveState(int liveState) {
                this.liveState = liveState;
            }

            public void setLiveType(String liveType) {
                this.liveType = liveType;
            }

            public void setOpusCount(int opusCount) {
                this.opusCount = opusCount;
            }

            public void setPercentAvg(int percentAvg) {
                this.percentAvg = percentAvg;
            }

            public void setPicSourceId(int picSourceId) {
                this.picSourceId = picSourceId;
            }

            public void setPlayLength(long playLength) {
                this.playLength = playLength;
            }

            public void setPopularityCount(int popularityCount) {
                this.popularityCount = popularityCount;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public void setRtcType(String rtcType) {
                this.rtcType = rtcType;
            }

            public void setSchoolId(int schoolId) {
                this.schoolId = schoolId;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setSourceSuffix(String sourceSuffix) {
                this.sourceSuffix = sourceSuffix;
            }

            public void setState(String state) {
                this.state = state;
            }

            public void setStudyRate(int studyRate) {
                this.studyRate = studyRate;
            }

            public void setTencentPicSourceId(int tencentPicSourceId) {
                this.tencentPicSourceId = tencentPicSourceId;
            }

            public void setTimeStamp(int timeStamp) {
                this.timeStamp = timeStamp;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setVideoAuditionSet(String videoAuditionSet) {
                this.videoAuditionSet = videoAuditionSet;
            }

            public void setVideoM3u8FileAddress(String videoM3u8FileAddress) {
                this.videoM3u8FileAddress = videoM3u8FileAddress;
            }

            public void setVideoPicAddress(String videoPicAddress) {
                this.videoPicAddress = videoPicAddress;
            }
        }
    }

    /**
     * Response-wide flag block, reached from the outer object through its result field.
     */
    public static class ResultDTO {
        /**
         * False by default, so a result object that was created but never given this flag reads as
         * false.
         */
        private boolean isOrderStudy;

        /**
         * The isIs prefix follows the same rule as in CourseWaresDTO, so the JavaBeans property
         * name formed with setIsOrderStudy is isOrderStudy.
         */
        public boolean isIsOrderStudy() {
            return isOrderStudy;
        }

        public void setIsOrderStudy(boolean isOrderStudy) {
            this.isOrderStudy = isOrderStudy;
        }
    }
}
