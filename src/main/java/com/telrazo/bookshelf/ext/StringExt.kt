/*
 * String helpers for toasts, number and phone-number formatting, age from a birthday, and locating
 * a character. The toast helpers fall back to AppCache's context when none is given.
 * searchAllIndex collects matching positions and hands them to the private averageAssignFixLength,
 * which cuts them into consecutive pairs.
 */
package com.telrazo.bookshelf.ext

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.telrazo.bookshelf.R
import com.telrazo.bookshelf.utils.ToastUtil
import com.quararen.ut.AppCache
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 字符串判空
 */
fun String.checkNull( call: () -> Unit) {
    if (!TextUtils.isEmpty(this)) {
        call()
    }
}

/**
 * 中间吐司
 */
fun String.asCenterToast() {
    // Inflates center_toast with a null root, puts this string into tvTip, and shows that view as
    // a short toast centred on screen.
    val inflate = LayoutInflater.from(AppCache.getContext()).inflate(R.layout.center_toast, null)
    inflate.findViewById<TextView>(R.id.tvTip).apply {
        text = this@asCenterToast
    }
    val toast = Toast(AppCache.getContext())
    toast.view = inflate
    toast.duration = Toast.LENGTH_SHORT
    toast.setGravity(Gravity.CENTER, 0, 0)
    toast.show()
}

/**
 * 普通吐司
 */
fun String.asToast(context: Context?) {
    // Empty strings show nothing, and exceptions from ToastUtil are printed instead of propagated.
    checkNull {
        try {
            ToastUtil.show(context, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * 普通吐司
 */
fun String.asToast() {
    asToast(AppCache.getContext())
}


/**
 * 数字格式化
 */
fun String.coinNumformat(): String {
    var str = this
    if (str.contains("万")) {
        str = str.split("万".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
    }
    if (str.contains("亿")) {
        str = str.split("亿".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
    }

    // A 万 or 亿 suffix has already been cut off, so "12.5万" is read as 12.5 and comes out as
    // "12.50". "123456" gives "12.35万", and "250000000" gives "2.500亿". Non-numeric input throws
    // NumberFormatException.
    val parseFloat = str.toFloat()
    return if (parseFloat >= 100000 && parseFloat < 10000 * 10000) {
        val p = (parseFloat / 10000).toDouble()
        String.format("%.2f", p) + "万"
    } else if (parseFloat >= 10000 * 10000) {
        val p = (parseFloat / (10000 * 10000)).toDouble()
        String.format("%.3f", p) + "亿"
    } else {
        String.format("%.2f", str.toFloat())
    }
}


/**
 * 手机号格式化
 */
fun String.phoneFormat(): String {
    // Needs at least 7 characters, or substring throws; "13812345678" becomes "138****5678".
    return this.substring(0, 3) + "****" + this.substring(7, this.length)
}


/**
 *生日格式化年龄 根据生日算年龄
 */
@Throws(ParseException::class)
fun String.birthDayAgeFormat(): Int {
    //生日
    val birthdayStr = this
    //创建时间格式
    val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    //解析字符串生日
    val birthday = format.parse(birthdayStr)
    //获取当前年，月，日
    val now = Calendar.getInstance()
    // Calendar.MONTH is zero-based on both sides, so the comparison stays consistent. If today
    // falls one day before the birthday in the year, the plain year difference is reduced by one.
    val nowYear = now.get(Calendar.YEAR)
    val nowMonth = now.get(Calendar.MONTH)
    val nowDay = now.get(Calendar.DAY_OF_MONTH)
    //获取生日年，月，日
    now.time = birthday// 获取生日Date对象
    val birthdayYear = now.get(Calendar.YEAR)
    val birthdayMonth = now.get(Calendar.MONTH)
    val birthdayDay = now.get(Calendar.DAY_OF_MONTH)
    //年龄
    val age = nowYear - birthdayYear
    //判断月份
    return if (nowMonth > birthdayMonth || nowMonth == birthdayMonth && nowDay >= birthdayDay) {
        age
    } else {
        //月份小，要减去一岁
        age - 1
    }
}


/**
 * Each character is compared with key as a one-character string, so a longer key never matches.
 * For "x*y*z*" and "*", the positions 1, 3 and 5 come back as [[1,3],[5]].
 */
fun String.searchAllIndex(key: String): List<List<Int>> {
    val indexOfs = mutableListOf<Int>()
    toCharArray().forEachIndexed { index, s ->
        if (s.toString() == key) {
            indexOfs.add(index)
        }
    }
    return averageAssignFixLength(indexOfs, 2)
}

/**
 * Null or empty input, or a non-positive chunk size, yields an empty list. Chunks are subList
 * views over source. For size 5 and chunk size 2, splitNum is 3, giving ranges [0,2), [2,4) and
 * [4,5).
 */
private fun <T> averageAssignFixLength(source: List<T>?, splitItemNum: Int): List<List<T>> {
    val result = mutableListOf<List<T>>()
    if (source == null || source.isEmpty() || splitItemNum <= 0) {
        return result
    }
    if (source.size <= splitItemNum) {
        result.add(source)
    } else {
        val splitNum = if (source.size % splitItemNum == 0) source.size / splitItemNum else source.size / splitItemNum + 1
        if (splitNum > 0) {
            for (i in 0 until splitNum) {
                val list = if (i < splitNum - 1) source.subList(i * splitItemNum, (i + 1) * splitItemNum) else source.subList(i * splitItemNum, source.size)
                result.add(list)
            }
        }
    }

    return result
}
