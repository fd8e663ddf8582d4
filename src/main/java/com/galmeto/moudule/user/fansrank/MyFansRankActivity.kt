/*
 * Shows a user's fans ranking as three pages (today, week, month) in a ViewPager with a tab strip,
 * a period total line and a hide-rank toggle. initView injects route extras, sets the tab titles
 * and binds the navigator. setViewData reads those titles, so initView has to run first; it then
 * builds or reuses the page fragments and adds the page-change listener. updateTotal caches a
 * total for each period and shows only the visible page's total. On selection, the listener shows
 * the cached total. hideRankChange sends the toggle to the live repository and refreshes the
 * visible page on success.
 */
package com.galmeto.moudule.user.fansrank

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.renovace2.RenovaceException
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.ScreenUtil
import com.quararen.ut.ViewUtil
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.live.LiveReposity
import com.galmeto.base.widget.HideRankView
import com.galmeto.base.widget.ScaleTransitionPagerTitleView
import com.galmeto.moudule.user.R
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_my_fans_rank.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator

@Route(path = "/userCenter/MyFansRankActivity")
class MyFansRankActivity : SimpleBaseActivity(), HideRankView.HideRankChange {


    /**
     * Holds the tab labels in page order. Both adapters read it, so it must be set in initView
     * before the navigator or pager asks for it.
     */
    private lateinit var titles: List<String>


    /**
     * Defaults to the current user's id and can be overridden by a route extra. It is passed to
     * every page fragment and to both hide-rank requests.
     */
    @Autowired(required = false)
    @JvmField
    var uid: String? = UserInfoManager.getUserId().toString()


    /**
     * Passed unchanged to each page fragment.
     */
    @Autowired(required = false)
    @JvmField
    var roomType: String = "1"


     /**
      * Holds the pages in order 0 to 2, so vpFansRank.currentItem indexes it directly in
      * hideRankChange.
      */
     val fragments = arrayListOf<FansRankDetailFragment>()

    override fun initView(contentView: View?) {
        super.initView(contentView)
        // Injection runs before the empty check, so an empty "uid" extra still falls back to the
        // current user. For example, an extra of "" leaves uid as "", which the next lines
        // replace.
        ARouter.getInstance().inject(this)
        if (TextUtils.isEmpty(uid)) {
            uid = UserInfoManager.getUserId().toString()
        }
        //标题
        ivBack.setOnClickListener {
            onBackPressed()
        }
        // This order must match the daily, week and month fragments built in setViewData.
        titles = listOf(
            getString(R.string.str_rank_today), getString(R.string.str_rank_week),
            getString(R.string.str_rank_monthlyList)
        )

        val navigator = CommonNavigator(this@MyFansRankActivity)
        navigator.scrollPivotX = 0.7f
        navigator.adapter = commonNavigatorAdapter
        miHomeTabs.navigator = navigator
        // Forwards pager scrolls and selections to the tab strip, so the highlight follows swipes.
        // Tab taps go the other way through selectPage.
        ViewPagerHelper.bind(miHomeTabs, vpFansRank)

    }

