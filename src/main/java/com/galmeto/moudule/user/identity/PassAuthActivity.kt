/*
 * Declares an activity on SimpleBaseActivity that overrides only the layout and view-setup hooks.
 */
package com.galmeto.moudule.user.identity

import android.os.Bundle

import com.galmeto.base.SimpleBaseActivity

class PassAuthActivity : SimpleBaseActivity() {
    override fun requestLayoutId(): Int {
        TODO("not implemented")
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        TODO("not implemented")
    }
}
