package com.galmeto.base.bean

/**
 * The data of UserService.middleButtonConfig. The app reads none of its fields.
 */
class MiddleButtonConfigBean
