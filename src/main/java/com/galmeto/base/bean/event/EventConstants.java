/*
 * Holds string keys that name events passed between parts of the app; senders and receivers match
 * on the string value, not on the field name. The class only declares public static final String
 * constants and has no behaviour. Some values differ from their field names, for example
 * TASK_GOLDAUTUMN_UNGETAWARD holds TASK_HAS_UNGETAWARD, so code should compare against the
 * constant rather than a string written by hand. Two keys with equal values could not be told
 * apart by a receiver.
 */
package com.galmeto.base.bean.event;

/**
 * 事件常量
 */
public class EventConstants {

    /**
     * The value is spelled and cased differently from the field name, so receivers must match this
     * exact value.
     */
    public static final String RECEIVE_XUANXIU = "receiveXuanXiu";
    public static final String OPEN_XUANXIU = "OPEN_XUANXIU";
    public static final String OPEN_VIP = "OPEN_VIP";
    public static final String OPEN_SERVICE = "OPEN_SERVICE";
    public static final String START_REFRESH_LIVE = "START_REFRESH_LIVE";
    public static final String GAME_END = "GAME_END";
    public static final String GAME_RUNNING = "GAME_RUNNING";
    public static final String CLOSE_WEB = "CLOSE_WEB";
    /**
     * The value is in camel case, unlike most keys here.
     */
    public static final String DAILY_DRAW = "DailyDraw";
    public static final String BIND_SUCCESS_REFRESH_WEB = "BIND_SUCCESS_REFRESH_WEB";
    /** 打开充值数量删选 **/
    public static final String OPEN_RECHARGE = "OPEN_RECHARGE";
    //关闭游戏中浮层
    public static final String CLOSE_GAME_DIALOG = "CLOSE_GAME_DIALOG";
    //任务--打开礼物弹窗
    public static final String TASK_OPEN_GIFT_DIALOG = "TASK_OPEN_GIFT_DIALOG";
    //任务--打开幸运礼物
    public static final String TASK_OPEN_LUCK_GIFT = "TASK_OPEN_LUCK_GIFT";
    //任务--打开豪华礼物
    public static final String TASK_OPEN_LUXURIOUS_GIFT = "TASK_OPEN_LUXURIOUS_GIFT";
    //任务--选中背包中的礼物
    public static final String TASK_OPEN_BACK_GIFT = "TASK_OPEN_BACK_GIFT";
    //任务--打开背包资源
    public static final String TASK_OPEN_BACKPACK_GIFT = "TASK_OPEN_BACKPACK_GIFT";
    //任务--刷新背包茅台
    public static final String TASK_REFRESH_BACKPACK_MAGIC = "TASK_REFRESH_BACKPACK_MAGIC";
    //任务--打开宝箱
    public static final String TASK_OPEN_HANADAGAIn = "TASK_OPEN_HANADAGAIn";
    //任务--显示宝箱内容
    public static final String SHOW_GETMAGICBOX = "SHOW_GETMAGICBOX";
    //任务 金秋未领奖
    public static final String TASK_GOLDAUTUMN_UNGETAWARD = "TASK_HAS_UNGETAWARD";
    /**
     * 任务--随机进入金秋活动
     */
    public static final String RANDOEM_ENTER_LIVING_OPENAUTUMN = "RANDOEM_ENTER_LIVING_OPENAUTUMN";

    /***解锁金主播***/
    public static final String UNLOCK_GOLDANCHOR = "UNLOCK_GOLDANCHOR";
    /**
     * Keys are compared as exact strings, so this spelling must stay as it is for existing
     * receivers to match.
     */
    public static final String TASK_OPEN_TUENPLATE = "TASK_OPEN_TUENPLATE";
    //任务--打开私信
    public static final String TASK_OPEN_SENDMESSAGE_WIDGHT = "TASK_OPEN_SENDMESSAGE_WIDGHT";

    /**
     * The value equals the field name; changing it breaks any receiver keyed on the old string.
     */
    public static final String MAIL_SKIPSENDVIEW = "MAIL_SKIPSENDVIEW";

    //送茅台时，将选中背包礼物指向tms
    public static final String MAOTAI_SELECT_GIFT = "MAOTAI_SELECT_GIFT";
    //送茅台时完成之后，下次送茅台指向背包礼物栏
    public static final String MAOTAI_SELECT_BAG_GIFT = "MAOTAI_SELECT_BAG_GIFT";

}
