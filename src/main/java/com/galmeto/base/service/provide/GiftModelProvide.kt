/*
 * Caches one NewGiftModel both in memory and as JSON in SpUtil preferences under a fixed key. The
 * constructor reloads the saved JSON, but checkLocalAvailable stays false until saveToLocal runs
 * in this process, so stored gifts are still refreshed once per process. reset clears all three:
 * the flag, the stored string and the memory copy.
 */
package com.galmeto.base.service.provide

import android.text.TextUtils
import com.quararen.datasource.cache.LocalCacheProvide
import com.quararen.json.JsonUtil
import com.quararen.ut.SpUtil
import com.galmeto.annotation.Provider
import com.galmeto.base.bean.NewGiftModel
import com.galmeto.base.constants.SPConstant

@Provider(providerKey = "GiftModelProvide")
class GiftModelProvide : LocalCacheProvide<NewGiftModel> {

    companion object {
        private val key = "GiftDataProvide_new_giftCache"
        var giftCache: NewGiftModel? = null
        private var hasFirstRefresh = false
        /**
         * Writing an empty string counts as clearing, because readSp skips empty strings and
         * leaves giftCache null.
         */
        fun reset() {
            hasFirstRefresh = false
            SpUtil.getInstance(SPConstant.AppConfig.spName).putString(key, "")
            giftCache = null
        }
    }

    init {
        readSp()
    }

    private fun readSp() {
        var str = SpUtil.getInstance(SPConstant.AppConfig.spName).getString(key, "")
        if (!TextUtils.isEmpty(str)) {
            giftCache = JsonUtil.fromJson(str, NewGiftModel::class.java)
        }
    }


    override fun checkLocalAvailable(): Boolean {
        return hasFirstRefresh
    }

    override fun loadFromLocal(): NewGiftModel? {
        // After reset, or on a fresh process, this reloads from preferences; it stays null if
        // nothing has been saved yet.
        if (giftCache == null) readSp()
        return giftCache
    }

    override fun saveToLocal(data: NewGiftModel) {
        hasFirstRefresh = true
        giftCache = data
        var str = JsonUtil.toJson(data)
        SpUtil.getInstance(SPConstant.AppConfig.spName).putString(key, str)
    }
}
