package com.galmeto.base.constants

/**
 * desc  : 配置项相关常量
 * group : 组合Key，也会用来作为SpName
 * key   : key
 */
object SPConstant {

    /**
     * spName is var here and in Message, so it can change at runtime; values written under one
     * name are not read back under another.
     */
    object User {
        var spName = "config:user"
        val KEY_USER_INFO = "user_info"
        val KEY_USER_LOGIN_MODEL = "USER_LOGIN_MODEL"
        val KEY_UID = "uid"
        val MOMENT_DRAFT = "momentDraft"
    }

    object Protocol {
        val spName = "config:protocal"
        /**
         * The misspelled "protocal" is the stored key itself; correcting it would stop earlier
         * saved values from being found.
         */
        val KEY_PROTOCAL = "protocal"
    }

    object Message {
        var spName = "config:message"
        val KEY_CONV_TOP = "conversation_top"
    }

    object Config {
        val spName = "config:server"
        val KEY_ENVIRONMENT = "KEY_ENVIRONMENT"
        /**
         * The key string must stay exactly "UUID0721" so an already saved value is still found.
         */
        val UUID = "UUID0721"
        val SAVE_PIC = "SAVE_PIC"
    }

    object AppConfig {
        val spName = "config:app"
        val KEY_LAST_SHOW_ACTIVE_DIALOG = "LastShowActiveDialog"
        val KEY_NEED_FIRST_PUSH = "key_need_first_push"
        val KEY_MAIL_SELECT_LIST = "KEY_MAIL_SELECT_LIST"
        val KEY_BURY_GIFT_SEND_IS_TODAY = "KEY_BURY_GIFT_SEND_IS_TODAY"
        val KEY_BURY_GIFT_SEND_USERID = "KEY_BURY_GIFT_SEND_USERID"
        val KEY_UPDATE_SKIP_VERSION = "KEY_SKIP_VERSION"
        val KEY_SPLASH_AD_CONF = "KEY_SPLASH_AD_CONF"
    }
}
