package com.dorridex.network.info

import com.dorridex.network.NetworkType
import java.lang.reflect.Method

class MethodManager(
    /**
     * 参数类型
     * @param type
     */
    var type: Class<*>,

    var networkType: NetworkType,
    /**
     * 方法本身
     * @property method
     */
    var method: Method,
)
