/*
 * Shows the privacy page in a toolbar-less screen, reached by the route "/login/USER_PRIVATE". It
 * loads a bundled HTML asset into a WebView, and its back icon calls onBackPressed.
 */
package com.galmeto.biz.login

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.galmeto.base.SimpleBaseActivity
import java.util.Locale
import kotlinx.android.synthetic.main.activity_user_private.*

@Route(path = "/login/USER_PRIVATE")
class UserPrivateActivity : SimpleBaseActivity() {
    override fun requestLayoutId(): Int {
        return R.layout.activity_user_private
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    // The loaded asset page is fixed and doesn't change with the device locale.
    override fun setViewData(savedInstanceState: Bundle?) {
        iv_user_agreement_back.setOnClickListener {
            onBackPressed()
        }
        val local = Locale.getDefault()

        web_content.loadUrl("file:////android_asset/Privacy_sc.html")
    }

}
