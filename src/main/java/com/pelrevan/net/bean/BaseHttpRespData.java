package com.pelrevan.net.bean;

/**
 * The envelope of every server response: {success, code, message, data}.
 */
public class BaseHttpRespData<T> {
    private String success;
    private String code;
    private String message;
    private T data;

    public String getSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
