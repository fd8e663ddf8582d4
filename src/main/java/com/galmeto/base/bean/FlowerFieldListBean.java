/*
 * Holds a flower field listing: a share image string, a completion string, a first-entry flag and
 * a list of ListBean slots, each of which may carry a PlantInfoBean for what is planted there.
 * Data is reached top-down through getList() and then getPlantInfo() on each slot, with no logic
 * between the levels, and every value is returned exactly as it was set. None of these three
 * classes is Serializable, unlike EntenModel.
 */
package com.galmeto.base.bean;

import java.util.List;

public class FlowerFieldListBean {


    /**
     * list : [{"uid":"730","hanada_id":"730","invite_num":"3","status":"","max_invite_num":"5","is_unlock":true,"plantInfo":{}}]
     * shareImage :
     * complete : 3/7
     * isFirstEntry : false
     */

    private String shareImage;
    /**
     * Kept as the raw string, as in the sample's 3/7; nothing here splits it or parses it into
     * numbers.
     */
    private String complete;
    /**
     * The accessors isFirstEntry/setFirstEntry give the JavaBeans property name firstEntry, not
     * the field name isFirstEntry.
     */
    private boolean isFirstEntry;
    /**
     * Null until setList runs, and getList returns that same list rather than a copy, so callers
     * must null-check before looping.
     */
    private List<ListBean> list;

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getComplete() {
        return complete;
    }

    public void setComplete(String complete) {
        this.complete = complete;
    }

    public boolean isFirstEntry() {
        return isFirstEntry;
    }

    public void setFirstEntry(boolean firstEntry) {
        isFirstEntry = firstEntry;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * uid : 730
         * hanada_id : 730
         * invite_num : 3
         * status :
         * max_invite_num : 5
         * is_unlock : true
         * plantInfo : {}
         */

        private String uid;
        private String hanada_id;
        /**
         * invite_num and max_invite_num are strings, so comparing progress (for example 3 against
         * 5 in the sample) needs parsing first, and Integer.parseInt would throw on a non-numeric
         * or empty value.
         */
        private String invite_num;
        /**
         * Starts as an empty string, so getStatus returns non-null unless setStatus(null) has been
         * called.
         */
        private String status = "";//种植状态入库、种下、生长、成熟
        private String max_invite_num;
        /**
         * A boxed Boolean, so it is null when never set. Unboxing getIs_unlock() in an if or with
         * ! would then throw NullPointerException, whereas Boolean.TRUE.equals(...) treats null as
         * false.
         */
        private Boolean is_unlock;//true 表示未解锁，false表示已经解锁
        /**
         * Null until setPlantInfo runs, even though the sample shows it as an empty object.
         */
        private PlantInfoBean plantInfo;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getHanada_id() {
            return hanada_id;
        }

        public void setHanada_id(String hanada_id) {
            this.hanada_id = hanada_id;
        }

        public String getInvite_num() {
            return invite_num;
        }

        public void setInvite_num(String invite_num) {
            this.invite_num = invite_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMax_invite_num() {
            return max_invite_num;
        }

        public void setMax_invite_num(String max_invite_num) {
            this.max_invite_num = max_invite_num;
        }

        public Boolean getIs_unlock() {
            return is_unlock;
        }

        public void setIs_unlock(Boolean is_unlock) {
            this.is_unlock = is_unlock;
        }

        public PlantInfoBean getPlantInfo() {
            return plantInfo;
        }

        public void setPlantInfo(PlantInfoBean plantInfo) {
            this.plantInfo = plantInfo;
        }

        /**
         * Holds one planting's details. ripeTime and countdown are plain ints, and nothing here
         * decrements countdown or relates it to ripeTime.
         */
        public static class PlantInfoBean {

            /**
             * ripeTime : 1
             * plant_log_id : 2441819
             * name : 玫瑰玩偶
             * countdown : 18920
             * deaily_minus : 3
             * shop_id : 738
             */

            private int ripeTime;  //成熟时间
            /**
             * plant_log_id and shop_id are strings, so they keep any leading zeros and must be
             * compared with equals, not ==.
             */
            private String plant_log_id; //种植记录id
            private String name; //名称
            private int countdown; //距离成熟
            private int deaily_minus; // 每日改变 这个属性可以无视
            private String image; //小图
            private String big_image_lot; //大图
            private String shop_id; //花田id

            public int getRipeTime() {
                return ripeTime;
            }

            public void setRipeTime(int ripeTime) {
                this.ripeTime = ripeTime;
            }

            public String getPlant_log_id() {
                return plant_log_id;
            }

            public void setPlant_log_id(String plant_log_id) {
                this.plant_log_id = plant_log_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getCountdown() {
                return countdown;
            }

            public void setCountdown(int countdown) {
                this.countdown = countdown;
            }

            public int getDeaily_minus() {
                return deaily_minus;
            }

            public void setDeaily_minus(int deaily_minus) {
                this.deaily_minus = deaily_minus;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getBig_image_lot() {
                return big_image_lot;
            }

            public void setBig_image_lot(String big_image_lot) {
                this.big_image_lot = big_image_lot;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }
        }
    }
}
