/*
 * Holds the detail data for one course as a mutable bean: a flat set of private fields, one public
 * getter and setter per field, and a nested item type for a list of related entries. The class
 * declares no constructor, so it is built with the implicit no-argument constructor, filled
 * through setters, and then read back through getters. Nothing here validates, derives or links
 * values, and each field is stored and returned exactly as given. Unset fields keep Java defaults:
 * 0 for numbers, false for booleans, and null for strings and for the list.
 */
package com.pelrevan.yxybsf.bean.response;

import java.util.List;

/**
 * Declares no equals, hashCode or toString, so two instances with identical field values are still
 * unequal under equals and print only as a type name and hash.
 */
public class CourseDetailResponse {

    /**
     * Numeric fields start at 0 and stay 0 until their setter runs, so reading 0 back cannot tell
     * a supplied zero from a value that was never set.
     */
    private int activityId;
    private int budgetPrice;
    private int cartCount;
    private int childClassify;
    /**
     * The name field is kept apart from the numeric childClassify above it, so setting one leaves
     * the other unchanged and the two can disagree; the same holds for mainClassify and
     * mainClassifyName and for communityId and communityName.
     */
    private String childClassifyName;
    private int classPersonLimit;
    private int commonSourceId;
    private int communityCount;
    private int communityId;
    private String communityName;
    private int courseCount;
    private int courseDiscount;
    private int courseGroup;
    private int courseId;
    /**
     * Held as a single String, separate from the typed courseSubList below; nothing in this class
     * parses one into the other or keeps them consistent.
     */
    private String courseList;
    private String courseName;
    private int courseOnlyBalance;
    private String courseType;
    private String courseWareName;
    private int coursewareCount;
    /**
     * cover and cwCover are separate strings, and coverCourseWareId and videoCover are separate
     * ints; none of them is derived from another.
     */
    private String cover;
    private int coverCourseWareId;
    private String cwCover;
    private int deadline;
    private String description;
    private String detail;
    /**
     * The only float field, stored as given with no rounding or range check.
     */
    private float firstLevelScale;
    /**
     * The three gmt values are long while the other numbers are int, and no setter checks their
     * order against each other, so gmtOpen may be later than gmtClose or gmtEnd.
     */
    private long gmtClose;
    private long gmtEnd;
    private long gmtOpen;
    private String icon;
    private String introduce;
    /**
     * These isX fields are int rather than boolean, so each can hold any int value; no method here
     * turns them into true or false, and callers must compare the number themselves.
     */
    private int isClassSign;
    private int isOpenCommunity;
    private int isOther;
    private int isShare;
    private int isShareCourse;
    private int isShopBudget;
    private int isVipDiscount;
    private String keyword;
    private String levelBackPic;
    private int mainClassify;
    private String mainClassifyName;
    /**
     * marketPrice, oldPrice, originalPrice, price and budgetPrice are independent ints; no method
     * derives one from another or keeps them in any order, and negative values are accepted.
     */
    private int marketPrice;
    private int oldPrice;
    private int organizationType;
    private int originalPrice;
    private int originalSchoolId;
    private int parentCourseId;
    private int personNumCount;
    private int personNumLimit;
    private int platformId;
    private int playLengthCount;
    private int popularityCount;
    /**
     * The preview and video address strings are stored side by side; nothing here picks one over
     * another or checks their format, and any of them may be null or empty.
     */
    private String previewUrl;
    private int price;
    private int schoolId;
    private String seo;
    private String type;
    private String videoAuditionSet;
    private int videoCover;
    private String videoCoverPath;
    private String videoFileAddress;
    private String videoM3u8FileAddress;
    private String videoPicAddress;
    private int vipId;
    /**
     * These flags are real booleans that default to false; their accessors are named isIsX and
     * setIsX, which under JavaBeans naming both map to a property called isX, so each getter and
     * setter pair up.
     */
    private boolean isAudition;
    private boolean isFavorite;
    private boolean isInCart;
    private boolean isLimit;
    private boolean isOpenSignUp;
    private boolean isOrderStudy;
    private boolean isPay;
    /**
     * Null until setCourseSubList is called; an absent list stays null rather than empty, so
     * callers must null-check before iterating.
     */
    private List<CourseSubListBean> courseSubList;

    /**
     * Each getter returns its field unchanged; none computes a value, substitutes a default or
     * turns a null into an empty string.
     */
    public int getActivityId() {
        return activityId;
    }

    public int getBudgetPrice() {
        return budgetPrice;
    }

    public int getCartCount() {
        return cartCount;
    }

    public int getChildClassify() {
        return childClassify;
    }

    public String getChildClassifyName() {
        return childClassifyName;
    }

    public int getClassPersonLimit() {
        return classPersonLimit;
    }

    public int getCommonSourceId() {
        return commonSourceId;
    }

    public int getCommunityCount() {
        return communityCount;
    }

    public int getCommunityId() {
        return communityId;
    }

