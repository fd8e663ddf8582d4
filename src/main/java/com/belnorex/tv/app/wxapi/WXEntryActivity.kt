package com.belnorex.tv.app.wxapi

import com.quararen.lib_multi_share.platform.wx.WXCallbackActivity

/**
 * The entry WeChat answers sign-in and share requests through (<package>.wxapi.WXEntryActivity);
 * WXCallbackActivity hands the answer to the WeChat platform that sent the request.
 */
class WXEntryActivity : WXCallbackActivity()
