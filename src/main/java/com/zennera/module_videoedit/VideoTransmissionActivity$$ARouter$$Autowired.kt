/*
 * Copies the path, fileName and fileType extras from a VideoTransmissionActivity's launch intent
 * into its fields; the target must be that activity, or the cast fails.
 */
package com.zennera.module_videoedit

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `VideoTransmissionActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VideoTransmissionActivity
        // A null extras bundle or a missing key keeps the field's current value, by default the
        // empty string.
        substitute.path = substitute.intent.extras?.getString("path" , substitute.path) ?: substitute.path
        substitute.fileName = substitute.intent.extras?.getString("fileName" , substitute.fileName) ?: substitute.fileName
        substitute.fileType = substitute.intent.extras?.getString("fileType" , substitute.fileType) ?: substitute.fileType
    }
}
