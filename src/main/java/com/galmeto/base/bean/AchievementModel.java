/*
 * Groups a user's achievement data into one Serializable object: entry effects, medal items, a VIP
 * honor record and two strings for the selected image and VIP level. Each part is a nested static
 * class of plain fields with getters and setters, and no method reads another, so the tree only
 * carries values from whoever fills it to whoever reads it. Nested objects and lists are null
 * until their setters run.
 */
package com.galmeto.base.bean;

import java.io.Serializable;
import java.util.List;

public class AchievementModel implements Serializable {

    /**
     * The field and its nested type share the name entryEffectList; the declared type here
     * resolves to the nested class declared below.
     */
    private entryEffectList entryEffectList;
    private MedalsItemsBean medalsItems;
    private String onuse; // 用户选定的头衔或印章图片
    private String onuse_vip_level; // 用户选定VIP特权等级
    private VipHonorBean vipHonor;

    public entryEffectList getEntryEffectList() {
        return entryEffectList;
    }

    public MedalsItemsBean getMedalsItems() {
        return medalsItems;
    }

    public String getOnuse() {
        return onuse;
    }

    public String getOnuse_vip_level() {
        return onuse_vip_level;
    }

    public VipHonorBean getVipHonor() {
        return vipHonor;
    }

    /**
     * The parameter type is written in its qualified form, AchievementModel.entryEffectList, but
     * it is the same nested class as the field's type.
     */
    public void setEntryEffectList(AchievementModel.entryEffectList entryEffectList) {
        this.entryEffectList = entryEffectList;
    }

    public void setMedalsItems(MedalsItemsBean medalsItems) {
        this.medalsItems = medalsItems;
    }

    public void setOnuse(String onuse) {
        this.onuse = onuse;
    }

    public void setOnuse_vip_level(String onuse_vip_level) {
        this.onuse_vip_level = onuse_vip_level;
    }

    public void setVipHonor(VipHonorBean vipHonor) {
        this.vipHonor = vipHonor;
    }

    /**
     * Two effect lists, activ_effects and vip_effects, sit next to three int selectors; the ints
     * are stored as given and are never checked against the lists' sizes or contents.
     */
    public static class entryEffectList {
        private List<EntryEffectItem> activ_effects;
        private int onuse_activ_effects;
        private int onuse_effects_vip_effects;
        private int switch_fans_effects;
        private List<EntryEffectItem> vip_effects;

        public List<EntryEffectItem> getActiv_effects() {
            return activ_effects;
        }

        public int getOnuse_activ_effects() {
            return onuse_activ_effects;
        }

        public int getOnuse_effects_vip_effects() {
            return onuse_effects_vip_effects;
        }

        public int getSwitch_fans_effects() {
            return switch_fans_effects;
        }

        public List<EntryEffectItem> getVip_effects() {
            return vip_effects;
        }

        public void setActiv_effects(List<EntryEffectItem> activ_effects) {
            this.activ_effects = activ_effects;
        }

        public void setOnuse_activ_effects(int onuse_activ_effects) {
            this.onuse_activ_effects = onuse_activ_effects;
        }

        public void setOnuse_effects_vip_effects(int onuse_effects_vip_effects) {
            this.onuse_effects_vip_effects = onuse_effects_vip_effects;
        }

        public void setSwitch_fans_effects(int switch_fans_effects) {
            this.switch_fans_effects = switch_fans_effects;
        }

        public void setVip_effects(List<EntryEffectItem> vip_effects) {
            this.vip_effects = vip_effects;
        }
    }

    /**
     * Element type of both effect lists. Media is referenced by three separate strings (img, mp4,
     * svga), any of which may be null; process is an int while status and last_time are strings,
     * so any numeric reading of those two has to be parsed by the caller.
     */
    public static class EntryEffectItem {
        private String effects_name;
        private String get_type;
        private String id;
        private String img;
        private String last_time;
        private String mp4;
        private int process;
        private String status;
        private String svga;
        /**
         * Defaults to false, and nothing in this class sets it except setWear; its accessors are
         * isWear() and setWear(boolean), so the property drops the is prefix.
         */
        private boolean isWear;

