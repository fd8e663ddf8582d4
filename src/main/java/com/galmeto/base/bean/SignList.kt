package com.galmeto.base.bean

/**
 * The data of UserService.signinLog. The app reads none of its fields.
 */
class SignList
