/*
 * Caches the backpack prop list in memory and as a JSON array in SpUtil preferences. It follows
 * the same pattern as the gift cache: the constructor reloads from preferences, and
 * checkLocalAvailable reports true only after saveToLocal has run in this process. There is no
 * reset here, so once the flag is set it stays true for the life of the process.
 */
package com.galmeto.base.service.provide

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.quararen.datasource.cache.LocalCacheProvide
import com.quararen.json.JsonUtil
import com.quararen.ut.SpUtil
import com.galmeto.annotation.Provider
import com.galmeto.base.bean.PackbackPropModel
import com.galmeto.base.constants.SPConstant
import java.util.Collections

@Provider(providerKey = "PackbackPropModelProvider")
class PackbackPropModelProvider : LocalCacheProvide<List<PackbackPropModel>> {


    companion object {
        private var hasFirstRefresh = false
        private val key = "PackbackPropModelProvider_Cache"
        var packbackPropModels: List<PackbackPropModel>? = null
    }

    init {
        readSp()
    }

    private fun readSp() {
        var str = SpUtil.getInstance(SPConstant.AppConfig.spName).getString(key, "")
        if (!TextUtils.isEmpty(str)) {
            // Because of generic erasure, List<PackbackPropModel>::class carries no element type,
            // so a TypeToken subclass captures the full type for deserialization.
            val t = object : TypeToken<List<PackbackPropModel>>() {}
            packbackPropModels = JsonUtil.fromJsonType(str, t.type)
        }
    }

    override fun checkLocalAvailable(): Boolean {
        return hasFirstRefresh
    }

    override fun loadFromLocal(): List<PackbackPropModel>? {
        if (packbackPropModels == null) readSp()
        return packbackPropModels
    }

    override fun saveToLocal(data: List<PackbackPropModel>) {
        hasFirstRefresh = true
        // Sorts the caller's list in place into PackbackPropModel's natural order before caching
        // it. Both the memory copy and the stored JSON therefore keep that order, and the caller's
        // list is reordered too.
        Collections.sort(data)
        packbackPropModels = data
        var str = JsonUtil.toJsonList(data)
        SpUtil.getInstance(SPConstant.AppConfig.spName).putString(key, str)
    }
}
