/*
 * Shows a centered, non-cancelable dialog that lets the user bind WeChat or switch to phone
 * binding. createViewModelAndObserveLiveData builds the SettingViewModel and observes its bind
 * result. init then wires the click listeners, hands the hosting activity to that view model and
 * creates the WeChat API, so it relies on the view model already existing. A WeChat tap starts
 * login through the view model when the client is installed. A successful bind toasts, posts a
 * refresh event and closes the dialog.
 */
package com.galmeto.moudule.user.dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.lifecycle.ViewModelProviders

import com.quararen.frame.mvvm.ViewModelFactory
import com.quararen.logger.LogUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.ext.asToast
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.setting.SettingViewModel
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.EventBus

class WeChatBindDialog : BaseDialogFragment(), View.OnClickListener {

    private lateinit var viewModel: SettingViewModel
    private var wxApi: IWXAPI? = null

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun createViewModelAndObserveLiveData() {
        super.createViewModelAndObserveLiveData()


        // Scoped to this fragment, so the view model lives as long as the dialog; the factory
        // receives the application and the fragment arguments.
        viewModel = ViewModelProviders.of(
            this, ViewModelFactory(
                requireActivity()
                    .application, arguments
            )
        ).get(SettingViewModel::class.java)

        //绑定成功
        viewModel.bindWxLiveData.observe(this ){
            Toast.makeText(requireContext(), R.string.bind_weixin_success, Toast.LENGTH_SHORT).show()
            // Broadcasts the refresh message on the default EventBus before the dialog closes.
            EventBus.getDefault().post(MessageEvent("BIND_SUCCESS_REFRESH_WEB"))
            dismiss()
        }
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_wechat_bind
    }

    override fun init() {

        view!!.findViewById<ImageView>(R.id.iv_wechat_logo).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.ll_phone_bind).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener(this)

        // The host must be a BaseActivity, or this cast throws.
        viewModel.setActivityHandler(activity as BaseActivity<*>)
        //注册wx sdk
        wxApi = WXAPIFactory.createWXAPI(context, null)
        wxApi?.registerApp("WECHAT_APP_ID_PLACEHOLDER")

    }

    override fun onClick(v: View) {
        when (v.id) {

            //微信
            R.id.iv_wechat_logo -> {
                // Without the client only a toast is shown; the debug log below runs in both
                // cases.
                if (!wxApi!!.isWXAppInstalled) {
                    "您还未安装微信客户端".asToast()
                } else {
                    viewModel.startWeiXinLogin()
                }
                LogUtil.debug("绑定--------》微信")
            }

            //手机
            R.id.ll_phone_bind -> {
                LogUtil.debug("绑定--------》手机")
                // The phone dialog is shown through the parent fragment manager, then this one
                // closes, replacing one dialog with the other.
                PhoneBindDialog().show(parentFragmentManager)
                dismiss()
            }
            R.id.iv_cancel -> {
                dismiss()
            }
        }
    }
}
