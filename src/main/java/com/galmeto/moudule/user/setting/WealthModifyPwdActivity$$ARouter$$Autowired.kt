/*
 * When ARouter injects the activity, this fills its cellphone field from the launching intent's
 * extras and keeps the current value when there are no extras. It logs an error if the field is
 * still null afterwards.
 */
package com.galmeto.moudule.user.setting

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WealthModifyPwdActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService : SerializationService? = null;
    
    override fun inject(target: Any){
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java);
        val substitute = target as WealthModifyPwdActivity;
        // getString with a default returns the field's current value when the key is absent, so a
        // missing "cellphone" extra leaves the field unchanged instead of clearing it.
        substitute.cellphone = if (substitute.intent.extras == null) {substitute.cellphone} else {
        substitute.intent.extras!!.getString("cellphone", substitute.cellphone)}
        if (null == substitute.cellphone) {Log.e("ARouter::", "The field 'cellphone' is null, in class '" + com.galmeto.moudule.user.setting.WealthModifyPwdActivity::class.java.getName() + "!")}
    }
}
