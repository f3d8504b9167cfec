/*
 * Carries four String values, each with a getter and setter, and implements Serializable so an
 * instance can be written with Java object serialization. Because every field is a String, the ids
 * come as text, unlike the int ids in LoginUserResponse.
 */
package com.pelrevan.yxybsf.bean.response;

import java.io.Serializable;

public class MobileLoginResponse implements Serializable {
    private String platformId;
    private String schoolId;
    private String token;
    private String userId;

    public String getPlatformId() {
        return platformId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
