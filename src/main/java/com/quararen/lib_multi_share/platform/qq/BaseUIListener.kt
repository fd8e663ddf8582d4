/*
 * Maps SDK UI callbacks onto the library's BaseListener: cancel is forwarded, and errors and
 * warnings become onError strings. Subclasses supply onComplete.
 */
package com.quararen.lib_multi_share.platform.qq

import com.quararen.lib_multi_share.BaseListener
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.UiError

internal abstract class BaseUIListener constructor(var listener: BaseListener) :
    DefaultUiListener() {

    override fun onCancel() {
        listener.onCancel()
    }

    override fun onError(error: UiError?) {
        // A null error yields the text "null" for both code and message.
        listener.onError("未知错误 code:${error?.errorCode},message:${error?.errorMessage}")
    }

    public override fun onWarning(code: Int) {
        when (code) {
            // -19: the shared file lacks read permission
            -19 -> {
                listener.onError(
                        "onWarning: 请授权手Q访问分享的文件的读取权限!\"");
            }
            else
            -> {
                // Any other warning code is passed on as its decimal text.
                listener.onError(code.toString());
            }
        }
    }

}
