/*
 * Loads the signed-in user's achievement data and sends wear, remove and switch requests for
 * medals and entry effects through UserReposity, keyed by UserInfoManager's current user id.
 * Loaded data and medal wear results reach the screen through the two LiveData fields, while
 * entry-effect results come back through the LifeCircleCall the caller passes in. lastItem is a
 * slot the screen fills and reads; nothing else here uses it. Each failure is only printed, so no
 * LiveData or callback fires on error.
 */
package com.galmeto.moudule.user.achievement

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.LifeCircleCall
import com.galmeto.base.bean.AchievementModel
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import org.greenrobot.eventbus.EventBus

class MyAchievementViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Both LiveData fields are created lazily on first access and are written through value, so
     * the subscribe callbacks that fill them must run on the main thread.
     */
    val achievementLiveData by lazy { MutableLiveData<AchievementModel>() }
    val onWearLiveData by lazy { MutableLiveData<AchievementModel.MedalsItemsBean.ItemsBean>() }
    private var lastItem: AchievementModel.MedalsItemsBean.ItemsBean? = null

    @SuppressLint("CheckResult")
    fun loadAchievement() {
        getRepo(UserReposity::class.java)
            .getAchievement(UserInfoManager.getUserId().toString())
            .subscribe({
                postAchievement(it)
            }) {
                logAchievementError(it)
            }
    }

    private fun logAchievementError(it: Throwable) {
        it.printStackTrace()
    }

    private fun postAchievement(it: AchievementModel) {
        achievementLiveData.value = it
    }

    fun getLastItem(): AchievementModel.MedalsItemsBean.ItemsBean? {
        return lastItem
    }

    @SuppressLint("CheckResult")
    fun wearMedals(model: AchievementModel.MedalsItemsBean.ItemsBean) {
        // A worn medal is taken off by sending the literal "unweare" in place of an id; otherwise
        // its field value is sent. Unlike the entry-effect methods, isOnWeared is not flipped
        // here.
        var medalsId = if (model.isOnWeared) "unweare" else {
            model.field
        }
        getRepo(UserReposity::class.java)
            .getWearMedals(UserInfoManager.getUserId().toString(), medalsId)
            .subscribe({
                onWearMedalsSuccess(model)
            }, {
                logWearMedalsError(it)
            })
    }

    private fun onWearMedalsSuccess(model: AchievementModel.MedalsItemsBean.ItemsBean) {
        // The profile reload is started before the result is posted, but the two run
        // independently, so onWearLiveData observers may act before the new profile arrives.
        getUserInfo()
        onWearLiveData.value = model
    }

    private fun logWearMedalsError(it: Throwable) {
        it.printStackTrace()
    }

    fun rememberLastItem(lastBeen: AchievementModel.MedalsItemsBean.ItemsBean) {
        lastItem = lastBeen
    }

    /**
     * Unlike rememberLastItem, this accepts null, which clears the slot.
     */
    fun setLastItem(item: AchievementModel.MedalsItemsBean.ItemsBean?) {
        this.lastItem = item
    }


    @SuppressLint("CheckResult")
    fun switchFans(id: Int) {
        getRepo(UserReposity::class.java)
            .achievementSwitchFans(UserInfoManager.getUserId().toString(), id)
            .subscribe({
                onSwitchFansResult(it)
            }, {

                logSwitchFansError(it)
            })
    }

    private fun logSwitchFansError(it: Throwable) {
        it.printStackTrace()
    }

    private fun onSwitchFansResult(it: Any?) {

    }

    @SuppressLint("CheckResult")
    fun wearEffect2(
        model: AchievementModel.EntryEffectItem,
        lifeCallBack: LifeCircleCall<AchievementModel.EntryEffectItem>,
    ) {
        // Sending 0 takes off the current effect, and otherwise the item's id is sent to wear it.
        // For example, with isWear false and id 12, 12 is sent and on success isWear becomes true.
        getRepo(UserReposity::class.java).wearEffect(
            UserInfoManager.getUserId().toString(),
            if (model.isWear) 0 else model.id.toInt()

        ).subscribe({
            onWearEffectSuccess(model, lifeCallBack, it)
        }, {
            logWearEffectError(it)
        })

    }

    private fun onWearEffectSuccess(
        model: AchievementModel.EntryEffectItem,
        lifeCallBack: LifeCircleCall<AchievementModel.EntryEffectItem>,
        it: Any?,
    ) {
        // The flag is flipped only after the server accepts the change, and the same object goes
        // back so the caller can redraw that row.
        model.isWear = !model.isWear
        lifeCallBack.onNext(model)
    }

    private fun logWearEffectError(it: Throwable) {
        it.printStackTrace()
    }

    @SuppressLint("CheckResult")
    fun wearVipEffect2(
        model: AchievementModel.EntryEffectItem,
        lifeCallBack: LifeCircleCall<AchievementModel.EntryEffectItem>,
    ) {
        // Uses the same 0-or-id rule as wearEffect2, sent to the VIP effect call instead.
        getRepo(UserReposity::class.java).wearVipEffect(
            UserInfoManager.getUserId().toString(),
            if (model.isWear) 0 else model.id.toInt()

        ).subscribe({
            onWearVipEffectSuccess(model, lifeCallBack, it)
        }, {
            logWearVipEffectError(it)
        })


    }

    private fun onWearVipEffectSuccess(
        model: AchievementModel.EntryEffectItem,
        lifeCallBack: LifeCircleCall<AchievementModel.EntryEffectItem>,
        it: Any?,
    ) {
        model.isWear = !model.isWear
        lifeCallBack.onNext(model)
    }

    private fun logWearVipEffectError(it: Throwable) {
        it.printStackTrace()

    }

    @SuppressLint("CheckResult")
    private fun getUserInfo() {

        getRepo(UserReposity::class.java).getUserInfo(UserInfoManager.getUserId())
            .subscribe({
                UserInfoManager.updateUserInfo(it)
                // After the stored user info is replaced, a "refresh" MessageEvent goes out on the
                // default EventBus to every subscriber.
                EventBus.getDefault().post(MessageEvent("refresh"))
            }, {
                it.printStackTrace()
            })
    }

}
