/*
 * Groups several display entries for one screen, each given as a NewAdorableDTO with a show flag,
 * an image and a link. It also holds a NewMaoDa record, three boolean flags and two string flags.
 * The class is neither Parcelable nor Serializable and holds no logic, only accessors. Fields that
 * are never set stay null, or false for the booleans.
 */
package com.galmeto.base.bean;

public class LunboBean {


    /**
     * newAdorable, dailyDraw, growfund and yiyuan all share the same NewAdorableDTO shape, so code
     * that reads one entry works for all four.
     */
    private NewAdorableDTO newAdorable;

    private NewAdorableDTO dailyDraw;

    private NewAdorableDTO growfund;
    private NewAdorableDTO yiyuan;

    public NewMaoDa getMaotaiData() {
        return maotaiData;
    }

    public void setMaotaiData(NewMaoDa maotaiData) {
        this.maotaiData = maotaiData;
    }

    /**
     * Null until setMaotaiData is called. Callers must check it before reading its fields.
     */
    private NewMaoDa maotaiData;

    /**
     * These three boolean flags default to false when they are never set.
     */
    private boolean isBuyYiYuan;

    private boolean isNewAdorable;
    private boolean isShowDailyDraw;
    /**
     * These are strings, separate from the boolean flags above, and are null until set.
     */
    private String showNewAdorable;
    private String showGrowfund;

    public String getShowNewAdorable() {
        return showNewAdorable;
    }

    public String getShowGrowfund() {
        return showGrowfund;
    }

    /**
     * One display entry. Its show flag is read with isShow() but written with setIsShow, so a bean
     * mapper sees different names for the getter and the setter.
     */
    public static class NewAdorableDTO {
        private boolean isShow;
        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * All seven fields are Strings, even the ones that look numeric such as num and open_num, so
     * callers must parse them themselves. The fields have no access modifier, so code in the same
     * package can read them without the getters.
     */
    public static class NewMaoDa {
        String my_award;
        String num;
        String open_num;
        String periodical;
        String point;
        String status;
        String title;

        public String getMy_award() {
            return my_award;
        }

        public String getNum() {
            return num;
        }

        public String getOpen_num() {
            return open_num;
        }

        public String getPeriodical() {
            return periodical;
        }

        public String getPoint() {
            return point;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setMy_award(String my_award) {
            this.my_award = my_award;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setOpen_num(String open_num) {
            this.open_num = open_num;
        }

        public void setPeriodical(String periodical) {
            this.periodical = periodical;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public NewAdorableDTO getDailyDraw() {
        return dailyDraw;
    }

    public NewAdorableDTO getGrowfund() {
        return growfund;
    }

    public boolean isBuyYiYuan() {
        return isBuyYiYuan;
    }

    public boolean isNewAdorable() {
        return isNewAdorable;
    }

    public boolean isShowDailyDraw() {
        return isShowDailyDraw;
    }

    public void setDailyDraw(NewAdorableDTO dailyDraw) {
        this.dailyDraw = dailyDraw;
    }

    public void setGrowfund(NewAdorableDTO growfund) {
        this.growfund = growfund;
    }

    public void setIsBuyYiYuan(boolean isBuyYiYuan) {
        this.isBuyYiYuan = isBuyYiYuan;
    }

    public void setIsShowDailyDraw(boolean isShowDailyDraw) {
        this.isShowDailyDraw = isShowDailyDraw;
    }

    /**
     * Overloads setNewAdorable. This boolean version sets the isNewAdorable flag, while the
     * version taking NewAdorableDTO sets the newAdorable entry. Which one runs depends only on the
     * argument type.
     */
    public void setNewAdorable(boolean isNewAdorable) {
        this.isNewAdorable = isNewAdorable;
    }

    public void setShowGrowfund(String showGrowfund) {
        this.showGrowfund = showGrowfund;
    }

    public void setShowNewAdorable(String showNewAdorable) {
        this.showNewAdorable = showNewAdorable;
    }

    public NewAdorableDTO getYiyuan() {
        return yiyuan;
    }

    public NewAdorableDTO getNewAdorable() {
        return newAdorable;
    }

    public void setYiyuan(NewAdorableDTO yiyuan) {
        this.yiyuan = yiyuan;
    }

    /**
     * This overload replaces the newAdorable entry and leaves the isNewAdorable flag unchanged.
     */
    public void setNewAdorable(NewAdorableDTO newAdorable) {
        this.newAdorable = newAdorable;
    }
}
