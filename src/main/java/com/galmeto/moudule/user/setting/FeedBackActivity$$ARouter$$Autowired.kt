/*
 * Reads the "typeOfFunction" int extra from the activity's intent into
 * FeedBackActivity.feedBackType. It also fetches the serialization service, which this code never
 * uses.
 */
package com.galmeto.moudule.user.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FeedBackActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as FeedBackActivity
        // If the extra is missing, the field keeps its current value, which defaults to 0.
        target.feedBackType = target.intent.getIntExtra("typeOfFunction", target.feedBackType)
    }
}
