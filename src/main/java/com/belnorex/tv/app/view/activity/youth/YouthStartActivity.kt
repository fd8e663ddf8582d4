/*
 * Entry screen for youth mode: it sets the title and, when the start button is tapped, routes to
 * the first password-setup screen. It observes no data.
 */
package com.belnorex.tv.app.view.activity.youth

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.belnorex.tv.app.R
import com.belnorex.tv.app.viewmodel.MainViewModel

@Route(path = "/Youth/YouthStartActivity")
class YouthStartActivity:BaseActivity<MainViewModel>() {

    /**
     * Left empty because this screen only navigates and never reads from its MainViewModel.
     */
    override fun observeLiveData() {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("青少年模式")
        findViewById<Button>(R.id.btn_start_youth).setOnClickListener {
            openPasswordSetup(it)
        }
    }

    private fun openPasswordSetup(it: View?) {
        PRouter.navigateByPath(this,"/Youth/YouthSetPasswordOneActivity")
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_under_age_start
    }
}
