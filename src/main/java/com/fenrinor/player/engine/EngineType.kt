package com.fenrinor.player.engine

/**
 * 播放器类型
 */
enum class EngineType(val type:Int){
    //安卓原生引擎
    MEDIA_PLAYER(0x001),
    //开源引擎
    IJK_PLAYER(0x002),
}
