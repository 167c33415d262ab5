/*
 * Groups string constants by area: server config, user, new account, messages, app config and a
 * final small group. In each nested object the spName or SpName value names a store, and the other
 * values are keys read and written within it.
 */
package com.telrazo.bookshelf.base

object SPConstant {

    object Config {
        val spName = "config:server"
        val UUID = "UUID0721"
        val KEY_ENVIRONMENT = "KEY_ENVIRONMENT"
    }

    object User {
        /**
         * A var, like Message.SpName, so it can be reassigned at runtime, and readers then see the
         * new name.
         */
        var spName = "config:user"
        val KEY_UID = "uid"// 用户存储的id
        val KEY_USER_INFO = "user_info"
        val KEY_USER_LOGIN_MODEL = "USER_LOGIN_MODEL"
        val MOMENT_DRAFT = "momentDraft"
    }
    
    object NewAccount {
        val SpName = "config:newAccount"
        val KEY_HAS_IN_ROOM = "KEY_HAS_IN_ROOM"
        val KEY_CONFIG_STEP = "KEY_CONFIG_STEP"
    }

    object Message {
        var SpName = "config:message"
        val KEY_CONV_TOP = "conversation_top"
    }

    object AppConfig {
        val spName = "config:app"
        //app启动后是否要上传一次 不点的数据上报
        val KEY_NEED_FIRST_PUSH = "key_need_first_push"
        val KEY_LAST_SHOW_ACTIVE_DIALOG = "LastShowActiveDialog"
        val KEY_MAIL_SELECT_LIST = "KEY_MAIL_SELECT_LIST"
        val KEY_BURY_GIFT_SEND_IS_TODAY = "KEY_BURY_GIFT_SEND_IS_TODAY"
        val KEY_BURY_GIFT_SEND_USERID = "KEY_BURY_GIFT_SEND_USERID"
        /**
         * The stored text is KEY_SKIP_VERSION, not the constant's name, so code must use this
         * constant rather than a literal.
         */
        val KEY_UPDATE_SKIP_VERSION="KEY_SKIP_VERSION"
        val KEY_SPLASH_AD_CONF = "KEY_SPLASH_AD_CONF"
    }

    object MaoTai {
        val SpName = "config:MaoTai"
        val KEY_HAS_SHOW = "key_has_show"

    }

}
