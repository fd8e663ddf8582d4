package com.galmeto.base.bean

/**
 * The data of GuildService.inviteOrganize; also the payload of the IM GuildInviteMessage. The app reads none of its fields.
 */
class InviteModel
