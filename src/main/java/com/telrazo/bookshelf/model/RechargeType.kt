/*
 * Maps each recharge entry point to a short code string, with Unkwon holding an empty code.
 */
package com.telrazo.bookshelf.model

enum class RechargeType(var type:String){
    Unkwon(""),
    MainPageIcon("sc"),
    Gift("lwl"),
    GiftCoinLack("lwlyebz"),
    Game("yx"),
    MePage("grzx"),
    NobleUpgrade("gzsj"),
    Page("ym"),
    AnchorProtect("sh"),//保护主播
    BeautyAccount("lh"),//美女账号
    LackCoin("yebz"),
    SANGUO("sg")
}
