/*
 * Broadcasts login, logout and account-switch events to the listeners in a list, in the order they
 * registered. UserInfoManager dispatches the login and logout events here.
 */
package com.galmeto.base.helper

import com.galmeto.base.bean.LoginModel

/**
 * @description 用户登录相关状态管理
 */
object UserStatusMonitor {

  /**
   * A list, so a listener added twice is called twice per event, and each remove drops one copy.
   */
  val mUserStatusListeners = arrayListOf<UserStatusListener>()

  fun disPatchLogin(loginModel: LoginModel) {
    for (userStatusListener in mUserStatusListeners) {
      userStatusListener.onLogin(loginModel)
    }
  }

  fun disPatchLoginOut() {
    for (userStatusListener in mUserStatusListeners) {
      userStatusListener.onLoginOut()
    }
  }

  fun disPatchSwitch(loginData: LoginModel){
    for (listener in mUserStatusListeners) {
      listener.onSwitch(loginData)
    }
  }

  fun register(userStatusListener: UserStatusListener, isAdd: Boolean) {
    if (isAdd) {
      mUserStatusListeners.add(userStatusListener)
    } else {
      mUserStatusListeners.remove(userStatusListener)
    }
  }

  interface UserStatusListener {
    /**
     * 用户登录监听
     */
    fun onLogin(loginModel: LoginModel)

    /**
     * 用户退出监听
     */
    fun onLoginOut()

    /**
     * 切换账号监听
     */
    fun onSwitch(loginData: LoginModel)
  }
}
