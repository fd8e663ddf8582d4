/*
 * Copies a DynamicVideoActivity's launch extras into its fields: the parcelable "dynamicItem" and
 * the string "isFake". It logs an error under the "ARouter::" tag when a field is still null
 * afterwards.
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.bean.MomentVideo

class `DynamicVideoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as DynamicVideoActivity
        substitute.dynamicItem = substitute.intent.getParcelableExtra<MomentVideo>("dynamicItem")
        if (null == substitute.dynamicItem) {
            Log.e(
                "ARouter::",
                "The field 'dynamicItem' is null, in class '" + DynamicVideoActivity::class.java.name + "!"
            )
        }
        // With no extras bundle, or no "isFake" key in it, the field keeps its current value,
        // which is "" by default.
        substitute.isFake =
            if (null == substitute.intent.extras) substitute.isFake else substitute.intent.extras!!.getString(
                "isFake",
                substitute.isFake
            )
        if (null == substitute.isFake) {
            Log.e(
                "ARouter::",
                "The field 'isFake' is null, in class '" + DynamicVideoActivity::class.java.name + "!"
            )
        }
    }
}
