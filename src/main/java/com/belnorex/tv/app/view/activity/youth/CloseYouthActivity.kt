/*
 * Lets the user close youth mode by entering the four-digit password. The view model's
 * closeAdolescentData result either updates the stored login model and goes to the main screen, or
 * clears the input so the user can try again.
 */
package com.belnorex.tv.app.view.activity.youth

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.belnorex.tv.app.R

@Route(path = "/Youth/CloseYouthActivity")
class CloseYouthActivity : BasePasswordActivity<YouthViewModle>() {

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("关闭青少年模式")

        findViewById<Button>(R.id.btn_next).setOnClickListener {
            // The text is converted with toInt; the base class only enables this button at exactly
            // four characters.
            viewModel.closeAdolescent2(getInputPassword().toInt())
        }
        findViewById<TextView>(R.id.tv_forget_psd).setOnClickListener {
            PRouter.navigateByPath(this,
                    "/Youth/YouthForgetPsdActivity")
        }
    }

    override fun observeLiveData() {
        // Only true and false are acted on, so a null value changes nothing.
        viewModel.closeAdolescentData.observe(this, Observer<Boolean> {
            if (it == true) {
                ToastUtil.makeShortText(this, "关闭青少年模式成功")
                // The cached login model is marked as not in youth mode and passed to
                // EnvironmentConfig.onLogin before navigating.
                val userInfo = UserInfoManager.getLoginModel()
                userInfo!!.setOpenAdolescent(false)
                EnvironmentConfig.onLogin(userInfo)
                PRouter.navigateByPath(this,
                        "/main/main")
            } else if (it == false) {
                // After a rejected password, both the digit boxes and the EditText are cleared.
                tvPwds.forEach { it.text = "" }
                findViewById<EditText>(R.id.etInputPwd).setText("")
            }
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_youth_colse_password_one
    }
}
