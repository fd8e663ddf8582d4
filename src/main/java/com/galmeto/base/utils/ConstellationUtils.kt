/*
 * Maps a month and day to one of twelve zodiac sign names kept in a fixed list, and exposes that
 * list.
 */
package com.galmeto.base.utils

/**
 * @Description: 星座
 */
private val constellationList = listOf(
    "水瓶座",
    "双鱼座",
    "白羊座",
    "金牛座",
    "双子座",
    "巨蟹座",
    "狮子座",
    "处女座",
    "天秤座",
    "天蝎座",
    "射手座",
    "摩羯座"
)

fun getConstellationList(): List<String> {
    return constellationList
}

fun getConstellationStr(month: String, day: String): String {
    // Month is parsed to drop a leading zero and day text is appended as given: "03" and "05" give
    // 305, which falls in 219..320, so index 1. A one-digit day such as "5" with month 3 gives 35,
    // which matches no range and falls to the else branch. Non-numeric input throws
    // NumberFormatException.
    var value = (month.toInt().toString() + day).toInt()
    return if (value in 120..218) {
        constellationList[0]
    } else if (value in 219..320) {
        constellationList[1]
    } else if (value in 321..420) {
        constellationList[2]
    } else if (value in 421..520) {
        constellationList[3]
    } else if (value in 521..621) {
        constellationList[4]
    } else if (value in 622..722) {
        constellationList[5]
    } else if (value in 723..822) {
        constellationList[6]
    } else if (value in 823..922) {
        constellationList[7]
    } else if (value in 923..1022) {
        constellationList[8]
    } else if (value in 1023..1121) {
        constellationList[9]
    } else if (value in 1122..1221) {
        constellationList[10]
    } else {
        constellationList[11]
    }
}
