/*
 * Custom IM message telling the user that muting is lifted; it reads the user id from "uid" and
 * shows a fixed Chinese notice.
 */
package com.galmeto.base.msg.custom

import com.galmeto.im.msg.BaseCustomMessage
import com.tencent.imsdk.TIMMessage
import org.json.JSONObject

//不禁止发言
class FanNotBannedWorld : BaseCustomMessage {
    var userBannerId = ""

    constructor(action: Int) : super(60003) {

    }

    constructor(message: TIMMessage) : super(message) {

    }

    override fun getShowTips(): CharSequence? {
        return getConvShowContent()
    }

    override fun parseData(valueData: JSONObject?) {
        // A null object throws, and a missing uid leaves an empty string.
        userBannerId = valueData!!.optString("uid")
    }


    override fun getConvShowContent(): String {
        return "你可以开始发言"
    }

    override fun packValueJson(valueobj: JSONObject): JSONObject {
        // The JSON is passed through unchanged.
        return valueobj
    }
}
