/*
 * Keeps the signed-in user's id, profile and login data in memory and mirrors them to shared
 * preferences, so init can restore them at start-up. updateLoginModel stores the login data,
 * passes its organization record to GuildInfoManager, saves it and tells UserStatusMonitor
 * listeners. updateUserInfo stores and saves the profile. Logout and account switch clear the user
 * preference file and memory. last_referer lives in a separate app-config file and survives both.
 */
package com.galmeto.base.helper

import android.text.TextUtils
import com.quararen.json.JsonUtil
import com.quararen.logger.LogUtil
import com.quararen.ut.SpUtil
import com.galmeto.base.bean.LoginModel
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.ext.toJson

/**
 * @desc 用户信息管理类
 */
object UserInfoManager {

  /**
   * -1 means no explicit id, so getUserId falls back to the profile's uid.
   */
  private var uid: Int = -1
  private var mUserInfo: UserInfo? = null
  private var mLoginModel: LoginModel? = null

  var last_referer: String = ""
    private set

  fun setUid(newUid: Int) {
    uid = newUid
  }

  fun getUserId(): Int {
    // A positive explicit uid wins. Otherwise the profile uid is used, or -1 when there is no
    // profile. A uid of 0 from the profile therefore fails hasLogin.
    return if (uid > 0) uid else mUserInfo?.getUid()?.toInt() ?: -1
  }

  fun hasLogin(): Boolean {
    // Needs both a positive id and a non-empty token, so a restored profile without login data
    // does not count as logged in.
    return getUserId() > 0 && !TextUtils.isEmpty(getUserToken())
  }

  fun getUserToken(): String {
    return mLoginModel?.getToken() ?: ""
  }

  fun getUserInfo(): UserInfo? {
    return mUserInfo
  }

  fun getLoginModel(): LoginModel? {
    return mLoginModel
  }

  fun getUserName(): String {
    return mUserInfo?.getNickname() ?: ""
  }

  fun isVip(): Boolean {
    val userInfo = getUserInfo()
    return (userInfo?.isMember() ?: false)
  }
  fun isVipGuiZu(): Boolean {
    val userInfo = getUserInfo()
    val vipLevel = userInfo?.getVip()?.getLevel()
    // 是否贵族
    return (!TextUtils.isEmpty(vipLevel) && vipLevel!!.toDouble() > 0)
  }


  /**
   * 业务层登录成功时必须调用此方法
   */
  fun updateLoginModel(loginModel: LoginModel) {
    LogUtil.debug("im login --updateLoginModel ${loginModel.uid}")
    mLoginModel = loginModel
    uid = loginModel.uid
    // The organization record is optional. When present, it reaches GuildInfoManager before login
    // listeners are told, so they can already read the new role.
    if (mLoginModel?.getOrganizeUserType() != null) {
      GuildInfoManager.updateOrganizeUserType(mLoginModel!!.getOrganizeUserType()!!)
    }
    saveUserLoginModelToSp()
    UserStatusMonitor.disPatchLogin(loginModel)
  }

  /**
   * 业务层登录成功后必须调用此方法
   */
  fun updateUserInfo(userInfo: UserInfo) {
    mUserInfo = userInfo
    uid = userInfo.getUid().toInt()
    saveUserInfoToSp()
  }

  fun init() {
    mUserInfo = JsonUtil.fromJson(
        SpUtil.getInstance(SPConstant.User.spName)
            .getStringValue(SPConstant.User.KEY_USER_INFO),
        UserInfo::class.java)
    val userLoginModel = JsonUtil.fromJson(
        SpUtil.getInstance(SPConstant.User.spName)
            .getStringValue(SPConstant.User.KEY_USER_LOGIN_MODEL),
        LoginModel::class.java)
    mLoginModel = userLoginModel
    if (userLoginModel != null) {
      uid = userLoginModel.uid
    }
    // Read from the app-config file rather than the user file, so the clear on logout or switch
    // keeps it.
    last_referer = SpUtil.getInstance(SPConstant.AppConfig.spName).getStringValue("last_referer") ?: ""
  }

  /**
   * 切换账号时调用
   */
  fun onLogSwitch(loginData: LoginModel) {
    SpUtil.getInstance(SPConstant.User.spName).clear()
    uid = -1
    mUserInfo = null
    mLoginModel = null
    // Unlike onLogout, no logout event is dispatched. LoginSwitchHelper receives the new login
    // data after the old state is cleared.
    LoginSwitchHelper.onLogin(loginData)
  }

  /**
   * 退出登录
   */
  fun onLogout() {
    SpUtil.getInstance(SPConstant.User.spName).clear()
    uid = -1
    mUserInfo = null
    mLoginModel = null
    UserStatusMonitor.disPatchLoginOut()
  }

  fun setLastReferer(value: String) {
    last_referer = value
    SpUtil.getInstance(SPConstant.AppConfig.spName).putString("last_referer", value)
  }

  /**
   * 持久化用户信息
   */
  private fun saveUserInfoToSp() {
    if (mUserInfo != null) {
      val userInfoJson = JsonUtil.toJson(mUserInfo)
      SpUtil.getInstance(SPConstant.User.spName).putString(SPConstant.User.KEY_USER_INFO,
          userInfoJson)
    }
  }

  /**
   * 持久化用户登录数据
   */
  private fun saveUserLoginModelToSp() {
    val loginJson = mLoginModel?.toJson()
    SpUtil.getInstance(SPConstant.User.spName).putString(
        SPConstant.User.KEY_USER_LOGIN_MODEL, loginJson)
  }
}
