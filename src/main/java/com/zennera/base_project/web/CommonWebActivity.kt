/*
 * Hosts a WebFragment in a screen whose chrome is set up from a WebTransportModel. start() puts
 * the model in the launch Intent, and setViewData reads it back, applies the status-bar and title
 * settings, and then hands the model to the fragment declared in the layout. Both back presses and
 * toolbar navigation go to the fragment's keyBack.
 */
package com.zennera.base_project.web

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import com.zennera.base_project.R
import com.quararen.ut.ClickUtil
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.utils.StatusBarUtil

open class CommonWebActivity : SimpleBaseActivity() {

    private lateinit var webFragment: WebFragment
    private var mWebTransportModel: WebTransportModel? = null
    companion object{
        @JvmStatic
        fun start(context: Context, webTransportModel: WebTransportModel) {
            val intent = Intent(context, CommonWebActivity::class.java)
            // setViewData reads this same "web_url_model" key, so the two strings must change
            // together.
            intent.putExtra("web_url_model", webTransportModel)
            context.startActivity(intent)
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        mWebTransportModel = intent.getSerializableExtra("web_url_model") as WebTransportModel?
        window.setBackgroundDrawable(resources.getDrawable(R.color.white))
        webFragment = supportFragmentManager.findFragmentById(R.id.webFragment) as WebFragment
        // The model must be non-null here, and launching without the extra makes this !! throw.
        if (mWebTransportModel!!.isTransBar) {
            StatusBarUtil.transparentStatusBar(this)
        }
        if (mWebTransportModel!!.isNeedState) {
            title = mWebTransportModel!!.title
        } else {
            cancelState()
        }
        // Lets the fragment show or hide the toolbar; false uses GONE, so the toolbar gives up its
        // space.
        webFragment.setToolbarCallBack { visibility: Boolean -> toolbar.visibility = if (visibility) View.VISIBLE else View.GONE }
        webFragment.setWebTransportModel(mWebTransportModel)
        toolbar?.setNavigationOnClickListener {
            // webFragment.keyBack() runs only when ClickUtil.canClick() returns true.
            if (ClickUtil.canClick()) {
                webFragment!!.keyBack()
            }
        }
    }

    private fun cancelState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView
            // Lays the content out behind a transparent status bar; before Lollipop,
            // FLAG_FULLSCREEN hides the bar instead.
            val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
    }



    fun setWebTitle(title: String) {
        this.title = title
    }

    private fun keyBack(): Boolean {
        return webFragment!!.keyBack()
    }

    override fun isToolBarEnable(): Boolean {
        // Returns true whenever the model is null, for example before setViewData has read it.
        return if (mWebTransportModel != null) {
            mWebTransportModel!!.isNeedState
        } else true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Because && short-circuits, keyBack runs only for the back key, and the result is true
        // only when the fragment consumes the press; every other key returns false.
        return keyCode == KeyEvent.KEYCODE_BACK && keyBack()
    }
}
