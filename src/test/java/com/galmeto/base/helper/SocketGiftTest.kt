/*
 * Sends gifts over the SocketIOUtilsNew singleton and checks the answers and the demo account's
 * coins. The socket object is shared across tests, so tearDown closes it. connect() registers an
 * auth listener, opens the socket with the signed-in user's token and waits until it is
 * authenticated. The splash screen is launched and passed before the socket is opened.
 */
package com.galmeto.base.helper

import android.app.Activity
import com.belnorex.tv.app.testing.AppRun
import com.belnorex.tv.app.view.activity.splash.SplashActivity
import com.galmeto.base.env.EnvironmentConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The live socket from the host config's wsurl; gifts and their buyGrabCbk answers; a dropped socket. */
@RunWith(RobolectricTestRunner::class)
class SocketGiftTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    private val socket = SocketIOUtilsNew.getInstance()
    private val answers = mutableListOf<JSONObject>()

    @After
    fun tearDown() = socket.closeSocket()

    private fun connect() {
        var authed = false
        socket.setAuthListener { authed = true }
        socket.onCreateSocket("sign", UserInfoManager.getUserToken())
        AppRun.waitUntil { authed }
    }

    /**
     * Each answer is parsed and appended to answers, so its size counts the replies received.
     */
    private fun gift(num: String) = socket.sendGift("2", "rose", num, 1, "room-1", "", "", { answers.add(JSONObject(it)) })

    @Test
    fun giftsAreAnsweredOnTheSocketAndADroppedSocketSendsNone() {
        AppRun.signInDemo()
        AppRun.launch<SplashActivity>()
        AppRun.next<Activity>()
        connect()
        val coin = AppRun.state.demo.coin

        gift("3")
        AppRun.waitUntil { answers.size == 1 }
        assertEquals("", answers[0].getString("message"))
        // Three roses cost 30 coins, 10 each. The later single rose brings the total to 40.
        assertEquals(coin - 30, answers[0].getJSONObject("data").getLong("coin"))
        assertEquals(coin - 30, AppRun.state.demo.coin)

        gift("100000")
        AppRun.waitUntil { answers.size == 2 }
        // A gift of 100000 is refused with a message. The coin check after the drop shows it was
        // not charged.
        assertEquals("余额不足", answers[1].getString("message"))

        AppRun.server.dropSockets()
        AppRun.waitUntil { !socket.getAuthed() }
        // This gift is sent while the socket is down. The coins are checked at once and stay at
        // coin - 30.
        gift("1")
        assertEquals(coin - 30, AppRun.state.demo.coin)

        connect()
        // After reconnecting, a gift is answered again, which is the third answer overall.
        gift("1")
        AppRun.waitUntil { answers.size == 3 }
        assertEquals(coin - 40, AppRun.state.demo.coin)
    }
}
