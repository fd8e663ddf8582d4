package com.galmeto.base.bean

/**
 * The data of one entry of LiveService.getGroupManagerBlack (live/groupmanage). The app reads none of its fields.
 */
class MangerModel
