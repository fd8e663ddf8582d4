/*
 * Holds the state of one packet entry, whose type field selects the case as the existing field
 * comments list, with the timing values kept as strings. Most fields are public and also have
 * getters and setters, so code may write them either way. Serializable lets the whole object be
 * stored or passed with Java serialization.
 */
package com.galmeto.base.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field makes older serialized copies unreadable.
 */
public class RedpacketModel implements Serializable {


    /**
     * flag : 20180705395760
     * endTS : 1530792603
     * type : 0  // 0抢红包,1 免费领金币
     * min_open_time : 1530792603  开启红包时间
     * can_get_second : 0 免费领金币 获取时间
     * coin_remain : 1000   剩余金币
     */

    public String flag;
    public String endTS;
    public int type = 0;  // 0 抢红包,1免费领金币 3激活
    public String min_open_time;
    /**
     * This field and is_get are package-private, unlike the public fields, so code outside this
     * package reaches them only through the accessors.
     */
    String can_get_second = "0"; // 下一次领取时间点
    boolean is_get = false; //是否能获取;
    public String coin_remain;

    // 到时间能点免费金币
    public String getCan_get_second() {
        return can_get_second;
    }

    public String getCoin_remain() {
        return coin_remain;
    }

    public String getEndTS() {
        return endTS;
    }

    public String getFlag() {
        return flag;
    }

    public String getMin_open_time() {
        return min_open_time;
    }

    public int getType() {
        return type;
    }

    public boolean isIs_get() {
        return is_get;
    }

    public void setCan_get_second(String can_get_second) {
        this.can_get_second = can_get_second;
    }

    public void setCoin_remain(String coin_remain) {
        this.coin_remain = coin_remain;
    }

    public void setEndTS(String endTS) {
        this.endTS = endTS;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setIs_get(boolean is_get) {
        this.is_get = is_get;
    }

    public void setMin_open_time(String min_open_time) {
        this.min_open_time = min_open_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Covers only flag, endTS, type, min_open_time and can_get_second; is_get and coin_remain
        // never appear in the output.
        return "RedpacketModel{" +
                "flag='" + flag + '\'' +
                ", endTS='" + endTS + '\'' +
                ", type=" + type +
                ", min_open_time=" + min_open_time +
                ", can_get_second=" + can_get_second +
                '}';
    }
}
