package com.galmeto.base.bean

/**
 * The data of one entry of GuildService.getApplyList. The app reads none of its fields.
 */
class ApplyMemberModel
