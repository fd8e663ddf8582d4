/*
 * Holds two int counts, hasUnGetAward and totalGetAmount, each 0 until set; unlike EntenModel, it
 * is not Serializable.
 */
package com.galmeto.base.bean;

public class FinishTaskBean {
    private int hasUnGetAward;
    private int totalGetAmount;

    public int getHasUnGetAward() {
        return hasUnGetAward;
    }

    public void setHasUnGetAward(int hasUnGetAward) {
        this.hasUnGetAward = hasUnGetAward;
    }

    public int getTotalGetAmount() {
        return totalGetAmount;
    }

    public void setTotalGetAmount(int totalGetAmount) {
        this.totalGetAmount = totalGetAmount;
    }
}
