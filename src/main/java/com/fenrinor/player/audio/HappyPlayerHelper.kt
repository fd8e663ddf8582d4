/*
 * Gives callers an IPlayer backed by a new NativeEngine on each create call.
 */
package com.fenrinor.player.audio

import android.content.Context
import com.fenrinor.player.IPlayer
import com.fenrinor.player.engine.NativeEngine

object HappyPlayerHelper {

    fun create(context: Context): IPlayer {
        return NativeEngine(context)
    }
}
