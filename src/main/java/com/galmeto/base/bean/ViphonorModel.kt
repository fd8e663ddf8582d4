package com.galmeto.base.bean

/**
 * The data of UserService.getVipHonor. The app reads none of its fields.
 */
class ViphonorModel
