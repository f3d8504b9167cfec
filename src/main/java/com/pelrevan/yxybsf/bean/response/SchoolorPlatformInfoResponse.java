/*
 * Holds one flat record of descriptive text, numeric identifiers, limits and many integer
 * switches. Each value sits in its own private field with a getter and setter that store and
 * return it unchanged. No method reads any other field, so nothing ties the fields together: id,
 * schoolId, platformId and otherSettingId can hold any combination, and gmtModified is not checked
 * against gmtCreate. String fields that are never set read as null, and numeric fields read as 0.
 */
package com.pelrevan.yxybsf.bean.response;

public class SchoolorPlatformInfoResponse {

    /**
     * Text fields in this class have no length, format or null checks; a null passed to a setter
     * is stored and later returned as null.
     */
    private String address;
    /**
     * commentIntervalTime and postIntervalTime are bare ints with no unit recorded in this class,
     * and neither is checked against the other or against zero.
     */
    private int commentIntervalTime;
    private String contactNumber;
    /**
     * As far as this class is concerned, this int may be negative.
     */
    private int courseOnlyBalance;
    /**
     * Kept as a String, so no time parsing happens here; a malformed value is only noticed by
     * whatever code reads it later.
     */
    private String courseSaleSmsTime;
    /**
     * This String is independent of the isCustomBrowser int; either can be set while the other is
     * empty or 0.
     */
    private String customBrowserExceptionStudent;

    private String detail;
    private int fromCard;
    /**
     * Both timestamps are independent longs; the class does not require gmtModified to be at least
     * gmtCreate.
     */
    private long gmtCreate;
    private long gmtModified;
    /**
     * id is separate from schoolId, platformId and otherSettingId; setting one leaves the others
     * unchanged.
     */
    private int id;
    private String introduction;
    /**
     * The is-prefixed switches are plain ints stored as given. A value like 2 or -1 is kept as is,
     * so a test written as == 1 and one written as != 0 give different answers for it.
     */
    private int isCourseSaleSmsOpen;
    private int isCustomBrowser;
    private int isCustomWareSort;
    private int isDisplayAnsweringQuestionGrade;
    private int isDisplaySpecialLabel;
    private int isHotCourse;
    private int isLoginnameLogin;
    private int isLoginwindowRegister;

    private int isNewDynamic;
    private int isNewSignUp;
    /**
     * Stored independently of isOpenCourse and isHotCourse; no combination of these switches is
     * rejected.
     */
    private int isOnlyDisplayOwnCourseware;
    private int isOpenAnswer;
    private int isOpenCourse;
    private int isOpenSchoolRegisterProtocol;
    /**
     * isOtheruserBuyCourse and isOtheruserLoginStudy are separate switches; setting one never
     * changes the other.
     */
    private int isOtheruserBuyCourse;

    private int isOtheruserLoginStudy;

    /**
     * The five isRegister switches are independent ints; the class keeps no rule such as requiring
     * one when another is set.
     */
    private int isRegisterPhone;
    private int isRegisterRealName;
    private int isRegisterSourceClass;
    private int isRegisterSourceGrade;
    private int isRegisterSourceSchool;
    private int isSendScoreOnekey;
    private int isSmsLogin;

