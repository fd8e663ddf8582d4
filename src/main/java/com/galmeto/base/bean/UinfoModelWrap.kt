package com.galmeto.base.bean

/**
 * The data of UserService.getUinfo. The app reads none of its fields.
 */
class UinfoModelWrap
