/*
 * Copies the "type" int extra from a LoginByPhoneActivity's launching intent into its loginType
 * field, leaving the field unchanged when no such extra exists.
 */
package com.galmeto.biz.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Autowrite By APT  
 */
class `LoginByPhoneActivity$$ARouter$$Autowired` : ISyringe {
  
  private var serializationService: SerializationService? = null
  
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    // Any target that is not a LoginByPhoneActivity makes this cast throw ClassCastException.
    val substitute: com.galmeto.biz.login.LoginByPhoneActivity = target as com.galmeto.biz.login.LoginByPhoneActivity
     // Using loginType as the fallback means an absent extra leaves the initial 0 in place.
     substitute.loginType = substitute.intent.getIntExtra("type" , substitute.loginType)
  }
}
