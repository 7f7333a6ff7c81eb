package com.jalrotro.manyidai.http;

/**
 * Envelope of every answer of the server: code 0 means success and data holds the result, which
 * may be null; any other code carries the reason in msg.
 */
public class HttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
