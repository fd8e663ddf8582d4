/*
 * Wraps either a moment or an ad view as one list entry, and getItemType returns the stored type
 * so the multi-type adapter can choose between TYPE_MOMENT and TYPE_AD rows.
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.galmeto.base.bean.MomentModel

class MultipleMomentBean : MultiItemEntity {

    companion object {
        const val TYPE_MOMENT = 0
        const val TYPE_AD = 1
    }

    val type: Int

    val adView: View?

    val momentModel: MomentModel?

    constructor(type: Int, adView: View? = null, momentModel: MomentModel? = null) {
        this.type = type
        this.adView = adView
        this.momentModel = momentModel
    }

    override fun getItemType(): Int = type
}
