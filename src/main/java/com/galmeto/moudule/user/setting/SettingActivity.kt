/*
 * Builds the settings screen, where most rows navigate by route path, open a web page or start an
 * activity. The cache-size label is recomputed in onResume each time the screen comes back, and
 * clearing the cache sets it directly. Logout resets several ConstantCacha fields, routes to the
 * login screen and then calls EnvironmentConfig.onLogout(1). The activity does not finish itself
 * in any of these actions.
 */
package com.galmeto.moudule.user.setting

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tortenex.woodpeckerlib.WoodpeckerManager
import com.zennera.base_project.web.WebActivity
import com.zennera.base_project.web.WebUrlConfig
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.BaseApplication
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.utils.CacheUtils

/**
 * 设置界面
 */
@Route(path = "/userCenter/setting")
class SettingActivity : BaseActivity<SettingViewModel>() {

    private var pendingCount = 0
    override fun observeLiveData() {

    }

    override fun onResume() {
        super.onResume()

        // Any exception while measuring the cache is swallowed, so the label keeps whatever text
        // it had before.
        try {
            // 缓存大小的监测 显示
            findViewById<TextView>(R.id.tvCacheSize).text = CacheUtils().getFormattedSize()

        }catch (exception:Exception){

        }

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("设置")

        LogUtil.debug("setViewDatasetViewData")


        // 意见反馈点击
        findViewById<FrameLayout>(R.id.flFeelBack).setOnClickListener {
            PRouter.navigateByPath(this,"/userCenter/feedBack")
        }

        // 清除缓存
        findViewById<FrameLayout>(R.id.flClearData).setOnClickListener {
            val cacheUtils = CacheUtils()
            cacheUtils.clearCache()
            // The label is set to a fixed text instead of being measured again; the next onResume
            // replaces it with the real size.
            findViewById<TextView>(R.id.tvCacheSize).text = "0KB"
        }

        // 个人信息
        UserInfoManager.getUserInfo()
        // 退出登录
        findViewById<Button>(R.id.llLoginOut).setOnClickListener {
            logout()
        }

        findViewById<FrameLayout>(R.id.fmDelete).setOnClickListener {
            val model = WebTransportModel()
            model.url =WebUrlConfig.logout
            model.title ="账号注销"

            WebActivity.start(this,model)
        }
        findViewById<FrameLayout>(R.id.fmNetTest).setOnClickListener {
            // The current host URL, user id and app id are passed to the network test screen as
            // strings.
            WoodpeckerManager.launch(this,
                EnvironmentConfig.HOST_URL,
                UserInfoManager.getUserId().toString(),
                BaseApplication.appId.toString()
            )

        }

        // 关于我们
        findViewById<FrameLayout>(R.id.fmAboutMe).setOnClickListener {
            PRouter.navigateByPath(this, "/userCenter/aboutMe")
        }

        findViewById<FrameLayout>(R.id.teenMode).setOnClickListener {
            PRouter.navigateByPath(this, "/Youth/YouthStartActivity")
        }
        findViewById<FrameLayout>(R.id.flProvice).setOnClickListener {
            startActivity(Intent(this,PermissonSettingActivity::class.java))
        }
        //举报
        findViewById<FrameLayout>(R.id.fmReportMe).setOnClickListener {
            // This opens the same feedback route as the feedback row but adds the typeOfFunction
            // extra set to 1, which separates reporting from plain feedback.
            PRouter.navigatePostcard(this, ARouter.getInstance().build("/userCenter/feedBack").withInt("typeOfFunction",1))
        }
    }

    /**
     * 退出登录
     */
    private fun logout() {
        // These cached fields are reset before leaving, so the next account starts with these
        // values: claim phase 0, watch time -1, no touch flag, first-in-room 1.
        ConstantCacha.newPersonClaimPhase = 0
        ConstantCacha.watchLiveCountTime = -1
        ConstantCacha.watchLiveTouchXuanXiu = false
        ConstantCacha.newPersonIsFirstInRoom = 1
        // Navigation to login happens before EnvironmentConfig.onLogout(1) is called.
        PRouter.navigateByPath(this, "/login/login")
        EnvironmentConfig.onLogout(1)
    }

}
