/*
 * Rounds doubles up to a given scale and renders second counts as clock strings.
 */
package com.galmeto.base.ext

import java.math.BigDecimal
import java.math.RoundingMode

fun Double.floatFormat(newScale: Int): Double {
    val bg = BigDecimal.valueOf(this)
    // UP rounds away from zero, so 1.231 at scale 2 gives 1.24.
    return bg.setScale(newScale, RoundingMode.UP).toDouble()
}

fun Int.toTimeCount(): String {
    var hour = this.div(3600).toInt()
    var remainingTimeSecond = this - hour * 60 * 60
    var minute = remainingTimeSecond / 60
    remainingTimeSecond -= minute * 60


    // 3725 gives 01:02:05; 65 gives 01:05, dropping the hour part.
    return "${if (hour == 0) "" else "${if (hour <= 9) "0" else ""}${hour}:"}${if (minute == 0) "00:" else "${if (minute <= 9) "0" else ""}${minute}:"}${if (remainingTimeSecond <= 9) "0" else ""}${remainingTimeSecond}"
}
