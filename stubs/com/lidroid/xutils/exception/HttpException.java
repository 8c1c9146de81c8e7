// Stand-in for xUtils 2: a failed HTTP request; exceptionCode is the HTTP status, or 0 when no
// response came.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private final int exceptionCode;

    public HttpException(String message, Throwable cause) {
        super(message, cause);
        exceptionCode = 0;
    }

    public HttpException(int exceptionCode, String message) {
        super(message);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
