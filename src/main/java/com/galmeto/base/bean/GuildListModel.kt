package com.galmeto.base.bean

/**
 * The data of one entry of GuildService.organizeList / searchOrganize. The app reads none of its fields.
 */
class GuildListModel
