/*
 * Shows the user's wallet balances and opens web pages for recharge, the mall, points detail and
 * coin exchange. The view model's walletLiveData drives bindWalletData, and a load is requested in
 * setViewData and again in every onResume, so the first display makes two requests. Each click
 * builds a WebTransportModel with a URL and title and starts a web activity.
 */
package com.galmeto.moudule.user.wallet

import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.zennera.base_project.web.CommonWebActivity
import com.zennera.base_project.web.WebActivity
import com.zennera.base_project.web.WebUrlConfig
import com.galmeto.base.BaseActivity
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.bean.MyWalletModel
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.moudule.user.R

import kotlinx.android.synthetic.main.activity_my_wallet.*

@Route(path = "/userCenter/myWallet")
class MyWalletActivity : BaseActivity<MyWalletViewModel>(), View.OnClickListener {
    override fun requestLayoutId(): Int {
        return R.layout.activity_my_wallet
    }

    // A null model leaves the current texts unchanged. tvZhenzhuNum shows shell_remain and
    // tvPointsNum shows diamond_remain.
    private fun bindWalletData(model: MyWalletModel?) {
        model?.apply {
            tvGoldCoinNum.text = this.coin_remain
            tvZhenzhuNum.text = this.shell_remain
            tvPointsNum.text = this.diamond_remain
        }
    }

    override fun observeLiveData() {
        viewModel.walletLiveData.observe(this) {
            bindWalletData(it)
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("我的钱包")
        viewModel.loadWallet()
        clCoin.setOnClickListener(this)
        clPearl.setOnClickListener(this)
        ivMyPointDetails.setOnClickListener(this)
        clScore.setOnClickListener(this)
    }

    // Clicks are matched by view identity. The shared model is used only by the coin and
    // points-detail branches; the mall and exchange branches build their own.
    override fun onClick(v: View?) {
        val model = WebTransportModel()
        when (v) {
            clCoin -> {//充值
                // Records a statistic before opening the recharge page; only this branch records
                // one and sets burType.
                BuryPointHelper.buryStatistic(53)
                model.apply {
                    url = WebUrlConfig.PAY_PAL + "?type=4"
                    burType = 99
                    title = getString(R.string.title_recharge)
                }
                // Only recharge opens in CommonWebActivity; the other branches use WebActivity.
                CommonWebActivity.start(this, model)
            }
            clScore -> {//商城
                val model1 = WebTransportModel()
                model1.apply {
                    url = WebUrlConfig.WEB_MALL
                    title = "商城"
                }
                WebActivity.start(this, model1)
            }
            ivMyPointDetails -> {//积分明细
                model.apply {
                    url = WebUrlConfig.userdiamond
                    title = getString(R.string.str_my_integral)
                    // Passes whatever the points text currently shows, so before the first load
                    // completes this is the layout's initial text.
                    diamond = tvPointsNum.text.toString()
                }
                WebActivity.start(this, model)
            }
            clPearl -> {//兑换金币
                val model1 = WebTransportModel()
                model1.title = "兑换金币"
                model1.url = WebUrlConfig.CASH_OUT
                WebActivity.start(this, model1)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //复用
        viewModel.loadWallet()
    }
}
