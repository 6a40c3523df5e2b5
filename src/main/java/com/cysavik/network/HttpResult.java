/*
 * Plain holder filled from the server's reply envelope: two integer result fields, a message and a
 * typed payload, exposed only through getters.
 */
package com.cysavik.network;

/**
 * 服务端返回的统一结构
 */
public class HttpResult<T> {

    private int code;
    private int status;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
