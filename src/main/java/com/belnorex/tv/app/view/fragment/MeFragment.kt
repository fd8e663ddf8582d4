/*
 * Shows the current user's avatar, nickname and ID, an optional banner ad, and rows that open
 * other screens or clear the cache. Each resume asks MeViewModel for fresh user info. When
 * userInfoLiveData emits, the header is redrawn from UserInfoManager, which the view model updates
 * just before emitting.
 */
package com.belnorex.tv.app.view.fragment

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.imageloader.ImageLoader
import com.quararen.prouter.PRouter
import com.quararen.readerAds.banner.BannerAdHelper
import com.quararen.ut.ScreenUtil
import com.quararen.ut.ViewUtil
import com.galmeto.base.BaseFragment
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.galmeto.moudule.user.utils.CacheUtils
import com.belnorex.tv.app.R
import com.belnorex.tv.app.viewmodel.MeViewModel
import kotlinx.android.synthetic.main.fragment_me.*

class MeFragment : BaseFragment<MeViewModel>() {

    override fun requestLayoutId(): Int {
        return R.layout.fragment_me
    }

    private lateinit var bannerAdHelper: BannerAdHelper
    override fun initData(argments: Bundle?) {
        bannerAdHelper = BannerAdHelper(requireContext(), 30000, lifecycle, "BANNER_AD_SLOT_ID")
        // When this flag is off, the helper is still created but never loads a banner.
        if (ConstantCacha.isAdShowTotal){
            // Set before the first load so that each time the helper reports the banner invisible,
            // a new one is loaded the same way.
            bannerAdHelper.setInvisibleCallback {
                setupBannerAd()
            }

            setupBannerAd()
        }

    }

    private fun setupBannerAd() {
        // The width passed is the px2dp screen width minus 30, as a Float; if px2dp returns 360,
        // the helper gets 330f.
        val width = ViewUtil.px2dp(ScreenUtil.getScreenWidth())
        bannerAdHelper.loadBannerAd((width-30).toFloat(), 2.0,bannerContainer, requireActivity())
    }

    override fun observeLiveData() {
        // Null values are skipped, and the emitted value itself is unused because the header reads
        // UserInfoManager.
        viewModel.userInfoLiveData.observe(this) {
            it?.let {
                updateUserInfoView()
            }
        }
    }

    override fun initView(rootView: View?) {
    }

    override fun onResume() {
        super.onResume()
        viewModel.getUserInfo()
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        clUserInfo.setOnClickListener {
            PRouter.navigatePostcard(
                context,
                ARouter.getInstance().build("/userCenter/userHome").withInt("uid", UserInfoManager.getUserId())
            )
        }

        rl_security.setOnClickListener {
            PRouter.navigateByPath(context, "/userCenter/AccountSafeActivity")
        }

        rl_cache.setOnClickListener {
            CacheUtils().clearCache()
            "清理缓存成功".asToast()
        }

        // The statistics request has both handlers empty, so navigation to settings never waits on
        // it or reacts to its failure.
        rl_setting.setOnClickListener {
            ReposityManager.getInstance().getRepository(UserReposity::class.java)
                .liveListStatistics(UserInfoManager.getUserId(), "3", "sz")
                .subscribe({ }, { })

            // 跳转设置
            PRouter.navigateByPath(context, "/userCenter/setting")
        }

        rl_service.setOnClickListener {
            PRouter.navigateByPath(context, "/main/CustomarActivity")

        }


    }

    // Nothing is drawn if UserInfoManager holds no user info.
    private fun updateUserInfoView() {
        UserInfoManager.getUserInfo()?.let {
            ImageLoader.withContext(context)
                .setUrl(it.avatar)
                .setLoadingRes(R.drawable.default_circle_small)
                .setEmptyRes(R.drawable.default_circle_small)
                .into(ivAvatar)

            tvUsername.text = it.nickname
            tvId.text = "ID: ${it.uid}"
        }
    }

}
