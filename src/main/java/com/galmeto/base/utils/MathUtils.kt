/*
 * Divides two floats through BigDecimals built from their string forms, rounding half-up to four
 * decimal places. Any exception, such as dividing by zero, gives 0f.
 */
package com.galmeto.base.utils

import java.math.BigDecimal

object MathUtils {
    /**
     * 除法运算，保留小数点后4位
     * @param a 被除数
     * @param num 除数
     */
    fun dele(a: Float, num: Float): Float {
        val b1 = BigDecimal(a.toString())
        val b2 = BigDecimal(num.toString())
        return try {
            b1.divide(b2, 4, BigDecimal.ROUND_HALF_UP).toFloat()
        } catch (e: Exception) {
            0f
        }
    }
}
