/*
 * First step of wealth box password setup. The user types a password, and Next enables only at
 * exactly six characters. Next then forwards the text as the "pwd" extra to the confirmation
 * screen and closes this one. No LiveData is observed here.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.moudule.user.R

import kotlinx.android.synthetic.main.activity_wealth_box_password.*

@Route(path = "/userCenter/WealthBoxPasswordActivity")
class WealthBoxPasswordActivity : BaseActivity<WealthViewModel>() {
    override fun requestLayoutId(): Int {
        return R.layout.activity_wealth_box_password
    }

    override fun observeLiveData() {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("财富保险箱")
        // The HTML tip colours the six-digit requirement red.
        tvTip.text = Html.fromHtml("启用财富保险箱，需要设置<font color='#FF4444'>6位数字</font>独立密码")
        etPwd.addTextChangedListener(mTextWatcher)
        btnNext.setOnClickListener {
            PRouter.navigatePostcard(
                this,
                ARouter.getInstance()
                    .build("/userCenter/WealthBoxPasswordAgainActivity").withString(
                        "pwd",
                        etPwd.text.toString()
                    )
            )
            // Finishing after routing means back from the confirmation screen skips this step.
            finish()
        }
    }



    private val mTextWatcher = object : TextWatcher{
        override fun afterTextChanged(s: Editable?) {
            updateNextButton()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    private fun updateNextButton() {
        // Only the length is checked here: 5 or 7 characters disable Next, and 6 enables it
        // regardless of content.
        val pwd = etPwd.text.toString().length == 6
        btnNext.isEnabled = pwd
    }
}
