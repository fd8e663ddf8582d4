/*
 * Builds a new engine on each call from EngineType; the exhaustive when needs a branch for every
 * enum value.
 */
package com.fenrinor.player.engine

import android.content.Context
import com.fenrinor.player.AbsPlayerEngine

object HappyEngineFactor {
    fun create(context: Context, engineType: EngineType): AbsPlayerEngine {
        return when (engineType){
            EngineType.IJK_PLAYER -> IjkEngine(context)
            EngineType.MEDIA_PLAYER -> NativeEngine(context)
        }
    }
}
