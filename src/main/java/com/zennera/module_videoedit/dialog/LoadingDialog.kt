/*
 * A centered dialog fragment that cannot be cancelled and only shows dialog_loading; init is empty
 * because the layout needs no wiring.
 */
package com.zennera.module_videoedit.dialog

import com.zennera.module_videoedit.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class LoadingDialog : BaseDialogFragment() {

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int =
        R.layout.dialog_loading

    override fun init() {
    }
}
