/*
 * Holds the values of one course-ware record in 120 private fields, each read through a getter
 * that returns the field and written through a setter that overwrites it, with no checks,
 * conversions or derived values. No constructor is declared, so the implicit no-argument
 * constructor leaves every int and long at 0, every boolean at false, and every String and List at
 * null until a setter runs. A 0, false or null read back therefore cannot be told apart from a
 * value that was never set. No setter depends on another, so calls may come in any order.
 */
package com.pelrevan.yxybsf.bean.response;

import java.util.List;

/**
 * No equals, hashCode or toString is overridden, so two instances holding identical values are
 * unequal under equals, and printing one gives only the class name and a hash.
 */
public class CourseWareInfoResponse {

    /**
     * These four identifiers are kept as free text; no setter checks their format or that they are
     * non-empty.
     */
    private String aliCameraVideoId;
    private String aliPicVideoId;
    private String aliTempCameraVideoId;
    private String aliTempPicVideoId;
    /**
     * This String and the boolean isAllowBackView further down are separate fields, so setting one
     * never updates the other and the two may disagree.
     */
    private String allowBackView;
    /**
     * Numeric ids such as this one start at 0, so a 0 read back may mean either an id of zero or
     * no value set.
     */
    private int answerTeacherId;
    private int answeringQuestionCount;
    private String appPreviewUrl;
    private String approvalState;
    private String assistantTeacher;
    private String attSourceUrl;
    private int attachmentCount;
    private String camPlay;
    private String cameraDevice;
    private int cameraSourceId;
    private String cdnType;
    private int commentCount;
    private int commonSourceId;
    private int courseDirectoryId;
    private int courseId;
    private String courseName;
    /**
     * This int and the String field price are stored independently; nothing converts between them
     * or keeps them equal.
     */
    private int coursePrice;
    private int courseSource;
    private int courseWareId;
    private String courseWareName;
    private String courseWareType;
    private String cover;
    private int currentTimeLength;
    private String description;
    private String detail;
    private String docPlay;
    private String downloadUrl;
    private String fileName;
    /**
     * An int tops out at 2147483647, so a caller that narrows a larger long before calling the
     * setter gets a wrapped, possibly negative value stored here.
     */
    private int fileSize;
    private String files;
    /**
     * The gmt fields are longs kept exactly as given. This one and gmtCourseEndTimeStamp below are
     * not linked, and no conversion between them is done.
     */
    private long gmtCourseEnd;
    private long gmtCourseEndTimeStamp;
    private long gmtCourseStart;
    private long gmtCourseStartTimeStamp;
    private long gmtCreate;
    private long gmtCreateTimeStamp;
    private long gmtModified;
    private long gmtTranscodingConfirm;
    private long gmtVideoFileUpload;
    private String groupChatRight;
    private String headPortrait;
    private String hlsPullUrl;
    private String httpDocPlay;
    private String httpPullUrl;
    private String introduce;
    /**
     * Some flags are booleans and others, from isBarrage on, are ints. The int flags accept any
     * int value, not only 0 and 1, because their setters do no range check.
     */
    private boolean isAllowBackView;
    private int isBarrage;
    private int isComment;
    private boolean isFavorite;
    private int isLiveShop;
    private int isOpenAnswer;
    private int isOpenBarrage;
    private int isOpenHomework;
    private int isOpenMonitor;
    private int isOpenStudent;
    private int isOpenVisitAuth;
    private boolean isPay;
    private boolean isPraise;
    private int isPublic;
    private int isReward;
    private int isTranscoding;
    private boolean isViewRight;
    private String keyword;
    private String liveId;
    private int liveLength;
    private String liveType;
    private String loginHeadPortrait;
    private String loginName;
    private String loginNickname;
    private String loginRealName;
    private int loginUserId;
    /**
     * With no value set, this flag stays false, the same as an explicit false.
     */
    private boolean mixV;
    private int moneyRewardCount;
    private int moneyRewardTotal;
    private String notice;
    private int opusCount;
    private String originalSuffix;
    private int picSourceId;
    private int platformId;
    private int playLength;
    private int popularityCount;
    private String pptPreviewUrl;
    private int praiseCount;
    private String previewUrl;
    private String price;
    private String pushUrl;
    private String realName;
    private String remark;
    private String rtcPlay;
    private String rtcType;
    private String rtmpPullUrl;
    private int schoolId;
    private String schoolName;
    private String seo;
    private int shareCount;
    private int shopCount;
    private String sourcePath;
    private String sourceSuffix;
    private String sourceUrl;
    private String state;
    private String studyWarn;
    private String supplierType;
    private int taskCount;
    private int tencentCameraSourceId;
    private int tencentPicSourceId;
    private String thumb;
    private long timeStamp;
    private int userId;
    private String videoAuditionSet;
    private String videoM3u8FileAddress;
    private String videoPicAddress;
    private String viewRight;
    /**
     * With the wildcard type, elements are read only as Object, and nothing except null can be
     * added through these fields' declared type.
     */
    private List<?> cameraDeviceList;
    private List<?> sourceIdList;
    private List<?> sourceList;

