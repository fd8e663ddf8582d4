/*
 * Shows the account-deletion screen, whose only action opens the customer-service page through
 * PRouter. It reuses ModifyPwdViewModel and observes nothing.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_delete_account.*

@Route(path = "/userCenter/deleteAccount")
class DeleteAccountActivity : BaseActivity<ModifyPwdViewModel>() {

    override fun requestLayoutId(): Int {
        return R.layout.activity_delete_account
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("注销账号")
        tvCustomerService.setOnClickListener {
            // Does nothing while no user info is loaded.
            if (UserInfoManager.getUserInfo() == null) return@setOnClickListener
            PRouter.navigateByPath(
                this, "/main/CustomarActivity"
            )
        }
    }


    override fun observeLiveData() {

    }
}
