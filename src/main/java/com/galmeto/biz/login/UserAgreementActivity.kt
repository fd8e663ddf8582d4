/*
 * Shows the user agreement in a toolbar-less screen, reached by the route "/login/UserAgreement".
 * It loads a bundled HTML asset into a WebView, and its back icon acts like the system back
 * button.
 */
package com.galmeto.biz.login

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.galmeto.base.SimpleBaseActivity
import kotlinx.android.synthetic.main.activity_user_agreement.*

@Route(path = "/login/UserAgreement")
class UserAgreementActivity : SimpleBaseActivity() {

    override fun requestLayoutId(): Int {
        return R.layout.activity_user_agreement
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        iv_user_agreement_back.setOnClickListener {
           onBackPressed()
        }
        web_content.loadUrl("file:////android_asset/lanprotocol_sc.html")
    }
}
