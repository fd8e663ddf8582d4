/*
 * Holds one task or reward entry as plain fields with accessors and no logic: a title, several int
 * counters and status codes, and four label strings named TB, TF, TL and TX. The int fields read 0
 * when their keys are absent, which cannot be told apart from an explicit 0.
 */
package com.galmeto.base.bean;

public class HttpTsBean {


    /**
     * title : 标题
     * status : 0
     * point : 10
     * num : 160
     * periodical : 0  1：一次性 2:普通 3:周期
     * my_award : 0
     * TB : 铜宝箱
     * TF : 白银宝箱
     * TL : 铂金宝箱
     * TX : 至尊宝箱
     * open_num : 1
     */

    private String title;
    private int status;
    private int point;
    private int num;
    /**
     * The codes listed in the class comment start at 1, so the int default 0 is also what a
     * missing key leaves behind.
     */
    private int periodical;
    private int my_award;
    /**
     * Nothing in this class links the four labels to status, point or open_num; they are
     * independent strings that stay null until set.
     */
    private String TB;
    private String TF;
    private String TL;
    private String TX;
    private int open_num;

    public int getMy_award() {
        return my_award;
    }

    public void setMy_award(int my_award) {
        this.my_award = my_award;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getOpen_num() {
        return open_num;
    }

    public void setOpen_num(int open_num) {
        this.open_num = open_num;
    }

    public int getPeriodical() {
        return periodical;
    }

    public void setPeriodical(int periodical) {
        this.periodical = periodical;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTB() {
        return TB;
    }

    public void setTB(String TB) {
        this.TB = TB;
    }

    public String getTF() {
        return TF;
    }

    public void setTF(String TF) {
        this.TF = TF;
    }

    public String getTL() {
        return TL;
    }

    public void setTL(String TL) {
        this.TL = TL;
    }

    public String getTX() {
        return TX;
    }

    public void setTX(String TX) {
        this.TX = TX;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
