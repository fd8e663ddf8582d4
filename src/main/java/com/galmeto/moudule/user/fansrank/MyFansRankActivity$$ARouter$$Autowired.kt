/*
 * Copies the "uid" and "roomType" extras from the launching intent into a MyFansRankActivity's
 * fields.
 */
package com.galmeto.moudule.user.fansrank

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `MyFansRankActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MyFansRankActivity
        // Each field is passed as the default, so when the intent has no extras or lacks the key,
        // the field keeps its initial value.
        substitute.uid = if (substitute.intent.extras == null) substitute.uid
        else substitute.intent.extras!!.getString("uid", substitute.uid)

        substitute.roomType = if (substitute.intent.extras == null) substitute.roomType
        else substitute.intent.extras!!.getString("roomType", substitute.roomType)

    }
}
