/*
 * String helpers for toasts, age from a birth date, coin amount formatting, phone masking and
 * pairing up a character's positions. Toasts without an explicit context use the context from
 * AppCache, and asToast shows only non-empty text via checkNull.
 */
package com.galmeto.base.ext

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 中间弹窗title字符串扩展
 * @receiver String
 */
fun String.asCenterToast() {
    val view =
        LayoutInflater.from(AppCache.getContext()).inflate(R.layout.center_toast, null)
    view.findViewById<TextView>(R.id.tvTip).apply {
        text = this@asCenterToast
    }
    Toast(AppCache.getContext()).apply {
        setView(view)
        duration = Toast.LENGTH_SHORT
        setGravity(Gravity.CENTER, 0, 0)
        show()
    }
}

/**
 * 展示
 * @receiver String
 * @param context Context
 */
fun String.asToast(context: Context?) {
    checkNull {
        try {
            // Any exception from the toast call is printed and swallowed rather than passed to the
            // caller.
            ToastUtil.makeShortText(context, this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 *
 *@param source 源数据
 *@param splitItemNum 剪切大小
 */
private fun <T> averageAssignFixLength(source: List<T>, splitItemNum: Int): List<List<T>> {
    // Splits source into consecutive chunks of splitItemNum, the last taking the remainder; e.g. 5
    // items with size 2 give [0,2), [2,4), [4,5). Empty input or a non-positive size gives an
    // empty list.
    val result: MutableList<List<T>> = ArrayList()
    if (source == null || source.isEmpty() || splitItemNum <= 0) {
        return result as List<List<T>>
    }
    if (source.size <= splitItemNum) {
        //数量不够
        result.add(source)
        return result as List<List<T>>
    }
    //计算可以分成多少组
    val number =
        if (source.size % splitItemNum == 0) source.size / splitItemNum else source.size / splitItemNum + 1
    for (i in 0 until number) {
        var value: List<T>
        value = if (i == number - 1) {
            source.subList(i * splitItemNum, source.size)
        } else {
            source.subList(i * splitItemNum, splitItemNum * (i + 1))
        }
        result.add(value)
    }
    return result as List<List<T>>
}

/**
 * 根据生日(yyyy-MM-dd)计算年龄
 * @receiver String
 * @return Int
 */
fun String.birthDayAgeFormat(): Int {
    // Text whose start cannot be parsed as yyyy-MM-dd makes parse throw ParseException.
    val date = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(this)
    val calendar = Calendar.getInstance()
    val nowYear = calendar.get(Calendar.YEAR)
    val nowMonth = calendar.get(Calendar.MONTH)
    val nowDay = calendar.get(Calendar.DAY_OF_MONTH)
    calendar.time = date
    val birthYear = calendar.get(Calendar.YEAR)
    val birthMonth = calendar.get(Calendar.MONTH)
    val birthDay = calendar.get(Calendar.DAY_OF_MONTH)
    // Year difference, reduced by one below if this year's birthday is still ahead: born in month
    // 5 day 20 with today at month 5 day 10 gives age - 1.
    val age = nowYear - birthYear
    //今年生日还没到
    return if (nowMonth <= birthMonth && (nowMonth != birthMonth || nowDay < birthDay)) age - 1 else age
}

fun String.checkNull(call: () -> Unit) {
    // Runs call only for non-empty text; an empty string does nothing.
    if (!TextUtils.isEmpty(this)) {
        call()
    }
}

fun String.coinNumformat(): String {
    var num = this
    var unit = 1f
    // Keeps the text before 万 or 亿 and scales it by that unit; the text must parse as a number, or toFloat throws.
    if (num.contains("万")) {
        unit = 10000f
        num = num.split("万".toRegex()).dropLastWhile { st ->
            st.isEmpty()
        }.toTypedArray()[0]
    }
    if (num.contains("亿")) {
        unit = 100000000f
        num = num.split("亿".toRegex()).dropLastWhile { st ->
            st.isEmpty()
        }.toTypedArray()[0]
    }
    // E.g. "12万" gives 120000, shown as 12.00万; 5000 stays 5000.00; 250000000 becomes 2.500亿.
    val numFloat = num.toFloat() * unit
    return when {

        numFloat >= 100000 && numFloat < 100000000 -> {
            "${String.format("%.2f", numFloat / 10000)}万"
        }
        numFloat >= 100000000 -> {
            "${String.format("%.3f", numFloat / 100000000)}亿"
        }
        else -> {
            // String.format uses the default locale, so the decimal separator follows the device
            // setting.
            String.format("%.2f", numFloat)
        }
    }

}

/**
 * 手机号脱敏
 */
fun String.phoneFormat(): String {
    // Keeps characters 0-2 and from index 7 on, replacing the four between with ****; text shorter
    // than 7 characters makes substring throw.
    val start = this.substring(0, 3)
    val end = this.substring(7, this.length)
    return "$start" + "****" + "$end"
}

/**
 * 查找所有index
 * @receiver String
 * @param key String
 * @return List<List<Int>>
 */
fun String.searchAllIndex(key: String): List<List<Int>> {
    var n = ArrayList<Int>()
    val list = ArrayList<List<Int>>()
    this.forEachIndexed { index, c ->
        if (c.toString() == key) {
            n.add(index)
        }
    }
    // Indices are grouped in pairs: matches at 0, 2 and 4 give [[0, 2], [4]].
    return averageAssignFixLength(n, 2)

}

fun String.asToast() {
    asToast(AppCache.getContext())
}
