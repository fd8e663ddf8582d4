package com.galmeto.base.bean

/**
 * The data of one entry of LiveService.homeText (/v5/qiyu500/homeText). The app reads none of its fields.
 */
class HomeTextBean