    /**
     * Each getter returns the field exactly as stored. Because String is immutable, handing out
     * the reference lets no caller change this object's text.
     */
    public String getAliCameraVideoId() {
        return aliCameraVideoId;
    }

    /**
     * Each setter stores its argument unchanged and replaces any earlier value; null is accepted
     * and simply stored.
     */
    public void setAliCameraVideoId(String aliCameraVideoId) {
        this.aliCameraVideoId = aliCameraVideoId;
    }

    public String getAliPicVideoId() {
        return aliPicVideoId;
    }

    public void setAliPicVideoId(String aliPicVideoId) {
        this.aliPicVideoId = aliPicVideoId;
    }

    public String getAliTempCameraVideoId() {
        return aliTempCameraVideoId;
    }

    public void setAliTempCameraVideoId(String aliTempCameraVideoId) {
        this.aliTempCameraVideoId = aliTempCameraVideoId;
    }

    public String getAliTempPicVideoId() {
        return aliTempPicVideoId;
    }

    public void setAliTempPicVideoId(String aliTempPicVideoId) {
        this.aliTempPicVideoId = aliTempPicVideoId;
    }

    /**
     * Returns the text form of this setting, independent of the boolean returned by
     * isIsAllowBackView.
     */
    public String getAllowBackView() {
        return allowBackView;
    }

    public void setAllowBackView(String allowBackView) {
        this.allowBackView = allowBackView;
    }

    public int getAnswerTeacherId() {
        return answerTeacherId;
    }

    public void setAnswerTeacherId(int answerTeacherId) {
        this.answerTeacherId = answerTeacherId;
    }

    public int getAnsweringQuestionCount() {
        return answeringQuestionCount;
    }

    public void setAnsweringQuestionCount(int answeringQuestionCount) {
        this.answeringQuestionCount = answeringQuestionCount;
    }

    public String getAppPreviewUrl() {
        return appPreviewUrl;
    }

    public void setAppPreviewUrl(String appPreviewUrl) {
        this.appPreviewUrl = appPreviewUrl;
    }

    public String getApprovalState() {
        return approvalState;
    }

    public void setApprovalState(String approvalState) {
        this.approvalState = approvalState;
    }

    public String getAssistantTeacher() {
        return assistantTeacher;
    }

    public void setAssistantTeacher(String assistantTeacher) {
        this.assistantTeacher = assistantTeacher;
    }

    public String getAttSourceUrl() {
        return attSourceUrl;
    }

    public void setAttSourceUrl(String attSourceUrl) {
        this.attSourceUrl = attSourceUrl;
    }

    public int getAttachmentCount() {
        return attachmentCount;
    }

    public void setAttachmentCount(int attachmentCount) {
        this.attachmentCount = attachmentCount;
    }

    public String getCamPlay() {
        return camPlay;
    }

    public void setCamPlay(String camPlay) {
        this.camPlay = camPlay;
    }

    public String getCameraDevice() {
        return cameraDevice;
    }

    public void setCameraDevice(String cameraDevice) {
        this.cameraDevice = cameraDevice;
    }

    public int getCameraSourceId() {
        return cameraSourceId;
    }

    public void setCameraSourceId(int cameraSourceId) {
        this.cameraSourceId = cameraSourceId;
    }

    public String getCdnType() {
        return cdnType;
    }

