/*
 * Shows a static screen with a fixed title; it observes no live data and binds no views, so its
 * view model does no work here.
 */
package com.belnorex.tv.app.view.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.galmeto.base.BaseActivity
import com.galmeto.moudule.user.setting.ModifyPwdViewModel
import com.belnorex.tv.app.R

@Route(path = "/main/CustomarActivity")
class CustomarActivity : BaseActivity<ModifyPwdViewModel>() {
    override fun requestLayoutId(): Int = R.layout.activity_customar
    override fun observeLiveData() {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("客服中心")
    }

}
