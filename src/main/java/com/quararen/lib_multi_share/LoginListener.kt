/*
 * Open login callback whose overrides only delegate to BaseListener's logging defaults. Subclass
 * it and override the results you handle.
 */
package com.quararen.lib_multi_share

import com.quararen.lib_multi_share.platform.wx.AuthUserInfo

/**
 *  desc   : 登陆返回Listener
 */
open class LoginListener : BaseListener {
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
