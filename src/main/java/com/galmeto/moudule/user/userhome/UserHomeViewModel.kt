/*
 * Backs the user home screen. It loads a profile and a family anchor list, sends follow changes,
 * and handles entry into a host's live room. Each result is published through its own lazily
 * created MutableLiveData for the screen to observe. Room entry is staged: enterLiveRoom sends
 * managers straight to enterRoomWithSecret with secret "1". Everyone else goes through
 * queryBlacklist, which then raises the blacklist dialog, hands the model to the secret-room
 * dialog, or enters with an empty secret. Most failures show their message as a toast.
 */
package com.galmeto.moudule.user.userhome

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.renovace2.RenovaceException
import com.galmeto.base.bean.EntenModel
import com.galmeto.base.bean.FamilyBean
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.bean.UserHomePageModel
import com.galmeto.base.constants.CODE_OK
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.live.LiveReposity
import com.galmeto.base.service.user.UserReposity

class UserHomeViewModel(application: Application) : BaseViewModel(application) {

    val homePageLiveData by lazy { MutableLiveData<UserHomePageModel>() }
    val familyLiverLiveData by lazy { MutableLiveData<List<FamilyBean>>() }
    val followLiveData by lazy { MutableLiveData<Boolean>() }
    val showYaMedalsLiveData by lazy { MutableLiveData<Unit>() }
    val entenModelLiveData by lazy { MutableLiveData<EnterRoomWrap>() }
    val blackDialogLiveData by lazy { MutableLiveData<Unit>() }
    val showSecretDialogLiveModel by lazy { MutableLiveData<LiveModel>() }

    fun enterLiveRoom(liveModel: LiveModel) {
        // Nothing happens when no user is signed in.
        val userInfo = UserInfoManager.getUserInfo() ?: return
        if (userInfo.isManager) {
            enterRoomWithSecret(liveModel, "1");
            //管理进去，
        } else {
             queryBlacklist(liveModel)
        }
    }

    @SuppressLint("CheckResult")
    private fun queryBlacklist(liveModel: LiveModel) {
        // A room without a host cannot be checked against the host's blacklist, so it is ignored.
        if (liveModel.host == null) {
            return
        }
        // Searches the host's blacklist for the signed-in user. A countNum of 0 means the user is
        // not listed.
        getRepo(LiveReposity::class.java).getGroupManage(
            0,
            liveModel.host.uid,
            liveModel.host.uid,
            "blacklist",
            "search",
            UserInfoManager.getUserId()
        ).withShowLoading(this).subscribe({
            if (it.countNum == 0) {
                // Secret rooms are not entered here. Their model goes to showSecretDialogLiveModel
                // observers instead.
                if (liveModel.isSecret) {
                    showSecretDialogLiveModel.value = liveModel
                } else {
                    enterRoomWithSecret(liveModel, "")
                }
            } else {
                blackDialogLiveData.value = Unit
            }
        }, {
            it.printStackTrace()
            it.message?.asToast(getApplication())
        })
    }

    @SuppressLint("CheckResult")
    fun loadFamilyAnchors(uid: Int) {
        getRepo(UserReposity::class.java).familyAnchorList(uid).subscribe({
            familyLiverLiveData.value = it
        }, {
            it.printStackTrace()
        })
    }

    @SuppressLint("CheckResult")
    fun setFollow(follow: Boolean, uid: Int) {
        getRepo(UserReposity::class.java).followUser(
            UserInfoManager.getUserId(),
            if (follow) "follow" else "cancel", uid.toString(), ""
        ).map {
            // Throwing turns a non-OK code into an error, so the response reaches the toast branch
            // instead of the success branch.
            if (CODE_OK != it.code) {
                throw RenovaceException(it.code, it.message)
            }
            return@map it
        }.subscribe({
            if (it.isYaMedals) {
                showYaMedalsLiveData.value = Unit
            }
            // followLiveData gets the requested state only when isData is true. Otherwise the
            // follow button keeps its old state.
            if (it.isData) {
                followLiveData.value = follow
            }
        }, {
            it.printStackTrace()
            it.message?.asToast(getApplication())
        })
    }

    @SuppressLint("CheckResult")
    fun enterRoomWithSecret(liveModel: LiveModel, secret: String) {
        getRepo(LiveReposity::class.java).getEntenModel(
            liveModel.host.uid,
            liveModel.avRoomId,
            secret,
            UserInfoManager.getUserId()
        ).withShowLoading(this).subscribe({
            entenModelLiveData.value = EnterRoomWrap(liveModel, it)
        }, {
            it.message?.asToast(getApplication())
        })
    }

    /**
     * Pairs the requested room with the server's entry data, which may be null, so observers
     * receive both together.
     */
    class EnterRoomWrap(val liveModel: LiveModel, val entenModel: EntenModel?)

    @SuppressLint("CheckResult")
    fun loadUserHomePage(uid: Int) {
        /**
         * A uid of 0 is the activity's unset default. In that case no request is made and
         * homePageLiveData keeps its old value.
         */
        if (uid != 0) {
            getRepo(UserReposity::class.java).userHomePage(
                uid,
                UserInfoManager.getUserId()
            ).subscribe({
                homePageLiveData.value = it
            }, {
                it.printStackTrace()
                it.message?.asToast(getApplication())
            })
        }
    }
}
