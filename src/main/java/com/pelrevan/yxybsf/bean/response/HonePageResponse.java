/*
 * Models a paged result: a total count plus a list of entries. Each entry is a flat mutable bean
 * carrying ids, author name and portrait, title, picture paths, text, several employ fields,
 * counters, flags and two long values. All members are stored and returned as set, with no
 * validation or derived values; unset strings read null, ints and longs 0, and booleans false.
 * Some entries carry two similar flags held in separate fields, so the accessor names need care.
 */
package com.pelrevan.yxybsf.bean.response;

import java.util.List;

public class HonePageResponse {

    /**
     * Set independently of list, so it need not equal list.size(); nothing here ties the two
     * together.
     */
    private int total;
    /**
     * Null until setList is called. The setter keeps the caller's list object, not a copy, so
     * edits to it show through getList.
     */
    private List<ListDTO> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One entry of the list. Each field has exactly one getter and one setter, and neither touches
     * any other field.
     */
    public static class ListDTO {

        private int commonHomepageInfoTypeId;
        private int userId;
        private String realName;
        private String headPortrait;
        /**
         * commonHomepageInfoId and commonHomepageInfoTypeId are independent ints; no lookup or
         * check links one to the other.
         */
        private int commonHomepageInfoId;
        private String title;
        /**
         * computerPicPath and mobilePicPath are separate Strings, and neither falls back to the
         * other when null.
         */
        private String computerPicPath;
        private String mobilePicPath;
        private String fileDetail;
        private String introduce;
        /**
         * Like employExp, employDegree, employNature and employFrom, this is an int with no range
         * check, so 0 is returned both when it is unset and when a zero was stored.
         */
        private int employWage;
        private String domain;
        /**
         * A String, unlike the int employ fields around it, so its text is kept as given and never
         * parsed into a number.
         */
        private String employNumber;
        /**
         * A String, while verifyState, verifyDenyState, verifyAboutState and normalState are
         * separate booleans; nothing keeps them consistent with one another.
         */
        private String state;
        private int employExp;
        private int employDegree;
        private int employNature;
        private int employFrom;
        /**
         * favourite and isFavourite are two independent fields. isFavourite() reads this one and
         * setFavourite writes it, while isIsFavourite() and setIsFavourite use the other, so
         * setting one leaves the other unchanged.
         */
        private boolean favourite;
        /**
         * One String, not a collection, and never split here.
         */
        private String labels;
        private String thumb;
        /**
         * A String that is never checked against attachmentCount.
         */
        private String showAttachment;
        /**
         * isTop and isUrlInfo are ints, not booleans, and are returned as stored, so callers
         * compare the number themselves.
         */
        private int isTop;
        /**
         * Set separately from isUrlInfo; no check ties a non-null URL to any value of isUrlInfo.
         */
        private String infoUrl;
        private int isUrlInfo;
        /**
         * viewCount, attachmentCount, commentCount, shareCount and praiseCount are plain ints that
         * this class never increments; they change only through their setters.
         */
        private int viewCount;
        private int attachmentCount;
        private int commentCount;
        private String infoType;
        /**
         * A boolean with no tie to the String infoType; both are kept exactly as set.
         */
        private boolean typeForInformationOrShortVideo;
        private boolean isFavourite;
        private int relationBusId;
        /**
         * Read through isIsVideoExists and written through setIsVideoExists, both named after the
         * field including its "is" prefix.
         */
        private boolean isVideoExists;
        private int shareCount;
        private boolean verifyState;
        private boolean verifyDenyState;
        private boolean verifyAboutState;
        private int schoolId;
        private String infoRight;
        private int praiseCount;
        /**
         * gmtCreate and gmtModified are longs, so values past the int range fit. No unit
         * conversion or ordering between them is enforced here.
         */
        private long gmtCreate;
        private long gmtModified;
        private boolean normalState;

        public int getCommonHomepageInfoTypeId() {
            return commonHomepageInfoTypeId;
        }