    public void setCdnType(String cdnType) {
        this.cdnType = cdnType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCommonSourceId() {
        return commonSourceId;
    }

    public void setCommonSourceId(int commonSourceId) {
        this.commonSourceId = commonSourceId;
    }

    public int getCourseDirectoryId() {
        return courseDirectoryId;
    }

    public void setCourseDirectoryId(int courseDirectoryId) {
        this.courseDirectoryId = courseDirectoryId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * Returns the int price field, which is 0 when unset, separate from the String returned by
     * getPrice.
     */
    public int getCoursePrice() {
        return coursePrice;
    }

    public void setCoursePrice(int coursePrice) {
        this.coursePrice = coursePrice;
    }

    public int getCourseSource() {
        return courseSource;
    }

    public void setCourseSource(int courseSource) {
        this.courseSource = courseSource;
    }

    public int getCourseWareId() {
        return courseWareId;
    }

    public void setCourseWareId(int courseWareId) {
        this.courseWareId = courseWareId;
    }

    public String getCourseWareName() {
        return courseWareName;
    }

    public void setCourseWareName(String courseWareName) {
        this.courseWareName = courseWareName;
    }

    public String getCourseWareType() {
        return courseWareType;
    }

    public void setCourseWareType(String courseWareType) {
        this.courseWareType = courseWareType;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getCurrentTimeLength() {
        return currentTimeLength;
    }

    public void setCurrentTimeLength(int currentTimeLength) {
        this.currentTimeLength = currentTimeLength;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDocPlay() {
        return docPlay;
    }

    public void setDocPlay(String docPlay) {
        this.docPlay = docPlay;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Returns whatever int was last stored; no unit or sign is enforced, so a negative value comes
     * back as given.
     */
    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    /**
     * Returns 0 if no end time was ever set, which is the same value as a stored epoch-zero time.
     */
    public long getGmtCourseEnd() {
        return gmtCourseEnd;
    }

    public void setGmtCourseEnd(long gmtCourseEnd) {
        this.gmtCourseEnd = gmtCourseEnd;
    }

    public long getGmtCourseEndTimeStamp() {
        return gmtCourseEndTimeStamp;
    }

    public void setGmtCourseEndTimeStamp(long gmtCourseEndTimeStamp) {
        this.gmtCourseEndTimeStamp = gmtCourseEndTimeStamp;
    }

    public long getGmtCourseStart() {
        return gmtCourseStart;
    }

    public void setGmtCourseStart(long gmtCourseStart) {
        this.gmtCourseStart = gmtCourseStart;
    }

    public long getGmtCourseStartTimeStamp() {
        return gmtCourseStartTimeStamp;
    }

    public void setGmtCourseStartTimeStamp(long gmtCourseStartTimeStamp) {
        this.gmtCourseStartTimeStamp = gmtCourseStartTimeStamp;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public long getGmtCreateTimeStamp() {
        return gmtCreateTimeStamp;
    }

    public void setGmtCreateTimeStamp(long gmtCreateTimeStamp) {
        this.gmtCreateTimeStamp = gmtCreateTimeStamp;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public long getGmtTranscodingConfirm() {
        return gmtTranscodingConfirm;
    }

    public void setGmtTranscodingConfirm(long gmtTranscodingConfirm) {
        this.gmtTranscodingConfirm = gmtTranscodingConfirm;
    }

    public long getGmtVideoFileUpload() {
        return gmtVideoFileUpload;
    }

    public void setGmtVideoFileUpload(long gmtVideoFileUpload) {
        this.gmtVideoFileUpload = gmtVideoFileUpload;
    }

    public String getGroupChatRight() {
        return groupChatRight;
    }

    public void setGroupChatRight(String groupChatRight) {
        this.groupChatRight = groupChatRight;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getHlsPullUrl() {
        return hlsPullUrl;
    }

    public void setHlsPullUrl(String hlsPullUrl) {
        this.hlsPullUrl = hlsPullUrl;
    }

    public String getHttpDocPlay() {
        return httpDocPlay;
    }

    public void setHttpDocPlay(String httpDocPlay) {
        this.httpDocPlay = httpDocPlay;
    }

    public String getHttpPullUrl() {
        return httpPullUrl;
    }

    public void setHttpPullUrl(String httpPullUrl) {
        this.httpPullUrl = httpPullUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * Boolean getters take the is prefix. Under JavaBeans introspection, isIsAllowBackView yields
     * the property name isAllowBackView, which matches the field name.
     */
    public boolean isIsAllowBackView() {
        return isAllowBackView;
    }

    /**
     * Pairs with isIsAllowBackView as the write method of the same isAllowBackView property,
     * because both names share the IsAllowBackView stem.
     */
    public void setIsAllowBackView(boolean isAllowBackView) {
        this.isAllowBackView = isAllowBackView;
    }

    /**
     * Uses a get prefix rather than is because the field is an int, so this property is read as a
     * number and not as true or false.
     */
    public int getIsBarrage() {
        return isBarrage;
    }

    public void setIsBarrage(int isBarrage) {
        this.isBarrage = isBarrage;
    }

    public int getIsComment() {
        return isComment;
    }

    public void setIsComment(int isComment) {
        this.isComment = isComment;
    }

    /**
     * Follows the same naming as isIsAllowBackView, so the bean property is isFavorite.
     */
    public boolean isIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public int getIsLiveShop() {
        return isLiveShop;
    }

    public void setIsLiveShop(int isLiveShop) {
        this.isLiveShop = isLiveShop;
    }

    public int getIsOpenAnswer() {
        return isOpenAnswer;
    }

    public void setIsOpenAnswer(int isOpenAnswer) {
        this.isOpenAnswer = isOpenAnswer;
    }

    public int getIsOpenBarrage() {
        return isOpenBarrage;
    }

    public void setIsOpenBarrage(int isOpenBarrage) {
        this.isOpenBarrage = isOpenBarrage;
    }

    public int getIsOpenHomework() {
        return isOpenHomework;
    }

    public void setIsOpenHomework(int isOpenHomework) {
        this.isOpenHomework = isOpenHomework;
    }

    public int getIsOpenMonitor() {
        return isOpenMonitor;
    }

    public void setIsOpenMonitor(int isOpenMonitor) {
        this.isOpenMonitor = isOpenMonitor;
    }

    public int getIsOpenStudent() {
        return isOpenStudent;
    }

    public void setIsOpenStudent(int isOpenStudent) {
        this.isOpenStudent = isOpenStudent;
    }

    public int getIsOpenVisitAuth() {
        return isOpenVisitAuth;
    }

    public void setIsOpenVisitAuth(int isOpenVisitAuth) {
        this.isOpenVisitAuth = isOpenVisitAuth;
    }

    /**
     * The bean property derived from this name is isPay, and it reads false until setIsPay(true)
     * is called.
     */
    public boolean isIsPay() {
        return isPay;
    }

    public void setIsPay(boolean isPay) {
        this.isPay = isPay;
    }

    public boolean isIsPraise() {
        return isPraise;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public int getIsReward() {
        return isReward;
    }

    public void setIsReward(int isReward) {
        this.isReward = isReward;
    }

    public int getIsTranscoding() {
        return isTranscoding;
    }

    public void setIsTranscoding(int isTranscoding) {
        this.isTranscoding = isTranscoding;
    }

    /**
     * This boolean is separate from the String returned by getViewRight; changing one leaves the
     * other as it was.
     */
    public boolean isIsViewRight() {
        return isViewRight;
    }

    public void setIsViewRight(boolean isViewRight) {
        this.isViewRight = isViewRight;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getLiveLength() {
        return liveLength;
    }

    public void setLiveLength(int liveLength) {
        this.liveLength = liveLength;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getLoginHeadPortrait() {
        return loginHeadPortrait;
    }

    public void setLoginHeadPortrait(String loginHeadPortrait) {
        this.loginHeadPortrait = loginHeadPortrait;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginNickname() {
        return loginNickname;
    }

    public void setLoginNickname(String loginNickname) {
        this.loginNickname = loginNickname;
    }

    public String getLoginRealName() {
        return loginRealName;
    }

    public void setLoginRealName(String loginRealName) {
        this.loginRealName = loginRealName;
    }

    public int getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(int loginUserId) {
        this.loginUserId = loginUserId;
    }

    /**
     * Here the field has no is prefix, so the single is in the method name gives the property
     * mixV.
     */
    public boolean isMixV() {
        return mixV;
    }

    public void setMixV(boolean mixV) {
        this.mixV = mixV;
    }

    public int getMoneyRewardCount() {
        return moneyRewardCount;
    }

    public void setMoneyRewardCount(int moneyRewardCount) {
        this.moneyRewardCount = moneyRewardCount;
    }

    public int getMoneyRewardTotal() {
        return moneyRewardTotal;
    }

    public void setMoneyRewardTotal(int moneyRewardTotal) {
        this.moneyRewardTotal = moneyRewardTotal;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getOpusCount() {
        return opusCount;
    }

    public void setOpusCount(int opusCount) {
        this.opusCount = opusCount;
    }

    public String getOriginalSuffix() {
        return originalSuffix;
    }

    public void setOriginalSuffix(String originalSuffix) {
        this.originalSuffix = originalSuffix;
    }

    public int getPicSourceId() {
        return picSourceId;
    }

    public void setPicSourceId(int picSourceId) {
        this.picSourceId = picSourceId;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public int getPlayLength() {
        return playLength;
    }

    public void setPlayLength(int playLength) {
        this.playLength = playLength;
    }

    public int getPopularityCount() {
        return popularityCount;
    }

    public void setPopularityCount(int popularityCount) {
        this.popularityCount = popularityCount;
    }

    public String getPptPreviewUrl() {
        return pptPreviewUrl;
    }

    public void setPptPreviewUrl(String pptPreviewUrl) {
        this.pptPreviewUrl = pptPreviewUrl;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /**
     * Returns the price as text with no parsing, so a value that is not numeric is passed back
     * unchanged.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRtcPlay() {
        return rtcPlay;
    }

    public void setRtcPlay(String rtcPlay) {
        this.rtcPlay = rtcPlay;
    }

    public String getRtcType() {
        return rtcType;
    }

    public void setRtcType(String rtcType) {
        this.rtcType = rtcType;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public void setRtmpPullUrl(String rtmpPullUrl) {
        this.rtmpPullUrl = rtmpPullUrl;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSeo() {
        return seo;
    }

    public void setSeo(String seo) {
        this.seo = seo;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getSourceSuffix() {
        return sourceSuffix;
    }

    public void setSourceSuffix(String sourceSuffix) {
        this.sourceSuffix = sourceSuffix;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStudyWarn() {
        return studyWarn;
    }

    public void setStudyWarn(String studyWarn) {
        this.studyWarn = studyWarn;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(String supplierType) {
        this.supplierType = supplierType;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getTencentCameraSourceId() {
        return tencentCameraSourceId;
    }

    public void setTencentCameraSourceId(int tencentCameraSourceId) {
        this.tencentCameraSourceId = tencentCameraSourceId;
    }

    public int getTencentPicSourceId() {
        return tencentPicSourceId;
    }

    public void setTencentPicSourceId(int tencentPicSourceId) {
        this.tencentPicSourceId = tencentPicSourceId;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * A plain long with no link to any gmt field; it is 0 until set.
     */
    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getVideoAuditionSet() {
        return videoAuditionSet;
    }

    public void setVideoAuditionSet(String videoAuditionSet) {
        this.videoAuditionSet = videoAuditionSet;
    }

    public String getVideoM3u8FileAddress() {
        return videoM3u8FileAddress;
    }

    public void setVideoM3u8FileAddress(String videoM3u8FileAddress) {
        this.videoM3u8FileAddress = videoM3u8FileAddress;
    }

    public String getVideoPicAddress() {
        return videoPicAddress;
    }

    public void setVideoPicAddress(String videoPicAddress) {
        this.videoPicAddress = videoPicAddress;
    }

    public String getViewRight() {
        return viewRight;
    }

    public void setViewRight(String viewRight) {
        this.viewRight = viewRight;
    }

    /**
     * Returns the same list object that was passed to the setter, so changes made through either
     * reference show up in both, and the result is null if the setter was never called.
     */
    public List<?> getCameraDeviceList() {
        return cameraDeviceList;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show up through this object.
     */
    public void setCameraDeviceList(List<?> cameraDeviceList) {
        this.cameraDeviceList = cameraDeviceList;
    }

    public List<?> getSourceIdList() {
        return sourceIdList;
    }

    /**
     * The elements carry no declared type, so a caller that wants them as ids must cast, and a
     * wrong cast fails at run time with a ClassCastException.
     */
    public void setSourceIdList(List<?> sourceIdList) {
        this.sourceIdList = sourceIdList;
    }

    public List<?> getSourceList() {
        return sourceList;
    }

    /**
     * This list and sourceIdList are set separately; nothing requires them to be the same size or
     * to match entry by entry.
     */
    public void setSourceList(List<?> sourceList) {
        this.sourceList = sourceList;
    }
}
