/*
 * Default callback contract for share, login and pay results. Each hook only writes a debug log,
 * so implementers override just the outcomes they need to handle.
 */
package com.quararen.lib_multi_share

import android.util.Log
import com.quararen.lib_multi_share.platform.wx.AuthUserInfo

interface BaseListener {

    /**
     * 默认的日志输出
     */

    fun onUserInfo(userInfo: AuthUserInfo) {
        Log.d("userInfo<--------->", "mutl-share userInfo:${userInfo}")
    }

    fun onCancel() {
        Log.d("onCancel<--------->", "mutl-share canceld")
    }

    fun onError(errorMsg: String) {
        Log.d("onError<--------->", "mutl-share error:${errorMsg}")
    }

    fun onSuccess() {
        Log.d("onSuccess<--------->", "mutl-share onSuccess")

    }

}
