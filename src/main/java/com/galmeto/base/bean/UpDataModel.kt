package com.galmeto.base.bean

/**
 * The data of ConfigService.getVersion (live/version). code is the newest versionCode as text;
 * update_type "1" forced, "2" optional, "3" only when asked; url is the package to download.
 */
data class UpDataModel(
    val code: String,
    var update_type: String,
    val url: String
)
