/*
 * Holds one flat record of user values as fields with a getter and setter each. It also has two
 * static nested holder types, HobbysDTO and UserDetailDTO, which are reached through the hobbys
 * and userDetail fields. No method reads or changes any field but its own, so call order never
 * matters and any field can be set alone. Until a setter runs, every field keeps Java's default:
 * null for String, List and the nested types, 0 for int, long and double, and false for boolean.
 * The accessor names follow JavaBeans rules, so tools that map bean properties by name pair each
 * getter and setter with one property.
 */
package com.pelrevan.yxybsf.bean.response;

import java.util.List;

public class LoginUserResponse {

    /**
     * No setter in this class checks its argument, so each String field here and below takes any
     * value, including null and the empty string, and returns it unchanged.
     */
    private String sessionKey;
    private String account;
    private String detail;
    private String address;
    /**
     * Timestamps come in two widths. The gmt-prefixed fields and createTime are long, while
     * createTimeStamp and modifiedTimeStamp are int. A 13-digit value such as 1,000,000,000,000
     * fits in a long but exceeds the int maximum of 2,147,483,647.
     */
    private long gmtLastLogin;
    private String importStudentClasses;
    private String zt;
    private String importTeacherRoles;
    private String miniApp;
    private String paymentSystemOther;
    private String mobilePhone;
    private String wechat;
    /**
     * The outer class and UserDetailDTO each have their own sign field. Setting one leaves the
     * other as it was, and the same holds for address and userIp.
     */
    private String sign;
    private String state;
    private long gmtModified;
    private String ztUserCode;
    /**
     * uid and userId are two separate int fields. Storing a value in one never fills the other, so
     * code that reads uid sees 0 after only setUserId has run.
     */
    private int uid;
    private String userIp;
    /**
     * Stays null until setHobbys is called, so a chain such as getHobbys().getBook() throws
     * NullPointerException on a bean where it was never set.
     */
    private HobbysDTO hobbys;
    /**
     * A primitive boolean, so a value that was never set reads as false and cannot be told apart
     * from an explicit false.
     */
    private boolean faceRegister;
    private String qq;
    private String password;
    private long gmtDelete;
    private long gmtCreate;
    private String unlockPassword;
    private String alipay;
    private String agentSchool;
    private String paymentPassword;
    /**
     * Despite the is prefix this is an int. Its JavaBeans property is therefore isImRegistered,
     * read through getIsImRegistered, and not a boolean named imRegistered.
     */
    private int isImRegistered;
    private int loginType;
    /**
     * An int, so it holds only whole numbers from -2,147,483,648 to 2,147,483,647. Only
     * scoreAccount, the double field, can carry a fraction such as 12.5.
     */
    private int freezingAmount;
    private String schoolName;
    private boolean checkPaymentPassword;
    private String headPortrait;
    private String nickname;
    /**
     * createTimeStamp and modifiedTimeStamp are int while gmtCreate and gmtModified are long.
     * Comparing them widens the int to long first, so an int value of 1,700,000,000 compares
     * exactly against the long fields.
     */
    private int createTimeStamp;
    /**
     * platformId, schoolId and classId are int here, while MobileLoginResponse keeps platformId
     * and schoolId as Strings. Copying from that class needs a conversion such as
     * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
     */
    private int platformId;
    private int schoolId;
    private String openid;
    private int classId;
    private String loginName;
    private String email;
    private String approvalNameState;
    private String parentPassword;
    private String qqUnionid;
    private int modifiedTimeStamp;
    private int vipId;
    private String icon;
    private String askAnswer;
    private int loginFrequency;
    private String usState;
    /**
     * Stays null until setUserDetail runs. Once set, its int age field reads 0 unless a value was
     * stored.
     */
    private UserDetailDTO userDetail;
    private String realName;
    private String schDetail;
    private String sourceGradeName;
    private String paymentSystemBank;
    private String roleNames;
    private String portrait;
    private String hobby;
    private String importTeachClasses;
    /**
     * A separate field from MobileLoginResponse's token. Filling one bean never fills the other,
     * so a caller moving between them must copy the value across.
     */
    private String token;
    private long createTime;
    private String loginLimit;
    private String userSchoolState;
    private String weibo;
    private String importTeacherCourses;
    private String authMobile;
    /**
     * creditAccount is an int and scoreAccount is a double. The double can carry a fraction such
     * as 12.5, but the int drops anything after the point when a caller casts into it.
     */
    private int creditAccount;
    private String sourceSchoolName;
    private String wechatOpenId;
    private double scoreAccount;
    private String appKey;
    private String secondDomain;
    private String userType;
    private String sex;
    private String sourceClassName;
    private int userId;
    private String mobilePhoneAddress;
    private String thirdOpenId;
    /**
     * gmtLogin and gmtLastLogin are independent long fields. Setting one leaves the other at its
     * previous value, or at 0 if it was never set.
     */
    private long gmtLogin;
    private String topDomain;
    private String platformName;
    private String ztEmpCode;
    /**
     * Declared with a wildcard, so the setter accepts a List of any element type. Elements read
     * through getAskAnswers come back as Object and need a cast. It is stored apart from the
     * String field askAnswer; neither one is derived from the other.
     */
    private List<?> askAnswers;

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getGmtLastLogin() {
        return gmtLastLogin;
    }

