package com.quararen.renovace2;

/**
 * The usual server envelope: {"code": 200, "message": "...", "data": ...}. Code 200 is success.
 */
public class RenovaceBean<T> {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
