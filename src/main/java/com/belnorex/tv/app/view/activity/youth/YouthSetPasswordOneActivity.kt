/*
 * First step of setting the youth-mode password. It uses the base four-digit input and passes the
 * entered text to the confirmation screen.
 */
package com.belnorex.tv.app.view.activity.youth

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.belnorex.tv.app.R
import com.belnorex.tv.app.viewmodel.MainViewModel

@Route(path = "/Youth/YouthSetPasswordOneActivity")
class YouthSetPasswordOneActivity : BasePasswordActivity<MainViewModel>() {
    /**
     * Only calls super, so the base class's digit mirroring and button enabling apply unchanged.
     */
    override fun initView(contentView: View?) {
        super.initView(contentView)
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("青少年模式")
        // Sends the typed text as the "prePassword" extra to the confirmation route. The base
        // class enables this button only when four characters are present.
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            PRouter.navigatePostcard(this, ARouter.getInstance()
                    .build("/Youth/YouthSetpasswordAgainActivity")
                    .withString("prePassword", findViewById<EditText>(R.id.etInputPwd).text.toString()))
        }
    }

    override fun observeLiveData() {
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_youth_set_password_one
    }


}