    public void setGmtLastLogin(long gmtLastLogin) {
        this.gmtLastLogin = gmtLastLogin;
    }

    public String getImportStudentClasses() {
        return importStudentClasses;
    }

    public void setImportStudentClasses(String importStudentClasses) {
        this.importStudentClasses = importStudentClasses;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getImportTeacherRoles() {
        return importTeacherRoles;
    }

    public void setImportTeacherRoles(String importTeacherRoles) {
        this.importTeacherRoles = importTeacherRoles;
    }

    public String getMiniApp() {
        return miniApp;
    }

    public void setMiniApp(String miniApp) {
        this.miniApp = miniApp;
    }

    public String getPaymentSystemOther() {
        return paymentSystemOther;
    }

    public void setPaymentSystemOther(String paymentSystemOther) {
        this.paymentSystemOther = paymentSystemOther;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getZtUserCode() {
        return ztUserCode;
    }

    public void setZtUserCode(String ztUserCode) {
        this.ztUserCode = ztUserCode;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUserIp() {
        return userIp;
    }

    public void setUserIp(String userIp) {
        this.userIp = userIp;
    }

    public HobbysDTO getHobbys() {
        return hobbys;
    }

    public void setHobbys(HobbysDTO hobbys) {
        this.hobbys = hobbys;
    }

    /**
     * JavaBeans allows the is prefix only on a primitive boolean getter. This getter therefore
     * defines the property faceRegister, paired with setFaceRegister.
     */
    public boolean isFaceRegister() {
        return faceRegister;
    }

    public void setFaceRegister(boolean faceRegister) {
        this.faceRegister = faceRegister;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getGmtDelete() {
        return gmtDelete;
    }

    public void setGmtDelete(long gmtDelete) {
        this.gmtDelete = gmtDelete;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getUnlockPassword() {
        return unlockPassword;
    }

    public void setUnlockPassword(String unlockPassword) {
        this.unlockPassword = unlockPassword;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAgentSchool() {
        return agentSchool;
    }

    public void setAgentSchool(String agentSchool) {
        this.agentSchool = agentSchool;
    }

    public String getPaymentPassword() {
        return paymentPassword;
    }

    public void setPaymentPassword(String paymentPassword) {
        this.paymentPassword = paymentPassword;
    }

    /**
     * Uses the get prefix because the field is an int. The bean property name is the whole field
     * name, isImRegistered.
     */
    public int getIsImRegistered() {
        return isImRegistered;
    }

    public void setIsImRegistered(int isImRegistered) {
        this.isImRegistered = isImRegistered;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getFreezingAmount() {
        return freezingAmount;
    }

    public void setFreezingAmount(int freezingAmount) {
        this.freezingAmount = freezingAmount;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * Uses the same is form as isFaceRegister, so the bean property name is checkPaymentPassword.
     */
    public boolean isCheckPaymentPassword() {
        return checkPaymentPassword;
    }

    public void setCheckPaymentPassword(boolean checkPaymentPassword) {
        this.checkPaymentPassword = checkPaymentPassword;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns the int value as stored, with 0 when it was never set. That is the same reading as
     * an explicit zero.
     */
    public int getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTimeStamp(int createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public int getPlatformId() {
        return platformId;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getApprovalNameState() {
        return approvalNameState;
    }

    public void setApprovalNameState(String approvalNameState) {
        this.approvalNameState = approvalNameState;
    }

    public String getParentPassword() {
        return parentPassword;
    }

    public void setParentPassword(String parentPassword) {
        this.parentPassword = parentPassword;
    }

    public String getQqUnionid() {
        return qqUnionid;
    }

    public void setQqUnionid(String qqUnionid) {
        this.qqUnionid = qqUnionid;
    }

    public int getModifiedTimeStamp() {
        return modifiedTimeStamp;
    }

    public void setModifiedTimeStamp(int modifiedTimeStamp) {
        this.modifiedTimeStamp = modifiedTimeStamp;
    }

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAskAnswer() {
        return askAnswer;
    }

    public void setAskAnswer(String askAnswer) {
        this.askAnswer = askAnswer;
    }

    public int getLoginFrequency() {
        return loginFrequency;
    }

    public void setLoginFrequency(int loginFrequency) {
        this.loginFrequency = loginFrequency;
    }

    public String getUsState() {
        return usState;
    }

    public void setUsState(String usState) {
        this.usState = usState;
    }

    /**
     * Returns the stored nested object itself, so setters called on the result change the state
     * this bean holds.
     */
    public UserDetailDTO getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserDetailDTO userDetail) {
        this.userDetail = userDetail;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getSchDetail() {
        return schDetail;
    }

    public void setSchDetail(String schDetail) {
        this.schDetail = schDetail;
    }

    public String getSourceGradeName() {
        return sourceGradeName;
    }

    public void setSourceGradeName(String sourceGradeName) {
        this.sourceGradeName = sourceGradeName;
    }

    public String getPaymentSystemBank() {
        return paymentSystemBank;
    }

    public void setPaymentSystemBank(String paymentSystemBank) {
        this.paymentSystemBank = paymentSystemBank;
    }

    public String getRoleNames() {
        return roleNames;
    }

    public void setRoleNames(String roleNames) {
        this.roleNames = roleNames;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getImportTeachClasses() {
        return importTeachClasses;
    }

    public void setImportTeachClasses(String importTeachClasses) {
        this.importTeachClasses = importTeachClasses;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getLoginLimit() {
        return loginLimit;
    }

    public void setLoginLimit(String loginLimit) {
        this.loginLimit = loginLimit;
    }

    public String getUserSchoolState() {
        return userSchoolState;
    }

    public void setUserSchoolState(String userSchoolState) {
        this.userSchoolState = userSchoolState;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getImportTeacherCourses() {
        return importTeacherCourses;
    }

    public void setImportTeacherCourses(String importTeacherCourses) {
        this.importTeacherCourses = importTeacherCourses;
    }

    public String getAuthMobile() {
        return authMobile;
    }

    public void setAuthMobile(String authMobile) {
        this.authMobile = authMobile;
    }

    public int getCreditAccount() {
        return creditAccount;
    }

    public void setCreditAccount(int creditAccount) {
        this.creditAccount = creditAccount;
    }

    public String getSourceSchoolName() {
        return sourceSchoolName;
    }

    public void setSourceSchoolName(String sourceSchoolName) {
        this.sourceSchoolName = sourceSchoolName;
    }

    public String getWechatOpenId() {
        return wechatOpenId;
    }

    public void setWechatOpenId(String wechatOpenId) {
        this.wechatOpenId = wechatOpenId;
    }

    /**
     * Returns 0.0 when the field was never set, which is indistinguishable from an explicitly
     * stored zero.
     */
    public double getScoreAccount() {
        return scoreAccount;
    }

    public void setScoreAccount(double scoreAccount) {
        this.scoreAccount = scoreAccount;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSecondDomain() {
        return secondDomain;
    }

    public void setSecondDomain(String secondDomain) {
        this.secondDomain = secondDomain;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSourceClassName() {
        return sourceClassName;
    }

    public void setSourceClassName(String sourceClassName) {
        this.sourceClassName = sourceClassName;
    }

    /**
     * Reads only userId. A value placed with setUid does not appear here.
     */
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getMobilePhoneAddress() {
        return mobilePhoneAddress;
    }

    public void setMobilePhoneAddress(String mobilePhoneAddress) {
        this.mobilePhoneAddress = mobilePhoneAddress;
    }

    public String getThirdOpenId() {
        return thirdOpenId;
    }

    public void setThirdOpenId(String thirdOpenId) {
        this.thirdOpenId = thirdOpenId;
    }

    public long getGmtLogin() {
        return gmtLogin;
    }

    public void setGmtLogin(long gmtLogin) {
        this.gmtLogin = gmtLogin;
    }

    public String getTopDomain() {
        return topDomain;
    }

    public void setTopDomain(String topDomain) {
        this.topDomain = topDomain;
    }

    public String getPlatformName() {
        return platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getZtEmpCode() {
        return ztEmpCode;
    }

    public void setZtEmpCode(String ztEmpCode) {
        this.ztEmpCode = ztEmpCode;
    }

    /**
     * Returns the stored list object itself, not a copy, so adding to or removing from the result
     * changes this bean. It returns null if setAskAnswers was never called.
     */
    public List<?> getAskAnswers() {
        return askAnswers;
    }

    /**
     * Keeps the reference exactly as given. Later changes the caller makes to that list therefore
     * show through getAskAnswers.
     */
    public void setAskAnswers(List<?> askAnswers) {
        this.askAnswers = askAnswers;
    }

    /**
     * Static nested, so it can be created with new LoginUserResponse.HobbysDTO() without an outer
     * instance. The outer class holds at most one of these, through its hobbys field. Each of its
     * six String fields starts null and is set and read on its own.
     */
    public static class HobbysDTO {
        /**
         * book :
         * food :
         * sport :
         * travel :
         * movie :
         * music :
         */

        private String book;
        private String food;
        private String sport;
        private String travel;
        private String movie;
        private String music;

        public String getBook() {
            return book;
        }

        public void setBook(String book) {
            this.book = book;
        }

        public String getFood() {
            return food;
        }

        public void setFood(String food) {
            this.food = food;
        }

        public String getSport() {
            return sport;
        }

        public void setSport(String sport) {
            this.sport = sport;
        }

        public String getTravel() {
            return travel;
        }

        public void setTravel(String travel) {
            this.travel = travel;
        }

        public String getMovie() {
            return movie;
        }

        public void setMovie(String movie) {
            this.movie = movie;
        }

        public String getMusic() {
            return music;
        }

        public void setMusic(String music) {
            this.music = music;
        }
    }

    /**
     * Static nested holder linked to the outer class through userDetail, and it can be created
     * without an outer instance. Of its eighteen fields, seventeen are Strings and age is the only
     * int. No accessor touches any field but its own.
     */
    public static class UserDetailDTO {
        /**
         * drivingLicense :
         * idCard : null
         * sign :
         * birthday :
         * experience :
         * description :
         * officePhone :
         * blood :
         * myLabel :
         * passport :
         * address :
         * age : 0
         * homePhone :
         * constellation :
         * userIp :
         * myPic :
         * socialNumber :
         * otherPhone :
         */

        private String drivingLicense;
        private String experience;
        private String description;
        private String officePhone;
        private String blood;
        private String myLabel;
        private String passport;
        /**
         * Kept apart from the outer class's address field. Writing either one leaves the other
         * unchanged.
         */
        private String address;
        /**
         * A primitive int, so unlike the String fields here it can never read null.
         */
        private int age;
        private String homePhone;
        private String constellation;
        private String sign;
        private String birthday;
        private String idCard;
        private String userIp;
        private String myPic;
        private String socialNumber;
        private String otherPhone;

        public String getDrivingLicense() {
            return drivingLicense;
        }

        public void setDrivingLicense(String drivingLicense) {
            this.drivingLicense = drivingLicense;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getOfficePhone() {
            return officePhone;
        }

        public void setOfficePhone(String officePhone) {
            this.officePhone = officePhone;
        }

        public String getBlood() {
            return blood;
        }

        public void setBlood(String blood) {
            this.blood = blood;
        }

        public String getMyLabel() {
            return myLabel;
        }

        public void setMyLabel(String myLabel) {
            this.myLabel = myLabel;
        }

        public String getPassport() {
            return passport;
        }

        public void setPassport(String passport) {
            this.passport = passport;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns 0 when no age was set, the same reading as an explicit zero.
         */
        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getHomePhone() {
            return homePhone;
        }

        public void setHomePhone(String homePhone) {
            this.homePhone = homePhone;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getUserIp() {
            return userIp;
        }

        public void setUserIp(String userIp) {
            this.userIp = userIp;
        }

        public String getMyPic() {
            return myPic;
        }

        public void setMyPic(String myPic) {
            this.myPic = myPic;
        }

        public String getSocialNumber() {
            return socialNumber;
        }

        public void setSocialNumber(String socialNumber) {
            this.socialNumber = socialNumber;
        }

        public String getOtherPhone() {
            return otherPhone;
        }

        public void setOtherPhone(String otherPhone) {
            this.otherPhone = otherPhone;
        }
    }
}
