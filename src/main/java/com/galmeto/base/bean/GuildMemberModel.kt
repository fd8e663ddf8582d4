package com.galmeto.base.bean

/**
 * The data of GuildService.organizeMemberDetails. The app reads none of its fields.
 */
class GuildMemberModel
