package com.belnorex.tv.app.wxapi

import com.quararen.lib_multi_share.platform.wx.WXCallbackActivity

/** Where WeChat answers sign-in and share requests (WeChat finds it as <package>.wxapi.WXEntryActivity). */
class WXEntryActivity : WXCallbackActivity()
