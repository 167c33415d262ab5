/*
 * Sends analytics events to the server through ConfigReposity, allowing the two live-gift types
 * only one report per user per day. buryStatistic maps the type to a preference prefix and asks
 * isBuryTimeByOneUserId whether that prefix already holds today's timestamp and the current uid;
 * if so, nothing is sent. onBuryStatistic stores the time and uid only after the request succeeds,
 * so a failed send leaves the day open for another attempt.
 */
package com.telrazo.bookshelf.utils

import com.telrazo.bookshelf.base.SPConstant.AppConfig
import com.telrazo.bookshelf.base.UserInfoManager
import com.telrazo.bookshelf.service.config.ConfigReposity
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.logger.LogUtil
import com.quararen.ut.SpUtil
import com.quararen.ut.TimeUtil
import java.util.Date

/*
 *埋点统计帮助类
 */
object BuryPointHelper {
    private const val CONFIG_LIVE_GIFT = "isBuryGift_" //判断当前用户在当前日期，进入直播间次数为一次
    private const val CONFIG_LIVE_GIFT_SEND_GIFT = "isBuryGiftSend_" // 判断当前用户在当前日期仅仅送出一次礼物为一次



    fun buryStatistic(type: Int) {
        val onceADay = when (type) {
            BuryTypeConstant.LIVE_GIFT -> CONFIG_LIVE_GIFT
            BuryTypeConstant.LIVE_GIFT_SEND_GIFT -> CONFIG_LIVE_GIFT_SEND_GIFT
            else -> null
        }
        // Types with no prefix skip this check and are reported on every call.
        if (onceADay != null && isBuryTimeByOneUserId(onceADay)) return
        ReposityManager.get().getRepo(ConfigReposity::class.java)
            .buryStatistic(UserInfoManager.getUserId().toString(), type)
            .subscribe({ onBuryStatistic(type, it) }, { onBuryStatisticError(it) })
    }



    private fun onBuryStatistic(type: Int, params: Any?) {
        //记录埋点时间及用户id
        when (type) {
            BuryTypeConstant.LIVE_GIFT -> //进入直播间买礼物
                saveBuryTimeByUserId(CONFIG_LIVE_GIFT)
            BuryTypeConstant.LIVE_GIFT_SEND_GIFT -> //进入直播间送出一次礼物
                saveBuryTimeByUserId(CONFIG_LIVE_GIFT_SEND_GIFT)
            else -> {
            }
        }
        LogUtil.d("burypoint-->" + type + " - " + UserInfoManager.getUserInfo()?.uid)
    }

    private fun onBuryStatisticError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /*
     * isBuryTimeByOneUserId：判断是否产生过数据;
     * 具体表现： 如果有数据，可获取到最后一次的时间戳或者用户id， 根据时间戳或者用户ID进行判断 ;
     * */
    private fun isBuryTimeByOneUserId(confName: String): Boolean {
        // A missing key reads as 0L, an epoch date that is not today, so the first event is sent.
        val time = SpUtil.get(AppConfig.spName).readLong(
            confName + AppConfig.KEY_BURY_GIFT_SEND_IS_TODAY,
            0L
        )
        // 判断time是否是当天
        val isToday = TimeUtil.isSameDay(Date(time), Date())
        val userId = SpUtil.get(AppConfig.spName).readString(
            confName + AppConfig.KEY_BURY_GIFT_SEND_USERID,
            ""
        )
        // Elvis binds before ==, so with no user info the stored id is compared to an empty
        // string; both date and id must match to suppress the report.
        return isToday && userId == UserInfoManager.getUserInfo()?.uid ?: ""
    }

    private fun saveBuryTimeByUserId(confName: String) {
        SpUtil.get(AppConfig.spName)
            .saveData(confName + AppConfig.KEY_BURY_GIFT_SEND_IS_TODAY, System.currentTimeMillis())
        SpUtil.get(AppConfig.spName).saveData(
            confName + AppConfig.KEY_BURY_GIFT_SEND_USERID,
            UserInfoManager.getUserInfo()?.uid ?: ""
        )
    }

}
