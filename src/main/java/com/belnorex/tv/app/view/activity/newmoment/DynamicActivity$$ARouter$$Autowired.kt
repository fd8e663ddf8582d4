/*
 * Fills a DynamicActivity's dynamicItem and isFake from its intent during ARouter injection.
 * dynamicItem is read as a Parcelable under the key "dynamicItem", and an error is logged when it
 * is absent. isFake is read as a string from the extras bundle, keeping its current value when the
 * bundle is absent or the key is missing.
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.bean.MomentModel

class `DynamicActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = `object` as DynamicActivity
        substitute.dynamicItem =
            substitute.getIntent().getParcelableExtra<MomentModel>("dynamicItem")
        if (null == substitute.dynamicItem) {
            Log.e(
                "ARouter::",
                "The field 'dynamicItem' is null, in class '" + DynamicActivity::class.java.getName() + "!"
            )
        }
        // The bundle check comes first because getExtras() returns null for an intent with no
        // extras, and calling getString on it would throw.
        substitute.isFake =
            if (null == substitute.getIntent().getExtras()) substitute.isFake else substitute.getIntent()
                .getExtras().getString("isFake", substitute.isFake)
        if (null == substitute.isFake) {
            Log.e(
                "ARouter::",
                "The field 'isFake' is null, in class '" + DynamicActivity::class.java.getName() + "!"
            )
        }
    }
}
