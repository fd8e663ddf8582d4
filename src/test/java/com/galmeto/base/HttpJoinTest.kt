package com.galmeto.base

import android.app.Application
import backend.BackendServer
import backend.State
import com.galmeto.base.config.AppHttpConfig
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.login.LoginReposity
import com.galmeto.base.service.user.UserReposity
import com.quararen.renovace2.Renovace
import com.quararen.renovace2.RenovaceException
import com.quararen.ut.AppCache
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The HTTP layer as the app joins it: AppHttpConfig + Renovace + a Reposity send the signed form
 * request to the configured base url; {code, message, data} becomes the bean, a non-OK code a
 * RenovaceException.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpJoinTest {

    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer().start()
        AppCache.setContext(RuntimeEnvironment.getApplication())
        EnvironmentConfig.HOST_URL = server.url()
        Renovace.init(RuntimeEnvironment.getApplication(), AppHttpConfig::class.java, true)
        // The services deliver on the main thread; the test reads the results where they arrive.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxAndroidPlugins.reset()
        server.stop()
    }

    /** One test: Renovace keeps one Retrofit per config, on the base url of its first request. */
    @Test
    fun loginThenUserInfoAndWrongPassword() {
        val login = LoginReposity().login(State.DEMO_PHONE, State.DEMO_PASSWORD, "").blockingFirst()
        assertTrue(login.uid > 0)
        UserInfoManager.updateLoginModel(login)
        val info = UserReposity().getUserInfo(login.uid).blockingFirst()
        assertEquals(login.uid.toString(), info.uid)

        try {
            LoginReposity().login(State.DEMO_PHONE, "wrong-password", "").blockingFirst()
            fail()
        } catch (e: RenovaceException) {
            assertNotEquals(200, e.code)
        }
    }
}
