/*
 * Fetches hot city data and saves the user's address through UserReposity, passing the current
 * user id from UserInfoManager to each request. Results are published through two lazily created
 * LiveData fields. After an address is saved, the view model refetches the user info so that
 * UserInfoManager holds the new data, and it posts the city to addressLiveData, which the activity
 * observes. Any failure is shown as a short toast.
 */
package com.galmeto.moudule.user.selectcity

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.bean.SelectCityBean
import com.galmeto.base.ext.asCenterToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity

class SelectCityViewModel constructor(application: Application) : BaseViewModel(application) {
    /**
     * The lazy delegate creates the LiveData on first access, and the same instance is returned on
     * every later access.
     */
    val hotCityLiveData by lazy {
        MutableLiveData<SelectCityBean>()
    }
    val addressLiveData by lazy {
        MutableLiveData<String>()
    }
    @SuppressLint("CheckResult")
    fun getHotCityData(){
        getRepo(UserReposity::class.java)
            .getRmCity(UserInfoManager.getUserId().toString())
            .withShowLoading(this)
            .subscribe({
                hotCityLiveData.value = it
            },{
                it.printStackTrace()
                ToastUtil.makeShortText(getApplication(),it?.message)
            })
    }

    /**
     * The result only updates UserInfoManager and is not published through any LiveData.
     */
    @SuppressLint("CheckResult")
    private fun getUserInfo(){
        getRepo(UserReposity::class.java)
            .getUserInfo(UserInfoManager.getUserId())
            .subscribe({
                UserInfoManager.updateUserInfo(it)
            },{
                ToastUtil.makeShortText(AppCache.getContext(),it.message)
            })
    }

    @SuppressLint("CheckResult")
    fun setAddress(province: String, city:String, isDefault:Int){
        val userId = UserInfoManager.getUserId().toString()
        getRepo(UserReposity::class.java)
            .setAddress(UserInfoManager.getUserId().toString(),province,city,isDefault)
            .withShowLoading(this)
            .subscribe({
                // The toast appears only when the code is 200. The user info refresh and the
                // LiveData update run for every successful response, whatever its code.
                if (it.code==200){
                    it.message.asCenterToast()
                }
                getUserInfo()
                addressLiveData.value=city
            },{
                it.printStackTrace()
                ToastUtil.makeShortText(getApplication(),it?.message)
            })
    }

}
