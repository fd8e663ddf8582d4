/*
 * Holds three int values and a list of Integer values, each behind a plain getter and setter with
 * no checks or derived values. setList stores the caller's list reference itself, so later changes
 * to that list show through getList.
 */
package com.galmeto.base.bean;

import java.util.List;

public class UnlockGoldAnchorBean {

    private int hasLockNum;
    private List<Integer> list;
    private int package_left_time;
    private int times;

    public int getHasLockNum() {
        return hasLockNum;
    }

    public List<Integer> getList() {
        return list;
    }

    public int getPackage_left_time() {
        return package_left_time;
    }

    public int getTimes() {
        return times;
    }

    public void setHasLockNum(int hasLockNum) {
        this.hasLockNum = hasLockNum;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    public void setPackage_left_time(int package_left_time) {
        this.package_left_time = package_left_time;
    }

    public void setTimes(int times) {
        this.times = times;
    }
}
