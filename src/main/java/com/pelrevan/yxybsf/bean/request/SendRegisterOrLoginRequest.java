/*
 * Request body carrying a mobile phone number, set by the sole constructor or the setter, and
 * isStudent, which starts at 1.
 */
package com.pelrevan.yxybsf.bean.request;

public class SendRegisterOrLoginRequest {
    public String mobilePhone;
    public int isStudent = 1;
    public SendRegisterOrLoginRequest(String mobilePhone){
        this.mobilePhone = mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
