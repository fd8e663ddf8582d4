package com.galmeto.base.bean

/**
 * The mute record of GuildService.checkIsForbidden: id is the record to lift with unforbiddenTalk.
 */
data class BannedTalkBean(
    val id: String,
    val is_forbidden: Boolean
)
