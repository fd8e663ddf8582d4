package com.galmeto.base.bean.common;

/**
 * The envelope of every answer: {"code":200,"message":"...","data":{...}}. A code other than
 * CODE_OK is an error whose text is message.
 */
public class CommonParseModel<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
