/*
 * Pairs a day string with an int shell count. The day is kept as raw text and is never parsed
 * here.
 */
package com.galmeto.base.bean;

public class ShellBean {


    /**
     * day : 2018-02-07-15
     * shell : 5
     */

    private String day;
    private int shell;

    public String getDay() {
        return day;
    }

    public int getShell() {
        return shell;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setShell(int shell) {
        this.shell = shell;
    }
}
