/*
 * Forwards every intent this Activity receives, on creation and on reuse, to the WxPlatform held
 * by IcedShare through its onActivityResult. Subclasses inherit this routing because the class is
 * open.
 */
package com.quararen.lib_multi_share.platform.wx

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.quararen.lib_multi_share.IcedShare

open class WXCallbackActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Exceptions from the first handling are only printed, so the Activity still opens;
        // onNewIntent has no such guard.
        try {
            handleIntent(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return the newest one.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        (IcedShare.platform as WxPlatform)
            .onActivityResult(this, intent)
    }
}
