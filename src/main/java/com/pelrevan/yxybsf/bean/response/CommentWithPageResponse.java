/*
 * Response model for a list of comments, each optionally carrying replies. The outer object holds
 * total and list. Each ListDTO is a top-level comment with ids, text, author display fields,
 * counters and a replyList of ReplyListDTO. ReplyListDTO keeps the core fields but has no list of
 * its own, so nesting stops at one level. Every member is a getter or setter with no logic, and
 * getters return the stored objects rather than copies.
 */
package com.pelrevan.yxybsf.bean.response;

import java.util.List;

public class CommentWithPageResponse {

    /**
     * list : [{"approvalState":"string","collection":true,"commonCommentId":0,"courseId":0,"courseWareId":0,"detail":"string","fkCommonCommentId":0,"gmtCreate":0,"headPortrait":"string","isPraise":0,"nickname":"string","platformId":0,"popularityCount":0,"praiseCount":0,"realName":"string","replyCount":0,"replyList":[{"collection":true,"commonCommentId":0,"detail":"string","fkCommonCommentId":0,"gmtCreate":0,"headPortrait":"string","isPraise":0,"nickname":"string","popularityCount":0,"praiseCount":0,"realName":"string","replyCount":0,"userId":0}],"schoolId":0,"userId":0}]
     * total : 0
     */

    private int total;
    /**
     * total is set on its own and nothing compares it with list.size(), so a list of 10 items can
     * sit beside a total of 57.
     */
    private List<ListDTO> list;

    /**
     * Returns 0 when total was never set.
     */
    public int getTotal() {
        return total;
    }

