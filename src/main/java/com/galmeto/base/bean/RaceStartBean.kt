package com.galmeto.base.bean

/**
 * The data of LiveService.luckDexctxt (/v5/qiyu540/luckDexctxt). The app reads none of its fields.
 */
class RaceStartBean
