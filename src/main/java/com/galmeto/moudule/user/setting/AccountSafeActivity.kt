/*
 * Shows the account and security screen: WeChat and phone binding state, real-name status and the
 * user's city, all read from UserInfoManager. onResume rereads the stored user info each time the
 * screen returns, so changes made on the screens opened from here show on return. Most rows open
 * another screen by route path. Binding WeChat first checks that the client is installed, then
 * calls viewModel.startWeiXinLogin. A bindWxLiveData emission shows a success toast and refreshes
 * the binding labels.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.constants.AuthType
import com.galmeto.base.ext.phoneFormat
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

@Route(path = "/userCenter/AccountSafeActivity")
class AccountSafeActivity : BaseActivity<SettingViewModel>() {
    private var wxApi: IWXAPI? = null
    override fun observeLiveData() {
        //微信绑定回调
        viewModel.bindWxLiveData.observe(this, ::onWeChatBound)
    }

    override fun onResume() {
        super.onResume()
        // Binding labels are refreshed first, then the real-name status and city.
        refreshBindStatus()
        update()
    }

    override fun requestLayoutId(): Int = R.layout.activity_account_safe

    override fun setViewData(savedInstanceState: Bundle?) {
        title = "账号与安全"

        //修改密码
        findViewById<FrameLayout>(R.id.flModifyPwd).setOnClickListener { openModifyPassword(it) }
        //绑定手机号
        findViewById<FrameLayout>(R.id.flBindPhone).setOnClickListener { onBindPhoneClick(it) }
        //微信授权相关
        wxApi = WXAPIFactory.createWXAPI(this, null)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        findViewById<FrameLayout>(R.id.flBindWeChat).setOnClickListener { onBindWeChatClick(it) }
        findViewById<FrameLayout>(R.id.flIdentity).setOnClickListener { onIdentityAuthClick(it) }
        //切换账号
        findViewById<FrameLayout>(R.id.flAccount).setOnClickListener { openAccountSwitch(it) }
        viewModel.setActivityHandler(this)
    }

    fun update() {
        val userinfo = UserInfoManager.getUserInfo()
        // Each known authStatus maps to the label of its AuthType. If user info is null or the
        // status matches none of the four, the label keeps its current text.
        if (userinfo?.authStatus == AuthType.OK.type) {
            //实名认证：认证状态
            findViewById<TextView>(R.id.tvIdentityStatus).text = AuthType.OK.value
        } else if (userinfo?.authStatus == AuthType.NotPass.type) {
            findViewById<TextView>(R.id.tvIdentityStatus).text = AuthType.NotPass.value
        } else if (userinfo?.authStatus == AuthType.Auditing.type) {
            findViewById<TextView>(R.id.tvIdentityStatus).text = AuthType.Auditing.value
        } else if (userinfo?.authStatus == AuthType.NotSubmit.type) {
            findViewById<TextView>(R.id.tvIdentityStatus).text = AuthType.NotSubmit.value
        }
        if (userinfo?.authStatus == AuthType.OK.type) {
            //实名认证：是否显示箭头
            findViewById<ImageView>(R.id.ivIdentityBack).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivIdentityBack).visibility = View.VISIBLE
        }
        //修改城市
        refreshSelectedCity()

    }

    /**
     * 设置城市
     */
    fun refreshSelectedCity() {
        val userinfo = UserInfoManager.getUserInfo()
        if (userinfo != null) {
            //用户的省份
            val city = if (!TextUtils.isEmpty(userinfo.address)) {
                userinfo.address
            } else {
                "火星"
            }
            findViewById<TextView>(R.id.tvSelectCity).text = city
        }
    }

    /**
     * 打开修改密码
     */
    private fun openModifyPassword(view: View?) {
        PRouter.navigateByPath(
            this,
            "/userCenter/modifyPwdByPhone"
        )
    }

    /**
     * 绑定手机号
     */
    private fun onBindPhoneClick(view: View) {
        val userinfo = UserInfoManager.getUserInfo()
        val phoneNum = userinfo?.cellphone
        // A number counts as bound at 11 or more characters. "13800001111" opens bindPhone, while
        // null or "1380000" opens bindPhoneNew. refreshBindStatus uses the same threshold, so the
        // label and the route agree.
        if (phoneNum != null && phoneNum.length >= 11) {//已经绑定了手机号
            PRouter.navigateByPath(this, "/userCenter/bindPhone")
        } else {
            PRouter.navigateByPath(this, "/userCenter/bindPhoneNew")
        }
    }

    /**
     * 微信授权
     */
    private fun onBindWeChatClick(view: View) {
        // wxApi is created in setViewData, and this handler expects that to have run.
        if (!wxApi!!.isWXAppInstalled) {
            ToastUtil.makeShortText(this, "您还未安装微信客户端")
            return
        }
        viewModel.startWeiXinLogin()

    }

    /**
     * 微信绑定成功回调
     */
    private fun onWeChatBound(unit: Unit) {
        val toast = Toast.makeText(this, R.string.bind_weixin_success, Toast.LENGTH_SHORT)
        toast.show()
        // Labels are re-read from the stored user info, not from the emitted value.
        refreshBindStatus()
    }

    /**
     * 实名认证
     */
    private fun onIdentityAuthClick(view: View) {

        //1.首先根据path，获取到Postcard
        val postcard = ARouter.getInstance().build("/userCenter/identityAuth")
        val userinfo = UserInfoManager.getUserInfo()
        // Only two values are passed. Auditing and NotSubmit also send the NotPass value.
        if (userinfo?.authStatus == AuthType.OK.type) {
            postcard.withString("authStatus", AuthType.OK.value)
        } else {
            postcard.withString("authStatus", AuthType.NotPass.value)
        }

        PRouter.navigatePostcard(
            this,
            postcard
        )
    }


    /**
     * 切换账号
     */
    private fun openAccountSwitch(view: View?) {
        PRouter.navigateByPath(
            this,
            "/userCenter/AccountSwitchActivity"
        )
    }

    /**
     * 绑定状态刷新
     */
    private fun refreshBindStatus() {

        val userinfo = UserInfoManager.getUserInfo()
        if (userinfo?.isUidBindWeiXin == true) {
            findViewById<TextView>(R.id.wxBindStatus).text = getString(R.string.has_bind)
        } else {
            findViewById<TextView>(R.id.wxBindStatus).text = getString(R.string.unbind)
        }

        val phoneNum = userinfo?.cellphone
        // Bound numbers are shown through phoneFormat. Null or shorter numbers show the unbind
        // text.
        if (phoneNum == null || phoneNum.length < 11) {
            findViewById<TextView>(R.id.phoneBindStatus).text = getString(R.string.unbind)
        } else {
            findViewById<TextView>(R.id.phoneBindStatus).text = phoneNum.phoneFormat()
        }
    }
}
