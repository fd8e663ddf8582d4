/*
 * Loads and saves the signed-in user's profile fields, avatar and voice clip, exposing results
 * through LiveData. Text edits go through UserReposity as Rx calls. A successful info update
 * refreshes the cached user, updates the IM profile and finishes the current activity. Avatar and
 * voice files go as multipart uploads to the same updateUserInfo endpoint, and their JSON replies
 * are parsed in the upload callback. Every LiveData write or toast that follows is posted through
 * MainThreadHelper, since setValue must run on the main thread.
 */
package com.galmeto.moudule.user.edit

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import com.quararen.renovace2.request.upload.UploadListener
import com.quararen.renovace2.request.upload.UploadRequest
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.MainThreadHelper
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.bean.EditInfoBean
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.config.UploadHttpConfig
import com.galmeto.base.constants.AuthType
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.galmeto.im.TCUserInfoMgr

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

import org.json.JSONObject

class UserInfoEditViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Carries the error message of a failed profile update; success finishes the activity instead
     * of posting here.
     */
    val updateLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    private fun onMultInfoError(throwable: Throwable) {
        throwable.printStackTrace()
        ToastUtil.makeShortText(getApplication(), throwable.message)
    }

    /**
     * Holds the profile fields loaded by loadMultInfo.
     */
    val editInfoLiveData: MutableLiveData<EditInfoBean> by lazy { MutableLiveData<EditInfoBean>() }

    private fun setEditInfo(it: EditInfoBean) {
        editInfoLiveData.value =(it)
    }

    @SuppressLint("CheckResult")
    private fun getUserInfo() {
        // Refetches the full user and replaces the cached copy in UserInfoManager; a failure only
        // toasts.
        getRepo(UserReposity::class.java).getUserInfo(UserInfoManager.getUserId()).subscribe({
            saveUserInfo(it)
        }, {
            showUserInfoError(it)
        })
    }

    private fun saveUserInfo(it: UserInfo) {
        UserInfoManager.updateUserInfo(it)
    }

    private fun showUserInfoError(it: Throwable) {
        ToastUtil.makeShortText(AppCache.getContext(), it.message)
    }


    /**
     * The repository result o is ignored; an empty nickname skips the IM profile update, but the
     * cache refresh and finishing the current activity always run.
     */
    private fun onNicknameUpdated(nickname: String, o: Any?) {
        "修改成功".asToast(getApplication())
        if(!TextUtils.isEmpty(nickname)) {
            TCUserInfoMgr.getInstance().modifySelfProfile2(nickname, null)
        }
        getUserInfo()
        ActivityManager.getInstance().finishCurrentActivity()
    }

    private fun onNicknameUpdateError(it: Throwable) {
        // A null message becomes the text "null" through toString.
        updateLiveData.value = it.message.toString()
    }

    @SuppressLint("CheckResult")
    fun loadMultInfo() {
        var userId = UserInfoManager.getUserId()
        getRepo(UserReposity::class.java).getMultInfo(userId).subscribe({ editInfoBean ->
            setEditInfo(editInfoBean)
        }, { throwable ->
            onMultInfoError(throwable)
        })
    }

    /**
     * Set true after a confirmed avatar upload, false on a non-200 code or an unparsable body;
     * transport errors reaching onError only toast.
     */
    val uploadAvatarLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    fun uploadAvatar(file: File) {
        "头像上传中".asToast(getApplication())
        val request = UploadRequest(UploadHttpConfig::class.java)
        request.setUrl(EnvironmentConfig.HOST_URL + "/q100/updateUserInfo")
            .addFile(UploadRequest.FileInput(file, "avatar", "image/jpeg; charset=utf-8".toMediaTypeOrNull()))
            .addParam("uid", UserInfoManager.getUserId().toString())
            .upload(object :UploadListener() {
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    e?.message?.asToast(this@UserInfoEditViewModel.getApplication())
                }

                override fun onResponse(response: Response?) {
                    val data = response?.body?.string()?.trim()
                    LogUtil.debug("updateUserInfo$data")
                    // A parse failure reports through onError and posts false on the main thread,
                    // then the callback returns early.
                    val jsonObject = try { JSONObject(data) } catch (e: Exception) {
                        MainThreadHelper.post { onError(e); uploadAvatarLiveData.setValue(false) }
                        return
                    }
                    // optInt yields 0 when code is missing, which falls into the failure branch.
                    val result = jsonObject.optInt("code")
                    MainThreadHelper.post{
                        if(result == 200) {
                            var url = jsonObject.getJSONObject("data").optString("avatar")
                            // Users whose authStatus equals AuthType.OK get the review-pending
                            // toast, others a plain success toast; either way the new URL goes to
                            // the IM profile and the in-memory user.
                            if (UserInfoManager.getUserInfo()?.authStatus==AuthType.OK.type) {
                                "提交成功，运营人员正在加紧审核".asToast(getApplication())
                            } else {
                                "头像修改成功".asToast(getApplication())
                            }
                            TCUserInfoMgr.getInstance().modifySelfProfile2(null, url)
                            //本地内存直接更新url信息
                            UserInfoManager.getUserInfo()?.avatar=url
                            uploadAvatarLiveData.setValue(true)
                        } else {
                            // A blank server message shows no toast, but false is still posted.
                            val message = jsonObject.optString("message")
                            if(!TextUtils.isEmpty(message)) {
                                ToastUtil.makeShortText(AppCache.getContext(), message)
                            }
                            uploadAvatarLiveData.setValue(false)
                        }
                    }
                }
            })
    }

    @SuppressLint("CheckResult")
    fun updateUserInfo2(nickname: String, age: String, sign: String, sex: String, constellation: String, userId: Int) {
        //性别文字转为编码，其余原样提交
        var sexInt=sex
        // Example: "男" becomes "1", "女" becomes "2", and any other value such as "1" is sent
        // unchanged.
        sexInt=if(sex=="男")"1" else sexInt
        sexInt=if(sex=="女")"2" else sexInt
        // The cached user id goes first and the userId argument last; success and failure are
        // routed to the nickname handlers above.
        getRepo(UserReposity::class.java).updateUserInfo(UserInfoManager.getUserId(), nickname, age, sign, sexInt, constellation, userId).subscribe({
            onNicknameUpdated(nickname, it)
        }, {
            onNicknameUpdateError(it);
        })
    }

    fun uploadVoice(
        voice: String,
        voice_time: String,
    ) {
        // Uses the same endpoint as the avatar upload, sending the file at path voice as the voice
        // part plus voice_time. No LiveData is updated, only toasts.
        val request = UploadRequest(UploadHttpConfig::class.java)
        request.setUrl(EnvironmentConfig.HOST_URL + "/q100/updateUserInfo")
            .addFile(UploadRequest.FileInput(File(voice), "voice", "audio/mp3; charset=utf-8".toMediaTypeOrNull()))
            .addParam("uid", UserInfoManager.getUserId().toString())
            .addParam("voice_time",voice_time)
            .upload(object : UploadListener() {
                override fun onError(e: Throwable?) {
                    super.onError(e)
                    e?.message?.asToast(this@UserInfoEditViewModel.getApplication())
                }

                override fun onResponse(response: Response?) {
                    val data = response?.body?.string()?.trim()
                    LogUtil.debug("updateUserInfo$data")
                    // Here a parse failure goes only to onError, with no result signal.
                    val jsonObject = try { JSONObject(data) } catch (e: Exception) {
                        MainThreadHelper.post { onError(e) }
                        return
                    }
                    val result = jsonObject.optInt("code")
                    MainThreadHelper.post {
                        if (result == 200) {
                            "提交成功，运营人员正在加紧审核".asToast(getApplication())
                        } else {
                            // On a non-200 code the server message is toasted as-is, even when it
                            // is blank.
                            jsonObject.optString("message").asToast(getApplication())
                        }
                    }
                }
            })
    }

}
