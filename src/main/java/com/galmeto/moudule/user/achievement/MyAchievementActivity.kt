/*
 * Shows the signed-in user's achievements as a seven-page ViewPager with a radio-button tab bar,
 * where pages 0 and 1 are entry-effect pages and pages 2 to 6 are achievement category pages.
 * setViewData builds or reuses the page fragments, cross-links the two entry pages, attaches the
 * adapter and only then posts the load request. observeLiveData pushes each model into every page
 * and counts earned medals for the header. Tabs and pages stay in sync both ways, and an EventBus
 * "refresh" message re-reads the medal frame over the avatar, with the subscription held from
 * setViewData until onDestroy.
 */
package com.galmeto.moudule.user.achievement

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.bean.AchievementModel
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_my_achievement.*
import kotlin.properties.Delegates
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description 我的成就
 */
@Route(path = "/userCenter/myAchievement")
class MyAchievementActivity : BaseActivity<MyAchievementViewModel>() {

    private lateinit var activityEnterFragment: AchievementEnterFragment
    private lateinit var nobleEnterFragment: AchievementEnterFragment
    private lateinit var achievementFragment1: AchievementFragment
    private lateinit var achievementFragment2: AchievementFragment
    private lateinit var achievementFragment3: AchievementFragment
    private lateinit var achievementFragment4: AchievementFragment
    private lateinit var achievementFragment5: AchievementFragment
    /**
     * Filled from each emitted model and then scanned to count the medals whose process is "1".
     */
    private val medalItems = mutableListOf<AchievementModel.MedalsItemsBean.ItemsBean>()
    private lateinit var tabTitles: List<String>
    /**
     * Holds the pages in pager order, so a fragment's index here is its page number and its tab
     * position.
     */
    private val fragments = mutableListOf<Fragment>()

    companion object {

        // Page indexes of the two entry-effect pages, used by onPageSelected to pick the matching
        // tab.
        const val FIRST_PAGE = 0
        const val SECOND_PAGE = 1
    }

    var mEffectOneUserId: Int by Delegates.observable(0) { _, _, _ ->
    }