    public String getCommunityName() {
        return communityName;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public int getCourseDiscount() {
        return courseDiscount;
    }

    public int getCourseGroup() {
        return courseGroup;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getCourseList() {
        return courseList;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseOnlyBalance() {
        return courseOnlyBalance;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCourseWareName() {
        return courseWareName;
    }

    public int getCoursewareCount() {
        return coursewareCount;
    }

    public String getCover() {
        return cover;
    }

    public int getCoverCourseWareId() {
        return coverCourseWareId;
    }

    public String getCwCover() {
        return cwCover;
    }

    public int getDeadline() {
        return deadline;
    }

    public String getDescription() {
        return description;
    }

    public String getDetail() {
        return detail;
    }

    public float getFirstLevelScale() {
        return firstLevelScale;
    }

    public long getGmtClose() {
        return gmtClose;
    }

    public long getGmtEnd() {
        return gmtEnd;
    }

    public long getGmtOpen() {
        return gmtOpen;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getIsClassSign() {
        return isClassSign;
    }

    public int getIsOpenCommunity() {
        return isOpenCommunity;
    }

    public int getIsOther() {
        return isOther;
    }

    public int getIsShare() {
        return isShare;
    }

    public int getIsShareCourse() {
        return isShareCourse;
    }

    public int getIsShopBudget() {
        return isShopBudget;
    }

    public int getIsVipDiscount() {
        return isVipDiscount;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getLevelBackPic() {
        return levelBackPic;
    }

    public int getMainClassify() {
        return mainClassify;
    }

    public String getMainClassifyName() {
        return mainClassifyName;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public int getOldPrice() {
        return oldPrice;
    }

    public int getOrganizationType() {
        return organizationType;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getOriginalSchoolId() {
        return originalSchoolId;
    }

    public int getParentCourseId() {
        return parentCourseId;
    }

    public int getPersonNumCount() {
        return personNumCount;
    }

    public int getPersonNumLimit() {
        return personNumLimit;
    }

    public int getPlatformId() {
        return platformId;
    }

    public int getPlayLengthCount() {
        return playLengthCount;
    }

    public int getPopularityCount() {
        return popularityCount;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getSeo() {
        return seo;
    }

    public String getType() {
        return type;
    }

    public String getVideoAuditionSet() {
        return videoAuditionSet;
    }

    public int getVideoCover() {
        return videoCover;
    }

    public String getVideoCoverPath() {
        return videoCoverPath;
    }

    public String getVideoFileAddress() {
        return videoFileAddress;
    }

    public String getVideoM3u8FileAddress() {
        return videoM3u8FileAddress;
    }

    public String getVideoPicAddress() {
        return videoPicAddress;
    }

    public int getVipId() {
        return vipId;
    }

    /**
     * Boolean getters use the is prefix on top of the isX field name, giving isIsAudition; the int
     * flag getters above keep the get prefix instead.
     */
    public boolean isIsAudition() {
        return isAudition;
    }

    public boolean isIsFavorite() {
        return isFavorite;
    }

    public boolean isIsInCart() {
        return isInCart;
    }

    public boolean isIsLimit() {
        return isLimit;
    }

    public boolean isIsOpenSignUp() {
        return isOpenSignUp;
    }

    public boolean isIsOrderStudy() {
        return isOrderStudy;
    }

    public boolean isIsPay() {
        return isPay;
    }

    /**
     * Returns the stored list object itself, so adding or removing elements through the result
     * changes the list this bean holds.
     */
    public List<CourseSubListBean> getCourseSubList() {
        return courseSubList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list appear
     * here; passing null clears the field.
     */
    public void setCourseSubList(List<CourseSubListBean> courseSubList) {
        this.courseSubList = courseSubList;
    }

    /**
     * Setters assign as given with no validation, so zero, negative or out-of-range numbers and
     * null strings are all stored unchanged.
     */
    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setBudgetPrice(int budgetPrice) {
        this.budgetPrice = budgetPrice;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public void setChildClassify(int childClassify) {
        this.childClassify = childClassify;
    }

    public void setChildClassifyName(String childClassifyName) {
        this.childClassifyName = childClassifyName;
    }

    public void setClassPersonLimit(int classPersonLimit) {
        this.classPersonLimit = classPersonLimit;
    }

    public void setCommonSourceId(int commonSourceId) {
        this.commonSourceId = commonSourceId;
    }

    public void setCommunityCount(int communityCount) {
        this.communityCount = communityCount;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public void setCourseDiscount(int courseDiscount) {
        this.courseDiscount = courseDiscount;
    }

    public void setCourseGroup(int courseGroup) {
        this.courseGroup = courseGroup;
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

    public void setCourseOnlyBalance(int courseOnlyBalance) {
        this.courseOnlyBalance = courseOnlyBalance;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCourseWareName(String courseWareName) {
        this.courseWareName = courseWareName;
    }

    public void setCoursewareCount(int coursewareCount) {
        this.coursewareCount = coursewareCount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverCourseWareId(int coverCourseWareId) {
        this.coverCourseWareId = coverCourseWareId;
    }

    public void setCwCover(String cwCover) {
        this.cwCover = cwCover;
    }

    /**
     * Stored as an int with no check against the long gmt values; any relation between them is
     * left to the caller.
     */
    public void setDeadline(int deadline) {
        this.deadline = deadline;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFirstLevelScale(float firstLevelScale) {
        this.firstLevelScale = firstLevelScale;
    }

    public void setGmtClose(long gmtClose) {
        this.gmtClose = gmtClose;
    }

    public void setGmtEnd(long gmtEnd) {
        this.gmtEnd = gmtEnd;
    }

    public void setGmtOpen(long gmtOpen) {
        this.gmtOpen = gmtOpen;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * Boolean and int flag setters are interleaved here in name order, so check the parameter
     * type: setIsAudition takes a boolean while setIsClassSign below takes an int.
     */
    public void setIsAudition(boolean isAudition) {
        this.isAudition = isAudition;
    }

    public void setIsClassSign(int isClassSign) {
        this.isClassSign = isClassSign;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setIsInCart(boolean isInCart) {
        this.isInCart = isInCart;
    }

    public void setIsLimit(boolean isLimit) {
        this.isLimit = isLimit;
    }

    public void setIsOpenCommunity(int isOpenCommunity) {
        this.isOpenCommunity = isOpenCommunity;
    }

    public void setIsOpenSignUp(boolean isOpenSignUp) {
        this.isOpenSignUp = isOpenSignUp;
    }

    public void setIsOrderStudy(boolean isOrderStudy) {
        this.isOrderStudy = isOrderStudy;
    }

    public void setIsOther(int isOther) {
        this.isOther = isOther;
    }

    public void setIsPay(boolean isPay) {
        this.isPay = isPay;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setIsShareCourse(int isShareCourse) {
        this.isShareCourse = isShareCourse;
    }

    public void setIsShopBudget(int isShopBudget) {
        this.isShopBudget = isShopBudget;
    }

    public void setIsVipDiscount(int isVipDiscount) {
        this.isVipDiscount = isVipDiscount;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLevelBackPic(String levelBackPic) {
        this.levelBackPic = levelBackPic;
    }

    public void setMainClassify(int mainClassify) {
        this.mainClassify = mainClassify;
    }

    public void setMainClassifyName(String mainClassifyName) {
        this.mainClassifyName = mainClassifyName;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setOldPrice(int oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setOrganizationType(int organizationType) {
        this.organizationType = organizationType;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOriginalSchoolId(int originalSchoolId) {
        this.originalSchoolId = originalSchoolId;
    }

    public void setParentCourseId(int parentCourseId) {
        this.parentCourseId = parentCourseId;
    }

    public void setPersonNumCount(int personNumCount) {
        this.personNumCount = personNumCount;
    }

    public void setPersonNumLimit(int personNumLimit) {
        this.personNumLimit = personNumLimit;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setPlayLengthCount(int playLengthCount) {
        this.playLengthCount = playLengthCount;
    }

    public void setPopularityCount(int popularityCount) {
        this.popularityCount = popularityCount;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setSeo(String seo) {
        this.seo = seo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoAuditionSet(String videoAuditionSet) {
        this.videoAuditionSet = videoAuditionSet;
    }

    public void setVideoCover(int videoCover) {
        this.videoCover = videoCover;
    }

    public void setVideoCoverPath(String videoCoverPath) {
        this.videoCoverPath = videoCoverPath;
    }

    public void setVideoFileAddress(String videoFileAddress) {
        this.videoFileAddress = videoFileAddress;
    }

    /**
     * Sets only the m3u8 address; videoFileAddress is left as it was, so the two addresses can be
     * set independently or one of them left null.
     */
    public void setVideoM3u8FileAddress(String videoM3u8FileAddress) {
        this.videoM3u8FileAddress = videoM3u8FileAddress;
    }

    public void setVideoPicAddress(String videoPicAddress) {
        this.videoPicAddress = videoPicAddress;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    /**
     * Element type of courseSubList; it reuses several field names of the outer class but is
     * filled separately, so its courseId, price and names are not tied to the outer object's
     * values.
     */
    public static class CourseSubListBean {
        private String childClassifyName;
        private int courseId;
        private String courseName;
        private String cover;
        private String introduce;
        private String mainClassifyName;
        /**
         * Both prices are plain ints here as well, with no rule between marketPrice and price.
         */
        private int marketPrice;
        private int price;

        /**
         * Getters return the stored values unchanged; an item whose setters were never called
         * yields null strings and 0 prices.
         */
        public String getChildClassifyName() {
            return childClassifyName;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCover() {
            return cover;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getMainClassifyName() {
            return mainClassifyName;
        }

        public int getMarketPrice() {
            return marketPrice;
        }

        public int getPrice() {
            return price;
        }

        /**
         * Setters store values as given, matching the outer class, with no validation or null
         * handling.
         */
        public void setChildClassifyName(String childClassifyName) {
            this.childClassifyName = childClassifyName;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setMainClassifyName(String mainClassifyName) {
            this.mainClassifyName = mainClassifyName;
        }

        public void setMarketPrice(int marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
