package com.galmeto.base.bean

/**
 * The data of GuildService.organizeMemberList; MemeberBean is one member, the entry type of
 * GuildService.searchMemberList. The app reads none of their fields.
 */
class GuildMemberListModel {
    class MemeberBean
}
