package com.galmeto.base.bean

/**
 * The data of GuildService.getOrganizeInfo(id, organize_id). The app reads none of its fields.
 */
class GuildInfoModel
