/*
 * Open share callback that only logs by default. IcedShare.share creates one when the caller
 * passes none, so outcomes are then just logged.
 */
package com.quararen.lib_multi_share

import com.quararen.lib_multi_share.platform.wx.AuthUserInfo

open class ShareListener : BaseListener {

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
