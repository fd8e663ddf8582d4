/*
 * Declares a routing service that supplies the WeChat binding dialog.
 */
package com.galmeto.base.bridge

import com.alibaba.android.arouter.facade.template.IProvider
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment

interface IUserProvider : IProvider {
    /**
     * 获取微信绑定窗口
     */
    fun newWxBindDialog(): BaseDialogFragment
}