    private int isStudyCardOpen;
    /**
     * isThirdLogin, isSmsLogin and isLoginnameLogin are not kept consistent with the loginType and
     * thirdLoginType strings; each holds whatever was last set.
     */
    private int isThirdLogin;
    private int isValidateWeakPassword;
    /**
     * levelState and refereeState are Strings rather than enums, so any text, including an empty
     * string, is accepted.
     */
    private String levelState;
    /**
     * licence and logo are stored as plain text without any check of their form.
     */
    private String licence;
    /**
     * loginLimit, loginNameMin and passwordMin are stored limits only. Nothing here compares an
     * actual login name or password against them, and a value of 0 is stored like any other.
     */
    private int loginLimit;
    private int loginNameMin;
    private String loginType;
    private String logo;
    private String name;
    /**
     * organizationType is an int while schoolType and type are Strings; the class maps none of
     * them to the others.
     */
    private int organizationType;
    private int otherSettingId;
    /**
     * pageSize stays 0 until it is set, so code that divides by it or uses it as a page length
     * must handle that zero.
     */
    private int pageSize;
    private int passwordMin;
    private int platformId;
    /**
     * Stored as given; no check of domain syntax is made.
     */
    private String platformTopLevelDomain;
    private int postIntervalTime;
    private String refereeState;
    /**
     * schoolId and schoolName are set separately, so a name can sit beside an id it does not
     * match.
     */
    private int schoolId;
    private String schoolName;
    /**
     * The schoolRegisterProtocol text and the isOpenSchoolRegisterProtocol switch are independent,
     * so the text can be present while the switch is 0, or the reverse.
     */
    private String schoolRegisterProtocol;
    private String schoolType;
    private String subhead;
    /**
     * teacherAnswer and teacherAskMessage have no is-prefix but follow the same rule: any integer
     * is stored as given.
     */
    private int teacherAnswer;

    private int teacherAskMessage;
    private String thirdLoginType;
    /**
     * type shares nothing with schoolType beyond being a String; each has its own accessors.
     */
    private String type;

    /**
     * Each getter returns its field directly, so a String getter returns null for a field that was
     * never set, and an int getter returns 0, which cannot be told apart from an explicit 0.
     */
    public String getAddress() {
        return address;
    }

