/*
 * Fills MomentVideoActivity's route fields from its launch intent. It reads the parcelable
 * "dynamicItem" and the string "isFake", and logs an error under the "ARouter::" tag when either
 * ends up null. It runs when the activity calls ARouter.getInstance().inject(this).
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.bean.MomentModel

/**
 * ISyringe 实现类
 */
class `MomentVideoActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute =
            target as MomentVideoActivity
        // A missing extra leaves dynamicItem null, and the activity later dereferences it with !!.
        substitute.dynamicItem = substitute.intent.getParcelableExtra<MomentModel>("dynamicItem")
        if (null == substitute.dynamicItem) {
            Log.e(
                "ARouter::",
                "The field 'dynamicItem' is null, in class '${MomentVideoActivity::class.java.name}!"
            )
        }
        // With no extras bundle, or no "isFake" key, the field keeps its current value, which is
        // "" by default.
        substitute.isFake = if (substitute.intent.extras == null) substitute.isFake else
            substitute.intent.extras!!.getString("isFake", substitute.isFake)
        if (null == substitute.isFake) {
            Log.e(
                "ARouter::",
                "The field 'isFake' is null, in class '${MomentVideoActivity::class.java.name}!"
            )
        }


    }
}
