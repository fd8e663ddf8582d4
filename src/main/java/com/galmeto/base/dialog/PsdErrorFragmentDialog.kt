/*
 * Centred dialog that only shows the dialog_psd_error layout, with no data or listener handling of
 * its own.
 */
package com.galmeto.base.dialog

import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class PsdErrorFragmentDialog : BaseDialogFragment() {
    override fun getViewLayoutId(): Int {
        return R.layout.dialog_psd_error
    }

    override fun init() {
        applyGravityStyle(GravityEnum.Center)
    }
}
