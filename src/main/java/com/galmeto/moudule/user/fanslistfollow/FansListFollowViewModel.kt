/*
 * Loads fan and followed-user pages from FansFollowListReposity and sends follow or cancel
 * requests through UserReposity. Page results and failures go to one FollowFansListner, which the
 * screen must register before loading. While no listener is set, results are dropped silently.
 * Follow outcomes are published through two LiveData fields instead.
 */
package com.galmeto.moudule.user.fanslistfollow

import android.annotation.SuppressLint
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.renovace2.RenovaceException
import com.galmeto.base.bean.CpncernModel
import com.galmeto.base.bean.FollowResponse
import com.galmeto.base.constants.CODE_OK
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.fansfollowlist.FansFollowListReposity
import com.galmeto.base.service.user.UserReposity

class FansListFollowViewModel(application: Application, data: Bundle?) : BaseViewModel(application, data) {


    /**
     * Emits Unit when a follow response has isYaMedals set.
     */
    val yaMedalsLiveData by lazy { MutableLiveData< Unit>() }

    val followLiveData by lazy { MutableLiveData< FollowWrap>() }

    private var listener : FollowFansListner? = null


    /**
     * Pairs the model that was followed or unfollowed with a boolean, so observers can find its
     * row.
     */
    class FollowWrap(val cpncernModel: CpncernModel, val type: Boolean)

    /**
     * Any code other than CODE_OK becomes a RenovaceException, which the chain then delivers to
     * the subscriber's error callback instead of its success callback.
     */
    private fun checkResponse(it: FollowResponse): FollowResponse {
        if (CODE_OK != it.code) throw RenovaceException(it.code, it.message)
        return it
    }

    /**
     * Sends the request as the logged-in user, targeting the given model's uid. The type string is
     * passed to the repository unchanged.
     */
    @SuppressLint("CheckResult")
    fun followUser(cpncernModel: CpncernModel, type: String) {
        getRepo(UserReposity::class.java)
            .followUser(UserInfoManager.getUserId(), type, cpncernModel.uid, "")
                .map {

                    return@map checkResponse(it)
                }
                .subscribe(
                    {

                        if (it.isYaMedals) {

                            yaMedalsLiveData.value = Unit
                        }
                        // followLiveData is posted only when the response has isData set, so a
                        // response without it leaves the row's flag as it was.
                        if (it.isData) {

                            followLiveData.value = FollowWrap(cpncernModel, type == type)
                        }
                    },
                    {
                        // A toast appears only when the error has a non-empty message; otherwise
                        // the failure is only printed.
                        it.printStackTrace()
                        if(!TextUtils.isEmpty(it.message)) {
                            Toast.makeText(getApplication<Application>(), it.message!!, Toast.LENGTH_SHORT).show()
                        }
                    })
    }


    /**
     * Queries the fans of uid as seen by the logged-in user.
     */
    fun loadFansList(uid: Int, page: Int, size: Int = 10) {
        getRepo(FansFollowListReposity::class.java)
            .getFansList(uid, UserInfoManager.getUserId(), page, size)
                .subscribe(
                {
                    // Copies isFollow into the is_concern flag that the follow button reads. The
                    // followed-user list does not do this copy.
                    it.data?.forEach { cu ->
                        cu.setIs_concern(cu.isFollow)
                    }
                    // Passes the response's npi as the page number.
                    listener?.onSuccess(it.npi,it.data)

                },
                {
                    // Any failure is reported to the listener without details.
                    listener?.onError()

                })
    }

    fun loadConcernList(uid: Int, page: Int, size: Int = 10) {

        getRepo(FansFollowListReposity::class.java).getMyConcernList(uid, UserInfoManager.getUserId(), page, size)
                .subscribe ({
                    listener?.onSuccess(it.npi,it.data)
                },
                {

                    listener?.onError()

                })
    }

    interface FollowFansListner{
        fun onError()

        fun onSuccess(page : Int , list : List<CpncernModel>)
    }

    fun setListener(listner : FollowFansListner){
        this.listener = listner
    }
}
