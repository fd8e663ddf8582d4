/*
 * Second step of setting a youth-mode password, where the user enters the password again. The
 * entry is compared with prePassword, which comes in through the intent and is injected by
 * ARouter. A match sends the password to the view model, and a true startAdolescentData result
 * opens the youth mode screen. A mismatch shows a toast and clears every input.
 */
package com.belnorex.tv.app.view.activity.youth

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.belnorex.tv.app.R

@Route(path = "/Youth/YouthSetpasswordAgainActivity")
class YouthSetpasswordAgainActivity:BasePasswordActivity<YouthViewModle>() {

    @Autowired(required = true)
    @JvmField
    var prePassword:String?=null

    override fun observeLiveData() {
        viewModel.startAdolescentData.observe(this,{
            navigateToYouthMode(it)
        })
    }

    private fun navigateToYouthMode(boolean: Boolean?) {
        // A false result from a failed request, or a null value, leaves the user on this screen.
        if(boolean==true){
            PRouter.navigateByPath(this,"/Youth/YouthModeActivity")
        }
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Injection must run before the next button can be tapped, because verifyPassword reads
        // prePassword.
        ARouter.getInstance().inject(this)
        setTitle("青少年模式")
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            verifyPassword(it)
        }
    }

    private fun verifyPassword(it: View) {
        // A null prePassword never equals the entered text, so every attempt then takes the
        // mismatch branch.
        if(findViewById<EditText>(R.id.etInputPwd).text.toString()==prePassword){
            viewModel.startAdolescent2(getInputPassword().toInt())
        }else{
            ToastUtil.makeShortText(this,"密码输入不一致，请重新输入")
            tvPwds.forEach { it.text="" }
            findViewById<EditText>(R.id.etInputPwd).setText("")
        }
    }

    override fun requestLayoutId(): Int {
      return R.layout.activity_youth_set_password_again
    }
}
