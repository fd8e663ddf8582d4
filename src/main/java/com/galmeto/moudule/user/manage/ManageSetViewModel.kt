/*
 * Backs the screen for listing, searching, adding and removing managers and admins. Each public
 * method sends a UserReposity request keyed by the logged-in user's id and subscribes with a
 * private success and failure callback pair. Successes are written into four LiveData fields the
 * view observes, and several operations share one field, so the request that finishes last sets
 * what observers see. Manager and admin lists both land in manageLiveData, both searches in
 * searchLModeliveData, and both deletes in delModelLiveData. Most failures show the error message
 * as a short toast, while a failed admin load only prints its stack trace.
 */
package com.galmeto.moudule.user.manage

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity

/**
 * Silences the lint warning on the subscribe calls below, whose returned results are not stored.
 */
@SuppressLint("CheckResult")
class ManageSetViewModel(application: Application) : BaseViewModel(application) {

    private fun onLoadManagersSuccess(list: List<ManagerModel>?) {
        // Setting value directly requires this callback to run on the main thread; a null list is
        // stored as is and reaches observers as null.
        manageLiveData.value = list
    }

    private fun onLoadManagersFailed(error: Throwable?) {
        error?.printStackTrace()
        ToastUtil.makeShortText(getApplication<Application>(), error?.message)
    }

    private fun onLoadAdminsSuccess(list: List<ManagerModel>?) {
        manageLiveData.value = list
    }

    private fun onLoadAdminsFailed(error: Throwable?) {
        error?.printStackTrace()
    }

    /**
     * Publishes the model the caller asked to delete; the server reply o is not used.
     */
    private fun onDeleteManagerSuccess(t: ManagerModel?, o: ManagerModel?) {
        delModelLiveData.value = t
    }

    private fun onDeleteManagerFailed(error: Throwable?) {
        ToastUtil.makeShortText(getApplication<Application>(), error?.message)
    }

    private fun onDeleteAdminSuccess(t: ManagerModel?, o: Any?) {
        delModelLiveData.value = t
    }

    private fun onDeleteAdminFailed(error: Throwable?) {
        ToastUtil.makeShortText(getApplication<Application>(), error?.message)
    }

    private fun onAddAdminSuccess(o: ManagerModel?) {
        addModelLiveData.value = o

    }

    private fun onAddAdminFailed(error: Throwable?) {
        ToastUtil.makeShortText(getApplication<Application>(), error?.message)
    }

    private fun onSearchAdminsSuccess(list: List<ManagerModel>?) {
        searchLModeliveData.value = list
    }

    private fun onSearchAdminsFailed(error: Throwable?) {
        ToastUtil.makeShortText(getApplication<Application>(), error?.message)
    }

    private fun onSearchManagersSuccess(list: List<ManagerModel>?) {
        searchLModeliveData.value = list
    }

    private fun onSearchManagersFailed(error: Throwable?) {
        ToastUtil.makeShortText(getApplication<Application>(), error?.message)
    }

    /**
     * Created lazily on first read, so the observing screen and the first callback share the same
     * instance.
     */
    val manageLiveData: MutableLiveData<List<ManagerModel>> by lazy { MutableLiveData<List<ManagerModel>>() }

    val searchLModeliveData: MutableLiveData<List<ManagerModel>> by lazy { MutableLiveData<List<ManagerModel>>() }

    val delModelLiveData: MutableLiveData<ManagerModel> by lazy { MutableLiveData<ManagerModel>() }

    val addModelLiveData: MutableLiveData<ManagerModel> by lazy { MutableLiveData<ManagerModel>() }

    fun loadManagers(roomUid: String, type: Int, commandType: String) {
        // Passes roomUid, type and commandType through unchanged, with the logged-in user id as
        // text and an empty string as the last argument.
        getRepo(UserReposity::class.java).getManagerGroupList(
            roomUid,
            UserInfoManager.getUserId().toString(), type, commandType, ""
        ).subscribe(::onLoadManagersSuccess, ::onLoadManagersFailed)
    }

    fun loadAdmins(type: Int) {
        getRepo(UserReposity::class.java).getGroupadminList(
            UserInfoManager.getUserId().toString(), "", type
        )
            .subscribe(::onLoadAdminsSuccess, ::onLoadAdminsFailed)
    }

    fun deleteManager(roomUid: String, type: Int, commandType: String, model: ManagerModel) {
        // The lambda captures model, so a success reports the requested item rather than whatever
        // the request emits.
        getRepo(UserReposity::class.java).delManagerGroupList(
            roomUid,
            UserInfoManager.getUserId().toString(), type, commandType, model.uid
        ).subscribe({ onDeleteManagerSuccess(model, it) }, ::onDeleteManagerFailed)
    }

    fun deleteAdmin(type: Int, model: ManagerModel) {
        getRepo(UserReposity::class.java).delGroupadmin(
            UserInfoManager.getUserId().toString(), model.uid, type
        ).subscribe({ onDeleteAdminSuccess(model, it) }, ::onDeleteAdminFailed)
    }

    fun addAdmin(type: Int, adminUid: String) {
        // An empty uid returns before any request, so neither a toast nor a LiveData update
        // follows.
        if (adminUid.isEmpty()) return

        getRepo(UserReposity::class.java).addGroupadmin(
            UserInfoManager.getUserId().toString(), adminUid, type
        ).subscribe(::onAddAdminSuccess, ::onAddAdminFailed)
    }

    fun searchAdmins(type: Int, searchId: String) {
        // searchId is sent as given; unlike addAdmin, an empty value is not filtered here.
        getRepo(UserReposity::class.java).searchGroupadminList(
            UserInfoManager.getUserId().toString(), searchId, type
        )
            .subscribe(::onSearchAdminsSuccess, ::onSearchAdminsFailed)
    }

    fun searchManagers(roomUid: String, type: Int, commandType: String, uid: String) {
        getRepo(UserReposity::class.java).searchManagerGroupList(
            roomUid,
            UserInfoManager.getUserId().toString(), type, commandType, uid
        ).subscribe(::onSearchManagersSuccess, ::onSearchManagersFailed)
    }
}
