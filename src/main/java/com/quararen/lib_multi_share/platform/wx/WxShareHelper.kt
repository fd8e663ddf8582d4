/*
 * Turns share content into a WeChat SendMessageToWX request and maps the SDK's share result codes
 * to listener callbacks. WxPlatform calls isSupported first to reject types other than text, image
 * and webpage. createRequest then wraps the matching media object in a message with title,
 * description and thumbnail, and chooses the target scene. handleResponse is called later with the
 * stored listener once WeChat replies.
 */
package com.quararen.lib_multi_share.platform.wx

import android.util.Log
import com.quararen.lib_multi_share.BaseListener
import com.quararen.lib_multi_share.PlatformType
import com.quararen.lib_multi_share.content.BaseShareContent
import com.quararen.lib_multi_share.content.MediaType
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

/**
 * Builds WeChat share requests and handles their responses.
 */
object WxShareHelper {
    /**
     * Returns null when the content type is null or not one of the three supported types, leaving
     * the message without a media object; only the text, image path or URL field is copied.
     */
    private fun buildMediaObject(shareContent: BaseShareContent): WXMediaMessage.IMediaObject? {
        when (shareContent.type ?: return null) {
            MediaType.TEXT -> return WXTextObject().apply {
                text = shareContent.text
            }
            MediaType.IMAGE -> return WXImageObject().apply {
                imagePath = shareContent.imagePath
            }
            MediaType.WEBPAGE -> return WXWebpageObject().apply {
                webpageUrl = shareContent.url
            }
            else -> {}
        }
        return null;
    }


    fun createRequest(
        shareContent: BaseShareContent,
        platformEnum: PlatformType,
    ): SendMessageToWX.Req {
        val msg = WXMediaMessage().apply {
            title = shareContent.title
            // The content's text is used both as the message description and, for TEXT shares, as
            // the text object's body.
            description = shareContent.text
            mediaObject = buildMediaObject(shareContent)
            thumbData = shareContent.thumbData
        }
        // WEIXIN goes to a chat session; any other platform value, for example a moments type, is
        // sent to the timeline.
        val scene = if (platformEnum == PlatformType.WEIXIN)
            SendMessageToWX.Req.WXSceneSession
        else
            SendMessageToWX.Req.WXSceneTimeline

        return SendMessageToWX.Req().apply {
            // The current time in milliseconds serves as the transaction tag for this request.
            transaction = System.currentTimeMillis().toString()
            message = msg
            this.scene = scene
        }
    }


    fun isSupported(type: MediaType): Boolean {
        return when (type) {
            MediaType.WEBPAGE,
            MediaType.TEXT,
            MediaType.IMAGE -> true
            else -> false
        }
    }

    /**
     * ERR_OK calls onSuccess, a user cancel calls onCancel, and send failure, auth denial and any
     * other code call onError; result only feeds the debug log, and a null listener means only the
     * log runs.
     */
    fun handleResponse(resp: BaseResp, listener: BaseListener?) {
        var result = ""
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                result = "分享成功"
                listener?.onSuccess()
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                result = "分享取消"
                listener?.onCancel()
            }
            BaseResp.ErrCode.ERR_SENT_FAILED -> {
                result = "分享失败"
                listener?.onError("发送失败")
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                result = "分享被拒绝"
                listener?.onError("发送被拒绝")
            }
            else -> {
                result = ""
                listener?.onError("未知错误 code:" + resp.errCode + ",message:" + resp.errStr)
            }

        }
        Log.d("WxShareHelper-------->", "<---------->" + result)
    }

}
