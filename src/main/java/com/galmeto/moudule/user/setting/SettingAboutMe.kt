/*
 * Shows the app's version and name and links each row to a web page, the feedback screen or an
 * update check. setViewData stores the installed versionCode. Tapping the version row calls
 * viewModel.checkVersion(); the result comes back later through updataLiveData to observeLiveData,
 * which passes it to checkUpdate. checkUpdate compares the returned code with the stored
 * versionCode, so versionCode stays 0 until setViewData has run. The terms and privacy rows pick
 * their URL from the device locale's country.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.zennera.base_project.web.WebActivity
import com.zennera.base_project.web.WebUrlConfig
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.bzupdate.UpdateHelper
import com.galmeto.moudule.user.R

/**
 * 关于我们界面
 */
@Route(path = "/userCenter/aboutMe")
class SettingAboutMe : BaseActivity<SettingViewModel>() {

    // 当前版本号
    private var versionCode = 0

    /**
     * 版本检测并更新
     */
    private fun checkUpdate(model: UpDataModel) {
        // The server code must be greater than the installed one to update. For example, server
        // 105 against installed 104 opens the update flow, while 104 against 104 only shows the
        // "no update" toast.
        if (model.code.toInt() > versionCode) {
            val updateHelper =
                UpdateHelper.getOrCreate(this, "$packageName.fileProvider")
            // Whatever update type the server sent is overwritten with "3" before the model goes
            // to the helper.
            model.update_type = "3"
            updateHelper.checkUpdate(model, true)
        } else {
            val toast = Toast.makeText(this, R.string.tips_no_updata, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
        findViewById<TextView>(R.id.tvName).text = "©Copyright 2020 " + getString(R.string.app_name)
    }

    override fun observeLiveData() {
        viewModel.updataLiveData.observe(this, {
            // Null values are dropped, so they produce neither an update nor a toast.
            it?.let {
                checkUpdate(it)
            }
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_setting_about_me
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("关于我们")

        // 版本号的设置
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        // This is stored in the field so that checkUpdate can compare against it when the
        // asynchronous result arrives.
        versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
        findViewById<TextView>(R.id.tvVersionNum).text = "Ver$versionName"


        // 注册条款
        findViewById<FrameLayout>(R.id.flRegisterInfor).setOnClickListener {
            val model = WebTransportModel()
            model.title = "用户协议"
            val locale = resources.configuration.locale
            val country = locale.country
            // Only the exact country code "CN" gets the Ch URL. Any other country, such as "TW",
            // "HK" or an empty country, falls through to the Hk URL.
            if (country == "CN") {
                model.url = WebUrlConfig.lanprotocolscCh
            } else {
                model.url = WebUrlConfig.lanprotocolscHk
            }
            WebActivity.start(this,model)
        }

        // 用户隐私
        findViewById<FrameLayout>(R.id.flUserPrivacyInfor).setOnClickListener {
            val model = WebTransportModel()
            model.title = "隐私政策"
            val locale = resources.configuration.locale
            val country = locale.country
            // The locale rule is the same as for the user agreement: only "CN" gets the Ch URL.
            if (country == "CN") {
                model.url = WebUrlConfig.privacyscCh
            } else {
                model.url = WebUrlConfig.privacyscHk
            }

            WebActivity.start(this,model)
        }

        // 版本检测
        findViewById<FrameLayout>(R.id.flCheckVersion).setOnClickListener {
            // Nothing is returned here; the outcome reaches checkUpdate through updataLiveData.
            viewModel.checkVersion()
        }

        // 意见反馈
        findViewById<FrameLayout>(R.id.flFeedBack).setOnClickListener {
            PRouter.navigateByPath(this, "/userCenter/feedBack")
        }


        //功能介绍
        findViewById<FrameLayout>(R.id.flIntroduced).setOnClickListener {
            val model = WebTransportModel()
            model.title = "功能介绍"
            model.url = WebUrlConfig.Introduced
            WebActivity.start(this,model)
        }


    }

}
