package com.galmeto.base.bean

/**
 * The data of UserService.joinfamily. The app reads none of its fields.
 */
class JoinFamilyModel
