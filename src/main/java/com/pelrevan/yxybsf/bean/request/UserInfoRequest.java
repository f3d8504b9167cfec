package com.pelrevan.yxybsf.bean.request;

/**
 * Body of setUserInfo: the profile fields to change (the avatar's uploaded path).
 */
public class UserInfoRequest {
    public String headPortrait;
}
