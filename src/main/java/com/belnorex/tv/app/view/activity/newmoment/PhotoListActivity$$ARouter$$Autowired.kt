/*
 * Copies routed extras from the PhotoListActivity intent into its @Autowired fields when ARouter
 * injects it. The serializable extra under "/main/img_lists" becomes imgLists, and the int extra
 * under "/main/position" becomes position.
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.bean.ImgWatchWrap

// ARouter finds this injector by the target class name plus "$$ARouter$$Autowired"
class `PhotoListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PhotoListActivity?
        val imgLists = substitute!!.intent.getSerializableExtra("/main/img_lists")
            .run { this as java.util.ArrayList<ImgWatchWrap>? }

        // A missing list extra only logs an error, and imgLists keeps its empty default.
        if (null == imgLists) {
            Log.e(
                "ARouter::", "The field 'imgs' is null, in class '" + PhotoListActivity::class.java.getName()
                        + "!"
            )
        } else {
            substitute.imgLists = imgLists
        }
        // Without the extra, position keeps its current value, 0 by default.
        substitute.position = substitute.intent.getIntExtra("/main/position", substitute.position)
    }
}
