package com.belnorex.tv.app.wxapi

import com.quararen.lib_multi_share.platform.wx.WXCallbackActivity

/** Where WeChat answers pay requests (WeChat finds it as <package>.wxapi.WXPayEntryActivity). */
class WXPayEntryActivity : WXCallbackActivity()
