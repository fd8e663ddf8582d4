/*
 * Open pay callback for IcedShare.pay. Every override just delegates to the logging default, and
 * onError also receives setup failures such as a non-WEIXIN type.
 */
package com.quararen.lib_multi_share

import com.quararen.lib_multi_share.platform.wx.AuthUserInfo

/**
 *  desc   : 支付Listener
 */
open class PayListener : BaseListener {

    override fun onUserInfo(userInfo: AuthUserInfo) {
        super.onUserInfo(userInfo)

    }

    override fun onCancel() {
        super.onCancel()
    }

    override fun onError(errorMsg: String) {
    super.onError(errorMsg)
    }

    override fun onSuccess() {
        super.onSuccess()

    }

}
