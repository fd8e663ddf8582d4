/*
 * A phone binding dialog. An 11-character number enables the send-code button, and the code is
 * requested through PhoneBindViewModel with type "4". When the view model reports the SMS was
 * sent, the code field is revealed and a 60-second TimeCountUtil countdown runs. During the
 * countdown, tv_time_count shows the seconds left and then becomes a resend button. The bind
 * button is enabled once both fields are non-empty and sends phoneNum and codeNum to the view
 * model. A true result closes the dialog, shows a toast and posts a refresh event on EventBus.
 */
package com.galmeto.moudule.user.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.quararen.frame.mvvm.ViewModelFactory
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.ext.asToast
import com.galmeto.base.utils.TimeCountUtil
import com.galmeto.base.utils.VerificationUtils
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.setting.PhoneBindViewModel
import kotlinx.android.synthetic.main.dialog_phone_bind.*
import org.greenrobot.eventbus.EventBus

class PhoneBindDialog : BaseDialogFragment(), View.OnClickListener {

    /**
     * Assigned from etUserId by updatePhoneState on every edit, then read by updateLoginButton and
     * onClick.
     */
    private lateinit var phoneNum: String
    private lateinit var codeNum: String
    private lateinit var bindVm : PhoneBindViewModel
    /**
     * 60,000 ms countdown. It is registered as a lifecycle observer in init, so it follows this
     * dialog's lifecycle.
     */
    private val timeCountUtil = TimeCountUtil(60 * 1000L)

    /**
     * Phone edits also refresh the bind button, because its enabled state depends on the phone
     * field too.
     */
    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            updatePhoneState()
            updateLoginButton()
        }
    }

    private val codeTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            updateLoginButton()
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_phone_bind
    }

    override fun createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData()
        // The ViewModel is scoped to this dialog, and the factory receives the dialog's arguments.
        bindVm = ViewModelProviders.of(this, ViewModelFactory(requireActivity().application,arguments )).get(PhoneBindViewModel::class.java)

        //发送验证码
        bindVm.showTimeCountLiveData.observe(this, {
            onShowTimeCount()
        })

        //绑定手机
        bindVm.bindPhoneLivedata.observe(this, {
            onBindResult(it)
        })
    }

    /**
     * Runs each time the view model confirms an SMS send, including resends, and restarts the
     * countdown.
     */
    private fun onShowTimeCount() {
        rl_code_edit.visibility = View.VISIBLE
        btn_code.visibility = View.GONE
        timeCountUtil.start()
    }

    private fun onBindResult(it: Boolean?) {
        // Only a true result acts. False leaves the dialog open so the user can retry.
        if (it!!){
            dismiss()
            activity?.let { activity->
                Toast.makeText(activity,R.string.bind_phone_success,Toast.LENGTH_SHORT).show()
            }
            // Broadcast so other subscribers can refresh after a successful bind.
            EventBus.getDefault().post(MessageEvent("BIND_SUCCESS_REFRESH_WEB"))
        }
    }

    override fun init() {
        lifecycle.addObserver(timeCountUtil)
        // Stays disabled until updatePhoneState sees exactly 11 characters.
        btn_code.isEnabled = false
        etUserId.addTextChangedListener(mTextWatcher)
        etCode.addTextChangedListener(codeTextWatcher)
        iv_cancel.setOnClickListener(this)
        ll_wechat_bind.setOnClickListener(this)
        btn_code.setOnClickListener(this)
        tv_time_count.setOnClickListener(this)
        btn_login.setOnClickListener(this)
        ivAccountDel.setOnClickListener(this)

        timeCountUtil.setTimeCountUtilListener(object : TimeCountUtil.TimeCountUtilListener {
            override fun onTick(millisUntilFinished: Long) {
                tv_time_count.isEnabled = false
                // Integer division truncates the value, so 59,400 ms displays as "59s".
                tv_time_count.text = (millisUntilFinished/1000).toString()+"s"
                btn_code.visibility = View.GONE
                btn_login.visibility = View.VISIBLE
            }

            override fun onFinish() {
                // The view is null-checked before the text is reset and the button re-enabled for
                // a resend.
                if (tv_time_count != null) {
                    tv_time_count.text = "重新发送"
                    tv_time_count.isEnabled = true
                }
            }
        })
    }

    private fun updateLoginButton() {
        codeNum = etCode.text.toString()
        // Both fields only need to be non-empty, and the code length is not checked here.
        btn_login.isEnabled = codeNum.isNotEmpty() && phoneNum.isNotEmpty()
        btn_login.setTextColor(if (btn_login.isEnabled) resources.getColor(R.color.white) else resources.getColor(
            R.color.color_bfbfbf))
    }

    private fun updatePhoneState() {

        phoneNum = etUserId.text.toString()
        // For example, 10 characters leaves the button disabled. The actual number format is
        // checked later by VerificationUtils in onClick.
        btn_code.isEnabled = phoneNum.length == 11
        btn_code.setTextColor(if (btn_code.isEnabled) resources.getColor(R.color.white) else resources.getColor(
            R.color.color_bfbfbf))
        if (phoneNum.isNotEmpty()){
            ivAccountDel.visibility = View.VISIBLE
        }else{
            ivAccountDel.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        when(v.id){

            R.id.iv_cancel ->{
                dismiss()

            }
            R.id.ll_wechat_bind ->{
                // Shown in the parent manager so the WeChat dialog stays open after this one is
                // dismissed.
                WeChatBindDialog().show(parentFragmentManager,null)
                dismiss()
            }
            // The first send and the resend share this path, and both use SMS type "4".
            R.id.tv_time_count, R.id.btn_code  ->{
                if (!VerificationUtils.machPhoneNum(phoneNum)) {
                    "手机号码格式不正确".asToast()
                } else {
                   bindVm.sendSms3(phoneNum, "4")

                }
            }
            R.id.btn_login ->{
                // The outcome arrives asynchronously through bindPhoneLivedata into onBindResult.
                bindVm.bindPhone(phoneNum,codeNum)
            }
            R.id.ivAccountDel -> {
                // Clearing the field fires mTextWatcher, which hides this icon and disables
                // btn_code.
                etUserId.text.clear()
            }
        }
    }

    init {
        // Back and outside taps are ignored, so iv_cancel, the WeChat switch or a successful bind
        // closes the dialog.
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }
}
