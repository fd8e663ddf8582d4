/*
 * A screen for resetting the wealth box password with an SMS code, backed by WealthViewModel.
 * setViewData injects the routed cellphone, wires the send-code and confirm clicks, and sets up a
 * 60-second countdown that drives the send-code label. A send calls sendSms4. When seedMsgLiveData
 * emits the returned sms id, the countdown starts and the id is stored. Confirm validates the
 * inputs locally and calls findBoxPwd2 with that id, and the activity finishes once
 * passwordLiveData emits.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.base.utils.TimeCountUtil
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_wealth_modify_pwd.*

@Route(path = "/userCenter/WealthModifyPwdActivity")
class WealthModifyPwdActivity : BaseActivity<WealthViewModel>() {

    @JvmField
    @Autowired(name = "cellphone", required = true)
    var cellphone: String? = null
    private lateinit var countDownTimer: TimeCountUtil
    // Stays empty until a send succeeds. The confirm handler refuses to submit while it is empty,
    // which forces the user to request a code first.
    private var smsid: String = ""

    override fun observeLiveData() {
        // This only emits on a successful send, so the countdown and the disabled label begin only
        // after the server has returned an id.
        viewModel.seedMsgLiveData.observe(this) {
            countDownTimer.start()
            tvStrCode.isEnabled = false
            smsid = it
        }

        viewModel.passwordLiveData.observe(this) {
            finish()
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_wealth_modify_pwd
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // This must run before the cellphone check below, because until then the field still holds
        // its initial null.
        ARouter.getInstance().inject(this)

        setTitle("财富保险箱")

        etCode.addTextChangedListener(textWatcher)
        etPassWord.addTextChangedListener(textWatcher)
        btnSure.setOnClickListener {
            val phone = tvPhoneNumber.text.toString()
            val smsContent = etCode.text.toString()
            val pwd = etPassWord.text.toString()
            // The checks run in this order, and the first failure shows a toast and aborts: a code
            // has been sent, the password is exactly 6 characters, the code is exactly 4
            // characters. For example, password "12345" with code "1234" stops at the password
            // check.
            if (TextUtils.isEmpty(smsid)) {
                ToastUtil.makeShortText(AppCache.getContext(), "请先点击发送验证码")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(pwd) || pwd.length != 6) {
                ToastUtil.makeShortText(AppCache.getContext(), "请检查密码是否为6位")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(smsContent) || smsContent.length != 4) {
                ToastUtil.makeShortText(AppCache.getContext(), "请检查验证码是否为4位")
                return@setOnClickListener
            }

            // The password comes first here, then the phone, the entered code and the stored sms
            // id.
            viewModel.findBoxPwd2(pwd, phone, smsContent, smsid)
        }

        tvStrCode.setOnClickListener {
            val phone = tvPhoneNumber.text.toString()
            viewModel.sendSms4(phone)
        }

        // 60 * 1000 = 60000 ms. The timer is registered as an observer of this activity's
        // lifecycle.
        countDownTimer = TimeCountUtil(60 * 1000)
        lifecycle.addObserver(countDownTimer)

        countDownTimer.setTimeCountUtilListener(object : TimeCountUtil.TimeCountUtilListener {
            override fun onFinish() {
                tvStrCode.text = "获取"
                tvStrCode.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division shows whole seconds, so 45500 ms left displays "45".
                tvStrCode.text = "${millisUntilFinished / 1000}"
                tvStrCode.isEnabled = false
            }

        })

        // With no cellphone the label stays disabled, so no code can be requested and confirm can
        // never pass the sms id check.
        if (TextUtils.isEmpty(cellphone)) {
            ToastUtil.makeShortText(AppCache.getContext(), "请先绑定手机号")
            tvStrCode.isEnabled = false
        } else {
            tvPhoneNumber.text = cellphone
            tvStrCode.isEnabled = true
        }

        tvPhoneNumber.setOnClickListener {
            if (TextUtils.isEmpty(cellphone)) {
                ToastUtil.makeShortText(AppCache.getContext(), "请先绑定手机号")
            }
        }
    }

    // This runs after each edit of the code or password field. While the countdown runs it leaves
    // the send-code label alone. Otherwise it enables the label only for an 11-character phone.
    // Confirm is enabled when phone, code and password are all non-empty, and the exact lengths
    // are checked only on click.
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
            val phone = tvPhoneNumber.text.toString()
            val smsContent = etCode.text.toString()
            val pwd = etPassWord.text.toString()
            if (!countDownTimer.isCountDownTimering()) {
                if (phone.length == 11) {
                    tvStrCode.isEnabled = true
                } else {
                    tvStrCode.isEnabled = false

                }
            }

            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(smsContent) || TextUtils.isEmpty(pwd)) {
                btnSure.isEnabled = false
            } else {
                btnSure.isEnabled = true
            }
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

    }
}
