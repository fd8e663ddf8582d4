package com.galmeto.base.bean

/**
 * The data of GuildService.organizeUserList. The app reads none of its fields.
 */
class AllGuildMemberBean
