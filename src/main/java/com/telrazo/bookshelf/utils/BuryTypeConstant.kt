package com.telrazo.bookshelf.utils

/**
 * Event type codes handed to BuryPointHelper. Each value must stay unique, because a when branch
 * matches on the number alone.
 */
object BuryTypeConstant {
    //2 微信注册 3 QQ注册 4 闪验注册 5验证码注册 6  游客注册
    //标识 8  阅读同意  9  阅读不同意
    const val TASK_COMPLETE = 70  //任务完成
    const val TASK_CHARGE_SUCC = 71   //任务充值成功
    const val TASK_NORMAL = 72   //常规任务
    const val TASK_NORMAL_SUCC = 73       //常规任务充值成功
    /**
     * Prompt and result codes come in even/odd pairs: 74/75, 76/77, 82/83, 88/89.
     */
    const val USERINFO_CLICK = 74  //详细信息会话
    const val USERINFO_CHARGE = 75   //详细信息支付成功
    const val ROOM_LUCK_CLICK = 76   //房间抢坐会话
    const val ROOM_LUCK_CHARGE = 77   //房间抢坐转付
    const val ROOM_LUCK_LESS_CLICK = 78   //房间抢坐损失会话
    const val ROOM_LUCK_LESS_CHARGE = 79  //房间抢坐损失支付
    const val ROOM_LUCK_FOC_CLICK = 80   //房间抢坐聚焦会话
    const val ROOM_LUCK_FOC_CHARGE = 81   //房间抢坐聚焦支付
    const val NICKNAME_CLICK = 82  //设置昵称花费
    const val NICKNAME_CHARGE = 83 //设置昵称成功
    const val XUANXIU_LESS = 84
    const val XUANXIU_CHARGE = 85
    const val XUANXIU_GIFT_LESS = 86   //送礼物掉了
    const val XUANXIU_GIFT_CHARGE = 87     //送礼物成功
    const val FIRST_CLICK = 88           //首充唤起
    const val FIRST_CHARGE = 89      //首充成功
    const val BIXIN_CLICK = 90
    const val BIXIN_CHARGE = 91
    //房间防抢损失
    const val ROOM_LUCK_FOC_LESS = 92
    //房间防抢损失支付
    const val ROOM_LUCK_FOC_LESS_CHARGE = 93
    //双击
    const val SEND_DOUBLE_CLICK = 94
    //充值成功
    const val RECHARGE_SUCC = 99

    /**
     * Registration codes 2–6 pair with success codes 54–58 by adding 52, e.g. WEIXIN_REGISTER 2
     * goes with WEIXIN_SUCC 54.
     */
    const val WEIXIN_REGISTER = 2
    const val QQ_REGISTER = 3
    const val SHANYAN_REGISTER = 4
    const val CODE_REGISTER = 5
    const val TOURIST_REGISTER = 6
    const val WEIXIN_SUCC = 54
    const val QQ_SUCC = 55
    const val SHANYAN_SUCC = 56
    const val CODE_SUCC = 57
    const val TOURIST_SUCC = 58


    const val AUTO_SUCC = 59

    /**
     * Login codes 12–16 sit 10 above the matching registration codes, e.g. QQ_REGISTER 3 goes with
     * LOGIN_QQ_LOGIN 13.
     */
    const val LOGIN_WX_LOGIN = 12
    const val LOGIN_QQ_LOGIN = 13
    const val LOGIN_SY_LOGIN = 14
    const val LOGIN_CODE_LOGIN = 15
    const val LOGIN_TOURIST_LOGIN = 16
    const val HOME_RECOM_LIVEROOM = 17 //首页
    const val HOME_DAILY_GIFT = 18 //首页
    const val LIVE_DAILY_GIFT = 19 //直播间
    const val LOGIN_PRO_AGREE = 8 //阅读同意
    const val LOGIN_PRO_CANCEL = 9 //阅读取消


    const val LOGIN_ACCOUNT = 60//账号登录
    const val LOGIN_ACCOUNT_SUCC = 61//账号登录成功


    const val BANNER_LIANG_CLICK =62
    const val BANNER_LIANG_CHARGE =63

    const val GIFT_CHARGE_LESS = 64 //优惠礼包损失
    const val GIFT_CHARGE_SUCC = 65 //优惠礼包成功

    const val LUNBO_GUIZ = 66 //轮播挂件
    const val LUNBO_CHARGE = 67//轮播充值

    const val VIDEO_GIFT_LESS = 68//视屏礼包损失
    const val VIDEO_GIFT_SUCC = 69//视屏礼包成功

    const val LIVE_ROOM = 23 //进入直播间
    const val LIVE_FOLLOW_LIVER = 24 //查看主播主页
    const val LIVE_FANSGROUP = 25 //开通粉丝团
    const val LIVE_FANSGROUP_JOIN_SUCCESS = 26 //开通粉丝团成功
    const val LIVE_TURNTABLE = 27 //查看大转盘
    const val LIVE_DRAFT = 28 //进入直播间后点击草稿广告
    const val LIVE_GROWTH_FUND = 29  //查看成长基金
    const val LIVE_GROWTH_FUND_PAY_SUCCESS = 30 //购买成长基金成功
    /**
     * BuryPointHelper also saves a time and uid for this and LIVE_GIFT_SEND_GIFT. Those storage
     * keys use string prefixes, so renumbering these leaves saved entries readable.
     */
    const val LIVE_GIFT = 31 //进入直播间买礼物
    const val LIVE_GIFT_SEND_GIFT = 32 //进入直播间送出一次礼物
    const val LIVE_GIFT_GROWTH_FUND = 33 //成长基金唤起购买
    const val LIVE_GIFT_GROWTH_FUND_PAY_SUCCESS = 34 //购买成长基金成功
    const val LIVE_GIFT_MEMBER_OPEN = 35 //进入直播间，开通会员
    const val LIVE_GIFT_MEMBER_PAY_SUCCESS  = 36 //进入直播间，开通支付成功
    const val LIVE_GIFT_OPEN_MEMBER  = 37 //进入直播间开通会员
    const val LIVE_GIT_OPEN_MEMBER_PAYSUCCESS  = 38 //进入直播间开通会员支付成功
    const val LIVE_GIFT_DRAFT = 39   //直播间送礼物草稿弹窗
    const val LIVE_GIFT_COIN = 40   //进入直播间买金币
    const val LIVE_GIFT_COIN_PAY_SUCCESS = 41   //金币购买成功
    const val LIVE_MORE_REDPACKET = 42  //更多红包
    const val LIVE_UP_MIC = 43   //上麦

    const val MAIN_DYNAMIC = 44 //进入主页动态

    //送礼物类型
    const val DYNAMIC_HOT_GIFT = 46   //主页热门送礼物
    const val DYNAMIC_SHORT_VIDEO_GIFT = 47   //主页小视屏送礼物
    const val DYNAMIC_NEW_GIFT = 48   //主页新用户送礼物

    const val MINE_NOBLE = 49 //主页进入贵族
    const val MINE_NOBLE_PAY_MEMBER = 50 //我会员购买成功
    const val MINE_NOBLE_PAY_NOBLE = 51 //我的贵族购买成功

    const val MINE_BALANCE = 52 //金币钻石点击
    const val MINE_BALANCE_PAY = 53  //金币钻石充值

}
