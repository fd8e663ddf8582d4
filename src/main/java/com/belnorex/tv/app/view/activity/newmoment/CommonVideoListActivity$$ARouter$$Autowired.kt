/*
 * Copies the two routed intent extras into a CommonVideoListActivity during ARouter injection. The
 * list is read as a serializable ArrayList under "/main/video_lists" and assigned only when
 * present; otherwise an error is logged and the field keeps its empty default. The position falls
 * back to the field's current value, 0 by default.
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.bean.PlayAble

class `CommonVideoListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = `object` as CommonVideoListActivity
        val videoList =
            substitute.getIntent().getSerializableExtra("/main/video_lists") as ArrayList<PlayAble>?
        if (null == videoList) {
            Log.e(
                "ARouter::",
                "The field 'videoList' is null, in class '" + CommonVideoListActivity::class.java.getName() + "!"
            )
        } else {
            substitute.videoList = videoList
        }
        // Passing the current value as the default means a missing extra leaves startPosition
        // unchanged instead of resetting it.
        substitute.startPosition =
            substitute.getIntent().getIntExtra("/main/position", substitute.startPosition)
    }

}
