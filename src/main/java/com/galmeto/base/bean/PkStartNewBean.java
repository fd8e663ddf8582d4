/*
 * Holds the data for one PK round as two mirrored sets of fields, one with an s prefix and one
 * with an r prefix, covering scores, avatars, win counts, levels, uids and play-URL lists. Shared
 * values sit beside them, such as pk_id, is_rank, pk_grab_time and minContribution. It is a plain
 * holder with no logic: each getter returns the stored field and each setter replaces it. Nothing
 * checks that the two sides stay in step.
 */
package com.galmeto.base.bean;

import java.util.List;

public class PkStartNewBean {
    private String sScore;
    public String getsAvatar() {
        return sAvatar;
    }

    public void setsAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
    }

    /**
     * Starts as an empty string rather than null, so a caller reading an unset avatar gets ""
     * instead of null; rAvatar follows the same rule.
     */
    private String sAvatar="";

    public String getrAvatar() {
        return rAvatar;
    }

    public void setrAvatar(String rAvatar) {
        this.rAvatar = rAvatar;
    }

    private String rAvatar="";
    public int getSWinTimes() {
        return sWinTimes;
    }

    public void setSWinTimes(int sWinTimes) {
        this.sWinTimes = sWinTimes;
    }

    public int getRWinTimes() {
        return rWinTimes;
    }

    public void setRWinTimes(int rWinTimes) {
        this.rWinTimes = rWinTimes;
    }

    /**
     * Both win counts read 0 until set.
     */
    private int sWinTimes;
    private int rWinTimes;

    public long getPk_grab_time() {
        return pk_grab_time;
    }

    public void setPk_grab_time(long pk_grab_time) {
        this.pk_grab_time = pk_grab_time;
    }

    /**
     * Held as a long so values past the int range still fit.
     */
    private long pk_grab_time;

    public String getSScore() {
        return sScore;
    }

    public void setSScore(String sScore) {
        this.sScore = sScore;
    }

    public String getRScore() {
        return rScore;
    }

    public void setRScore(String rScore) {
        this.rScore = rScore;
    }

    private String rScore;

    public int getIs_rank() {
        return is_rank;
    }

    public void setIs_rank(int is_rank) {
        this.is_rank = is_rank;
    }

    private int is_rank;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
     * The list stays null until setSplayUrl is called, and rplayUrl works the same way.
     */
    public List<String> getSplayUrl() {
        return splayUrl;
    }

    public void setSplayUrl(List<String> splayUrl) {
        this.splayUrl = splayUrl;
    }

    private List<String> splayUrl;

    public List<String> getRplayUrl() {
        return rplayUrl;
    }

    public void setRplayUrl(List<String> rplayUrl) {
        this.rplayUrl = rplayUrl;
    }

    private List<String> rplayUrl;

    public String getSLevel() {
        return sLevel;
    }

    public void setSLevel(String sLevel) {
        this.sLevel = sLevel;
    }

    private String sLevel;

    public String getRLevel() {
        return rLevel;
    }

    public void setRLevel(String rLevel) {
        this.rLevel = rLevel;
    }

    private String rLevel;

    public String getRuid() {
        return ruid;
    }

    public void setRuid(String ruid) {
        this.ruid = ruid;
    }

    private String ruid;

    public String getSuid() {
        return suid;
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    private String suid;

    public int getPk_id() {
        return pk_id;
    }

    public void setPk_id(int pk_id) {
        this.pk_id = pk_id;
    }

    private int pk_id;

    public long getMinContribution() {
        return minContribution;
    }

    public void setMinContribution(long minContribution) {
        this.minContribution = minContribution;
    }

    /**
     * Also a long, so large thresholds do not overflow as they would in an int.
     */
    private long minContribution;
}
