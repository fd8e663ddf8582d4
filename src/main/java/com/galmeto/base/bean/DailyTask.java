/*
 * Serializable container for two task lists, dailyTask and onceTask, both of DailyTaskBean
 * entries, alongside a GoldAutumnCard record and an int isBuyCard flag. Both nested classes
 * implement Serializable too, so a filled DailyTask can go through Java serialization as long as
 * the list objects it holds are serializable. Every member is a plain field with a getter and
 * setter, and nothing computes or checks values.
 */
package com.galmeto.base.bean;

import java.io.Serializable;
import java.util.List;

public class DailyTask implements Serializable {

    /**
     * Both lists share the DailyTaskBean type and stay null until set.
     */
    private List<DailyTaskBean> dailyTask;
    private GoldAutumnCard goldenAutumnCard;
    private List<DailyTaskBean> onceTask;
    /**
     * An int rather than a boolean; it is 0 until set.
     */
    private int isBuyCard;


    public int getIsBuyCard() {
        return isBuyCard;
    }

    public void setIsBuyCard(int isBuyCard) {
        this.isBuyCard = isBuyCard;
    }




    public GoldAutumnCard getGoldenAutumnCard() {
        return goldenAutumnCard;
    }

    public void setGoldenAutumnCard(GoldAutumnCard goldenAutumnCard) {
        this.goldenAutumnCard = goldenAutumnCard;
    }

    /**
     * Returns the field's own list reference, not a copy.
     */
    public List<DailyTaskBean> getDailyTask() {
        return dailyTask;
    }

    public void setDailyTask(List<DailyTaskBean> dailyTask) {
        this.dailyTask = dailyTask;
    }

    public List<DailyTaskBean> getOnceTask() {
        return onceTask;
    }

    public void setOnceTask(List<DailyTaskBean> onceTask) {
        this.onceTask = onceTask;
    }



    /**
     * Card record of an int flag, an image string and an href string, stored as given.
     */
    public static class GoldAutumnCard implements Serializable {
        private int flag;
        private String image;
        private String href;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }

    public static class DailyTaskBean implements Serializable {
        /*
          "addcoin": "", 增加的金币数
        "addexp": "增加的经验", 增加经验
        "intro": "直播1个月", 任务说明
        "img": "xxx.png", 任务icon
        "type": "直播时长", 获得价值类型
        "getnum": 0, 已完成任务值
        "total": 30, 任务总值
        "onceremain": 0  一次性任务奖励剩余领取次数
        "task_type":'onceTask' 一次性任务还是日常任务
        "grabid": ‘1'  若1代表次日凌晨结束
        "grab_type": "1，2，3，4 1、2 天数 3 月 4 年"
        "status": 0 领取状态 0 未完成 1完成但未领取 2完成且领取
        "can_get_amount": 0, 可领取数值
        "total_get_amount": 30 总共可领取
        "is_time_span": false "是否时间段任务"
        */
        private String addcoin;
        private String addexp;
        private String award;
        private String desc;
        /**
         * A String here, unlike the int flag of GoldAutumnCard.
         */
        private String flag;
        private String image;
        private String type;
        private String taskType;
        //红豆  紫豆数目
        private int canGetAmount;//可领取数值
        /**
         * A long, unlike the other numeric fields, so values beyond the int range fit.
         */
        private long complete;// 时间段
        private int status;
        /**
         * target, canGetAmount and totalGetAmount are independent ints; nothing in this class
         * relates one to another.
         */
        private int target;
        private int totalGetAmount;//  总共可领取的数值
        private boolean is_time_span;
        private int baseAmount;//现价折扣
        /**
         * Stored as an int, while grabType beside it is a String that callers must parse
         * themselves.
         */
        private int grabId;
        private int zhishengling;
        private String grabType;

        /**
         * Starts addcoin and addexp as empty strings, so their getters return non-null unless a
         * setter is passed null; every other String field starts null.
         */
        public DailyTaskBean() {
            addcoin = "";
            addexp = "";
        }

        public String getAddcoin() {
            return addcoin;
        }

        public void setAddcoin(String addcoin) {
            this.addcoin = addcoin;
        }

        public String getAddexp() {
            return addexp;
        }

        public void setAddexp(String addexp) {
            this.addexp = addexp;
        }

        public String getAward() {
            return award;
        }

        public void setAward(String award) {
            this.award = award;
        }

        public int getBaseAmount() {
            return baseAmount;
        }

        public void setBaseAmount(int baseAmount) {
            this.baseAmount = baseAmount;
        }

        public int getCanGetAmount() {
            return canGetAmount;
        }

        public void setCanGetAmount(int canGetAmount) {
            this.canGetAmount = canGetAmount;
        }

        public long getComplete() {
            return complete;
        }

        public void setComplete(long complete) {
            this.complete = complete;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public int getGrabId() {
            return grabId;
        }

        public void setGrabId(int grabId) {
            this.grabId = grabId;
        }

        public String getGrabType() {
            return grabType;
        }

        public void setGrabType(String grabType) {
            this.grabType = grabType;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        /**
         * status is a bare int; this class does not restrict it to the values listed in the
         * comment above the fields.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public int getTotalGetAmount() {
            return totalGetAmount;
        }

        public void setTotalGetAmount(int totalGetAmount) {
            this.totalGetAmount = totalGetAmount;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getZhishengling() {
            return zhishengling;
        }

        public void setZhishengling(int zhishengling) {
            this.zhishengling = zhishengling;
        }
    }
}
