/*
 * Youth-mode screen without a toolbar. Its back key does nothing, so the only way forward is the
 * button that opens the close-youth-mode password screen.
 */
package com.belnorex.tv.app.view.activity.youth

import android.os.Bundle
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.belnorex.tv.app.R
import com.belnorex.tv.app.viewmodel.MainViewModel

@Route(path = "/Youth/YouthModeActivity")
class YouthModeActivity : BaseActivity<MainViewModel>() {
    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("")
        findViewById<Button>(R.id.btn_close_youth).setOnClickListener {
            PRouter.navigateByPath(this@YouthModeActivity, "/Youth/CloseYouthActivity")
        }
    }

    override fun observeLiveData() {
    }

    /**
     * Does not call super, so pressing back does not leave this screen.
     */
    override fun onBackPressed() {
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_youth_mode
    }

    /**
     * Turns off the base activity's toolbar for this screen.
     */
    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
    }
}
