/*
 * Fills VipNobleActivity's @Autowired fields from its launch intent. Each read uses the field's
 * current value as the default, so a missing extra leaves the field as it was declared. The intent
 * keys differ from the field names, such as "pageVipLevel", "aUid" and "bury_Type".
 */
package com.galmeto.moudule.user.vip

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 *
 * ARouter 参数注入类
 *
 */
class `VipNobleActivity$$ARouter$$Autowired` : ISyringe {
    // 声明一个序列化管理接口
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        // 通过服务获取序列化工具
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as VipNobleActivity
        // 获取需要注入的字段
        substitute.vipLevel = substitute.intent.getIntExtra("pageVipLevel", substitute.vipLevel!!)
        // getString is called on the Bundle directly instead of through the intent, so a null
        // extras Bundle is checked first. In that case auid keeps its current value.
        substitute.auid = if (substitute.intent.extras == null)
            substitute.auid
        else
            substitute.intent.extras!!.getString("aUid", substitute.auid)
        substitute.type = substitute.intent.getIntExtra("type", substitute.type!!)
        substitute.orderNum = substitute.intent.getIntExtra("order_num", substitute.orderNum!!)
        substitute.buryType = substitute.intent.getIntExtra("bury_Type", substitute.buryType)
        substitute.buryMemberPay = substitute.intent.getIntExtra("bury_member_pay", substitute.buryMemberPay)
        substitute.buryNoblePay = substitute.intent.getIntExtra("bury_noble_pay", substitute.buryNoblePay)
    }
}
