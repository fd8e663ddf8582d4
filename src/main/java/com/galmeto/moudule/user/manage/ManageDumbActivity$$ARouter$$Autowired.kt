/*
 * When ARouter injects a ManageDumbActivity, fills its roomUid from the string extra of the same
 * name in the launch intent.
 */
package com.galmeto.moudule.user.manage

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `ManageDumbActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: ManageDumbActivity = target as ManageDumbActivity
        // Keeps the field's current value when the intent carries no extras.
        substitute.roomUid =
            if (null == substitute.intent.extras) substitute.roomUid else substitute.intent.extras!!
                .getString("roomUid", substitute.roomUid)
        // A null roomUid after the lookup is logged as an error, and nothing else happens.
        if (null == substitute.roomUid) {
            Log.e(
                "ARouter::",
                "The field 'roomUid' is null, in class '" + ManageDumbActivity::class.java.name + "!"
            )
        }
    }
}
