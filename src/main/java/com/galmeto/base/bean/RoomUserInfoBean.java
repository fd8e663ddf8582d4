/*
 * Holds a current choice value and a not-win count, together with a list of SafetyListBean entries
 * that each repeat the same pair of fields. The choice values are strings, so matching
 * safetyChoose against an entry's choose needs equals, not ==. safetyList is null until it is set.
 */
package com.galmeto.base.bean;

import java.util.List;

public class RoomUserInfoBean {

    /**
     * safetyChoose : 50
     * safetyNotWin : 0
     * safetyList : [{"choose":"50","notWin":0},{"choose":"100","notWin":0},{"choose":"1","notWin":0},{"choose":"10","notWin":0}]
     */

    private String safetyChoose;
    private int safetyNotWin;
    private List<SafetyListBean> safetyList;

    public String getSafetyChoose() {
        return safetyChoose;
    }

    public int getSafetyNotWin() {
        return safetyNotWin;
    }

    public List<SafetyListBean> getSafetyList() {
        return safetyList;
    }

    public void setSafetyChoose(String safetyChoose) {
        this.safetyChoose = safetyChoose;
    }

    public void setSafetyNotWin(int safetyNotWin) {
        this.safetyNotWin = safetyNotWin;
    }

    public void setSafetyList(List<SafetyListBean> safetyList) {
        this.safetyList = safetyList;
    }

    /**
     * Static nested, so entries can be built without an outer instance.
     */
    public static class SafetyListBean {
        /**
         * choose : 50
         * notWin : 0
         */

        private String choose;
        /**
         * Reads 0 when the value was never set.
         */
        private int notWin;

        public String getChoose() {
            return choose;
        }

        public int getNotWin() {
            return notWin;
        }

        public void setChoose(String choose) {
            this.choose = choose;
        }

        public void setNotWin(int notWin) {
            this.notWin = notWin;
        }
    }
}
