package com.galmeto.base.helper.soundpool

/**
 * A loaded sound (soundId from SoundPool.load) and the stream it last played on (0: none).
 */
class SoundRes(val soundId: Int) {
    var streamId = 0
}
