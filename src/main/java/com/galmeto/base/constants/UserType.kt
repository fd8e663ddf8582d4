package com.galmeto.base.constants

/**
 * A user's role in a guild (organize_user_type).
 */
enum class UserType(val type: Int) {
    Normal(0),
    GuildPresident(1),
    GuildManager(2),
    GuildMember(3)
}