    public int getCommentIntervalTime() {
        return commentIntervalTime;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public int getCourseOnlyBalance() {
        return courseOnlyBalance;
    }

    public String getCourseSaleSmsTime() {
        return courseSaleSmsTime;
    }

    public String getCustomBrowserExceptionStudent() {
        return customBrowserExceptionStudent;
    }

    public String getDetail() {
        return detail;
    }

    public int getFromCard() {
        return fromCard;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    /**
     * Returns the stored id even if it was never set, in which case it is 0.
     */
    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getIsCourseSaleSmsOpen() {
        return isCourseSaleSmsOpen;
    }

    public int getIsCustomBrowser() {
        return isCustomBrowser;
    }

    public int getIsCustomWareSort() {
        return isCustomWareSort;
    }

    public int getIsDisplayAnsweringQuestionGrade() {
        return isDisplayAnsweringQuestionGrade;
    }

    public int getIsDisplaySpecialLabel() {
        return isDisplaySpecialLabel;
    }

    public int getIsHotCourse() {
        return isHotCourse;
    }

    public int getIsLoginnameLogin() {
        return isLoginnameLogin;
    }

    public int getIsLoginwindowRegister() {
        return isLoginwindowRegister;
    }

    public int getIsNewDynamic() {
        return isNewDynamic;
    }

    public int getIsNewSignUp() {
        return isNewSignUp;
    }

    public int getIsOnlyDisplayOwnCourseware() {
        return isOnlyDisplayOwnCourseware;
    }

    public int getIsOpenAnswer() {
        return isOpenAnswer;
    }

    public int getIsOpenCourse() {
        return isOpenCourse;
    }

    public int getIsOpenSchoolRegisterProtocol() {
        return isOpenSchoolRegisterProtocol;
    }

    public int getIsOtheruserBuyCourse() {
        return isOtheruserBuyCourse;
    }

    public int getIsOtheruserLoginStudy() {
        return isOtheruserLoginStudy;
    }

    public int getIsRegisterPhone() {
        return isRegisterPhone;
    }

    public int getIsRegisterRealName() {
        return isRegisterRealName;
    }

    public int getIsRegisterSourceClass() {
        return isRegisterSourceClass;
    }

    public int getIsRegisterSourceGrade() {
        return isRegisterSourceGrade;
    }

    public int getIsRegisterSourceSchool() {
        return isRegisterSourceSchool;
    }

    public int getIsSendScoreOnekey() {
        return isSendScoreOnekey;
    }

    public int getIsSmsLogin() {
        return isSmsLogin;
    }

    public int getIsStudyCardOpen() {
        return isStudyCardOpen;
    }

    public int getIsThirdLogin() {
        return isThirdLogin;
    }

    public int getIsValidateWeakPassword() {
        return isValidateWeakPassword;
    }

    public String getLevelState() {
        return levelState;
    }

    public String getLicence() {
        return licence;
    }

    public int getLoginLimit() {
        return loginLimit;
    }

    public int getLoginNameMin() {
        return loginNameMin;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getOrganizationType() {
        return organizationType;
    }

    public int getOtherSettingId() {
        return otherSettingId;
    }

    /**
     * Returns the stored value as is, which may be 0 or negative.
     */
    public int getPageSize() {
        return pageSize;
    }

    public int getPasswordMin() {
        return passwordMin;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getPlatformTopLevelDomain() {
        return platformTopLevelDomain;
    }

    public int getPostIntervalTime() {
        return postIntervalTime;
    }

    public String getRefereeState() {
        return refereeState;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolRegisterProtocol() {
        return schoolRegisterProtocol;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public String getSubhead() {
        return subhead;
    }

    public int getTeacherAnswer() {
        return teacherAnswer;
    }

    public int getTeacherAskMessage() {
        return teacherAskMessage;
    }

    public String getThirdLoginType() {
        return thirdLoginType;
    }

    public String getType() {
        return type;
    }

    /**
     * Each setter overwrites only its own field, so setting fields in any order gives the same
     * final state.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setCommentIntervalTime(int commentIntervalTime) {
        this.commentIntervalTime = commentIntervalTime;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setCourseOnlyBalance(int courseOnlyBalance) {
        this.courseOnlyBalance = courseOnlyBalance;
    }

    public void setCourseSaleSmsTime(String courseSaleSmsTime) {
        this.courseSaleSmsTime = courseSaleSmsTime;
    }

    public void setCustomBrowserExceptionStudent(String customBrowserExceptionStudent) {
        this.customBrowserExceptionStudent = customBrowserExceptionStudent;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFromCard(int fromCard) {
        this.fromCard = fromCard;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Stores the argument directly with no range check, so -1 is kept.
     */
    public void setIsCourseSaleSmsOpen(int isCourseSaleSmsOpen) {
        this.isCourseSaleSmsOpen = isCourseSaleSmsOpen;
    }

    public void setIsCustomBrowser(int isCustomBrowser) {
        this.isCustomBrowser = isCustomBrowser;
    }

    public void setIsCustomWareSort(int isCustomWareSort) {
        this.isCustomWareSort = isCustomWareSort;
    }

    public void setIsDisplayAnsweringQuestionGrade(int isDisplayAnsweringQuestionGrade) {
        this.isDisplayAnsweringQuestionGrade = isDisplayAnsweringQuestionGrade;
    }

    public void setIsDisplaySpecialLabel(int isDisplaySpecialLabel) {
        this.isDisplaySpecialLabel = isDisplaySpecialLabel;
    }

    public void setIsHotCourse(int isHotCourse) {
        this.isHotCourse = isHotCourse;
    }

    public void setIsLoginnameLogin(int isLoginnameLogin) {
        this.isLoginnameLogin = isLoginnameLogin;
    }

    public void setIsLoginwindowRegister(int isLoginwindowRegister) {
        this.isLoginwindowRegister = isLoginwindowRegister;
    }

    public void setIsNewDynamic(int isNewDynamic) {
        this.isNewDynamic = isNewDynamic;
    }

    public void setIsNewSignUp(int isNewSignUp) {
        this.isNewSignUp = isNewSignUp;
    }

    public void setIsOnlyDisplayOwnCourseware(int isOnlyDisplayOwnCourseware) {
        this.isOnlyDisplayOwnCourseware = isOnlyDisplayOwnCourseware;
    }

    public void setIsOpenAnswer(int isOpenAnswer) {
        this.isOpenAnswer = isOpenAnswer;
    }

    public void setIsOpenCourse(int isOpenCourse) {
        this.isOpenCourse = isOpenCourse;
    }

    public void setIsOpenSchoolRegisterProtocol(int isOpenSchoolRegisterProtocol) {
        this.isOpenSchoolRegisterProtocol = isOpenSchoolRegisterProtocol;
    }

    public void setIsOtheruserBuyCourse(int isOtheruserBuyCourse) {
        this.isOtheruserBuyCourse = isOtheruserBuyCourse;
    }

    public void setIsOtheruserLoginStudy(int isOtheruserLoginStudy) {
        this.isOtheruserLoginStudy = isOtheruserLoginStudy;
    }

    public void setIsRegisterPhone(int isRegisterPhone) {
        this.isRegisterPhone = isRegisterPhone;
    }

    public void setIsRegisterRealName(int isRegisterRealName) {
        this.isRegisterRealName = isRegisterRealName;
    }

    public void setIsRegisterSourceClass(int isRegisterSourceClass) {
        this.isRegisterSourceClass = isRegisterSourceClass;
    }

    public void setIsRegisterSourceGrade(int isRegisterSourceGrade) {
        this.isRegisterSourceGrade = isRegisterSourceGrade;
    }

    public void setIsRegisterSourceSchool(int isRegisterSourceSchool) {
        this.isRegisterSourceSchool = isRegisterSourceSchool;
    }

    public void setIsSendScoreOnekey(int isSendScoreOnekey) {
        this.isSendScoreOnekey = isSendScoreOnekey;
    }

    public void setIsSmsLogin(int isSmsLogin) {
        this.isSmsLogin = isSmsLogin;
    }

    public void setIsStudyCardOpen(int isStudyCardOpen) {
        this.isStudyCardOpen = isStudyCardOpen;
    }

    public void setIsThirdLogin(int isThirdLogin) {
        this.isThirdLogin = isThirdLogin;
    }

    public void setIsValidateWeakPassword(int isValidateWeakPassword) {
        this.isValidateWeakPassword = isValidateWeakPassword;
    }

    public void setLevelState(String levelState) {
        this.levelState = levelState;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public void setLoginLimit(int loginLimit) {
        this.loginLimit = loginLimit;
    }

    public void setLoginNameMin(int loginNameMin) {
        this.loginNameMin = loginNameMin;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrganizationType(int organizationType) {
        this.organizationType = organizationType;
    }

    public void setOtherSettingId(int otherSettingId) {
        this.otherSettingId = otherSettingId;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * No lower bound is enforced; a negative minimum is stored as passed.
     */
    public void setPasswordMin(int passwordMin) {
        this.passwordMin = passwordMin;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setPlatformTopLevelDomain(String platformTopLevelDomain) {
        this.platformTopLevelDomain = platformTopLevelDomain;
    }

    public void setPostIntervalTime(int postIntervalTime) {
        this.postIntervalTime = postIntervalTime;
    }

    public void setRefereeState(String refereeState) {
        this.refereeState = refereeState;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setSchoolRegisterProtocol(String schoolRegisterProtocol) {
        this.schoolRegisterProtocol = schoolRegisterProtocol;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public void setTeacherAnswer(int teacherAnswer) {
        this.teacherAnswer = teacherAnswer;
    }

    public void setTeacherAskMessage(int teacherAskMessage) {
        this.teacherAskMessage = teacherAskMessage;
    }

    public void setThirdLoginType(String thirdLoginType) {
        this.thirdLoginType = thirdLoginType;
    }

    /**
     * Like every setter here, it stores the value as passed and returns void, so calls cannot be
     * chained.
     */
    public void setType(String type) {
        this.type = type;
    }
}
