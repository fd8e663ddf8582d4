/*
 * Shows the user's linked accounts and lets them switch to or delete any account that is not the
 * current one, or add another from a footer row. Each onResume asks the view model for the list,
 * and AccountLiveData refills the adapter and sets msg, canBinding and toAuth, which decide what
 * the footer does. A confirmed switch calls switchLogin; a non-null result is kept in loginModel,
 * passed to UserInfoManager.onLogSwitch, and followed by an IM relogin. That relogin reports to
 * imLoginCallback, which is registered in initView and unregistered in onDestroy, and which
 * finishes the switch or sends the user to login.
 */
package com.galmeto.moudule.user.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenrinor.addiction.AddicationActivity
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.AccountSwitchBean
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.SocketIOUtilsNew
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.helper.UserStatusMonitor
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.utils.Utility
import com.galmeto.base.widget.LoadingDialog
import com.galmeto.im.IMManager
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.AccountAdapter
import com.tencent.imsdk.TIMCallBack
import kotlinx.android.synthetic.main.activity_account_switch.*

/**
 * 账号切换
 */
@Route(path = "/userCenter/AccountSwitchActivity")
class AccountSwitchActivity : BaseActivity<SettingViewModel>() {

    // Holds AccountSwitchBean.ListBean rows; the AccountLiveData observer replaces the whole list
    // each time.
    var adapter = AccountAdapter()

    override fun initView(contentView: View?) {
        super.initView(contentView)

        rcvAccount.layoutManager = LinearLayoutManager(this)
        rcvAccount.adapter = adapter

        // Registering with true here and with false in onDestroy keeps the callback attached only
        // while this screen exists, so the relogin started after a switch reports back to it.
        IMManager.getInstance().setLoginCallBack(imLoginCallback, true)
        // The footer is inflated against the list for its layout params, but attachToRoot is false
        // because the adapter places it.
        val itemFooterView = LayoutInflater.from(this).inflate(R.layout.item_account_foot, rcvAccount, false)
        adapter.setFooterView(itemFooterView)
        // The position indexes adapter.data; the footer has its own click listener below.
        adapter.setOnItemClickListener { adapter, _, position ->
            var item = adapter!!.data[position] as AccountSwitchBean.ListBean
            // The current account (is_current == 1) is never offered for switching, and the dialog
            // opens only when Utility.checkFastDoubleClick() returns true.
            if (item.is_current != 1 && Utility.checkFastDoubleClick()) {
                CommonTipDialog.TipBuild()
                    .setContent("确定切换账号？")
                    .setPositiveText("确定")
                    .isNeedCancelBtn(true)
                    .setListener(object : BaseDialogFragment.BaseDialogListener {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            // The loading dialog stays up until switchAccountLiveData posts null
                            // or imLoginCallback finishes.
                            LoadingDialog.getInstance().showSysLoadingDialog(activityContext, "切换中...")
                            viewModel.switchLogin(item.id)
                        }
                    })
                    .build().show(supportFM)
            }
        }
        adapter.setOnItemLongClickListener(object :BaseQuickAdapter.OnItemLongClickListener{
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position:  Int): Boolean {
                var item = adapter!!.data[position] as AccountSwitchBean.ListBean
                if(item.is_current!=1){
                    CommonTipDialog.TipBuild()
                        .setContent("是否删除账号？")
                            .setPositiveText("确定")
                            .isNeedCancelBtn(true)
                            .setListener(object :BaseDialogFragment.BaseDialogListener{
                                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                    // A true result on dellLiveData reloads the list.
                                    viewModel.deleteAccountRelation(item.id)
                                }
                            })
                            .build().show(supportFM)
                }
                // Returning true consumes the long press, including for the current account, where
                // nothing is shown.
                return true
            }
        })
        //添加账号
        itemFooterView.setOnClickListener {
            // With canBinding 0, which is also the default before the first list arrives, adding
            // is blocked and msg is toasted. toAuth 1 also opens AddicationActivity with source 2,
            // and the toast is still shown.
            if (canBinding == 0) {
                if (toAuth == 1) {
                    val intent = Intent(ActivityManager.getInstance().currentActivity(), AddicationActivity::class.java)
                    intent.putExtra("source", 2)
                    startActivity(intent)

                }
                ToastUtil.makeShortText(this, msg);
                return@setOnClickListener
            }
            // Otherwise the login route opens with type 1 and an empty tip.
            val postcard = ARouter.getInstance().build("/login/login")
                .withString("tip", "")
                .withInt("type", 1);
            PRouter.navigatePostcard(ActivityManager.getInstance().currentActivity(), postcard)
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_account_switch
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        title = "账号管理"
    }

    override fun observeLiveData() {
        // Null responses are ignored, so the previous list and footer values stay.
        viewModel.AccountLiveData.observe(this, Observer {
            if (it != null) {
                adapter.setNewData(it.list)
                msg = it.msg
                canBinding = it.canBinding
                toAuth = it.toAuth
            }
        })

        viewModel.dellLiveData.observe(this, Observer {
            if (it) {
                viewModel.loadAccountRelation()
            }
        })

        // Null means the switch failed, so only the loading dialog is closed. Otherwise the model
        // is stored for imLoginCallback before the relogin.
        viewModel.switchAccountLiveData.observe(this, Observer {
            if (it != null) {
                loginModel = it
                UserInfoManager.onLogSwitch(it)
                IMManager.getInstance().relogin(application)
            } else {
                LoadingDialog.getInstance().cancelLoadingDialog()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on every resume, so it is current again after returning from the
        // add-account login.
        viewModel.loadAccountRelation()
    }

    override fun onDestroy() {
        super.onDestroy()
        IMManager.getInstance().setLoginCallBack(imLoginCallback, false)
    }

    // These values are set from AccountLiveData; until then adding is blocked, and the footer
    // toasts this default msg.
    var toAuth: Int = 0
    var canBinding: Int = 0
    var loginModel: LoginModel? = null
    var msg:String="正在获取数据，请稍后"
    private val imLoginCallback = object : TIMCallBack {
        override fun onSuccess() {
            // The result of logout(1) is ignored; both handlers are empty.
            ReposityManager.getInstance().getRepository(ConfigReposity::class.java).logout(1).subscribe({ }, { });
            // The switch is dispatched only when a switch result has been stored.
            if (loginModel != null) { UserStatusMonitor.disPatchSwitch(loginModel!!) }
            SocketIOUtilsNew.getInstance().closeSocket()
            viewModel.getUserInfo()
            viewModel.loadAccountRelation()
            LoadingDialog.getInstance().cancelLoadingDialog()
            ToastUtil.makeShortText(this@AccountSwitchActivity, "切换成功")
        }

        // On IM login failure, the cached new-user and live-watch values are reset to fixed
        // values, and the user is routed to login before EnvironmentConfig.onLogout(1).
        override fun onError(i: Int, s: String?) {
            LoadingDialog.getInstance().cancelLoadingDialog()
            ToastUtil.makeShortText(AppCache.getContext(), "切换失败+\n$s")
            ConstantCacha.newPersonClaimPhase = 0
            ConstantCacha.watchLiveCountTime = (-1).toLong()
            ConstantCacha.watchLiveTouchXuanXiu = false
            ConstantCacha.newPersonIsFirstInRoom = 1
            PRouter.navigateByPath(this@AccountSwitchActivity, "/login/login")
            EnvironmentConfig.onLogout(1)
        }
    }
}
