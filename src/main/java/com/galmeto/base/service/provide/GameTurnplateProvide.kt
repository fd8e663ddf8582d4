/*
 * Keeps one GameTurnplate in memory and ties it to the user id that was current when it was saved.
 * The state sits in the companion object, so every instance shares it, and nothing is written to
 * disk.
 */
package com.galmeto.base.service.provide

import com.quararen.datasource.cache.LocalCacheProvide
import com.galmeto.annotation.Provider
import com.galmeto.base.bean.GameTurnplate
import com.galmeto.base.helper.UserInfoManager

@Provider(providerKey = "GameTurnplateProvide")
class GameTurnplateProvide : LocalCacheProvide<GameTurnplate> {

    companion object {
        var gameTurnplat: GameTurnplate? = null
        var lastUserId: Int = 0
    }

    override fun checkLocalAvailable(): Boolean {
        return super.checkLocalAvailable()
    }

    override fun loadFromLocal(): GameTurnplate? {
        // Hands back the cached value only while the same user is signed in; after a user switch
        // this returns null, so fresh data is needed.
        return if (UserInfoManager.getUserId() == lastUserId) {
            gameTurnplat
        } else null
    }

    override fun saveToLocal(data: GameTurnplate) {
        lastUserId = UserInfoManager.getUserId()
        gameTurnplat = data
    }
}
