/*
 * Custom IM message telling the user they are muted; it reads the muted user id from the "uid"
 * JSON field and shows a fixed Chinese notice.
 */
package com.galmeto.base.msg.custom

import com.galmeto.im.msg.BaseCustomMessage
import com.tencent.imsdk.TIMMessage
import org.json.JSONObject

//禁止发言
class FanBannedWorld : BaseCustomMessage {
    var userBannerId = ""

    constructor(action: Int) : super(60002) {

    }
    constructor(message: TIMMessage) : super(message) {

    }
    override fun getShowTips(): CharSequence? {
        return getConvShowContent()
    }

    override fun packValueJson(valueobj: JSONObject?): JSONObject {
        // The JSON is passed through unchanged, and a null object throws.
        return valueobj!!

    }

    override fun parseData(valueData: JSONObject?) {
        // optString gives an empty string when uid is absent.
        userBannerId = valueData!!.optString("uid")
    }


    override fun getConvShowContent(): String {
        return "你已被禁言"
    }
}
