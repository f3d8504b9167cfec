package com.pelrevan.yxybsf.bean;

/**
 * One hot search term.
 */
public class HotSearchEntity {

    private String detail;

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
