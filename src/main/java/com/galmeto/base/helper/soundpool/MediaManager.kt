/*
 * Single shared entry point for sound effects, backed by one SoundPoolManager: init preloads the
 * coin reward effect, lazyInitRes loads other raw sounds on demand, and play and stop calls
 * forward by raw resource id.
 */
package com.galmeto.base.helper.soundpool

import android.content.Context
import androidx.annotation.RawRes


object MediaManager {
    private var soundPoolManager= SoundPoolManager()


    fun init(context: Context){
        // A second call is harmless because the manager skips ids it has already loaded.
        soundPoolManager.intiResources(context,MediaResConfig.EFFECT_COIN_REWORD)
    }
    fun lazyInitRes(context: Context, @RawRes res: Int)
    {
        soundPoolManager.intiResources(context,res)
    }

    fun playSound(@RawRes soundResId: Int, loop: Int = 0, leftVolume: Float = 1f, rightVolume: Float = 1f, priority: Int = 1, rate: Float = 1f)
    {
        // The argument order is rearranged here to match SoundPoolManager.play, which takes
        // priority before loop.
        soundPoolManager.play(soundResId, leftVolume,rightVolume,priority,loop,rate)
    }

    fun playSoundDefaltConfig(@RawRes soundResId: Int)
    {
        soundPoolManager.play(soundResId)
    }

    fun stop(@RawRes resId: Int)
    {
        soundPoolManager.stop(resId)
    }
}
