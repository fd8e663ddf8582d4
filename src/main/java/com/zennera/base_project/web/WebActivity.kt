package com.zennera.base_project.web

import android.content.Context
import android.content.Intent
import com.galmeto.base.bean.WebTransportModel

/**
 * The web page screen the app's other screens open: the same host as CommonWebActivity (toolbar,
 * status bar and WebFragment from the WebTransportModel); WebFragment sets its title from the page.
 */
class WebActivity : CommonWebActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context?, webTransportModel: WebTransportModel) {
            if (context == null) return
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("web_url_model", webTransportModel)
            context.startActivity(intent)
        }
    }
}
