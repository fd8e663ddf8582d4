/*
 * Confirmation step of password setup. The first password arrives through ARouter injection, and
 * the user retypes it. Next enables at six characters and, on a match, calls lockBox2 with both
 * values; a mismatch shows a toast instead. When lockBoxLiveData reports true, this screen closes
 * and opens the main box screen, which now finds a box on load.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.moudule.user.R

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.activity_wealth_box_password_again.*

@Route(path = "/userCenter/WealthBoxPasswordAgainActivity")
class WealthBoxPasswordAgainActivity : BaseActivity<WealthViewModel>() {

    // Filled by the generated injector when setViewData calls inject, and null before that.
    @Autowired(name = "pwd", required = true)
    @JvmField
    var pwd: String? = null

    override fun observeLiveData() {
        viewModel.lockBoxLiveData.observe(this) {
            it!!.let {
                // Only true acts. False leaves the user on this screen with no message from this
                // observer.
                if (it) {
                    finish()
                    PRouter.navigateByPath(
                        this,
                        "/userCenter/WealthBoxMainActivity"
                    )
                }
            }
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_wealth_box_password_again
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Must run before any Next click reads pwd, which is why it comes first in setViewData.
        ARouter.getInstance().inject(this);
        setTitle("财富保险箱")
        tvTip.text = Html.fromHtml("启用财富保险箱，需要设置<font color='#FF4444'>6位数字</font>独立密码")
        etAgainPwd.addTextChangedListener(mTextWatcher)
        btnNext.setOnClickListener {
            val agerinPwd = etAgainPwd.text.toString()
            // String.equals with a null argument is false, so an uninjected pwd always falls to
            // the mismatch toast.
            if (agerinPwd.equals(pwd)) {
                viewModel.lockBox2(pwd!!, agerinPwd)
            }else {
                ToastUtil.makeShortText(AppCache.getContext(), "两次输入密码不一致!")
            }
        }

    }

    private val mTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            updateNextButton()
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

    }

    private fun updateNextButton() {
        // Same six-character gate as the first step; content is not checked before the comparison
        // on click.
        val p2 = etAgainPwd.text.toString().length == 6
        btnNext.isEnabled = p2
    }
}
