/*
 * Carries four integer counts and two boolean flags as independent mutable values. Setters store
 * whatever is passed, including negative counts, and fields that are never set read as 0 or false.
 */
package com.pelrevan.yxybsf.bean.response;

public class RelationCountResponse {

    private int answeringQuestionCount;
    private boolean cached;
    private int commentCount;
    private int fileCount;
    /**
     * Read and written only through isQNCached and setQNCached, separately from cached; changing
     * one flag never changes the other.
     */
    private boolean qNCached;
    private int questionnaireCount;

    /**
     * Each getter returns its field directly, so a count that was never set cannot be told apart
     * from an explicit 0.
     */
    public int getAnsweringQuestionCount() {
        return answeringQuestionCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getFileCount() {
        return fileCount;
    }

    public int getQuestionnaireCount() {
        return questionnaireCount;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isQNCached() {
        return qNCached;
    }

    public void setAnsweringQuestionCount(int answeringQuestionCount) {
        this.answeringQuestionCount = answeringQuestionCount;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public void setQNCached(boolean qNCached) {
        this.qNCached = qNCached;
    }

    public void setQuestionnaireCount(int questionnaireCount) {
        this.questionnaireCount = questionnaireCount;
    }
}
