package com.galmeto.base.bean

/**
 * The data of LiveService.luckView (/v5/qiyu540/luckView). The app reads none of its fields.
 */
class RaceBean
