/*
 * Request body for posting a comment; a root comment and a reply differ only in fkCommonCommentId.
 */
package com.pelrevan.yxybsf.bean.request;

public class SaveCommentOrReplyRequest {

    /**
     * 课程ID
     */
    public String courseId;
    /**
     * 课件ID
     */
    public String courseWareId;
    /**
     * 评论内容
     */
    public String detailOld;
    /**
     * 父评论，如果是根评论，传0
     */
    public String fkCommonCommentId;


}
