/*
 * Registered under an ARouter path, so other modules can reach it through IUserProvider without
 * depending on this module. Each call returns a new WeChatBindDialog, and init does nothing.
 */
package com.galmeto.moudule.user

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.galmeto.base.bridge.IUserProvider
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.moudule.user.dialog.WeChatBindDialog

@Route(path = "/userCenter/WxChatBindDialog")
class UserProviderImpl :IUserProvider {
    override fun init(context: Context?) {

    }

    override fun newWxBindDialog(): BaseDialogFragment {
        return WeChatBindDialog()
    }
}
