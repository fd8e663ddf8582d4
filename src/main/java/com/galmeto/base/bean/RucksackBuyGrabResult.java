/*
 * Holds the outcome of one purchase or grab action: text fields for display, int values for safeId
 * and mutil, and an other list of further results of the same type. Every field is set only
 * through setters, and the class has no logic. Strings stay null and mutil stays 0 until they are
 * filled.
 */
package com.galmeto.base.bean;

import java.util.List;

public class RucksackBuyGrabResult {

    /**
     * medals : 荣耀勋章
     * day : 30
     * dailyShell : 10064元气
     * auid : 12345678
     * safeId : 0安全专区ID
     * mutil : 1收益倍率
     * chargeAssign : 5
     */

    private String medals;
    private String day;
    private String dailyShell;
    private String auid;
    private String showMsg;
    /**
     * The explicit 0 matches the int default, so an absent value reads as 0 either way.
     */
    private int safeId =0;
    private int mutil;
    private String chargeAssign;
    private String remainCoins;
    /**
     * Self-referential: each entry is another RucksackBuyGrabResult whose own other list may hold
     * more. Code walking it must stop on null lists and must not assume only one level.
     */
    private List<RucksackBuyGrabResult> other;

    public String getAuid() {
        return auid;
    }

    public String getChargeAssign() {
        return chargeAssign;
    }

    public String getDailyShell() {
        return dailyShell;
    }

    public String getDay() {
        return day;
    }

    public String getMedals() {
        return medals;
    }

    public int getMutil() {
        return mutil;
    }

    public List<RucksackBuyGrabResult> getOther() {
        return other;
    }

    public String getRemainCoins() {
        return remainCoins;
    }

    public int getSafeId() {
        return safeId;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public void setChargeAssign(String chargeAssign) {
        this.chargeAssign = chargeAssign;
    }

    public void setDailyShell(String dailyShell) {
        this.dailyShell = dailyShell;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMedals(String medals) {
        this.medals = medals;
    }

    public void setMutil(int mutil) {
        this.mutil = mutil;
    }

    public void setOther(List<RucksackBuyGrabResult> other) {
        this.other = other;
    }

    public void setRemainCoins(String remainCoins) {
        this.remainCoins = remainCoins;
    }

    public void setSafeId(int safeId) {
        this.safeId = safeId;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }
}
