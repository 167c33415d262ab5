/*
 * Holds string key constants; per their comments, each names an on/off feature switch for capture,
 * live, login, home or shop behaviour. Only key names are defined here, not the switch values.
 */
package com.telrazo.bookshelf.ext

/**
 * 是否开启抓包
 */
const val GRAB_SOCKET = "grabsocket"

/**
 * 是否开启直播页广告轮播
 */
const val ADSSWITCH = "spIsShowAdv"

/**
 * 是否自动同意隐私政策
 */
const val AUTO_AGREE = "privacyPolicy"

/**
 * 是否开启首充引导
 */
const val FIRST_RECHARGE_GUIDE = "firstRechargeGuide"


/**
 * This key has no description, and its string is hotTopLock rather than a form of the constant's
 * name.
 */
const val HOT_TOP_TWO_SWITCH = "hotTopLock"

/**
 *直播页是否开展三国杀入口
 */
const val SAN_GUO2 = "sanguo2"

/**
 * 直播页是否开展anchorReview主播审核前购机表
 */
const val REVIEW_ANCHOR = "reviewAnchor"

/**
 * 直播页是否开展登录是否启用支付宝
 */
const val LIVING_APPPAY = "apppay"

/**
 * 登录页是否开展三盐登录
 */
const val LOGIN_SANYAN_SWITCH = "sylogin"

/**
 * 登录页是否开展游客登录
 */
const val LOGIN_TOURIST_SWITCH = "touristlogin"

/**
 * 登录页是否开展登录时获取手机号
 */
const val PHONE_PERMISSION = "phonePermiss"


/**
 *是否显示最新消息(主页游戏抖音中间层)
 */
const val SHOW_MESSAGE = "imShowLast"

/**
 *是否开启商城 默认开启
 */
const val SHOP_SWITCH = "shopSwitch"
