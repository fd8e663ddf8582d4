package com.galmeto.base.bean

/**
 * The data of LiveService.nearbyList / rwNewNearbyList. The app reads none of its fields.
 */
class NearAllBean