        public String getEffects_name() {
            return effects_name;
        }

        public String getGet_type() {
            return get_type;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getLast_time() {
            return last_time;
        }

        public String getMp4() {
            return mp4;
        }

        public int getProcess() {
            return process;
        }

        public String getStatus() {
            return status;
        }

        public String getSvga() {
            return svga;
        }

        public boolean isWear() {
            return isWear;
        }

        public void setEffects_name(String effects_name) {
            this.effects_name = effects_name;
        }

        public void setGet_type(String get_type) {
            this.get_type = get_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLast_time(String last_time) {
            this.last_time = last_time;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }

        public void setProcess(int process) {
            this.process = process;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSvga(String svga) {
            this.svga = svga;
        }

        public void setWear(boolean wear) {
            isWear = wear;
        }
    }

    /**
     * Wraps the medal list in its own object, so a null medalsItems and a null or empty items list
     * are separate states a reader has to check.
     */
    public static class MedalsItemsBean {
        private List<ItemsBean> items;

        /**
         * Returns the field's own list reference, so changes made through it show in this bean.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One medal; img and onimg are two image strings kept side by side, and process is stored
         * as a string rather than a number.
         */
        public static class ItemsBean {
            private String desctxt;
            private String field;
            private String img;
            private String medals; // 勋章文案
            private String new_category; // 勋章获得type
            private String onimg;
            private String process; // 勋章进度
            /**
             * Explicitly set to false, which is also Java's default; only setOnWeared changes it.
             */
            private boolean isOnWeared = false;

            public String getDesctxt() {
                return desctxt;
            }

            public String getField() {
                return field;
            }

            public String getImg() {
                return img;
            }

            public String getMedals() {
                return medals;
            }

            public String getNew_category() {
                return new_category;
            }

            public String getOnimg() {
                return onimg;
            }

            public String getProcess() {
                return process;
            }

            public boolean isOnWeared() {
                return isOnWeared;
            }

            public void setDesctxt(String desctxt) {
                this.desctxt = desctxt;
            }

            public void setField(String field) {
                this.field = field;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setMedals(String medals) {
                this.medals = medals;
            }

            public void setNew_category(String new_category) {
                this.new_category = new_category;
            }

            /**
             * Named setOnWeared to pair with the isOnWeared() getter of the boolean field
             * isOnWeared.
             */
            public void setOnWeared(boolean onWeared) {
                isOnWeared = onWeared;
            }

            public void setOnimg(String onimg) {
                this.onimg = onimg;
            }

            public void setProcess(String process) {
                this.process = process;
            }
        }
    }

    /**
     * base_recharge and quarterly_price are ints, while level, next, keep and expire_time are
     * strings, so comparing levels or reading the expiry needs parsing by the caller; nothing here
     * converts or validates them.
     */
    public static class VipHonorBean {

        private int base_recharge;
        private String expire_time;
        private String field;
        private String honor;
        private String img;
        private String keep;
        private String level;
        private String next;
        private String onimg;
        private int quarterly_price;

        public int getBase_recharge() {
            return base_recharge;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public String getField() {
            return field;
        }

        public String getHonor() {
            return honor;
        }

        public String getImg() {
            return img;
        }

        public String getKeep() {
            return keep;
        }

        public String getLevel() {
            return level;
        }

        public String getNext() {
            return next;
        }

        public String getOnimg() {
            return onimg;
        }

        public int getQuarterly_price() {
            return quarterly_price;
        }

        public void setBase_recharge(int base_recharge) {
            this.base_recharge = base_recharge;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public void setField(String field) {
            this.field = field;
        }

        public void setHonor(String honor) {
            this.honor = honor;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setKeep(String keep) {
            this.keep = keep;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setNext(String next) {
            this.next = next;
        }

        public void setOnimg(String onimg) {
            this.onimg = onimg;
        }

        public void setQuarterly_price(int quarterly_price) {
            this.quarterly_price = quarterly_price;
        }
    }
}
