/*
 * Holds the signed-in user's organization record and answers role questions from it, and fetches
 * group details through the IM SDK with a per-group cache. The record arrives through
 * updateOrganizeUserType, which UserInfoManager.updateLoginModel calls after login. Until then the
 * id getters return empty strings and the type is 0. Registered role listeners hear only about the
 * first record or a change of organize_user_type. Group lookups try the cache first, then ask the
 * SDK and store the first result before passing it on.
 */
package com.galmeto.base.helper

import android.os.Looper
import com.quararen.ut.callback.Callback
import com.galmeto.base.bean.OrganizeUserTypeBean
import com.galmeto.base.constants.UserType
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo
import com.tencent.imsdk.ext.group.TIMGroupDetailInfoResult
import com.tencent.imsdk.ext.group.TIMGroupManagerExt
import java.lang.ref.SoftReference

/**
 * @description 类似微信群的概念的群成员的
 */
object GuildInfoManager {
    private var mOrganizeUserType:OrganizeUserTypeBean? = null

    /**
     * Values are soft references, so the garbage collector may clear an entry. A cleared entry
     * reads as null, counts as a miss and leads to a fresh fetch.
     */
    private val groupCache = HashMap<String, SoftReference<TIMGroupDetailInfoResult>>()

    fun getGroupDetailInfo(groupId: String, callBack: TIMValueCallBack<TIMGroupDetailInfo>?) {
        // The callback is cast to the result type, so the cached TIMGroupDetailInfoResult can be
        // handed to it directly on both the cache path and the fetch path.
        val cbResult = callBack as TIMValueCallBack<TIMGroupDetailInfoResult>?
        val profile: TIMGroupDetailInfoResult? = groupCache[groupId]?.get()
        if (profile != null) { //如果缓存不为空，直接返回缓存
            cbResult?.onSuccess(profile)
            return
        }
        TIMGroupManagerExt.getInstance()
            .getGroupInfo(listOf<String?>(groupId),
                object : TIMValueCallBack<List<TIMGroupDetailInfoResult>> {
                    override fun onError(i: Int, s: String) {
                        cbResult?.onError(i, s)
                    }

                    override fun onSuccess(timGroupDetailInfos: List<TIMGroupDetailInfoResult>) {
                        // Only one group id is requested, so only the first element is cached. An
                        // empty list is reported as error code -1.
                        if (timGroupDetailInfos.isNotEmpty()) { //缓存起来
                            val profile = timGroupDetailInfos[0]
                            groupCache[groupId] = SoftReference<TIMGroupDetailInfoResult>(profile)
                            cbResult?.onSuccess(profile)
                        } else {
                            cbResult?.onError(-1, "UsersProfile empty")
                        }
                    }
                })
    }

    /**
     * 获取当前群id
     */
    fun getGroupId():String{
        return mOrganizeUserType?.group_id?:""
    }

    /**
     * 获取组织id
     */
    fun getOrganizeId():String{
        return if (mOrganizeUserType != null) mOrganizeUserType!!.organize_id else ""
    }

    /**
     * 获取当前登录后的信息
     */
    fun getOrganizeUserType():OrganizeUserTypeBean?{
        return mOrganizeUserType
    }

    /**
     * 用户类型对应的显示名称
     */
    fun getUserTypeLabel(userType: Int): String {
        return when (userType) {
            UserType.GuildManager.type -> "管理员"
            UserType.GuildPresident.type -> "会长"
            else -> ""
        }
    }

    /**
     * 组织的用户类型
     */
    fun getUserType(): Int {
        // Returns 0 when no record is held, and each is* check below compares against this value.
        return mOrganizeUserType?.organize_user_type ?: 0
    }

    fun isGuildManager(): Boolean {
        return getUserType() == UserType.GuildManager.type
    }

    fun isGuildMember(): Boolean {
        return getUserType() == UserType.GuildMember.type
    }

    fun isGuildPresident(): Boolean {
        return getUserType() == UserType.GuildPresident.type
    }

    fun isNormal(): Boolean {
        return getUserType() == UserType.Normal.type
    }

    /**
     * A set, so registering the same callback twice stores it once and a single removal drops it.
     */
    private val userTypeListenerlist = HashSet<Callback<OrganizeUserTypeBean>>()

    fun updateOrganizeUserType(userTypeBean: OrganizeUserTypeBean){
        // Only a call on the main thread changes the record or notifies listeners. A call from any
        // other thread changes nothing.
        if (Looper.getMainLooper() == Looper.myLooper()){
            val oldType = mOrganizeUserType
            mOrganizeUserType = userTypeBean
            // Listeners fire on the first record, or when organize_user_type differs, e.g. 1
            // becoming 2. A new bean with the same type replaces the stored one without notifying
            // anyone.
            if (oldType==null ||oldType!!.organize_user_type!=(userTypeBean.organize_user_type)){
                for (listener in userTypeListenerlist) {
                    listener.onCallback(userTypeBean)
                }
            }
        }
    }

    /**
     * regist true adds the callback and false removes it. Removing one that was never added does
     * nothing.
     */
    fun registUserTypeListener(callback: Callback<OrganizeUserTypeBean>,regist:Boolean){
        if (regist){
            userTypeListenerlist.add(callback)
        }else{
            userTypeListenerlist.remove(callback)
        }
    }
}
