/*
 * Holds five int values and a message string, each with a plain getter and setter and no logic;
 * nothing here relates baseCash, cash and canRecharge to one another.
 */
package com.galmeto.base.bean;

public class UserGiftBagBean {
    private int baseCash;
    /**
     * canRecharge is an int rather than a boolean, so callers compare it against a number; the
     * class itself gives no meaning to particular values.
     */
    private int canRecharge;
    private int cash;
    private int cid;
    private String msg;
    private int package_left_time;

    public int getBaseCash() {
        return baseCash;
    }

    public int getCanRecharge() {
        return canRecharge;
    }

    public int getCash() {
        return cash;
    }

    public int getCid() {
        return cid;
    }

    public String getMsg() {
        return msg;
    }

    public int getPackage_left_time() {
        return package_left_time;
    }

    public void setBaseCash(int baseCash) {
        this.baseCash = baseCash;
    }

    public void setCanRecharge(int canRecharge) {
        this.canRecharge = canRecharge;
    }

    public void setCash(int cash) {
        this.cash = cash;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPackage_left_time(int package_left_time) {
        this.package_left_time = package_left_time;
    }
}
