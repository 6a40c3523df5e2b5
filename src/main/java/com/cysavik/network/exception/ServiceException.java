/*
 * Unchecked exception carrying a server status code and message; ExceptionUtils copies both into
 * an ApiException.
 */
package com.cysavik.network.exception;

/**
 * 自定义异常
 */
public class ServiceException extends RuntimeException {

    private int mCode;
    private String mMsg;

    public ServiceException(int code, String msg) {
        super(msg);
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

}
