/*
 * Copies the launching intent's "uid" int extra into MeetHostActivity.uid when ARouter injects the
 * activity.
 */
package com.galmeto.moudule.user.userhome

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects the "uid" extra into [MeetHostActivity]. */
class `MeetHostActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as com.galmeto.moudule.user.userhome.MeetHostActivity
    // If the extra or the whole extras bundle is missing, uid keeps its current value, which
    // starts at 0.
    substitute.uid = substitute.intent.extras?.getInt("uid", substitute.uid) ?: substitute.uid
  }
}
