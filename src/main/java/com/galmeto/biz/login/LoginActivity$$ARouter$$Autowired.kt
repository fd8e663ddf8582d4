/*
 * Fills a LoginActivity's tip and type fields from its launching Intent when ARouter injects it;
 * LoginActivity.setViewData requests this, so both fields hold their defaults until then.
 */
package com.galmeto.biz.login

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as LoginActivity
        // tip keeps its current value both when the Intent has no extras bundle and when the
        // bundle lacks the tip key.
        substitute.tip = if (null == substitute.intent.extras) substitute.tip else substitute.intent.extras!!.getString(
            "tip",
            substitute.tip
        )
		if (null == substitute.tip) {
			Log.e("ARouter::", "The field 'tip' is null, in class '" + LoginActivity::class.java.name + "!")
		}
        substitute.type = substitute.intent.getIntExtra("type", substitute.type)
    }
}
