/*
 * Holds one reward record with the remaining amount, coin values, names and ids. The amounts are
 * strings and, as the sample shows, may be negative or fractional. Keeping them as text avoids the
 * rounding a double would add, and BigDecimal keeps them exact if arithmetic is needed. uid and
 * ver are ints and read 0 when absent.
 */
package com.galmeto.base.bean;

public class TsRewardBean {


    /**
     * remain : -85833.56
     * username : demo_user
     * coin : 0.01
     * baseCoin : 0.01
     * tsName : 老司机
     * uid : 100000002
     * ver : 1531121153
     */

    private String remain;
    private String username;
    private String coin;
    private String baseCoin;
    private String tsName;
    private int uid;
    private int ver;

    public String getBaseCoin() {
        return baseCoin;
    }

    public String getCoin() {
        return coin;
    }

    public String getRemain() {
        return remain;
    }

    public String getTsName() {
        return tsName;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public int getVer() {
        return ver;
    }

    public void setBaseCoin(String baseCoin) {
        this.baseCoin = baseCoin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public void setTsName(String tsName) {
        this.tsName = tsName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }
}
