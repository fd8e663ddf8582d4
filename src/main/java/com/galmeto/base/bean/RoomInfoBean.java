/*
 * Holds room-level settings: a nested PkInfoBean with level, level name, score and a jump link,
 * plus two int flags, a URL string and a boolean. Every field starts at its Java default, so
 * pkInfo is null and both flags are 0 until set. Callers must check pkInfo for null before reading
 * through it.
 */
package com.galmeto.base.bean;

public class RoomInfoBean {


    /**
     * pkInfo : {"level":9,"level_name":"青铜","score":1500,"new_jump":"https://h5.example:8025/tag/index_officialpage:index?ruid=%s"}
     * is_show_xx : 0
     * xx_url :
     * is_new_pk : 1 是否显示新PK
     */

    private PkInfoBean pkInfo;
    private int is_show_xx;
    private String xx_url;
    private int is_new_pk;
    /**
     * Not part of the sample above. Its setter drops the "is" prefix (setBuyYuan), and its getter
     * is isBuyYuan.
     */
    private boolean isBuyYuan;


    public int getIs_new_pk() {
        return is_new_pk;
    }

    public void setIs_new_pk(int is_new_pk) {
        this.is_new_pk = is_new_pk;
    }

    public int getIs_show_xx() {
        return is_show_xx;
    }

    public PkInfoBean getPkInfo() {
        return pkInfo;
    }

    public String getXx_url() {
        return xx_url;
    }

    public boolean isBuyYuan() {
        return isBuyYuan;
    }

    public void setBuyYuan(boolean buyYuan) {
        isBuyYuan = buyYuan;
    }

    public void setIs_show_xx(int is_show_xx) {
        this.is_show_xx = is_show_xx;
    }

    public void setPkInfo(PkInfoBean pkInfo) {
        this.pkInfo = pkInfo;
    }

    public void setXx_url(String xx_url) {
        this.xx_url = xx_url;
    }

    /**
     * Static nested, so it can be created without a RoomInfoBean instance.
     */
    public static class PkInfoBean {
        /**
         * level : 9
         * level_name : 青铜
         * score : 1500
         * new_jump : https://h5.example:8025/tag/index_officialpage:index?ruid=%s
         */

        private int level;
        private String level_name;
        /**
         * A long, so a score beyond the int range still fits.
         */
        private long score;
        private String new_jump;

        public int getLevel() {
            return level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public long getScore() {
            return score;
        }

        public String getNew_jump() {
            return new_jump;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }

        public void setScore(long score) {
            this.score = score;
        }

        public void setNew_jump(String new_jump) {
            this.new_jump = new_jump;
        }
    }
}
