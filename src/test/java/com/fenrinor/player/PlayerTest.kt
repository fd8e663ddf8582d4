/*
 * Plays media through Robolectric's ShadowMediaPlayer, whose clock is the main looper's. media()
 * registers a duration, and optionally a scheduled error, for a Uri. play() advances the looper so
 * that prepare, playback and completion take place. One PlayerStatusListener appends every
 * play-state and play-mode code to states and modes. The tests compare those sequences only as the
 * values the listener receives, in order.
 */
package com.fenrinor.player

import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.belnorex.tv.app.testing.AppRun
import com.fenrinor.player.audio.HappyPlayerHelper
import com.fenrinor.player.video.HappyVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

/** The video player (normal, full screen, tiny window) and the audio helper on Android's MediaPlayer. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    private val states = mutableListOf<Int>()
    private val modes = mutableListOf<Int>()
    private val listener = object : PlayerStatusListener {
        override fun onPlayStateChanged(status: Int) { states.add(status) }
        override fun onPlayModeChanged(model: Int) { modes.add(model) }
    }

    /** A media file MediaPlayer can play: [ms] long, failing at [errorAt] when given. */
    private fun media(name: String, ms: Int, errorAt: Int = -1): Uri {
        // The MediaInfo is keyed by the DataSource built from this Uri and the application. A
        // player finds it only when it is handed the same Uri.
        val uri = Uri.parse("http://127.0.0.1/files/$name")
        val info = ShadowMediaPlayer.MediaInfo(ms, 0)
        // Schedules error 1 with extra -1004 at errorAt ms into playback. With the default of -1,
        // nothing is scheduled.
        if (errorAt >= 0) info.scheduleErrorAtOffset(errorAt, 1, -1004)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri, null), info)
        return uri
    }

    /**
     * Advances the main looper's clock by ms and runs everything posted up to then, including the
     * player's progress.
     */
    private fun play(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun videoPlaysPausesAndMovesBetweenScreenModes() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val player = HappyVideoPlayer(activity)
        activity.setContentView(player)
        player.updateStatusListener(listener, true)
        player.setDataSource(media("clip.mp4", 5000), null, false)
        player.prepareAsync()
        play(100)
        // After 100 ms the listener has seen four states. Pause then resume must append 6 and 2
        // again, the same last two codes as the start.
        assertEquals(listOf(0, 1, 6, 2), states)
        player.pause()
        player.resume()
        assertEquals(listOf(6, 2), states.takeLast(2))

        player.enterFullScreen()
        player.exitFullScreen()
        player.enterTinyWindow()
        play(1000)
        player.exitTinyWindow()
        // Each mode call adds one code in call order, and both exits report 21.
        assertEquals(listOf(22, 21, 23, 21), modes)
        // 100 + 1000 + 5000 ms covers the 5000 ms clip, so the clip has run out and the last
        // recorded state must be 7.
        play(5000)
        assertEquals(7, states.last())
    }

    @Test
    fun aVideoReleasedMidwayStartsAgainWhereItStood() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val clip = media("long.mp4", 10000)
        val first = HappyVideoPlayer(activity)
        activity.setContentView(first)
        first.setDataSource(clip, null, false)
        first.prepareAsync()
        play(2000)
        first.pause()
        first.release()

        val again = HappyVideoPlayer(activity)
        activity.setContentView(again)
        // withFromLastPosition(true) makes the second player start where the first was paused and
        // released, at 2000 ms. After 100 ms more it must stand at 2000 or later.
        again.setPlayerConfig(again.getPlayerConfig().withFromLastPosition(true))
        again.setDataSource(clip, null, false)
        again.prepareAsync()
        play(100)
        assertTrue(again.getCurrentPosition() >= 2000)
    }

    @Test
    fun audioHelperPlaysToTheEndAndAFailingStreamEndsInError() {
        val audio = HappyPlayerHelper.create(RuntimeEnvironment.getApplication())
        audio.updateStatusListener(listener, true)
        audio.setDataSource(media("voice.mp3", 2000))
        audio.prepareAsync()
        play(3000)
        // 3000 ms covers the whole 2000 ms file, so the same four codes as the video are followed
        // by 7.
        assertEquals(listOf(0, 1, 6, 2, 7), states)

        states.clear()
        audio.setDataSource(media("broken.mp3", 2000, errorAt = 500))
        audio.prepareAsync()
        // The error falls 500 ms in, which is inside the 1000 ms played, so the last state is 9.
        play(1000)
        assertEquals(9, states.last())
    }
}
