package com.belnorex.tv.app.view.activity.splash

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.DialogFragment
import com.quararen.imageloader.ImageLoader
import com.quararen.lib_viewbinding.viewbind.ActivityViewBinding
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.widget.CountDownNumberView
import com.galmeto.biz.login.ProtocolAgainTipDialog
import com.galmeto.biz.login.ProtocolTipDialog
import com.quararen.ut.SpUtil
import com.belnorex.tv.app.R
import com.belnorex.tv.app.databinding.ActivitySplashBinding

/**
 * The launcher: on a start where the agreement isn't read yet it first shows the agreement dialog
 * (cancel asks again; reject there exits). Then it resolves the host config and runs the start
 * requests (switches, ad config, boot image, auto-login) while the countdown runs. When the countdown ends (or is tapped) and the
 * auto-login has answered, it goes to the main screen with a saved session, else to sign-in.
 */
class SplashActivity : BaseActivity<SplashViewModel>() {

    val binding: ActivitySplashBinding by ActivityViewBinding(ActivitySplashBinding::class.java, this)

    private var countDownDone = false
    private var loggedIn: Boolean? = null

    override fun requestLayoutId(): Int = R.layout.activity_splash

    override fun isToolBarEnable(): Boolean = false

    override fun observeLiveData() {
        viewModel.hostConfigLiveData.observe(this) { viewModel.fetchAll() }
        viewModel.bootImgLiveData.observe(this) { img ->
            if (img != null && !TextUtils.isEmpty(img.img)) {
                ImageLoader.withContext(this).setUrl(img.img).into(binding.ivCover)
            }
        }
        viewModel.loginModelLiveData.observe(this) {
            loggedIn = it
            goNext()
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        if (SpUtil.getInstance("protocolConfig").getBoolean("isReadProtocol", false)) start()
        else ProtocolTipDialog.TipBuild().setListener(object : BaseDialogFragment.BaseDialogListener {
            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) = start()
            override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                dialog.dismiss()
                ProtocolAgainTipDialog.TipBuild().setListener(object : BaseDialogFragment.BaseDialogListener {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) = start()
                }).build().show(supportFragmentManager)
            }
        }).build().show(supportFragmentManager)
    }

    private fun start() {
        binding.cdvTime.setAddCountDownListener(object : CountDownNumberView.OnCountDownFinishListener {
            override fun countDownFinished() {
                countDownDone = true
                goNext()
            }
        })
        binding.cdvTime.setOnClickListener { binding.cdvTime.stopCountDown() }
        binding.cdvTime.startCountDown()
        viewModel.startFetch()
    }

    private fun goNext() {
        val login = loggedIn ?: return
        if (!countDownDone || isFinishing) return
        PRouter.navigateByPath(this, if (login) "/main/main" else "/login/login")
        finish()
    }

    override fun onDestroy() {
        binding.cdvTime.destroy()
        super.onDestroy()
    }
}
