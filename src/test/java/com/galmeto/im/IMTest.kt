/*
 * Drives the IM layer inside a Robolectric app run and checks the order in which callbacks arrive.
 * The main test signs into the app and waits for the IM SDK's login user to match. It then joins
 * "room-1" through the chat room manager and, logged in as a second identity in the same process,
 * sends one plain-field message and one custom message. The room listener must report both as user
 * actions, and app logout must then clear the IM login. The second test gives an empty signature
 * through the user-info provider and checks that the refusal reaches the login callback. Both
 * tests record callback events as strings in lists and wait on those lists with AppRun.waitUntil.
 */
package com.galmeto.im

import com.belnorex.tv.app.testing.AppRun
import com.galmeto.base.helper.LoginSwitchHelper
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMElemType
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMUserProfile
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** IM sign-in with the user, a live room joined and its text and custom messages dispatched, sign-out. */
@RunWith(RobolectricTestRunner::class)
class IMTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    /**
     * Holds one entry per outcome the login callback sees, "ok" or "error <code>". The refused
     * sign-in test expects exactly one entry.
     */
    private val results = mutableListOf<String>()
    private val loginResult = object : TIMCallBack {
        override fun onError(code: Int, desc: String) { results.add("error $code") }
        override fun onSuccess() { results.add("ok") }
    }

    /**
     * init2 signs in with the uid and sig from the provider set here. Both the provider and the
     * callback must be in place before init2 runs, or the outcome is lost. Once results holds an
     * entry, the same callback is passed again with false.
     */
    private fun signInIm(uid: String, sig: String) {
        IMManager.setUserInfoProvider(object : UserinfoProvider {
            override fun getUid() = uid
            override fun getUserSig() = sig
        })
        IMManager.getInstance().setLoginCallBack(loginResult, true)
        IMManager.getInstance().init2(RuntimeEnvironment.getApplication())
        AppRun.waitUntil { results.isNotEmpty() }
        IMManager.getInstance().setLoginCallBack(loginResult, false)
    }

    @Test
    fun theUserJoinsARoomGetsItsMessagesAndSignsOut() {
        // signing in to the app signs in to IM as the user
        val uid = AppRun.signInDemo().uid.toString()
        // The app sign-in carries into IM: the SDK's current login user becomes the demo uid as a
        // string.
        AppRun.waitUntil { TIMManager.getInstance().loginUser == uid }

        val got = mutableListOf<String>()
        // Only join, error and user-message events add to got; every other callback is empty, so
        // they cannot disturb the counts waited on below.
        TCChatRoomMgr.getInstance().initRoom(object : TCChatRoomMgr.TCChatRoomListener {
            override fun onJoinSuccess(conversation: TIMConversation, groupId: String) { got.add("joined $groupId") }
            override fun onError2(errorCode: Int, errorMsg: String, groupId: String) { got.add("error $errorCode") }
            override fun onCreateGroupResult(responseCode: Int, groupId: String) {}
            override fun onUserMsg(userAction: Int, actionMsg: String, infor: TIMUserProfile, groupId: String) {
                got.add("$userAction $actionMsg from ${infor.identifier}")
            }
            override fun onCustomMsg(msg: String, groupId: String) {}
            override fun onGroupDeleted(id: String, opUser: String) {}
            override fun onMessage(arg0: Int, message: TIMMessage) {}
        }, "room-1")
        TCChatRoomMgr.getInstance().joinRoom2("room-1")
        AppRun.waitUntil { got.isNotEmpty() }
        // The join must be the first event. Removing it empties the list, so the later waits for
        // size 1 and size 2 count only the two messages.
        assertEquals("joined room-1", got.removeAt(0))

        // another member of the room (the IM service delivers within the process) says something
        var guest = false
        // Signs the SDK in as "guest", so the identifier reported with both messages below is
        // "guest" rather than the demo uid.
        TIMManager.getInstance().login("guest", "sig-guest", object : TIMCallBack {
            override fun onError(code: Int, desc: String) {}
            override fun onSuccess() { guest = true }
        })
        AppRun.waitUntil { guest }
        // The room parser flag is set before sending; both expectations below depend on the
        // messages reaching onUserMsg.
        MessageReceiver.roomParserEnabled = true
        // First message: a default ElemOption with userAction 90008 and param "hi". The listener
        // formats it as "90008 hi from guest".
        MessageBuilder(TIMConversationType.Group, "room-1")
            .addElemOption(ElemOption().addField("userAction", 90008).addField("param", "hi")).send(null)
        AppRun.waitUntil { got.size == 1 }
        // Second message: a Custom element whose text is in talkParam instead of param. It still
        // reaches onUserMsg with that text as actionMsg, giving "5100 hello from guest".
        MessageBuilder(TIMConversationType.Group, "room-1")
            .addElemOption(ElemOption(TIMElemType.Custom).addField("userAction", 5100).addField("talkParam", "hello")).send(null)
        AppRun.waitUntil { got.size == 2 }
        assertEquals(listOf("90008 hi from guest", "5100 hello from guest"), got)

        // signing out of the app signs out of IM
        LoginSwitchHelper.onLogout(0)
        // onLogout(0) must leave the SDK with an empty login user before the room manager is
        // re-initialised with nulls.
        AppRun.waitUntil { TIMManager.getInstance().loginUser.isEmpty() }
        TCChatRoomMgr.getInstance().initRoom(null, null)
    }

    @Test
    fun aRefusedImSignInReachesTheLoginCallbacks() {
        // With uid "1" and an empty sig, exactly one outcome arrives: error 70001. The SDK's login
        // user stays empty.
        signInIm("1", "")
        assertEquals(listOf("error 70001"), results)
        assertEquals("", TIMManager.getInstance().loginUser)
    }
}
