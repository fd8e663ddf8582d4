/*
 * Holds configuration read through getters: three booleans, an int enterRoomFlag, a
 * GoldenAutumnBean and a wxGuide record made of a step and a list of step configs. Nothing is
 * computed or checked here. The guide types are inner, not static, classes, so each instance is
 * tied to an enclosing object.
 */
package com.galmeto.base.bean;

import java.util.List;

public class ConfigBean {

    /**
     * showActivityIcon : true 是否显示 礼物 宝箱icon
     *  showSecret : true V个人中心是否显示
     *  showDailyDraw : true 主页礼包，和存储卡判断用
     *  enterRoomFlag : 1 是否显示礼包
     */

    private boolean isShowActivityIcon;
    private boolean isShowSecret;
    private boolean isShowDailyDraw;
    private int enterRoomFlag;
    private GoldenAutumnBean golden_autumn_card;
    private WxGuideDTO wxGuide;


    /**
     * isShowActivityIcon is read through isShowActivityIcon() and written through
     * setShowActivityIcon; the other two booleans follow the same naming, so their property names
     * drop the is prefix.
     */
    public boolean isShowActivityIcon() {
        return isShowActivityIcon;
    }

    public void setShowActivityIcon(boolean showActivityIcon) {
        isShowActivityIcon = showActivityIcon;
    }

    public boolean isShowSecret() {
        return isShowSecret;
    }

    public void setShowSecret(boolean showSecret) {
        isShowSecret = showSecret;
    }

    public boolean isShowDailyDraw() {
        return isShowDailyDraw;
    }

    public void setShowDailyDraw(boolean showDailyDraw) {
        isShowDailyDraw = showDailyDraw;
    }

    public int getEnterRoomFlag() {
        return enterRoomFlag;
    }

    public void setEnterRoomFlag(int enterRoomFlag) {
        this.enterRoomFlag = enterRoomFlag;
    }

    public GoldenAutumnBean getGolden_autumn_card() {
        return golden_autumn_card;
    }

    public void setGolden_autumn_card(GoldenAutumnBean golden_autumn_card) {
        this.golden_autumn_card = golden_autumn_card;
    }

    public WxGuideDTO getWxGuide() {
        return wxGuide;
    }

    public void setWxGuide(WxGuideDTO wxGuide) {
        this.wxGuide = wxGuide;
    }

    /**
     * As a non-static inner class, each instance needs an enclosing ConfigBean, for example
     * configBean.new WxGuideDTO().
     */
    public class WxGuideDTO {
        private int step;
        private List<ConfigDTO> config;

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public List<ConfigDTO> getConfig() {
            return config;
        }

        public void setConfig(List<ConfigDTO> config) {
            this.config = config;
        }

        /**
         * Also an inner class, so each one needs a WxGuideDTO instance; its step field is separate
         * from the outer step, and nothing keeps the two in line.
         */
        public class ConfigDTO {
            private int countdown;
            private String cover;
            private int num;
            private int step;

            public int getCountdown() {
                return countdown;
            }

            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public int getStep() {
                return step;
            }

            public void setStep(int step) {
                this.step = step;
            }
        }
    }
}
