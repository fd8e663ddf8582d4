/*
 * Shows a user's level page. The uid comes from the route or falls back to the current user, and
 * it decides whether the title reads as your own level or someone else's. MyLevelViewModel fetches
 * the level data and the profile separately, and each result arrives through its own LiveData
 * observer. Level data fills the experience texts, the level badge and a percentage progress bar
 * whose drawable depends on the level band, and the profile supplies the avatar.
 */
package com.galmeto.moudule.user.level

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.bean.UserLevelModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galmeto.moudule.user.R

import kotlinx.android.synthetic.main.activity_my_level.*

@Route(path = "/userCenter/userLevel")
class MyLevelActivity : BaseActivity<MyLevelViewModel>() {

    //用户id
    @Autowired(name = "uid", required = true)
    @JvmField
    var uid: String? = null

    override fun observeLiveData() {
        viewModel.getUserLevelLiveData().observe(this) {
            // A null level value is skipped, so the views keep their previous content.
            it?.apply { showLevelInfo(this) }
        }

        viewModel.getUserInfoLiveData().observe(this) {
            loadAvatar(it)
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_my_level
    }

    // The route extra counts as missing when it is null or empty, and then the current user's id,
    // converted to a string, is used both for the title check and for loading.
    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        if (TextUtils.isEmpty(uid)) {
            uid = UserInfoManager.getUserId().toString()
        }

        if (uid == UserInfoManager.getUserId().toString()) {
            title = "我的等级"
        } else {
            title = "TA的等级"
        }

        // uid is non-null here because of the fallback above.
        viewModel.loadUserLevelAndInfo(uid!!)
    }

    @SuppressLint("SetTextI18n")
    private fun showLevelInfo(levelInfo: UserLevelModel) {
        tvNowExp.text = levelInfo.exp.toString()
        // nextexp is treated as the remaining experience, so the shown threshold is exp + nextexp,
        // for example 300 + 200 = 500.
        tvNextExp.text = (levelInfo.exp + levelInfo.nextexp).toString()
        tvNeedExp.text = "距离下一等级还需${levelInfo.nextexp}经验"

        var sLevelBg = levelInfo.lev

        Utility.getSmallLevelBg(sLevelBg, tvUserLevel)
        // The font is loaded from assets again on every level update.
        val myFont = Typeface.createFromAsset(assets, "DINCond-Bold.otf")
        tvUserLevel.typeface = myFont
        //计算进度条
        var nowExp = levelInfo.exp
        val maxProgress: Int

        // Integer percentage of the threshold reached: exp 300 and nextexp 200 give 300*100/500 =
        // 60, and nextexp 0 gives 0 rather than a division.
        maxProgress = if (levelInfo.nextexp == 0) 0 else nowExp * 100 / (levelInfo.nextexp + nowExp)


        levelProgressBar.progress = maxProgress
        //设置不同progressbar
        when (levelInfo.lev) {
            in 0..29 -> {
                levelProgressBar.progressDrawable =
                    resources.getDrawable(R.drawable.level_50b4ff_progressbar)
            }
            in 30..59 -> {
                levelProgressBar.progressDrawable =
                    resources.getDrawable(R.drawable.level_0cd986_progressbar)
            }
            in 60..89 -> {
                levelProgressBar.progressDrawable =
                    resources.getDrawable(R.drawable.level_d741ff_progressbar)
            }
            in 90..99 -> {
                levelProgressBar.progressDrawable =
                    resources.getDrawable(R.drawable.level_ff2e87_progressbar)
            }
            else -> {
                levelProgressBar.progressDrawable =
                    resources.getDrawable(R.drawable.level_ff4c24_progressbar)
            }
        }
    }

    private fun loadAvatar(userInfo: UserInfo) {
        // The when has only an else branch, so every level loads the avatar with the same
        // placeholder for both loading and empty.
        when (userInfo.level) {
            else -> {
                ImageLoader.withContext(this)
                    .setUrl(userInfo.avatar)
                    .setLoadingRes(R.drawable.default_circle_small)
                    .setEmptyRes(R.drawable.default_circle_small)
                    .into(circleImageView)
            }
        }
    }
}
