/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.pelrevan.yxybsf.bean.response;

public class UserInfoResponse {

}
