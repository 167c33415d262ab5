/*
 * Holds the addresses of the app's web pages as properties of one shared singleton. Each address
 * joins a base host from EnvironmentConfig with a fixed path. Most entries are lazy, so the string
 * is built on the first read and reused after that. A base host changed after that read is
 * therefore not picked up. Two entries are built eagerly when the object is first initialized, and
 * newUserShare reads the user's data on every access instead of a host.
 */
package com.telrazo.bookshelf.web

import com.telrazo.bookshelf.base.EnvironmentConfig
import com.telrazo.bookshelf.base.UserInfoManager

object WebUrlConfig {

    /**
     * Lazy entries like this one are computed once, on the first read, under the default
     * synchronized lazy mode, so concurrent first reads still yield a single shared string.
     */
    val WEB_MALL by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/mall/index"
    }

    /**
     * Built eagerly when the object initializes, unlike the lazy entries, so it keeps the STATIC
     * value from that moment.
     */
    val LIVE_COVER_RULE = "${EnvironmentConfig.STATIC}/201904/1548317084c90855.jpg"
    val PAY_PAL by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/wxpay"
    }

    val YIYUAN_PAY by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/small/letterRecharge"
    }


    val ROOM_PAY by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/roompay"
    }

    val buyFanGroupVip by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/pay"
    }

    val rcRules by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/rcRules"
    }

    val FLOWER_DRAW by lazy {
        // Built on G_URL rather than HOST_WEB_URL, so it follows a different base host from most
        // entries here.
        EnvironmentConfig.G_URL + "/qyTurnTable/index.html"
    }
    /**
     * A mutable var set at initialization from G_URL. Any code may reassign it, and because the
     * object is a singleton, the new value is seen everywhere in the app.
     */
    var XUANXIU = EnvironmentConfig.G_URL + "/com-tortenex-qi-yu-talent-show-v3.0/index.html"

    val SIGN_IN by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/znq/signIn"
    }

    val AUTUMN_CARD by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/autumnCard2021"
    }
    val STAR_CARD by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/znq/anniversaryCard2021"
    }

    val BOOM_LIST by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/boomList"
    }

    val logout by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/logout"
    }

    val DEVOTE_LIST by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/devoteList"
    }

    val FANS_LIST by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/fansList"
    }

    val BEAUTI_FULLIST by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/beautifulList"
    }
    val SAFENESS_LIST by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/safenessList"
    }
    val VIP_MEMBER by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/small/memberpage"
    }
    val NOBLE_MEMBER by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/small/vippage"
    }
    val LUCKY_TOAST by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/newuser/luckyToast"
    }
    val CASH_OUT by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/changeCoin"
    }
    val CHARGE_MEMBER by lazy {
        // Built on HOST_URL instead of HOST_WEB_URL, as userdiamond below also is.
        EnvironmentConfig.HOST_URL + "/qymember"
    }
    val PK_RULE by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/small/pkcode"
    }

    /**
     * The trailing slash means a segment can be appended directly without adding a separator.
     */
    val shareURL by lazy {
        "${EnvironmentConfig.HOST_URL}/share/"
    }

    val shareMaoTai by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/wxshare"
    }

    val RANK_GUILD by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/ghList"
    }

    /**
     * Read from the current userInfo on every access, so it follows login and logout.
     */
    val newUserShare get() = UserInfoManager.getUserInfo()?.inviteUrl

    val inviteButlersIndex by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/inviteButlersIndex"
    }

    val GET_COIN by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/mjt/gz"
    }


    //禁言规定/禁言说明
    val GuildSilentTalk by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/gh/forbiddenTalk"
    }

    // 公会升级规则
    val GuildLevel by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/presentStep"
    }

    // 账户明细
    val userdiamond by lazy {
        EnvironmentConfig.HOST_URL + "/webview/userdiamond"
    }

    //建议与帮助
    val jybuy by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/jybuy"
    }
    //金额说明
    val jyintroduce by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/introduce"
    }

    val txzz by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/txzz"
    }

    val fanGroupRule by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/fanGroupRule"
    }

    val FLOWER_RULE by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/flowerExp"
    }

    val FLOWER_INVITE by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/inviteDetails"
    }

    val FLOWER_GIFT by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/flowerGift"
    }

    val FLOWER_LIST by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/flowerList"
    }


    val lanprotocolscCh by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/lanprotocolsc"
    }

    val lanprotocolscHk by lazy {
        // Already carries a query string, so any further parameter must be joined with an
        // ampersand rather than a question mark.
        EnvironmentConfig.HOST_WEB_URL + "/lanprotocolsc?lang=tc"
    }

    val privacyscCh by lazy {
        // Both privacy entries pass an explicit lang value, sc here and tc in the next one.
        EnvironmentConfig.HOST_WEB_URL + "/privacysc?lang=sc"
    }

    val privacyscHk by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/privacysc?lang=tc"
    }

    val Introduced by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/updateList"
    }

    val MailDesc by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/emailDesc"
    }

    val GoldCharge by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/func/rechargeUnlock"
    }

    //排行榜详情页
    val RANKINGLIST by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/rankingList"
    }
    //详情和兑换
    val MAOTAI_AWARD by lazy {
        // Built on HOST_NEW_WEB_URL and ends with a slash. MAOTAI_EXPLAIN shares this host, while
        // MAOTAI_PRODUCE below stays on HOST_WEB_URL.
        EnvironmentConfig.HOST_NEW_WEB_URL + "/moutaiActive/"
    }

    //活动说明
    val MAOTAI_EXPLAIN by lazy {
        EnvironmentConfig.HOST_NEW_WEB_URL + "/moutaiActiveExplain"
    }

    //贵州茅台酒生产工艺
    val MAOTAI_PRODUCE by lazy {
        EnvironmentConfig.HOST_WEB_URL + "/moutaiIntroduce"
    }
}
