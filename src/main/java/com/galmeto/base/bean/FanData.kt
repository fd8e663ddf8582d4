/*
 * Fan status lives in companion-object fields, so all code reads and overwrites one shared copy.
 */
package com.galmeto.base.bean

class FanData {
    companion object {
        var fansName: String = ""
        var fansLevel: Int = 0
        var fansTalk: Boolean = false
        var fansEffect: Int = 0
        var danmuBg: Int = 0
        var effectChoose: String = ""
        var isFans: Boolean = false
        var isFlowed: Boolean = false
    }
}