    override fun observeLiveData() {
        // Each non-null model goes to all seven pages at once, because offscreenPageLimit keeps
        // every page alive.
        viewModel.achievementLiveData.observe(this) { achievementModel ->
            if (achievementModel != null) {
                //成就
                achievementFragment1.loadCategory(achievementModel, "0")
                // The category keys "0" to "4" go to the fragments on pages 2 to 6 in the same
                // order, so key "2" fills the user tab on page 4.
                achievementFragment2.loadCategory(achievementModel, "1")
                achievementFragment3.loadCategory(achievementModel, "2")
                achievementFragment4.loadCategory(achievementModel, "3")
                achievementFragment5.loadCategory(achievementModel, "4")

                //活动进场
                activityEnterFragment.bindData(
                    achievementModel.entryEffectList.activ_effects,
                    achievementModel.entryEffectList.onuse_activ_effects,
                    achievementModel.entryEffectList.switch_fans_effects,
                    0
                )
                // Both entry pages get the same switch_fans_effects list, and the last argument (0
                // for activity, 1 for noble) tells them apart; the shared switch is why the two
                // switchListeners mirror each other.
                nobleEnterFragment.bindData(
                    achievementModel.entryEffectList.vip_effects,
                    achievementModel.entryEffectList.onuse_effects_vip_effects,
                    achievementModel.entryEffectList.switch_fans_effects,
                    1
                )

                //已成就个数
                medalItems.addAll(achievementModel.medalsItems.items)
                // Counts the items whose process equals "1" and emits the count once as a string;
                // for items with process "1", "0" and "1" it emits "2".
                val observal = Observable.create<String> { subscriber ->
                    var result = 0
                    val count = medalItems.size
                    repeat(count) {
                        if (medalItems[it].process == "1") {
                            result++
                        }
                    }
                    subscriber.onNext(result.toString())
                }
                // Subscribes on the main thread, so the count and the TextView update both run
                // there; the empty error handler drops any failure, and the header then stays
                // unchanged.
                observal.subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The denominator is a fixed grey "/50" in HTML, so a count of 12 renders
                        // as "获得成就个数 12/50" with "/50" in #9A9690.
                        val count =
                            "获得成就个数 $it${"<font color='#9A9690'>/50</font>"}"
                        tvNumber.text = Html.fromHtml(count)
                    }, { })
            }
        }
    }

    /**
     * Matches registerEventBus in setViewData, and runs before super so no refresh event reaches
     * views that are being torn down.
     */
    override fun onDestroy() {
        unregisterEventBus(this)
        super.onDestroy()
    }

    /**
     * Runs on the main thread because it changes views; every other message text is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(messageEvent: MessageEvent) {
        if (messageEvent.message == "refresh") {
            LogUtil.debug("refresh")
            // The !! throws if no user info is stored, so this handler relies on a logged-in user.
            val userInfoModel = UserInfoManager.getUserInfo()!!
            // TextUtils.isEmpty treats null and "" alike, so either value hides the medal frame;
            // otherwise the frame loads the image and plays it automatically.
            if (TextUtils.isEmpty(userInfoModel.medals.img)) {
                ivAvatarMask.visibility = View.GONE
            } else {
                ivAvatarMask.visibility = View.VISIBLE
                ivAvatarMask.loadNet(userInfoModel.medals.img)
                ivAvatarMask.setAutoPlay(true)
            }
        }
    }

    override fun requestLayoutId(): Int = R.layout.activity_my_achievement

    override fun setViewData(savedInstanceState: Bundle?) {

        // White title text on a black toolbar with a white back icon.
        title = "我的成就"
        setTitleTextColor(Color.parseColor("#FFFFFF"))
        toolbar.setBackgroundColor(Color.BLACK)
        toolbar.setNavigationIcon(R.drawable.pub_btn_back_w)
        // The two entry fragments are cross-linked. Wearing in one resets the wear state of the
        // other, and the switch is mirrored. These lambdas refer to the other lateinit field,
        // which must be assigned before a callback fires.
        // A recreated screen's pager shows the pages the fragment manager restored (in page
        // order), so those are the ones taken here; a first start makes new ones.
        val restoredEnter = supportFM.fragments.filterIsInstance<AchievementEnterFragment>()
        val restored = supportFM.fragments.filterIsInstance<AchievementFragment>()
        activityEnterFragment = (restoredEnter.getOrNull(0) ?: AchievementEnterFragment()).apply {
            wearCallback = {
                nobleEnterFragment.resetWearState()
            }

            switchListener = {
                nobleEnterFragment.setSwitchChecked(it)
            }
        }
        nobleEnterFragment = (restoredEnter.getOrNull(1) ?: AchievementEnterFragment()).apply {
            wearCallback = {
                activityEnterFragment.resetWearState()
            }

            switchListener = {
                activityEnterFragment.setSwitchChecked(it)
            }
        }
        // A recreated screen's pages come back in page order, so restored entry i is page i + 2
        // here; a missing one (getOrNull gives null) is replaced by a new instance.
        achievementFragment1 = restored.getOrNull(0) ?: AchievementFragment()
        achievementFragment2 = restored.getOrNull(1) ?: AchievementFragment()
        achievementFragment3 = restored.getOrNull(2) ?: AchievementFragment()
        achievementFragment4 = restored.getOrNull(3) ?: AchievementFragment()
        achievementFragment5 = restored.getOrNull(4) ?: AchievementFragment()
        fragments.add(activityEnterFragment)
        fragments.add(nobleEnterFragment)
        fragments.add(achievementFragment1)
        fragments.add(achievementFragment2)
        fragments.add(achievementFragment3)
        fragments.add(achievementFragment4)
        fragments.add(achievementFragment5)
        // A limit of seven keeps every page created, so the observer can call into any fragment,
        // not just the visible one and its neighbours.
        vpAchievement.offscreenPageLimit = fragments.size
        vpAchievement.adapter = CommonPagerAdapter(fragments, supportFM)
        // Opens on the activity-entry page, matching the radio button checked below.
        vpAchievement.currentItem = FIRST_PAGE

        // The observer writes to the lateinit fragment fields, so they must be assigned before
        // data can arrive; the pages are attached (and can inflate) once the pager is laid out.
        vpAchievement.post { viewModel.loadAchievement() }
        // Checked before the listener is attached, so setting the initial tab does not move the
        // pager.
        rbActivityEnter.isChecked = true
        // Maps each tab id to the page index of the same position in fragments; onPageSelected
        // keeps the reverse mapping, and both must change together when pages are added or
        // reordered.
        rgTab.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbActivityEnter -> {//活动进场
                    vpAchievement.currentItem = 0
                }
                R.id.rbNobleEnter -> {//贵族进场
                    vpAchievement.currentItem = 1
                }
                R.id.rbVip -> {//会员
                    vpAchievement.currentItem = 2
                }
                R.id.rbUser -> {//用户
                    vpAchievement.currentItem = 3
                }
                R.id.rbLiver -> {//主播
                    vpAchievement.currentItem = 4
                }
                R.id.rbActivity -> {//活动
                    vpAchievement.currentItem = 5
                }
                R.id.rbSpecial -> {//特殊
                    vpAchievement.currentItem = 6
                }
            }
        }

        // Loads the avatar with the same small circle drawable as placeholder and empty image; the
        // !! throws if no user info is stored.
        ImageLoader.withContext(this).setUrl(UserInfoManager.getUserInfo()!!.avatar)
            .setPlaceholderResId(R.drawable.default_circle_small)
            .setEmptyRes(R.drawable.default_circle_small)
            .into(ivUserAvatar)
        // Same medal-frame logic as refresh, here for the first display.
        val userInfoModel = UserInfoManager.getUserInfo()!!
        if (TextUtils.isEmpty(userInfoModel.medals.img)) {
            ivAvatarMask.visibility = View.GONE
        } else {
            ivAvatarMask.visibility = View.VISIBLE
            ivAvatarMask.loadNet(userInfoModel.medals.img)
            ivAvatarMask.setAutoPlay(true)
        }

        // Registered only after the views are set up, since refresh writes to ivAvatarMask.
        registerEventBus(this)

        // Only page selection matters here; the scroll callbacks are left empty.
        vpAchievement.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Checks the tab for a swiped-to page only if it is not already checked, so a page
            // change made by a tab tap leaves the radio group as it is.
            override fun onPageSelected(position: Int) {
                when (position) {
                    FIRST_PAGE -> {//活动进场
                        if (rgTab.checkedRadioButtonId != R.id.rbActivityEnter) {
                            rgTab.check(R.id.rbActivityEnter)
                        }
                    }
                    SECOND_PAGE -> {//贵族进场
                        if (rgTab.checkedRadioButtonId != R.id.rbNobleEnter) {
                            rgTab.check(R.id.rbNobleEnter)
                        }
                    }
                    2 -> {//会员
                        if (rgTab.checkedRadioButtonId != R.id.rbVip) {
                            rgTab.check(R.id.rbVip)
                        }
                    }
                    3 -> {//用户
                        if (rgTab.checkedRadioButtonId != R.id.rbUser) {
                            rgTab.check(R.id.rbUser)
                        }
                    }
                    4 -> {//主播
                        if (rgTab.checkedRadioButtonId != R.id.rbLiver) {
                            rgTab.check(R.id.rbLiver)
                        }
                    }
                    5 -> {//活动
                        if (rgTab.checkedRadioButtonId != R.id.rbActivity) {
                            rgTab.check(R.id.rbActivity)
                        }
                    }
                    6 -> {//特殊
                        if (rgTab.checkedRadioButtonId != R.id.rbSpecial) {
                            rgTab.check(R.id.rbSpecial)
                        }
                    }
                }
            }
        })
    }
}
