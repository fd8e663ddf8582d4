package com.galmeto.base.bean

/**
 * The data of LiveService.getAvRoom (live/avroom), the whole response. The app reads none of its fields.
 */
class AvRoomResponse
