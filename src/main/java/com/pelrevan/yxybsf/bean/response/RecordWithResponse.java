/*
 * Holds a list of per-record entries and a separate total, all as plain mutable values behind
 * getter and setter pairs with no other logic. totalScore is a double kept apart from the list,
 * and nothing here computes it from the entries' float scores, so the two can disagree unless
 * whoever fills the object keeps them in step. The outer list and every field of each nested entry
 * read as null or zero until their setters run.
 */
package com.pelrevan.yxybsf.bean.response;

import java.util.List;

public class RecordWithResponse {

    /**
     * getList returns this same List reference rather than a copy, so changes made through it
     * alter this object. It stays null until setList is called.
     */
    private List<ListBean> list;
    /**
     * Stored as a double while each entry's score is a float, so a sum of entry scores assigned
     * here widens without loss; for example, 1.5f + 2.25f is stored as 3.75.
     */
    private double totalScore;

    /**
     * The nested class is static, so entries can be created without an outer instance, and each
     * entry is an independent flat record.
     */
    public static class ListBean {

        private String detail;
        /**
         * Kept as a long, so values beyond 2147483647 fit; this class neither converts nor checks
         * the value.
         */
        private long gmtCreate;
        private String headPortrait;
        /**
         * This is an int, not a boolean, so any integer is accepted, and this class gives no
         * meaning to particular values.
         */
        private int isReward;
        private String loginName;
        private int platformId;
        private String realName;
        private int ruleId;
        private int schoolId;
        /**
         * A float keeps roughly seven significant digits, so a score like 12345.678 may come back
         * slightly rounded.
         */
        private float score;
        private int scoreRecordId;
        private String scoreType;
        private String sex;
        private int userId;

        public String getDetail() {
            return detail;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public int getIsReward() {
            return isReward;
        }

        public String getLoginName() {
            return loginName;
        }

        public int getPlatformId() {
            return platformId;
        }

        public String getRealName() {
            return realName;
        }

        public int getRuleId() {
            return ruleId;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public float getScore() {
            return score;
        }

        public int getScoreRecordId() {
            return scoreRecordId;
        }

        public String getScoreType() {
            return scoreType;
        }

        public String getSex() {
            return sex;
        }

        public int getUserId() {
            return userId;
        }

        /**
         * Each setter overwrites only its own field, so setting fields in any order gives the same
         * final entry.
         */
        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public void setIsReward(int isReward) {
            this.isReward = isReward;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public void setPlatformId(int platformId) {
            this.platformId = platformId;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRuleId(int ruleId) {
            this.ruleId = ruleId;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setScoreRecordId(int scoreRecordId) {
            this.scoreRecordId = scoreRecordId;
        }

        public void setScoreType(String scoreType) {
            this.scoreType = scoreType;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    public List<ListBean> getList() {
        return list;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }
}
