package com.galmeto.base.ext

import com.quararen.json.JsonUtil

/**
 * Any to json
 * @return json string
 */
fun Any.toJson(): String {
    // Serialization is delegated entirely to JsonUtil.
    return JsonUtil.toJson(this)
}


/**
 * @param block （result:String）->Unit
 */
fun Any.toJson(block: (String) -> Unit) {
    // The block runs synchronously with the finished string.
    val json = JsonUtil.toJson(this)
    block(json)
}
