package com.pelrevan.net.exception;

import java.io.IOException;

/**
 * A response whose envelope says success is not "true"; thrown from the response converter.
 */
public class ApiException extends IOException {
    private final String errorCode;

    public ApiException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
