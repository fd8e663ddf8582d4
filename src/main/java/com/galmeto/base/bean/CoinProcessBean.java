/*
 * Holds coin progress figures, with coinNum, maxCoinNum and gold_num as ints and day as a string,
 * behind plain accessors; nothing here keeps coinNum within maxCoinNum.
 */
package com.galmeto.base.bean;

public class CoinProcessBean {

    private int coinNum;
    private String day;
    private int gold_num;
    private int maxCoinNum;

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }

    public int getMaxCoinNum() {
        return maxCoinNum;
    }

    public void setMaxCoinNum(int maxCoinNum) {
        this.maxCoinNum = maxCoinNum;
    }
}
