/*
 * Rounds a Double to scale decimal places, with halves going away from zero, using the exact
 * binary value of the double.
 */
package com.fenrinor.player.utils

import java.math.BigDecimal

fun Double.round(scale: Int): Double {
    val bigDecimal = BigDecimal(this)
    return bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_UP).toDouble()
}
