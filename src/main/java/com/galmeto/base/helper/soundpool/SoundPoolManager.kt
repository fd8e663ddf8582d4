package com.galmeto.base.helper.soundpool

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.util.Log
import androidx.annotation.RawRes


/**
 * Maps raw resource ids to loaded sounds and keeps only the last stream id per resource, so pause,
 * resume and stop act on the newest play only.
 */
class SoundPoolManager {
    private val MAX_STREAMS = 10
    private val soundsMap = HashMap<Int, SoundRes>()
    /**
     * The builder is used from Lollipop on and the older constructor before it; both play on the
     * music stream with at most 10 streams at once.
     */
    private val soundPool: SoundPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Log.e("SoundPool", "onFalling: SDK_INT>=" + Build.VERSION_CODES.LOLLIPOP)
        val builder = SoundPool.Builder()
        builder.setMaxStreams(MAX_STREAMS)
        val attrBuilder = AudioAttributes.Builder()
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC)
        builder.setAudioAttributes(attrBuilder.build())
        builder.build()
    } else {
        Log.e("SoundPool", "onFalling: SDK_INT<" + Build.VERSION_CODES.LOLLIPOP)
        SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0)
    }

    /** 初始化音效资源 */
    fun intiResources(context: Context, resIds: List<Int>)
    {
        resIds.forEach {
            intiResources(context,it)
        }
    }
    /** 初始化音效资源 */
    fun intiResources(context: Context, @RawRes resId: Int) {
        // A resource already loaded is skipped, so calling init again reuses the existing sound
        // id.
        if (!soundsMap.containsKey(resId)) {
            //加载音频  资源加载的优先级  暂时固定为1
            val soundId = soundPool.load(context, resId, 1)
            val res = SoundRes(soundId)
            soundsMap.put(resId, res)
        }
    }



    /**
     * Pause a playback stream.
     *
     * Pause the stream if it is currently playing.
     * This method returns immediately.
     * */
    fun pause(@RawRes resId: Int) {
        val res = soundsMap[resId] ?: return
        // Zero means the sound was never played or was already stopped, so there is no stream to
        // pause.
        if (res.streamId == 0) return
        soundPool.pause(res.streamId)
    }

    /**
     * Play a sound from a sample ID.
     *
     * Play a sound from a sound ID, as loaded by load().
     * < p>Play the sound with the highest priority, stopping a currently playing stream if necessary</ p>
     *
     * @param leftVolume  float The left volume value (range = 0.0f to 1.0f)
     *
     * @param rightVolume float The right volume value (range = 0.0f to 1.0f)
     *
     * @param priority    int a priority for the sound. Currently only used to determine whether a sound should be stopped when there are no available streams. It has no effect if a sound with a higher priority is currently playing, and if the sound being played has lower priority it may be stopped so that the new sound can be played.
     *
     * @param loop        int loop mode (0 = no loop, -1 = loop forever)
     *
     * @param rate        float playback rate (1.0 = normal playback, range 0.5 to 2.0)
     * @return Int 非零流ID如果成功，或为0如果错误，资源未初始化时为-1。
     */
    fun play(@RawRes resId: Int, leftVolume: Float = 1f, rightVolume: Float = 1f, priority: Int = 1, loop: Int = 0, rate: Float = 1f): Int {
        val res = soundsMap[resId] ?: return -1
        val streamId = soundPool.play(res.soundId, leftVolume, rightVolume, priority, loop, rate)
        // Earlier streams of the same resId are no longer tracked here; only stopStreamId can
        // still reach them.
        res.streamId=streamId
        return streamId
    }

    /**
     * Resume a playback stream.
     *
     * Resume the stream if it is currently paused. This method returns immediately.
     * */
    fun resume(@RawRes resId: Int) {
        val res = soundsMap[resId] ?: return
        if (res.streamId == 0) return
        soundPool.resume(res.streamId)
    }

    /** Stop a playback stream.
     *
     * 停止流
     *
     * @param resId 音效ID
     * */
    fun stop(@RawRes resId: Int) {
        val res = soundsMap[resId] ?: return
        if (res.streamId == 0) return
        soundPool.stop(res.streamId)
        // Reset so a later pause, resume or stop does nothing until the next play.
        res.streamId=0
    }

    /** Stop a playback stream. */
    fun stopStreamId(streamId: Int) {
        soundPool.stop(streamId)
    }


    /** 卸载一个音效资源 */
    fun unload(@RawRes resId: Int) {
        val res = soundsMap[resId] ?: return
        soundPool.unload(res.soundId)
        // Removed from the map so a later intiResources loads the sound again.
        soundsMap.remove(resId)
    }
    /** 释放指定的音效资源*/
    fun unload(resIds: List<Int>)
    {
        resIds.forEach {
            unload(it)
        }
    }
}
