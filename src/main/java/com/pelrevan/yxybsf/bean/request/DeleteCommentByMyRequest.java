/*
 * Request body naming one comment, by its String id, to delete.
 */
package com.pelrevan.yxybsf.bean.request;

public class DeleteCommentByMyRequest {
    public String commonCommentId;

}
