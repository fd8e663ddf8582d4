package com.galmeto.base.bean.common;

import java.util.List;

/**
 * The envelope of list answers: {"code":200,"message":"...","data":[...]} plus the list extras some
 * answers carry: total (fans rank total, as text), is_set_btn (the rank can be hidden), npi (next
 * page index) and countNum (number of matches).
 */
public class CommonListResult<T> {
    private int code;
    private String message;
    private List<T> data;
    private String total;
    private boolean is_set_btn;
    private int npi;
    private int countNum;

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

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public String getTotal() {
        return total;
    }

    public boolean getIs_set_btn() {
        return is_set_btn;
    }

    public int getNpi() {
        return npi;
    }

    public int getCountNum() {
        return countNum;
    }
}