    /**
     * Returns the stored list or null; check before iterating.
     */
    public List<ListDTO> getList() {
        return list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    /**
     * One top-level comment. It holds five fields that ReplyListDTO lacks: approvalState,
     * courseId, courseWareId, platformId and schoolId.
     */
    public static class ListDTO {
        /**
         * approvalState : string
         * collection : true
         * commonCommentId : 0
         * courseId : 0
         * courseWareId : 0
         * detail : string
         * fkCommonCommentId : 0
         * gmtCreate : 0
         * headPortrait : string
         * isPraise : 0
         * nickname : string
         * platformId : 0
         * popularityCount : 0
         * praiseCount : 0
         * realName : string
         * replyCount : 0
         * replyList : [{"collection":true,"commonCommentId":0,"detail":"string","fkCommonCommentId":0,"gmtCreate":0,"headPortrait":"string","isPraise":0,"nickname":"string","popularityCount":0,"praiseCount":0,"realName":"string","replyCount":0,"userId":0}]
         * schoolId : 0
         * userId : 0
         */

        private String approvalState;
        /**
         * collection is a boolean while isPraise is an int, so isPraise needs a value comparison
         * rather than a truth test.
         */
        private boolean collection;
        /**
         * commonCommentId is this comment's own id and fkCommonCommentId is a second comment id
         * stored beside it; both are int and read 0 when unset.
         */
        private int commonCommentId;
        private int courseId;
        private int courseWareId;
        private String detail;
        private int fkCommonCommentId;
        /**
         * gmtCreate is a long, so values past 2147483647 fit; nothing here converts it.
         */
        private long gmtCreate;
        /**
         * headPortrait, nickname and realName are separate display Strings; any of them may be
         * null, and no fallback between them is coded.
         */
        private String headPortrait;
        private int isPraise;
        private String nickname;
        private int platformId;
        /**
         * The counters are stored values: replyCount is not derived from replyList, so a replyList
         * of 3 items may sit beside a replyCount of 12.
         */
        private int popularityCount;
        private int praiseCount;
        private String realName;
        private int replyCount;
        /**
         * schoolId and platformId exist only on top-level comments, not on replies.
         */
        private int schoolId;
        private int userId;
        /**
         * Replies to this comment; null when never set.
         */
        private List<ReplyListDTO> replyList;

        /**
         * approvalState is free text here; no allowed values are checked.
         */
        public String getApprovalState() {
            return approvalState;
        }




        public int getCommonCommentId() {
            return commonCommentId;
        }

        public int getCourseId() {
            return courseId;
        }

        public int getCourseWareId() {
            return courseWareId;
        }

        public String getDetail() {
            return detail;
        }

        /**
         * Returns the second comment id, or 0 when it was never set.
         */
        public int getFkCommonCommentId() {
            return fkCommonCommentId;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        /**
         * Returns the raw int, so callers decide what each value means.
         */
        public int getIsPraise() {
            return isPraise;
        }

        public String getNickname() {
            return nickname;
        }

        public int getPlatformId() {
            return platformId;
        }

        public int getPopularityCount() {
            return popularityCount;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public String getRealName() {
            return realName;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public int getUserId() {
            return userId;
        }

        /**
         * Returns the stored list, not a copy, so adding to it changes this comment's replies.
         */
        public List<ReplyListDTO> getReplyList() {
            return replyList;
        }

        public void setApprovalState(String approvalState) {
            this.approvalState = approvalState;
        }



        public void setCommonCommentId(int commonCommentId) {
            this.commonCommentId = commonCommentId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setCourseWareId(int courseWareId) {
            this.courseWareId = courseWareId;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setFkCommonCommentId(int fkCommonCommentId) {
            this.fkCommonCommentId = fkCommonCommentId;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public void setIsPraise(int isPraise) {
            this.isPraise = isPraise;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPlatformId(int platformId) {
            this.platformId = platformId;
        }

        public void setPopularityCount(int popularityCount) {
            this.popularityCount = popularityCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        /**
         * Keeps the given List object; later changes by the caller show here.
         */
        public void setReplyList(List<ReplyListDTO> replyList) {
            this.replyList = replyList;
        }

        /**
         * Returns false when collection was never set; these two accessors sit after the other
         * setters but work the same way.
         */
        public boolean isCollection() {
            return collection;
        }

        public void setCollection(boolean collection) {
            this.collection = collection;
        }

        /**
         * One reply. It has no replyList, so a reply to a reply cannot be nested under it in this
         * model.
         */
        public static class ReplyListDTO {
            /**
             * collection : true
             * commonCommentId : 0
             * detail : string
             * fkCommonCommentId : 0
             * gmtCreate : 0
             * headPortrait : string
             * isPraise : 0
             * nickname : string
             * popularityCount : 0
             * praiseCount : 0
             * realName : string
             * replyCount : 0
             * userId : 0
             */

            private boolean collection;
            /**
             * commonCommentId is the reply's own id and fkCommonCommentId is the other comment id
             * it carries; both are int and read 0 when unset.
             */
            private int commonCommentId;
            private String detail;
            private int fkCommonCommentId;
            /**
             * A long, like gmtCreate on ListDTO, so both are read the same way.
             */
            private long gmtCreate;
            private String headPortrait;
            /**
             * An int, like isPraise on ListDTO, while collection above is a boolean.
             */
            private int isPraise;
            private String nickname;
            private int popularityCount;
            private int praiseCount;
            private String realName;
            /**
             * A stored count only; this reply holds no list it could be checked against.
             */
            private int replyCount;
            private int userId;

            /**
             * Returns false when collection was never set.
             */
            public boolean isCollection() {
                return collection;
            }

            public int getCommonCommentId() {
                return commonCommentId;
            }

            public String getDetail() {
                return detail;
            }

            public int getFkCommonCommentId() {
                return fkCommonCommentId;
            }

            public long getGmtCreate() {
                return gmtCreate;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public int getIsPraise() {
                return isPraise;
            }

            public String getNickname() {
                return nickname;
            }

            public int getPopularityCount() {
                return popularityCount;
            }

            public int getPraiseCount() {
                return praiseCount;
            }

            public String getRealName() {
                return realName;
            }

            public int getReplyCount() {
                return replyCount;
            }

            /**
             * Returns 0 when userId was never set.
             */
            public int getUserId() {
                return userId;
            }

            public void setCollection(boolean collection) {
                this.collection = collection;
            }

            public void setCommonCommentId(int commonCommentId) {
                this.commonCommentId = commonCommentId;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setFkCommonCommentId(int fkCommonCommentId) {
                this.fkCommonCommentId = fkCommonCommentId;
            }

            public void setGmtCreate(long gmtCreate) {
                this.gmtCreate = gmtCreate;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public void setIsPraise(int isPraise) {
                this.isPraise = isPraise;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPopularityCount(int popularityCount) {
                this.popularityCount = popularityCount;
            }

            public void setPraiseCount(int praiseCount) {
                this.praiseCount = praiseCount;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            /**
             * Stores the count as given; nothing checks it against any list.
             */
            public void setReplyCount(int replyCount) {
                this.replyCount = replyCount;
            }

            /**
             * Stores the value as given, with no range check, like every other setter here.
             */
            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
