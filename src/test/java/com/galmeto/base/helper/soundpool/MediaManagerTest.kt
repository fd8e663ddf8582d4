/*
 * Initialises MediaManager with the application, plays the coin effect and checks through
 * Robolectric's SoundPool shadow that exactly that resource was played.
 */
package com.galmeto.base.helper.soundpool

import android.media.SoundPool
import com.belnorex.tv.app.testing.AppRun
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The coin sound is preloaded from its raw asset and played. */
@RunWith(RobolectricTestRunner::class)
class MediaManagerTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    @Test
    fun theCoinSoundPlays() {
        MediaManager.init(RuntimeEnvironment.getApplication())
        MediaManager.playSoundDefaltConfig(MediaResConfig.EFFECT_COIN_REWORD)
        // The pool is reached by reflection through the private fields soundPoolManager and
        // soundPool. Renaming either field makes this test fail with NoSuchFieldException.
        val manager = MediaManager::class.java.getDeclaredField("soundPoolManager").apply { isAccessible = true }.get(MediaManager)
        val pool = SoundPoolManager::class.java.getDeclaredField("soundPool").apply { isAccessible = true }.get(manager) as SoundPool
        assertTrue(shadowOf(pool).wasResourcePlayed(MediaResConfig.EFFECT_COIN_REWORD))
    }
}
