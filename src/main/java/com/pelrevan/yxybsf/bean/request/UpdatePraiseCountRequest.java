/*
 * Request body that carries one comment id as a String and nothing else.
 */
package com.pelrevan.yxybsf.bean.request;

public class UpdatePraiseCountRequest {

    /**
     * 评论ID
     */
   public String commonCommentId;

}
