/*
 * Shows two tabs in a pager: the member page at index 0 and the noble page at index 1. Each tab is
 * a WebFragment that loads a URL built from intent parameters injected by ARouter. setViewData
 * must inject first, because every URL, tracking value and the starting tab read those fields. The
 * tab bar is a CommonNavigator bound to the ViewPager, and the member page sends "qymember" links
 * to a separate WebActivity.
 */
package com.galmeto.moudule.user.vip

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zennera.base_project.web.WebActivity
import com.zennera.base_project.web.WebFragment
import com.zennera.base_project.web.WebUrlConfig
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.service.provide.GiftModelProvide
import com.galmeto.moudule.user.R
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_vip_noble.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

@Route(path = "/userCenter/VipNobleActivity")
class VipNobleActivity : BaseActivity<VipNobleViewModel>() {

    companion object {
        /**
         * The order must match the fragment list: index 0 is the member page and index 1 is the
         * noble page.
         */
        private val titles = listOf("会员", "贵族")
    }

    @JvmField
    @Autowired
    var vipLevel: Int? = 0

    @JvmField
    @Autowired
    var auid: String? = "0"

    @JvmField
    @Autowired
    var type: Int? = 0

    @JvmField
    @Autowired
    var orderNum: Int? = 0
    @JvmField
    @Autowired
    var buryType: Int = 0
    @JvmField
    @Autowired
    var buryMemberPay: Int = 0
    @JvmField
    @Autowired
    var buryNoblePay: Int = 0
    /**
     * Requests VIP honor data each time the activity returns to the foreground, not only when it
     * is created.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadVipHonor()
    }

    override fun observeLiveData() {
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_vip_noble
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        GiftModelProvide.reset()

        val webFragmentList = listOf(WebFragment(), WebFragment())
        vpVipNoble.setAdapter(CommonPagerAdapter(webFragmentList, supportFM))

        val commonNavigator = CommonNavigator(this)
        commonNavigator.setAdjustMode(true)
        commonNavigator.setAdapter(MyCommonNavigatorAdapter())
        tabVipNoble.setNavigator(commonNavigator)
        ViewPagerHelper.bind(tabVipNoble, vpVipNoble)

        // Runs once per setViewData. The view model stores the response itself, and nothing in
        // this activity reads it.
        viewModel.loadQyWeiXin()
        val transportModelNoble = WebTransportModel().apply {
            url = "${WebUrlConfig.NOBLE_MEMBER}?"
            auid = this@VipNobleActivity.auid
            // A non-zero buryType overrides the page-specific value. With buryType 0 and
            // buryNoblePay 5, burType is 5; with buryType 3, it is 3.
            if (buryType == 0) {
                burType = buryNoblePay
            } else {
                burType = buryType
            }
        }
        val transportModelVip = WebTransportModel().apply {
            url = "${WebUrlConfig.VIP_MEMBER}?"
            auid = this@VipNobleActivity.auid
            if (buryType == 0) {
                burType = buryMemberPay
            } else {
                burType = buryType
            }
        }

        // Both URLs end in "?", so type always comes first and later parameters are added with
        // "&". For example, type 2, vipLevel 3 and orderNum 0 give NOBLE_MEMBER +
        // "?type=2&viplevel=3".
        if (type != 0)
        {
            transportModelNoble.url = transportModelNoble.url + "type=" + type
            transportModelVip.url = transportModelVip.url + "type=" + type
        } else {
            transportModelNoble.url = transportModelNoble.url + "type=0"
            transportModelVip.url = transportModelVip.url + "type=0"
        }


        // A null vipLevel counts as 0, so viplevel is added only for positive levels.
        if ((vipLevel ?: 0) > 0) {
            transportModelNoble.url = transportModelNoble.url + "&viplevel=" + vipLevel
            transportModelVip.url =  transportModelVip.url + "&viplevel=" + vipLevel
        }
        if (orderNum != 0)
        {
            transportModelNoble.url = transportModelNoble.url + "&ordernum=" + orderNum
            transportModelVip.url = transportModelVip.url + "&ordernum=" + orderNum
        }

        (webFragmentList[1] as WebFragment).setWebTransportModel(transportModelNoble)
        (webFragmentList[0] as WebFragment).setWebTransportModel(transportModelVip)

        (webFragmentList[0] as WebFragment).setOverrideUrlCallBack { _, url ->
            if (url.contains("qymember", false)) {
                // Only the member page intercepts URLs. A case-sensitive match on "qymember" opens
                // the URL in a new WebActivity and returns true, so the fragment does not load it
                // itself. Any other URL returns false and loads normally.
                WebActivity.start(this, WebTransportModel().apply {
                    title = "会员充值"
                    auid = this@VipNobleActivity.auid
                    this.url = url
                })
                true
            } else false
        }
        ivBack.setOnClickListener { onBackPressed() }

        // Level 0 opens the member tab; any other value, including null, opens the noble tab.
        if (vipLevel == 0) {
            vpVipNoble.currentItem = 0
        } else {
            vpVipNoble.currentItem = 1
        }
    }

    /**
     * Supplies one colored title for each entry in titles and no indicator line, so only the
     * change in title color marks the selected tab.
     */
    inner class MyCommonNavigatorAdapter : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return titles.size
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
            colorTransitionPagerTitleView.text = titles[index]
            colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            colorTransitionPagerTitleView.selectedColor = Color.WHITE
            // Tapping a title switches the pager. ViewPagerHelper.bind handles the reverse
            // direction, keeping the titles in step with swipes.
            colorTransitionPagerTitleView.setOnClickListener {
                vpVipNoble.currentItem = index
            }
            colorTransitionPagerTitleView.normalColor = Color.parseColor("#9B9B9B")
            return colorTransitionPagerTitleView
        }

        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }
    }
}