        public void setCommonHomepageInfoTypeId(int commonHomepageInfoTypeId) {
            this.commonHomepageInfoTypeId = commonHomepageInfoTypeId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public int getCommonHomepageInfoId() {
            return commonHomepageInfoId;
        }

        public void setCommonHomepageInfoId(int commonHomepageInfoId) {
            this.commonHomepageInfoId = commonHomepageInfoId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getComputerPicPath() {
            return computerPicPath;
        }

        public void setComputerPicPath(String computerPicPath) {
            this.computerPicPath = computerPicPath;
        }

        public String getMobilePicPath() {
            return mobilePicPath;
        }

        public void setMobilePicPath(String mobilePicPath) {
            this.mobilePicPath = mobilePicPath;
        }

        public String getFileDetail() {
            return fileDetail;
        }

        public void setFileDetail(String fileDetail) {
            this.fileDetail = fileDetail;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public int getEmployWage() {
            return employWage;
        }

        public void setEmployWage(int employWage) {
            this.employWage = employWage;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getEmployNumber() {
            return employNumber;
        }

        public void setEmployNumber(String employNumber) {
            this.employNumber = employNumber;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public int getEmployExp() {
            return employExp;
        }

        public void setEmployExp(int employExp) {
            this.employExp = employExp;
        }

        public int getEmployDegree() {
            return employDegree;
        }

        public void setEmployDegree(int employDegree) {
            this.employDegree = employDegree;
        }

        public int getEmployNature() {
            return employNature;
        }

        public void setEmployNature(int employNature) {
            this.employNature = employNature;
        }

        public int getEmployFrom() {
            return employFrom;
        }

        public void setEmployFrom(int employFrom) {
            this.employFrom = employFrom;
        }

        /**
         * Returns the favourite field, not isFavourite.
         */
        public boolean isFavourite() {
            return favourite;
        }

        public void setFavourite(boolean favourite) {
            this.favourite = favourite;
        }

        public String getLabels() {
            return labels;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getShowAttachment() {
            return showAttachment;
        }

        public void setShowAttachment(String showAttachment) {
            this.showAttachment = showAttachment;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getInfoUrl() {
            return infoUrl;
        }

        public void setInfoUrl(String infoUrl) {
            this.infoUrl = infoUrl;
        }

        public int getIsUrlInfo() {
            return isUrlInfo;
        }

        public void setIsUrlInfo(int isUrlInfo) {
            this.isUrlInfo = isUrlInfo;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public int getAttachmentCount() {
            return attachmentCount;
        }

        public void setAttachmentCount(int attachmentCount) {
            this.attachmentCount = attachmentCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getInfoType() {
            return infoType;
        }

        public void setInfoType(String infoType) {
            this.infoType = infoType;
        }

        public boolean isTypeForInformationOrShortVideo() {
            return typeForInformationOrShortVideo;
        }

        public void setTypeForInformationOrShortVideo(boolean typeForInformationOrShortVideo) {
            this.typeForInformationOrShortVideo = typeForInformationOrShortVideo;
        }

        /**
         * Reads the isFavourite field, which is separate from the favourite field returned by
         * isFavourite().
         */
        public boolean isIsFavourite() {
            return isFavourite;
        }

        /**
         * Writes only isFavourite; favourite keeps its old value.
         */
        public void setIsFavourite(boolean isFavourite) {
            this.isFavourite = isFavourite;
        }

        public int getRelationBusId() {
            return relationBusId;
        }

        public void setRelationBusId(int relationBusId) {
            this.relationBusId = relationBusId;
        }

        public boolean isIsVideoExists() {
            return isVideoExists;
        }

        public void setIsVideoExists(boolean isVideoExists) {
            this.isVideoExists = isVideoExists;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public boolean isVerifyState() {
            return verifyState;
        }

        public void setVerifyState(boolean verifyState) {
            this.verifyState = verifyState;
        }

        public boolean isVerifyDenyState() {
            return verifyDenyState;
        }

        public void setVerifyDenyState(boolean verifyDenyState) {
            this.verifyDenyState = verifyDenyState;
        }

        public boolean isVerifyAboutState() {
            return verifyAboutState;
        }

        public void setVerifyAboutState(boolean verifyAboutState) {
            this.verifyAboutState = verifyAboutState;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public String getInfoRight() {
            return infoRight;
        }

        public void setInfoRight(String infoRight) {
            this.infoRight = infoRight;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        /**
         * Returns the raw long as stored, with no formatting or conversion.
         */
        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public long getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(long gmtModified) {
            this.gmtModified = gmtModified;
        }

        public boolean isNormalState() {
            return normalState;
        }

        public void setNormalState(boolean normalState) {
            this.normalState = normalState;
        }

    }
}