    private val commonNavigatorAdapter = object : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return titles.size
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            return TriangularPagerIndicator(context).apply {
                setLineColor(Color.parseColor("#ffffff"))
            }
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            return ScaleTransitionPagerTitleView(context).apply {
                // Each tab takes a third of the screen width, so the three tabs fill the row. For
                // example, a 1080 px screen gives 360 px per tab.
                val width = ScreenUtil.getScreenWidth() / 3
                setWidth(width)
                text = titles[index]
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                val padding = ViewUtil.dp2px(4f)
                setPadding(padding, 0, padding, 0)
                normalColor = Color.parseColor("#FFD2D2")
                selectedColor = Color.parseColor("#FFFFFF")
                setOnClickListener {
                    selectPage(index)
                }
            }
        }

        private fun selectPage(index: Int) {
            vpFansRank.currentItem = index
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_my_fans_rank
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // The uid was made non-empty in initView. The "daily", "week" and "month" keys must match
        // updateTotal's cases and sit at pages 0, 1 and 2 in that order.
        // A recreated screen's pager shows the pages the fragment manager restored (in page order),
        // so those are the ones taken here.
        val restored = supportFM.fragments.filterIsInstance<FansRankDetailFragment>()
        // getOrNull creates a fresh fragment for each slot that was not restored. On first launch
        // nothing is restored, so all three are new. If only one is restored, it fills page 0 and
        // pages 1 and 2 are new.
        val fragment = restored.getOrNull(0) ?: FansRankDetailFragment.newInstance(uid!!, "daily", roomType)
        val fragment1 = restored.getOrNull(1) ?: FansRankDetailFragment.newInstance(uid!!, "week", roomType)
        val fragment2 = restored.getOrNull(2) ?: FansRankDetailFragment.newInstance(uid!!, "month", roomType)
        fragments.add(fragment)
        fragments.add(fragment1)
        fragments.add(fragment2)
        val mPagerAdapter = CommonPagerAdapter(fragments, supportFM, titles)

        // A limit equal to the page count keeps every page's fragment alive while swiping between
        // the three.
        vpFansRank.offscreenPageLimit = fragments.size
        vpFansRank.adapter = mPagerAdapter

        vpFansRank.currentItem = 0
        // Registers this activity as the toggle's HideRankChange callback.
        hideRankView.setHideRankChange(this)

        vpFansRank.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Shows the cached total for the newly selected page. A period whose total has not
            // arrived yet shows only the label text.
            override fun onPageSelected(position: Int) {
                when(position){
                    0->{
                        tvTotalZhenzhuNum?.text = getString(R.string.total_shell) + dailyTotal
                    }
                    1->{
                        tvTotalZhenzhuNum?.text = getString(R.string.total_shell) + weekTotal
                    }
                    2->{
                        tvTotalZhenzhuNum?.text = getString(R.string.total_shell) + monthTotal
                    }
                }
            }



        })
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }


    /**
     * These cache the last total for each period and stay empty until updateTotal receives a
     * value.
     */
    private var dailyTotal = ""
    private var weekTotal = ""
    private var monthTotal = ""
    /**
     * Stores the total for its period and updates the text only when that period's page is
     * visible. An unknown type is ignored. For example, "week" arriving while page 0 is visible
     * updates weekTotal only; the text changes when page 1 is selected.
     */
    fun updateTotal(type: String, totalValue: String) {
        when(type){
            "daily" ->{
                dailyTotal = totalValue
                if (vpFansRank.currentItem == 0){
                    tvTotalZhenzhuNum?.text = getString(R.string.total_shell) + totalValue
                }
            }
            "week" ->{
                weekTotal = totalValue
                if (vpFansRank.currentItem == 1){
                    tvTotalZhenzhuNum?.text = getString(R.string.total_shell) + totalValue
                }
            }
            "month" ->{
                monthTotal = totalValue
                if (vpFansRank.currentItem == 2){
                    tvTotalZhenzhuNum?.text = getString(R.string.total_shell) + totalValue
                }
            }
        }
    }

    /**
     * Returns false with a toast and sends no request when the user's vip level is missing or
     * starts with "0". Otherwise it starts the set or cancel request and returns true at once,
     * before the request finishes.
     */
    @SuppressLint("CheckResult")
    override fun hideRankChange(isHideRank: Boolean): Boolean {
        val vip = UserInfoManager.getUserInfo()?.vip
        // A null vip or an empty level short-circuits to true, so the !! is reached only with a
        // non-empty level. Levels such as "0" or "05" are rejected.
        if (TextUtils.isEmpty(vip?.level) || vip?.level!!.startsWith("0")) {
            ToastUtil.makeShortText(this, "成为贵族可隐藏排名")
            return false
        } else {
            //打开
            if (isHideRank) {
                // Hides this screen's uid in the "fansRank" list. Success reloads only the visible
                // page. Only RenovaceException errors show a toast; other failures are dropped.
                ReposityManager.getInstance().getRepository(LiveReposity::class.java)
                    .setHideRank(UserInfoManager.getUserId(), "fansRank", uid.toString())
                    .subscribe({
                        fragments.get(vpFansRank.currentItem).refresh()
                    }, {
                        if (it is RenovaceException) {
                            ToastUtil.makeShortText(AppCache.getContext(), it.message)

                        }
                    })


            }
            //关闭
            else {
                // Mirrors the set request, but removes the hide for the same uid and list.
                ReposityManager.getInstance().getRepository(LiveReposity::class.java)
                    .cancelHideRank(UserInfoManager.getUserId(), "fansRank", uid.toString())
                    .subscribe({
                        fragments.get(vpFansRank.currentItem).refresh()
                    }, {
                        if (it is RenovaceException) {
                            ToastUtil.makeShortText(AppCache.getContext(), it.message)
                        }
                    })
            }
            // This value reflects only that a request was started, not whether it succeeded.
            return true
        }

    }
}
