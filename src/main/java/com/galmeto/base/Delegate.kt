/*
 * Property delegate that stores a Boolean in the "burypoint" preferences under key, reading false
 * when unset. Each get or set goes straight to SpUtil, and any property using the same key shares
 * the value.
 */
package com.galmeto.base

import com.quararen.ut.SpUtil
import kotlin.reflect.KProperty

class Delegate(val key: String) {
    // getter
    operator fun getValue(any: Any, property: KProperty<*>): Boolean {
        return SpUtil.getInstance("burypoint").getBoolean(key, false)
    }

    // setter
    operator fun setValue(any: Any, property: KProperty<*>, value: Boolean) {
        SpUtil.getInstance("burypoint").putBoolean(key, value)
    }
}
