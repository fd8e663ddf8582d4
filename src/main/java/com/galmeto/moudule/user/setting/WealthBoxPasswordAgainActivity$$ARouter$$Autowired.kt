/*
 * Copies the "pwd" string extra onto a WealthBoxPasswordAgainActivity when ARouter's inject is
 * called with it.
 */
package com.galmeto.moudule.user.setting

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the "pwd" extra into WealthBoxPasswordAgainActivity; ARouter finds this class by its name.
 */
open class `WealthBoxPasswordAgainActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any other target type makes this cast throw ClassCastException.
    val substitute = target as WealthBoxPasswordAgainActivity
    // With no extras, or extras lacking "pwd", the field keeps its current value, since that value
    // is also the getString default.
    substitute.pwd = if (substitute.intent.extras == null) substitute.pwd else substitute.intent.extras!!.getString("pwd", substitute.pwd)
    // A missing value is only logged. inject returns normally and pwd stays null.
    if (null == substitute.pwd) {
      Log.e("ARouter::", "The field 'pwd' is null, in class '" + WealthBoxPasswordAgainActivity::class.java.name + "!")
    }
  }
}
